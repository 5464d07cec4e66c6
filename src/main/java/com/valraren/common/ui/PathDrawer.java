/*
 * Static helpers that fill a polygon path on a Canvas; drawArrow builds a left-pointing arrow
 * scaled to a given width and height, then hands it to drawPolygon.
 */
package com.valraren.common.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

public class PathDrawer {
    public static void drawArrow(Canvas canvas, int x, int y) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        float radius = x / 2.0f;

        paint.setColor(Color.argb(127, 0, 0, 0));
        paint.setStyle(Paint.Style.FILL);

        // Draw the arrow
        PointF[] polygonPoints = {
                new PointF(x*0.5f, y*0.8f),
                new PointF(x*0.8f, y*0.8f),
                new PointF(x*0.8f, y*0.2f),
                new PointF(x*0.5f, y*0.2f),
                new PointF(x*0.5f, y*0.05f),
                new PointF(x*0.05f, y/2.0f),
                new PointF(x*0.5f, y*0.95f),
        };

        // The seven points trace a shaft from 0.8x to 0.5x and a head with its tip at (0.05x,
        // 0.5y); for 100x100 the tip is at (5, 50).
        drawPolygon(canvas, paint,polygonPoints);
    }

    public static void drawPolygon(Canvas canvas, Paint paint, PointF points[]) {
        Path polyPath = new Path();

        if (points != null) {
            // A null array draws nothing, and an empty one throws on points[0]. The path is not
            // explicitly closed; the fill closes it.
            polyPath.moveTo(points[0].x, points[0].y);

            for (int i = 1; i < points.length; i++) {
                polyPath.lineTo(points[i].x, points[i].y);
            }

            canvas.drawPath(polyPath, paint);
        }
    }
}
