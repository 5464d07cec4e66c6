/*
 * Watches a preview SurfaceHolder and, whenever the surface changes, reconfigures the linked
 * camera manager for it: stop preview, set display orientation, set picture rotation, attach the
 * holder and restart preview. CameraController.openCamera creates one and links it with
 * setCameraManager; until that link exists, surface changes do nothing. reset, also run when the
 * object is collected, unsubscribes it from the holder.
 */
package com.valraren.common.camera2;

import android.os.Build;
import android.view.SurfaceHolder;

import com.valraren.common.camera.PreviewSurface;
import com.valraren.common.log.Logger;

public class SurfaceCallback implements SurfaceHolder.Callback, PreviewSurface {

    protected SurfaceHolder surfaceHolder;
    protected CameraManager2 cameraManager;

    public SurfaceCallback(final SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        // A null holder is allowed; the object is then not subscribed to any surface events and
        // getHolder returns null.
        if (this.surfaceHolder != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            // Registering in the constructor means that creating the object alone subscribes it to
            // surface events.
            this.surfaceHolder.addCallback(this);
        }
    }

    /**
     * サーフェスコールバックの解除
     */
    @Override
    public boolean reset() {
        // After reset getHolder returns null, and a second reset does nothing.
        if (this.surfaceHolder != null) {
            this.surfaceHolder.removeCallback(this);
            this.surfaceHolder = null;
        }
        return true;
    }

    @Override
    public boolean setSurfaceType(final int type) {
        return false;
    }

    @Override
    public boolean addSurfaceCallback(final SurfaceHolder.Callback surfaceCallback) {
        return false;
    }

    public boolean setCameraManager(final CameraManager2 cameraManager) {
        this.cameraManager = cameraManager;
        return true;
    }


    @Override
    public SurfaceHolder getHolder() {
        return this.surfaceHolder;
    }

    @Override
    public boolean removeSurfaceCallback(final SurfaceHolder.Callback surfaceCallback) {
        return false;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            reset();
        } catch (final Exception e) {
            return;
        } finally {
            super.finalize();
        }
    }

    /**
     * Does nothing here; setup waits for surfaceChanged, which the platform calls at least once
     * after creation.
     */
    @Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        if (this.cameraManager != null) {
            // stopPreview returns false when no camera is open, so a surface change before the
            // camera opens leaves everything as it is.
            if (this.cameraManager.stopPreview() == true) {
                // The orientation is read again because the screen may have rotated since the last
                // change.
                final int degree = this.cameraManager.getDisplayOrientation();
                this.cameraManager.setDisplayOrientation(degree);

                Logger.logInfo(false, "displayOrientation: " + this.cameraManager.getDisplayOrientation());

                // Uses the same rule as switchToCamera: id 1 gets 270 and any other id gets 90.
                // applyParameters(false, false) applies the change without restarting the already
                // stopped preview and without notifying listeners.
                if (this.cameraManager.isBackCamera()) {
                    this.cameraManager.setRotation(270).applyParameters(false, false);
                } else {
                    this.cameraManager.setRotation(90).applyParameters(false, false);
                }

                try {
                    // The holder is attached before startPreview because preview needs a display
                    // to draw on; an exception is logged and preview stays stopped.
                    this.cameraManager.setPreviewDisplay(holder);
                    this.cameraManager.startPreview();
                } catch (final Exception e) {
                    Logger.logError(e.getMessage());
                }
            }
        }
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
    }
}
