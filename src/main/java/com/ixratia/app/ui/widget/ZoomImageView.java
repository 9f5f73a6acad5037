package com.ixratia.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** An image that two fingers zoom (1x to 4x); recover brings it back to its fitted size. */
public class ZoomImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final ScaleGestureDetector scaleDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public float getScale() {
        return getScaleX();
    }

    /** Animates from the given scale back to 1. */
    public void recover(float currentScale) {
        setScaleX(currentScale);
        setScaleY(currentScale);
        animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        // Keeps the gesture so a second finger reaches the detector; a pager still takes a swipe.
        return true;
    }
}
