/*
 * Builds the controller's video session when UiUtils runs the task that initialize posts, wiring
 * it to the same camera facade, storage manager and controller callbacks as the camera side. It
 * writes the controller's fields directly, which the shared package allows, so videoService stays
 * null until run executes.
 */
package com.valraren.common.camera;

import com.valraren.common.camera.recorder.VideoController;
import com.valraren.common.log.Logger;

class ServiceInitTask implements Runnable {
         final CameraController controller;

         ServiceInitTask(CameraController controller) {
             super();
             this.controller = controller;
         }

         public void run() {
             // VideoController is the concrete session, created with the context that initialize
             // stored.
             controller.videoService = new VideoController(this.controller.context);
             if (this.controller.videoService == null) {
                 Logger.logError(false, "mVideoService is null.");
             } else {
                 // setCaptureCallback creates the recorder, so the storage parent and the output
                 // listener are handed on after it.
                 this.controller.videoService.setCaptureCallback(this.controller.cameraService);
                 this.controller.videoService.setParent(this.controller.storageManager);
                 this.controller.videoService.registerResolutionListener(this.controller);
                 // Added last, once the recorder, storage parent and resolution listener are in
                 // place.
                 this.controller.videoService.getDevice().addListener(this.controller);
             }
         }
     }
