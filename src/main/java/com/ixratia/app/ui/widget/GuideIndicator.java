/*
 * Draws a rounded track across the whole view in indicatorColor, plus a highlight segment one page
 * wide that slides with ViewPager scrolling. setupWidthViewPager stores the page count and
 * registers this view as a listener. setIndicatorColor must run before scrolling, since
 * onPageScrolled reads colors. With several colors, the highlight color is blended by seeking an
 * animator; with one color it is set directly. release cancels the animator and detaches from the
 * pager.
 */
package com.ixratia.app.ui.widget;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class GuideIndicator extends View implements ViewPager.OnPageChangeListener {


    private int                pageCount;
    private ViewPager          viewPager;
    private int                indicatorColor;
    private RectF              rect           = new RectF();
    private Paint              trackPaint     = new Paint();
    private HighlightPaint     highlightPaint = new HighlightPaint();
    private float              offset;
    private int[]              colors;
    private ObjectAnimator     animator;

    public GuideIndicator(Context context) {
        super(context);
        initPaints(null, 0);
    }

    public GuideIndicator(Context context, @Nullable  AttributeSet attrs) {
        super(context, attrs);
        initPaints(attrs, 0);
    }

    public GuideIndicator(Context context, @Nullable  AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initPaints(attrs, defStyleAttr);
    }


    private void initPaints(AttributeSet attrs, int defStyleAttr) {
        highlightPaint.setAntiAlias(true);
        trackPaint.setAntiAlias(true);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each page owns an equal slice, e.g. width 300 and 3 pages give 100 px.
        int trackWidth = getWidth() / pageCount;
        rect.set(0, 0, getWidth(), getHeight());
        trackPaint.setColor(indicatorColor);
        canvas.drawRoundRect(rect, 100, 100, trackPaint);
        // The highlight starts at offset times the slice width, so offset 1.5 with 100 px slices
        // draws from 150 to 250.
        rect.set(offset * trackWidth, 0, offset * trackWidth + trackWidth, getHeight());
        canvas.drawRoundRect(rect, 100, 100, highlightPaint);

    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Page index plus fractional progress, e.g. position 1 and positionOffset 0.25 give 1.25.
        offset = position + positionOffset;
        if (colors.length > 1) {
            updateAnimation(offset);
        } else if (colors.length == 1) {
            highlightPaint.setColor(colors[0]);
        }
        invalidate();
    }


    @Override public void onPageSelected(int position) {

    }

    @Override public void onPageScrollStateChanged(int state) {

    }


    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager = null;
        }
        trackPaint = null;
        highlightPaint = null;
    }

    public void setIndicatorColor(int indicatorColor, int[] colors) {
        this.indicatorColor = indicatorColor;
        this.colors = colors;
    }

    public void setupWidthViewPager(ViewPager vp) {
        // Without an adapter there is no page count, so nothing is registered.
        if (vp == null || vp.getAdapter() == null) return;
        this.viewPager = vp;
        this.pageCount = vp.getAdapter().getCount();
        vp.addOnPageChangeListener(this);
    }

    // Blends the highlight color across the color list by seeking the animator to the scroll offset.
    private void updateAnimation(float offset) {
        if (animator == null) {
            // Built once and reused; an int ObjectAnimator on HighlightPaint.COLOR with
            // ArgbEvaluator interpolates between successive colors as ARGB.
            animator = ObjectAnimator.ofInt(highlightPaint, HighlightPaint.COLOR, colors);
            animator.setEvaluator(new ArgbEvaluator());
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(100);
        }
        // Maps offset 0 to colors.length - 1 onto the 100 ms duration. For example, with 3 colors
        // and offset 1.5, playTime is 1.5 / 2 * 100 = 75, three quarters of the way through the
        // colors, between the second and third.
        long playTime = (long) (offset / (colors.length - 1) * 100f);
        animator.setCurrentPlayTime(playTime);
    }
}
