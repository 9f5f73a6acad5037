/*
 * Shakes a view from side to side with a single translate animation whose interpolator swings it
 * back and forth, and logs the animation's lifecycle events. Only the drawn position moves; the
 * view's layout bounds stay where they are.
 */
package com.ixratia.app.credit;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 抖动动画
 */

public final class ShakeAnim {
    
    /**
     * Deltas are relative to the view's own position, so the shake centres on the view's place.
     * CycleInterpolator(7) swings x between -offset and +offset seven times in
     * 1000 ms.
     */
    public static void startAnim(final View view, int offset) {
        // The end delta is only the amplitude. The sine-based cycle interpolator returns to zero
        // after whole cycles, so the view finishes where it started.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, offset, 0,
                0);
        translateAnimation.setInterpolator(new CycleInterpolator(7));
        translateAnimation.setDuration(1000);
        
        // The listener only logs the view's visibility at start, end and repeat under the tag
        // "yq". It does not change the view or the animation.
        final Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("yq", "----onAnimationStart----" + view.getVisibility());
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("yq", "----onAnimationEnd----" + view.getVisibility());
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.e("yq", "----onAnimationRepeat----" + view.getVisibility());
            }
        };
        translateAnimation.setAnimationListener(animationListener);
        view.startAnimation(translateAnimation);
    }
}
