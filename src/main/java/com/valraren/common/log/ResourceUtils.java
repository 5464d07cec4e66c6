/*
 * Resource lookups that never throw. getDrawable picks the pre-Lollipop Resources call or
 * Context.getDrawable by SDK level and yields null on failure, while getString yields an empty
 * string on failure. Errors go to Logger with mark false, so nothing is written.
 */
package com.valraren.common.log;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class ResourceUtils {
    public static Drawable getDrawable(Context context, int resId){
        Drawable drawable = null;

        try {
            if(SdkVersion.isSdkBelow(Build.VERSION_CODES.LOLLIPOP)){
                drawable = context.getResources().getDrawable(resId);
            } else {
                drawable = context.getDrawable(resId);
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

        return drawable;
    }

    public static String getString(Context context, int resId) {
        String out = "";

        try{
            out = context.getResources().getString(resId);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

        return out;
    }
}
