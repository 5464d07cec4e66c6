/*
 * Resettable access to a SurfaceHolder: fetch it, set its type, and add or remove its callbacks,
 * each call reporting success.
 */
package com.valraren.common.camera;

import android.view.SurfaceHolder;

public interface PreviewSurface extends Resettable{
    public SurfaceHolder getHolder();
    public boolean setSurfaceType(int type);
    public boolean addSurfaceCallback(SurfaceHolder.Callback callback);
    public boolean removeSurfaceCallback(SurfaceHolder.Callback callback);
}
