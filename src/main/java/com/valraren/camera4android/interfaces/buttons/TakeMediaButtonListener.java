/*
 * Implements CameraTarget for a single TakeMediaButton, which it holds in a package-visible field.
 */
package com.valraren.camera4android.interfaces.buttons;

import com.valraren.common.camera2.CameraTarget;

class TakeMediaButtonListener implements CameraTarget {
    final TakeMediaButton button;

    TakeMediaButtonListener(TakeMediaButton button) {
        this.button = button;
    }
}
