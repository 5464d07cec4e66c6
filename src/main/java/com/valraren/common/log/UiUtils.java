/*
 * Helpers for the display size, the window manager, and posting or removing runnables on a
 * Handler. Each turns null input or an exception into a null or false result, and the Handler and
 * display helpers log the error with mark true.
 */
package com.valraren.common.log;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

public class UiUtils {
    public static Point getDisplaySize(WindowManager windowManager) {
        Point out = null;
        try {
            if (windowManager == null) {
                Logger.logError(true, "Has no windowManager instance.");

                return out;
            }

            Point p = new Point();

            // Below API 13 the display's getWidth and getHeight are read; from 13 on,
            // Display.getSize fills the point.
            if (SdkVersion.isSdkBelow(13/*android.os.Build.VERSION_CODES.HONEYCOMB_MR2*/)) {
                p.x = windowManager.getDefaultDisplay().getWidth();
                p.y = windowManager.getDefaultDisplay().getHeight();
                out = p;
            } else {
                windowManager.getDefaultDisplay().getSize(p);
                out = p;
            }
        } catch (Exception e) {
            Logger.logError(true, e.getMessage());
        }

        return out;
    }

    public static WindowManager getWindowManager(Context context) {
        if (context == null)
            return null;

        // Returns null for a null context; otherwise the WINDOW_SERVICE system service cast to
        // WindowManager.
        return (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    }
    public static boolean post(Handler handler, Runnable runnable) {
        boolean out = false;

        try {
            // A null handler returns false without posting; otherwise the result is
            // Handler.post's, which is false when the runnable could not be queued.
            if (handler != null)
                out = handler.post(runnable);
        } catch (Exception e) {
            Logger.logError(true, e.getMessage());
        }

        return out;
    }

    public static boolean postDelayed(Handler handler, Runnable runnable, long delay) {
        boolean out = false;

        try {
            if (handler != null)
                out = handler.postDelayed(runnable, delay);
        } catch (Exception e) {
            Logger.logError(true, e.getMessage());
        }

        return out;
    }

    public static boolean post(Runnable runnable) {
        // Builds a new Handler on the main Looper for each call, so the runnable runs on the main
        // thread.
        return post(new Handler(Looper.getMainLooper()), runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delay) {
        return postDelayed(new Handler(Looper.getMainLooper()), runnable, delay);
    }

    public static boolean removeCallbacks(Handler handler, Runnable runnable) {
        boolean out = true;

        try {
            // A null handler throws here, and the catch turns that into a false result.
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            Logger.logError(true, e.getMessage());
            out = false;
        }

        return out;
    }
}
