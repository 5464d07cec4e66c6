/*
 * Estimates a font size that lets a string fit a given width and height. It measures the text at
 * sizes 100 and 200, averages the bounds per unit of size, takes the smaller of the width-limited
 * and height-limited sizes, and divides by density. Null or empty text, or any exception, returns
 * the default 12.
 */
package com.valraren.common.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import com.valraren.common.log.Logger;

public class TextSizeCalculator {
    public static float fitTextSize(Context context, String text, float specWidth, float specHeight) {
        float size = 12.0f;

        try {
            if (text != null && text.length() > 0) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                float maxFontSize = 100.0f;
                float totalWidth = 0.0f;
                float totalHeight = 0.0f;
                int passes = 2;
                Paint paint = new Paint();
                Rect boundRect = new Rect();
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.getTextBounds(text, 0, text.length(), boundRect);

                // Calculating the maximum font size our view can have
                // using the given text size
                for (int i = 0; i < passes; i++) {
                    paint.setTextSize(maxFontSize);
                    paint.getTextBounds(text, 0, text.length(), boundRect);
                    // Dividing by font size gives size-independent ratios: 50 px wide at size 100
                    // and 100 px at size 200 both give 0.5.
                    totalWidth += (boundRect.width() / maxFontSize);
                    totalHeight += ((Math.abs(boundRect.top) + boundRect.bottom) / maxFontSize);

                    // Next pass uses a larger font size
                    maxFontSize += 100.0f;
                }

                totalWidth /= passes;
                totalHeight /= passes;

                float widthFontSizeRatio = specWidth / totalWidth;
                float heightFontSizeRatio = specHeight /totalHeight;
                maxFontSize = Math.min(widthFontSizeRatio, heightFontSizeRatio);
                // Width ratio 0.5 with specWidth 300 gives 600, and height ratio 0.7 with
                // specHeight 70 gives 100; the minimum, 100, at density 2 returns 50.
                size = (Math.abs(maxFontSize)/metrics.density);
            }

        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

        return size;
    }
}
