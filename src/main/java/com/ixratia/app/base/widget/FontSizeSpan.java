/*
 * Renders a span's characters at a fixed sp size, converted by ResourceUtils.sp, instead of the
 * surrounding text size. Both getSize and draw use a copy of the incoming paint, so the line's own
 * paint keeps its size, and draw centres the resized glyphs vertically in the line box.
 */
package com.ixratia.app.base.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.ixratia.app.utils.ResourceUtils;

/**
 * 设置内部文字字体大小
 */
public class FontSizeSpan extends ReplacementSpan {

    private int fontSize;

    public FontSizeSpan(int fontSize) {
        this.fontSize = fontSize;
    }

    private TextPaint createTextPaint(Paint paint) {
        TextPaint paint1 = new TextPaint(paint);
        paint1.setTextSize(ResourceUtils.sp(fontSize));
        return paint1;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        text = text.subSequence(start, end);
        Paint p = createTextPaint(paint);
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        // The baseline moves so the glyph middle meets the line middle: top 0, bottom 40, y 30,
        // ascent -20 and descent 5 give 45/2=22, minus 20 is 2, so the text is drawn at 28.
        canvas.drawText(text.toString(), x, y - ((fm.descent + y + y + fm.ascent) / 2 - (bottom + top) / 2), p);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        text = text.subSequence(start, end);
        Paint p = createTextPaint(paint);
        return (int) p.measureText(text.toString());
    }
}
