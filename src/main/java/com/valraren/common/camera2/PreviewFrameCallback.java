/*
 * Saves a single preview frame as a JPEG. An NV21 frame is converted to ARGB with CameraUtils,
 * compressed at quality 100 into a new file with a timestamped name, and handed to the
 * controller's listener. CameraController registers it as the one-shot preview callback, so it
 * runs once per request.
 */
package com.valraren.common.camera2;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;

import com.valraren.common.camera.MediaType;
import com.valraren.common.log.Logger;
import com.valraren.common.storage.FileNameUtils;
import com.valraren.common.storage.OutputTarget;

class PreviewFrameCallback implements Camera.PreviewCallback {
    final CameraController controller;

    PreviewFrameCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        OutputTarget output = null;
        try {
            // Clears any repeating preview callback so no further frames arrive here.
            camera.setPreviewCallback(null);

            if (data != null) {
                // Frames in any other format are skipped without a file or a listener call.
                if (camera.getParameters().getPreviewFormat() != ImageFormat.NV21) {
                    return; // NOP
                } else {
                    String fileName = FileNameUtils.createTimestampedName(com.valraren.common.storage.MediaType.TYPE_IMAGE_JPEG);
                    output = new OutputTarget(controller.context,
                            MediaType.IMAGE,
                            controller.deviceInfo,
                            fileName);

                    // The frame is assumed to match the current preview size; for example, 640×480
                    // allocates 307200 ints, about 1.2 MB, before the Bitmap is built.
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    int[] argb8888 = new int[size.width * size.height];

                    // Convert from YUV to ARGB8888.
                    CameraUtils.convertYuvToArgb(argb8888, data, size.width, size.height);

                    // Create resultant bitmap and compress to JPEG format.
                    Bitmap image = Bitmap.createBitmap(argb8888, size.width, size.height,
                            Bitmap.Config.ARGB_8888);

                    image.compress(Bitmap.CompressFormat.JPEG, 100, output.getOutputStream());

                    output.close();
                    controller.dispatchPicture(output);
                }
            }
        } catch (final Exception e) {
            Logger.logError(false, e.getMessage());
        } finally {
            // A failed conversion or write still closes the file; closing twice does nothing.
            if (output != null) {
                output.close();
            }
        }
    }
}
