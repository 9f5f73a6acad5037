/*
 * Paints one anti-aliased rounded rectangle, filled or outlined in a single color, over the
 * drawable's current bounds. setBounds keeps the drawing rectangle in step with those bounds, and
 * alpha and color filter changes go straight to the shared paint.
 */
package com.ixratia.app.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

public class RoundRectDrawable extends Drawable {
    private Paint paint;
    private RectF rect;
    private int cornerRadius;

    public RoundRectDrawable(@ColorInt int color, int cornerRadius, boolean hasStroke) {
        paint = new Paint();
        paint.setAntiAlias(true);
        if (hasStroke) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(color);
        rect = new RectF();
        this.cornerRadius = cornerRadius;
    }

    /**
     * Same as the first constructor but also sets the stroke width, which only shows when
     * hasStroke selects the STROKE style.
     */
    public RoundRectDrawable(int color, int cornerRadius, boolean hasStroke, int strokeWidth) {
        paint = new Paint();
        paint.setAntiAlias(true);
        if (hasStroke) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        rect = new RectF();
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent since the rounded corners leave pixels undrawn.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // The RectF starts empty, so draw paints nothing until bounds are set here.
        rect.set(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
