/*
 * Static helpers for the legacy camera API. One works out the preview rotation from the sensor's
 * mounting angle and the current screen rotation. The other turns a preview frame with a luma
 * plane followed by interleaved V and U bytes into opaque ARGB pixels for a Bitmap.
 */
package com.valraren.common.camera2;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

public class CameraUtils {

    /**
     * カメラデバイスの画面角度を計算します．
     *
     * @return 描画角度
     */
    public static int getDisplayOrientation(final Context context, final int cameraId) {
        final Camera.CameraInfo info = new Camera.CameraInfo();
        // cameraId must be a valid device index from 0 to getNumberOfCameras() minus one.
        Camera.getCameraInfo(cameraId, info);

        // アプリケーション画面の角度
        int degrees = 0;
        switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // カメラデバイスの画面角度
        int result = 0;
        // Front camera example: sensor at 270 with the screen at 90 gives (270 + 90) % 360 = 0,
        // mirrored to 0; with the screen at 0 it gives 270, mirrored to 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // アプリケーション画面の角度を加算するが、360度を超えないようにし、さらに鏡像反転させる
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {  // 背面カメラ
            // アプリケーション画面の角度に合わせる
            result = (info.orientation - degrees + 360) % 360;
        }

        // Back camera example: sensor at 90 with the screen at 270 gives (90 − 270 + 360) % 360 =
        // 180. For sensor angles of 0 to 270 the result always lies between 0 and 359.
        return result;
    }


    /**
     * YUV420SPで取得した画像フレームをARGBに変換
     *
     * @param outArgb 変換後のARGB
     * @param yuv     入力のYUV
     * @param w       幅
     * @param h       高さ
     */
    public static void convertYuvToArgb(final int[] outArgb,
                                        final byte[] yuv, final int w, final int h) {
        // The first w*h bytes are luma and the chroma bytes start right after them, at cp; outArgb
        // must hold at least w*h ints.
        final int pixs = w * h;
        int yp = 0;
        int cp = pixs;
        for (int j = 0; j < h; j++) {
            // Each chroma row serves two image rows: rows 0 and 1 both start at cp, and rows 2 and
            // 3 start at cp + w.
            int uvp = cp + (j >> 1) * w;
            int u = 0;
            int v = 0;
            for (int i = 0; i < w; i++) {
                // Masking with 0xff turns the signed byte into 0 to 255 before the offset; luma
                // bytes below 16 are floored to 0.
                int y = (0xff & ((int) yuv[yp])) - 16;
                if (y < 0) y = 0;
                // Even columns read a fresh V then U byte and odd columns reuse them, so each pair
                // of neighbouring pixels shares one chroma sample.
                if ((i & 1) == 0) {
                    v = (0xff & yuv[uvp++]) - 128;
                    u = (0xff & yuv[uvp++]) - 128;
                }
                final int y1192 = 1192 * y;
                int r = (y1192 + 1634 * v);
                int g = (y1192 - 833 * v - 400 * u);
                int b = (y1192 + 2066 * u);
                // Each channel is clamped to 0 to 262143 (2^18 − 1), so the shifts below leave
                // exactly 8 bits that cannot spill into the neighbouring byte.
                if (r < 0) r = 0;
                else if (r > 262143) r = 262143;
                if (g < 0) g = 0;
                else if (g > 262143) g = 262143;
                if (b < 0) b = 0;
                else if (b > 262143) b = 262143;
                // Each shift moves bits 10 to 17 of its channel into its own byte, and alpha is
                // fixed at 0xff. For example, luma 235 with chroma 128 gives y = 219 and 1192 ×
                // 219 = 261048 for all three channels; 261048 >> 10 = 254, so the pixel is
                // 0xfffefefe. Luma 16 gives opaque black.
                outArgb[yp] = 0xff000000 | ((r << 6) & 0xff0000)
                        | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
                yp++;
            }
        }
    }
}
