/*
 * Wraps an optional SurfaceHolder and forwards type changes and callback registration to it.
 * Whenever no holder is set, each call logs an error and returns false, or null for getSurface.
 * The no-argument constructor and reset both leave the holder null, so after reset every
 * forwarding call fails until the protected field is assigned again.
 */
package com.valraren.common.camera;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.valraren.common.log.Logger;

public class PreviewSurfaceHolder implements PreviewSurface {
    protected SurfaceHolder holder;

    public PreviewSurfaceHolder() {
    }

    public PreviewSurfaceHolder(SurfaceHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean reset() {
        holder = null;

        return true;
    }

    @Override
    public boolean setSurfaceType(int type) {
        try {
            if (holder == null) {
                Logger.logError("mSurfaceHolder is null.");
                return false;
            }

            // setType sits inside a try, so a throwing holder yields false instead of propagating
            // the exception.
            holder.setType(type);

            return true;
        } catch (Exception ex) {
            Logger.logError(false, ex.getMessage());
        }

        return false;
    }

    @Override
    public boolean addSurfaceCallback(SurfaceHolder.Callback callback) {
        if (holder == null) {
            Logger.logError("mSurfaceHolder is null.");
            return false;
        }

        holder.addCallback(callback);
        return true;
    }

    @Override
    public SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public boolean removeSurfaceCallback(SurfaceHolder.Callback callback) {
        if (holder == null) {
            Logger.logError("mSurfaceHolder is null.");
            return false;
        }

        holder.removeCallback(callback);
        return true;
    }

    /**
     * Returns null rather than throwing when there is no holder.
     */
    public Surface getSurface() {
        if (holder == null) {
            Logger.logError("mSurfaceHolder is null.");
            return null;
        }

        return holder.getSurface();
    }
}
