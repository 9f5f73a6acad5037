/*
 * Draws one dot per adapter page in a horizontally centred row and follows the pager by
 * registering itself as a page-change listener. Only onPageSelected reacts: it moves the filled
 * dot and redraws.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one per page of a ViewPager, the current page's dot filled white. */
public class IndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3dp in pixels, so it is 9px at density 3.
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager, int currentPosition) {
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        current = currentPosition;
        // Removing before adding keeps the view from being registered twice when setViewPager is
        // called again on the same pager.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = radius * 4;
        // Centres the row with dot centres 4 radii apart. With radius 9 and 3 dots on a 300px
        // view, the gap is 36, x starts at (300 - 72) / 2 = 114, and the centres fall at 114, 150
        // and 186.
        float x = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFFFFFFFF : 0x66FFFFFF);
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
