/*
 * Paints the camera app's icons and overlays onto a Canvas, each sized to a width by height box at
 * the origin. Icons are laid out as fractions of that box, mostly from its centre and from offsets
 * of a tenth of each side, so they scale to any size. Shared helpers give a density-aware stroke
 * width, a text size that fits a box, and circles. The two switch icons combine the arrow with a
 * camera icon drawn in a translated, scaled canvas state. The methods keep no state, create a new
 * Paint per call, and all but computeStrokeWidth and drawGridLines catch and log their own
 * exceptions.
 */
package com.valraren.camera4android.interfaces;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.valraren.camera4android.interfaces.buttons.IndicatorState;
import com.valraren.camera4android.interfaces.buttons.ShutterSoundState;
import com.valraren.common.log.Logger;

public class IconDrawer {

    /**
     * Divides the shorter side by 8 dp rounded down to whole pixels, then halves the result, so
     * the stroke grows with icon size and shrinks with screen density. For example, a 120x96 icon
     * at density 2 gives 96 / 16 / 2 = 3 px.
     */
    public static float computeStrokeWidth(Context context, float width, float height) {
        return
                Math.min(width, height) / ((int) (8f * context.getResources().getDisplayMetrics().density)) / 2f;
    }

    /**
     * Returns 12 when the text is null or empty, or when measuring throws. Otherwise it measures
     * only the first character, assumes every character is that wide, and returns the largest size
     * at which the whole string fits both limits.
     */
    public static float fitTextSize(Context context, String text, float maxWidth, float maxHeight) {
        float result = 12;
        try {
            if (text != null && text.length() > 0) {
                int defaultSizeDp = 8;
                float step = 100;
                int numberOfSteps = 5;
                float glyphHeightPerSize = 0f;
                float glyphWidthPerSize = 0f;
                float size = Math.min(maxWidth, maxHeight);
                int defSize = (int) (defaultSizeDp * context.getResources().getDisplayMetrics().density);
                Paint paint = new Paint();
                Rect bounds = new Rect();
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.getTextBounds(text, 0, 1, bounds);
                // Glyph width and height per unit of text size, sampled over several text sizes
                float sampleSize = step;
                // Sizes 100, 200, 300, 400 and 500 are measured and their per-size ratios are
                // averaged, which smooths out the pixel rounding of the integer Rect bounds.
                for (int i = 0; i < numberOfSteps; i++) {
                    paint.setTextSize(sampleSize);
                    paint.getTextBounds(text, 0, 1, bounds);
                    glyphWidthPerSize += bounds.width() / sampleSize;
                    // Height is the extent above the baseline (the negative top) plus the descent
                    // below it.
                    glyphHeightPerSize += (Math.abs(bounds.top) + bounds.bottom) / sampleSize;
                    sampleSize += step;
                }
                glyphWidthPerSize /= numberOfSteps;
                glyphHeightPerSize /= numberOfSteps;
                float widthFitSize = maxWidth / (glyphWidthPerSize * text.length());
                float heightFitSize = maxHeight / glyphHeightPerSize;
                // The tighter limit wins. With a first glyph 0.5 wide and 0.7 tall per unit size,
                // "10" in a 30x30 box gives 30 / (0.5 * 2) = 30 against 30 / 0.7 ≈ 42.9, so the
                // result is 30.
                float min = Math.min(widthFitSize, heightFitSize);
                result = Math.abs(min);
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
        return result;
    }

    public static void drawVideoCameraIcon(Context context, Canvas canvas, float width, float height) {
        float cx = width / 2f;
        float cy = height / 2f;
        float offsetX = width * 0.11f;
        float offsetY = height * 0.1f;
        try {
            Paint p = new Paint();
            // The body spans 0.1w to 0.61w across and 0.2h to 0.8h down. The default Paint fills
            // it in black, with corners rounded by w/8 and h/8.
            RectF bodyRect = new RectF(cx * 0.2f, cy - cy * 0.6f, cx + offsetX, cy + cy * 0.6f);
            canvas.drawRoundRect(bodyRect, cx / 4, cy / 4, p);
            PointF[] lensPoints = new PointF[4];
            Path path = new Path();
            // The lens starts just right of the body at 0.621w and widens from ±0.15h to ±0.3h at
            // 0.8w.
            lensPoints[0] = new PointF(cx + offsetX * 1.1f, cy - offsetY * 1.5f);
            lensPoints[1] = new PointF(cx + offsetX * 1.1f, cy + offsetY * 1.5f);
            lensPoints[2] = new PointF(cx + offsetX * 3f, cy + offsetY * 3f);
            lensPoints[3] = new PointF(cx + offsetX * 3f, cy - offsetY * 3f);
            // The path starts at the first point and lines back to it; filling with the default
            // FILL style closes the quadrilateral.
            path.moveTo(lensPoints[0].x, lensPoints[0].y);
            for (int i = 0; i < lensPoints.length; i++) {
                path.lineTo(lensPoints[i].x, lensPoints[i].y);
            }
            canvas.drawPath(path, p);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    public static void drawTimerIcon(Context context, Canvas canvas, float width, float height, String label, IndicatorState state) {

        try {

            float cx = width / 2f;
            float cy = height / 2f;
            float offsetW = width * 0.1f;
            float offsetH = height * 0.1f;
            float radius = 0;

            Paint strokePaint;
            RectF timerRect;

            // The dial oval spans 0.15w to 0.85w and 0.125h to 0.85h.
            timerRect = new RectF(offsetW * 1.5f, offsetH * 1.25f, width - offsetW * 1.5f, height - offsetH * 1.5f);

            strokePaint = new Paint();

            radius = Math.min(offsetW, offsetH);

            strokePaint.setAntiAlias(true);
            strokePaint.setStrokeWidth(computeStrokeWidth(context, width, height));
            strokePaint.setStyle(Paint.Style.STROKE);
            // Android arc angles start at 3 o'clock and run clockwise, so the two arcs cover -80°
            // to 10° and 90° to 220°. This leaves one gap at the lower right, where the label
            // sits, and one at the upper left, where the hand points.
            canvas.drawArc(timerRect, -80f, 90, false, strokePaint);
            canvas.drawArc(timerRect, 90, 130f, false, strokePaint);

            radius = Math.min(offsetW, offsetH);

            // A small ring sits on the top centre with radius 0.05 of the shorter side, and a
            // smaller one sits at the centre with radius 1/30 of it.
            drawCircle(canvas, cx, offsetH * 1.5f, radius / 2f, strokePaint);
            radius = Math.min(offsetW, offsetH);

            drawCircle(canvas, cx, cy, radius / 3f, strokePaint);

            PointF[] points = new PointF[3];
            Path path = new Path();
            // The hand is a filled triangle from near the centre out to (0.25w, 0.15h).
            points[0] = new PointF(cx, cy - radius / 2f);
            points[1] = new PointF(cx - offsetW * 2.5f, offsetH * 1.5f);
            points[2] = new PointF(cx - radius / 2f, cy);
            // Switching to FILL here applies to both the hand and the label text drawn below.
            strokePaint.setStyle(Paint.Style.FILL);
            path.moveTo(points[0].x, points[0].y);
            for (int i = 0; i < points.length; i++) {
                path.lineTo(points[i].x, points[i].y);
            }
            Rect textBounds = new Rect();
            // The given label is shown only in the ON state
            if (state == null || state == IndicatorState.OFF) {
                label = "OFF";
            } else if (state != IndicatorState.ON) {
                label = "OFF";
            }

            canvas.drawPath(path, strokePaint);
            float textsize = 1;
            strokePaint.setTextAlign(Paint.Align.CENTER);
            // The label is fitted into a quarter of the width by a quarter of the height and drawn
            // centred on x = 0.7w, with its baseline at 0.85h. A null label in the ON state fails
            // at getTextBounds after the hand is drawn, so the icon appears without text.
            textsize = fitTextSize(context, label,cx*0.5f, cy*0.5f);
            strokePaint.setTextSize(textsize);
            strokePaint.getTextBounds(label, 0, label.length(), textBounds);
            canvas.drawText(label, cx + offsetW * 2f, cy + cy * 0.5f + offsetH, strokePaint);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    public static void drawShutterSoundIcon(Context context, Canvas canvas, int width, int height, ShutterSoundState shutterSoundState) {
        // A null state draws nothing. A state other than ON or OFF draws only the speaker.
        if (shutterSoundState == null) {
            return;
        }
        float cx = width / 2f;
        float cy = height / 2f;
        float offsetW = width * 0.1f;
        float offsetH = height * 0.1f;
        try {
            Paint strokePaint;
            strokePaint = new Paint();
            RectF ovalRect = new RectF();

            Path path = new Path();
            PointF[] points = new PointF[6];
            // The speaker outline is a box from 0.1w to 0.25w, 0.4h tall, that flares into a cone
            // 0.7h tall ending at x = 0.5w.
            points[0] = new PointF(offsetW * 1.0f, cy - offsetH * 2f);
            points[1] = new PointF(offsetW * 1.0f, cy + offsetH * 2f);
            points[2] = new PointF(cx / 2f, cy + offsetH * 2f);
            points[3] = new PointF(cx * 1f, cy + offsetH * 3.5f);
            points[4] = new PointF(cx * 1f, cy - offsetH * 3.5f);
            points[5] = new PointF(cx / 2f, cy - offsetH * 2f);
            path.moveTo(points[0].x, points[0].y);
            for (int i = 0; i < points.length; i++) {
                path.lineTo(points[i].x, points[i].y);
            }
            strokePaint.setStrokeWidth(computeStrokeWidth(context, width, height));
            // The speaker is drawn while the Paint still has the default FILL style, so it is
            // solid. The style switch below makes only the waves and the cross into outlines.
            canvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            if (shutterSoundState == ShutterSoundState.SHUTTER_SOUND_STATE_ON) {
                // Three 120° arcs around the icon centre, with radii of 0.1, 0.25 and 0.4 of each
                // side, run from -60° to 60° and fan out to the right of the cone.
                ovalRect.set(cx - offsetW, cy - offsetH, cx + offsetW, cy + offsetH);
                canvas.drawArc(ovalRect, -60, 120, false, strokePaint);
                ovalRect.set(cx - offsetW * 2.5f, cy - offsetH * 2.5f, cx + offsetW * 2.5f, cy + offsetH * 2.5f);
                canvas.drawArc(ovalRect, -60, 120, false, strokePaint);
                ovalRect.set(cx - offsetW * 4f, cy - offsetH * 4f, cx + offsetW * 4f, cy + offsetH * 4f);
                canvas.drawArc(ovalRect, -60, 120, false, strokePaint);
            } else if (shutterSoundState == ShutterSoundState.SHUTTER_SOUND_STATE_OFF) {
                // The two lines form an X from 0.6w to 0.9w and 0.4h tall, to the right of the
                // cone.
                canvas.drawLine(cx + offsetW, cy - offsetH * 2f, width - offsetW, cy + offsetH * 2f, strokePaint);
                canvas.drawLine(cx + offsetW, cy + offsetH * 2f, width - offsetW, cy - offsetH * 2f, strokePaint);
            }


        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    public static void drawCircle(Canvas canvas, float cx, float cy, float radius, Paint paint) {
        try {
            // The square bounding box makes drawOval a circle of the given radius.
            canvas.drawOval(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), paint);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    public static void drawGridLines(Canvas canvas, int width, int height) {
        Paint p = new Paint();
        p.setColor(Color.BLACK);
        p.setStrokeWidth(2.0f);
        for (int i = 0; i < 2; i++) {
            // Integer division puts the lines at thirds rounded down; a width of 1000 gives x =
            // 333 and 666. Unlike the other drawing methods, exceptions here reach the caller.
            int x = width / 3 * (i + 1);
            canvas.drawLine(x, 0f, x, height, p);
        }

        for (int i = 0; i < 2; i++) {
            int y = height / 3 * (i + 1);
            canvas.drawLine(0f, y, width, y, p);
        }
    }

    public static void drawRectFrame(Canvas canvas, int color, Rect rect) {
        try {
            Paint p = new Paint();
            p.setColor(color);
            p.setAntiAlias(true);
            // The 5 px stroke is centred on the rect edges, so half of it falls outside the rect.
            p.setStrokeWidth(5.0f);
            p.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rect, p);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    public static void drawPhotoCameraIcon(Context context, Canvas canvas, float width, float height) {
        try {
            float cx = width / 2f;
            float cy = height / 2f;
            float offsetW = (float) (width * 0.1);
            float offsetH = (float) (height * 0.1);
            RectF bodyRect;
            // The body runs from 0.1w to 0.9w and from 0.2h to 0.9h. The trapezoid above it is
            // 0.4w wide at the body's top edge and 0.3w wide at 0.1h.
            bodyRect = new RectF(offsetW, cy - offsetH * 3f, width - offsetW, height - offsetH);
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setColor(Color.rgb(0, 0, 0));
            PointF[] points = new PointF[4];
            points[0] = new PointF(cx - offsetW * 2f, cy - offsetH * 3f - 0f);
            points[1] = new PointF(cx + offsetW * 2f, cy - offsetH * 3f - 0f);
            points[2] = new PointF(cx + offsetW * 1.5f, cy - offsetH * 4);
            points[3] = new PointF(cx - offsetW * 1.5f, cy - offsetH * 4);
            Path path = new Path();
            path.moveTo(points[0].x, points[0].y);
            for (int i = 0; i < points.length; i++) {
                path.lineTo(points[i].x, points[i].y);
            }
            canvas.drawPath(path, p);
            // Both shapes are filled black first, and the lens ring is then stroked in white on
            // top of them, so this order must be kept.
            canvas.drawRoundRect(bodyRect, cx / 4, cy / 4, p);
            p.setStyle(Paint.Style.STROKE);
            p.setColor(Color.WHITE);
            p.setStrokeWidth(computeStrokeWidth(context, width, height));
            // The lens is centred halfway between the trapezoid top (0.1h) and the bottom edge, at
            // 0.55h. For 100x100, lensY = 55 and the radius is min(50, 55) / 2.5 = 20.
            float lensY = (cy - offsetH * 4f + height) / 2;
            float lensRadius = Math.min(cx, lensY) / 2.5f;
            drawCircle(canvas, cx, lensY, lensRadius, p);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    /**
     * Draws the switch arrow at full size, then the photo camera scaled by 1/1.5. For example,
     * 120x120 shifts by (21.8, 12) and gives an 80x80 camera. save/restore keeps the translation from
     * leaking to later drawing. The camera call catches its own exceptions, so restore is always
     * reached.
     */
    public static void drawPhotoCameraSwitchIcon(Context context, Canvas canvas, float width, float height) {
        try {
            drawSwitchArrowIcon(context, canvas, width, height);
            canvas.save();
            canvas.translate(width / 5.5f, height / 10f);
            drawPhotoCameraIcon(context, canvas, width / 1.5f, height / 1.5f);
            canvas.restore();
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    public static void drawSwitchArrowIcon(Context context, Canvas canvas, float width, float height) {
        try {
            float cx = width / 2.f;
            float cy = height / 2.f;
            float offsetW = width * 0.1f;
            float offsetH = height * 0.1f;
            float radius = Math.min(width, height) / 2f;
            PointF[] points = new PointF[3];
            RectF arcRect = null;
            Paint stroke = new Paint();
            Path path = new Path();

            // The filled arrowhead runs from (0.29w, 0.71h) to a tip at (0.35w, 0.77h). It sits on
            // the arc's start point at about (0.3w, 0.77h) and points right, into the gap.
            points[0] = new PointF(cx - offsetW * 2.1f, cy + offsetH * 2.1f);
            points[1] = new PointF(cx - offsetW * 1.5f, cy + offsetH * 2.7f);
            points[2] = new PointF(cx - offsetW * 2.1f, cy + offsetH * 3.3f);
            // The arc's oval spans 0.1w to 0.9w and 0.4h to 0.8h, which keeps the arrow in the
            // lower part of the icon.
            arcRect = new RectF(offsetW, offsetH * 4, width - offsetW, height - offsetH * 2);

            stroke.setAntiAlias(true);
            stroke.setStrokeWidth(computeStrokeWidth(context, width, height));
            stroke.setStyle(Paint.Style.STROKE);
            // Starting at -240° (the same as 120°, lower left) and sweeping 300° clockwise ends
            // the arc at 60°, which leaves a 60° gap at the bottom.
            canvas.drawArc(arcRect, -240f, 300, false, stroke);
            path.moveTo(points[0].x, points[0].y);
            for (int i = 0; i < points.length; i++) {
                path.lineTo(points[i].x, points[i].y);
            }
            stroke.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, stroke);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    /**
     * Same layout as drawPhotoCameraSwitchIcon, but with the video camera icon scaled to width/1.4 by height/1.5.
     */
    public static void drawVideoCameraSwitchIcon(Context context, Canvas canvas, float width, float height) {
        try {
            drawSwitchArrowIcon(context, canvas, width, height);
            canvas.save();
            canvas.translate(width / 5.5f, height / 10f);
            drawVideoCameraIcon(context, canvas, width / 1.4f, height / 1.5f);
            canvas.restore();
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }

    public static void drawPictureSizeIcon(Context context, Canvas canvas, float width, float height) {
        try {
            float defRadius = 2.5f;
            double angle = 45;
            // At 45°, dx = dy = radius * cos 45°, so the outer rect is a square inscribed in a
            // circle of radius min(w, h) / 2.5. For 100x100 the radius is 40, dx = dy ≈ 28.3, and
            // the square runs from 21.7 to 78.3.
            float radius = Math.min(width, height) / defRadius;
            float cx = width / 2;
            float cy = height / 2;
            Paint p = new Paint();
            p.setStyle(Paint.Style.STROKE);
            // Passing half sizes makes this stroke half as wide as in the other icons of the same
            // size.
            p.setStrokeWidth(computeStrokeWidth(context, cx, cy));
            float dx = (float) (radius * Math.cos(Math.toRadians(angle))), dy = (float) (radius * Math.sin(Math.toRadians(angle)));
            float x = cx - dx;
            float y = cy - dy;
            float w = cx + dx;
            float h = cy + dy;
            canvas.drawRect(new RectF(x, y, w, h), p);
            // The two inner rects share the outer square's left and bottom edges. For 100x100,
            // their other corners are (44.3, 55.7) and (64.1, 35.9).
            canvas.drawRect(new RectF(x, cy + dy * 0.2f, cx - dx * 0.2f, cy + dy), p);
            canvas.drawRect(new RectF(x, cy - dy * 0.5f, cx + dx * 0.5f, cy + dy), p);
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }
    }
}
