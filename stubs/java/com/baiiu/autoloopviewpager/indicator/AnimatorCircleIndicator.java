// Stand-in for baiiu's AutoLoopViewPager: AnimatorCircleIndicator is a SimpleCircleIndicator whose current dot grows in and the previous one shrinks back.
package com.baiiu.autoloopviewpager.indicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

public class AnimatorCircleIndicator extends SimpleCircleIndicator {

    private int previous = -1;
    private float fraction = 1f;
    private ValueAnimator animator;

    public AnimatorCircleIndicator(Context context) {
        super(context);
    }

    public AnimatorCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectedChanged(int oldIndex, int newIndex) {
        previous = oldIndex;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** The current dot is half as big again as the others once the animation ends. */
    @Override
    protected float radiusOf(int index) {
        if (index == selected) {
            return radius * (1f + 0.5f * fraction);
        }
        if (index == previous) {
            return radius * (1.5f - 0.5f * fraction);
        }
        return radius;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
