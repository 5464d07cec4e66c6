/*
 * Contract for a camera endpoint that can be reset, takes listeners and acts as a storage node,
 * and exposes its manager, its preview surface and a focus request.
 */
package com.valraren.common.camera2;

import com.valraren.common.camera.ListenerRegistry;
import com.valraren.common.camera.PreviewSurfaceHolder;
import com.valraren.common.camera.Resettable;
import com.valraren.common.storage.StorageNode;

public interface CameraDevice2 extends Resettable, ListenerRegistry, StorageNode {
    public boolean setFocusTarget(CameraTarget point);

    public CameraManager2 getCameraManager();
    public PreviewSurfaceHolder getPreviewSurface();
}
