/*
 * Runnable that, when run, asks the camera controller's storage manager for the public directory
 * and has the thumbnail button load from it.
 */
package com.valraren.camera4android.interfaces.buttons;

import com.valraren.common.camera.CameraController;

class ThumbnailServiceUpdater implements Runnable {
    final ThumbnailButton thumbnailButton;
    private final CameraController mediaService;

    ThumbnailServiceUpdater(ThumbnailButton thumbnailButton,
            CameraController mediaService) {
        this.thumbnailButton = thumbnailButton;
        this.mediaService = mediaService;
    }

    @Override
    public void run() {
        // The directory is looked up at run time, so a change made between construction and run is
        // picked up.
        thumbnailButton.loadThumbnail(mediaService.getStorageManager().getPublicDirectory());
    }
}
