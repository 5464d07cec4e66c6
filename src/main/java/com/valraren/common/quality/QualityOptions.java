/*
 * Empty subclass of RecorderMarker that declares no members of its own.
 */
package com.valraren.common.quality;

import com.valraren.common.camera.recorder.RecorderMarker;

public class QualityOptions extends RecorderMarker {

}
