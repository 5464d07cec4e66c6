package com.valraren.common.camera;

import com.valraren.common.camera.recorder.VideoController;
import com.valraren.common.log.Logger;

/**
 * Posted by CameraController.initialize. Until it runs, controller.videoService is null.
 */
class ServiceInitTask implements Runnable {
         final CameraController controller;

         ServiceInitTask(CameraController controller) {
             super();
             this.controller = controller;
         }

         public void run() {
             controller.videoService = new VideoController(this.controller.context);
             if (this.controller.videoService == null) {
                 Logger.logError(false, "mVideoService is null.");
             } else {
                 // The parents are set before the capture callback and device listener are
                 // registered, so callbacks see a fully wired service.
                 this.controller.videoService.setParent(this.controller.cameraService);
                 this.controller.videoService.setParent(this.controller.cameraSettings);
                 this.controller.videoService.setCaptureCallback(this.controller);
                 this.controller.videoService.getDevice().addListener(this.controller);
             }
         }
     }
