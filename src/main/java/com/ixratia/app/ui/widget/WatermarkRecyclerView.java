/*
 * Paints a fixed string in blue near the top-left of the list each time it draws, using a paint
 * set up at construction.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class WatermarkRecyclerView extends RecyclerView{

    private Paint watermarkPaint;

    public WatermarkRecyclerView(Context context) {
        // Delegates to the two-argument constructor, so initPaint runs once.
        this(context, null);
    }

    private void initPaint(Context context) {
        watermarkPaint = new Paint();
        watermarkPaint.setColor(Color.BLUE);
        watermarkPaint.setAntiAlias(true);
        watermarkPaint.setTextAlign(Paint.Align.CENTER);
        //TODO handle textSize (sp to px)
        watermarkPaint.setTextSize(22);
    }

    public WatermarkRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public WatermarkRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With centre alignment, x 100 is the middle of the text and y 100 is its baseline;
        // because it is drawn in onDraw, the child views drawn afterwards cover it.
        canvas.drawText("哈哈哈哈",100,100,watermarkPaint);
    }
}
