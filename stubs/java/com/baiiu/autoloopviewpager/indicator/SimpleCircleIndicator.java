// Stand-in for baiiu's AutoLoopViewPager: SimpleCircleIndicator draws one dot per page of an AutoLoopViewPager, the current one filled white.
package com.baiiu.autoloopviewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.baiiu.autoloopviewpager.AutoLoopViewPager;

public class SimpleCircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float radius;
    private final float gap;
    private AutoLoopViewPager viewPager;
    protected int selected;

    public SimpleCircleIndicator(Context context) {
        this(context, null);
    }

    public SimpleCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void setViewPager(AutoLoopViewPager viewPager) {
        this.viewPager = viewPager;
        selected = viewPager.getRealCurrentItem();
        viewPager.addOnIndicatorPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int old = selected;
                selected = position;
                onSelectedChanged(old, position);
            }
        });
        notifyDataSetChanged();
    }

    /** Re-reads the page count after the pager's adapter changed. */
    public void notifyDataSetChanged() {
        if (viewPager != null) {
            selected = viewPager.getRealCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    protected void onSelectedChanged(int oldIndex, int newIndex) {
        invalidate();
    }

    private int count() {
        return viewPager == null ? 0 : viewPager.getRealCount();
    }

    /** Radius of the dot at index; subclasses may animate it. */
    protected float radiusOf(int index) {
        return radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        float dot = 3 * radius;
        int width = (int) Math.ceil(n * dot + Math.max(0, n - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dot) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float dot = 3 * radius;
        float total = n * dot + Math.max(0, n - 1) * gap;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + dot / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < n; i++) {
            paint.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x, y, radiusOf(i), paint);
            x += dot + gap;
        }
    }
}
