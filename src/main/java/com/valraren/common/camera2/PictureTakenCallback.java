/*
 * Handles the JPEG bytes of a still capture. It writes them unchanged to a new file with a
 * timestamped name under the controller's context and storage node, restarts preview if the
 * controller has preview enabled, and then passes the closed output to the controller's listener.
 * Any exception is logged and that capture is dropped, and the listener is not called.
 */
package com.valraren.common.camera2;

import android.hardware.Camera;

import com.valraren.common.camera.MediaType;
import com.valraren.common.log.Logger;
import com.valraren.common.storage.FileNameUtils;
import com.valraren.common.storage.OutputTarget;

class PictureTakenCallback implements Camera.PictureCallback {
    final CameraController controller;
    PictureTakenCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

        String fileName = FileNameUtils.createTimestampedName(com.valraren.common.storage.MediaType.TYPE_IMAGE_JPEG);

        try {
            OutputTarget output = new OutputTarget(
                    this.controller.context, MediaType.IMAGE, this.controller.deviceInfo, fileName);

            // Save captured picture JPEG data to file.
            output.write(data);
            output.close();

            // The platform stops preview for a capture, so when previewEnabled is false preview
            // stays stopped until startPreview or applyParameters(true, ...) is called.
            if (this.controller.isPreviewEnabled() == true) {
                // Restart preview.
                this.controller.startPreview();
                Logger.logInfo(false, "camera.StartPreview");
            }
            // Send to listener.
            this.controller.dispatchPicture(output);
        } catch (final Exception e) {
            Logger.logError(e.getMessage());
        }
    }
}
