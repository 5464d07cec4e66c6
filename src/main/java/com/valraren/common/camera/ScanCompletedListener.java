/*
 * Passes the Android media scanner's completion callback back to CameraController, adding the
 * MediaType chosen when scanMediaFile started the scan, since the callback itself supplies only
 * path and uri.
 */
package com.valraren.common.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.valraren.common.log.Logger;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
        private final MediaType target;
        final CameraController controller;

        ScanCompletedListener(CameraController controller, MediaType target) {
            super();
            this.controller = controller;
            this.target = target;
        }

        public void onScanCompleted(String path, Uri uri) {
            try {
                this.controller.notifyScanCompleted(target, path, uri);
                // Logged after every scan listener has been notified, since notifyScanCompleted
                // catches listener errors itself.
                Logger.logInfo(false, "onScanCompleted");
            } catch (Exception e) {
                Logger.logError(false, e.getMessage());
            }

        }
    }
