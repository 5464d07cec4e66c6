/*
 * Declares the hooks BaseImageButton uses to size and fill its extra drawable-state slots.
 */
package com.valraren.camera4android.interfaces.buttons;

interface DrawableStateProvider {
    public void updateDrawableStates(int[] updateDrawableStates);

    public int getNumberOfAdditionalState();
}
