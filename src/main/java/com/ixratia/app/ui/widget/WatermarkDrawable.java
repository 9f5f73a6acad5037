/*
 * Draws a text string as a faint 18 dp watermark tilted 30 degrees upward from the bottom-left
 * corner of its bounds. The intrinsic width is the measured text width and the intrinsic height is
 * that width times tan 30 degrees.
 */
package com.ixratia.app.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.ixratia.app.R;
import com.ixratia.app.utils.ResourceUtils;

class WatermarkDrawable extends Drawable {

    private Paint paint = new Paint();
    private String text;

    WatermarkDrawable(String text) {
        paint.setColor(ResourceUtils.getColor(R.color.c_000000_1A));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(ResourceUtils.dp(18));
        this.text = text;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The full line height, descent minus ascent rounded up.
        double lineHeight = Math.ceil(metrics.descent - metrics.ascent);
        // Applied before the rotation, this moves the text right by half a line height along the
        // unrotated x axis.
        canvas.translate((float) (lineHeight / 2), 0);
        canvas.rotate(-30, bounds.left, bounds.bottom);
        canvas.drawText(text, bounds.left, bounds.bottom, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // Adding 0.5 before truncation rounds the measured width, e.g. 120.6 becomes 121.
        return (int) (paint.measureText(text) + 0.5f);
    }

    @Override
    public int getIntrinsicHeight() {
        // sqrt(3)/3 is tan 30 degrees, about 0.577; a width of 120 gives 69.28, rounded to 69.
        return (int) ((Math.sqrt(3) / 3) * getIntrinsicWidth() + + 0.5);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
