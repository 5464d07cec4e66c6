/*
 * Callback that receives a recording mode and a newly chosen quality id.
 */
package com.valraren.camera4android.interfaces;

import com.valraren.common.camera.recorder.RecordingMode;

interface OnQualityChangeListener {
    void onQualityChanged(RecordingMode mode, int quality);
}
