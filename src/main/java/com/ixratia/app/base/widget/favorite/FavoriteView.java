/*
 * Shows an icon over a DotsView burst from an inflated layout and swaps the icon between a normal
 * and an activated drawable. Styled attributes supply both drawables, the icon size and a scale
 * factor that together set the DotsView size. Activating with animation cancels any running set,
 * then pops the icon in while the dots progress runs from 0 to 1. A cancel listener restores the
 * resting state.
 */
package com.ixratia.app.base.widget.favorite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixratia.app.R;
import com.ixratia.app.utils.ResourceUtils;

public class FavoriteView extends FrameLayout {

    private static final AccelerateDecelerateInterpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();

    private DotsView dotsView;
    private ImageView icon;
    private Drawable activatedIcon;
    private Drawable normalIcon;
    private int iconSize;

    private AnimatorSet animatorSet;

    public FavoriteView(@NonNull Context context) {
        this(context, null);
    }

    public FavoriteView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public FavoriteView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // In the layout editor nothing is inflated, so dotsView and icon stay null there.
        if (!isInEditMode()) {
            initView(context, attributeSet, defStyleAttr);
        }
    }

    private void initView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_favorite, this, true);

        dotsView = (DotsView) findViewById(R.id.dots);
        icon = (ImageView) findViewById(R.id.icon);

        // Indexes 0 to 3 below are positions in the FavoriteView styleable array, and the finally
        // block recycles the array even if loading a drawable throws.
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.FavoriteView, defStyleAttr, 0);
        if (array == null) {
            return;
        }
        try {
            activatedIcon = loadDrawable(array, 0, R.drawable.ic_tab_collection_activated);
            normalIcon = loadDrawable(array, 3, R.drawable.ic_tab_collection_light_normal);
            icon.setImageDrawable(normalIcon);

            // The defaults are a 40dp icon and a factor of 1.2, which makes the dots area 48dp
            // square. iconSize must be set before setAnimationScaleFactor reads it.
            iconSize = array.getDimensionPixelSize(2, ResourceUtils.dp(40));
            float animationScaleFactor = array.getFloat(1, 1.2f);
            setAnimationScaleFactor(animationScaleFactor);
        } finally {
            array.recycle();
        }

        // Children are not clipped to their bounds, so the icon scaled to 1.18 can draw past its
        // own frame.
        setClipChildren(false);
    }

    private Drawable loadDrawable(TypedArray array, int attrId, @DrawableRes int fallbackResId) {
        // getResourceId returns the fallback when the attribute is absent, and -1 is treated as no
        // drawable, which gives null.
        int res = array.getResourceId(attrId, fallbackResId);
        if (-1 != res) {
            return ContextCompat.getDrawable(getContext(), res);
        }
        return null;
    }

    /**
     * Plain setActivated never animates; it only updates the activated state and swaps the icon.
     */
    @Override
    public void setActivated(boolean collected) {
        setActivated(collected, false);
    }

    public void setActivated(boolean collected, boolean isAnimate) {
        super.setActivated(collected);

        icon.setImageDrawable(collected ? activatedIcon : normalIcon);


        if (isAnimate) {
            // Cancelling the previous set fires its cancel listener, which resets the dots and
            // icon scale before the new state starts.
            if (animatorSet != null) {
                animatorSet.cancel();
            }

            // Only the change to activated animates; deactivating just shows the normal icon.
            if (collected) {
                dotsView.setCurrentProgress(0);
                icon.animate().cancel();
                icon.setScaleX(0);
                icon.setScaleY(0);
                animatorSet = new AnimatorSet();
                ObjectAnimator imgScaleUpYAnim = ObjectAnimator.ofFloat(icon, ImageView.SCALE_Y, 0.5f, 1.18f, 1.05f, 1f);
                imgScaleUpYAnim.setInterpolator(INTERPOLATOR);
                imgScaleUpYAnim.setDuration(200);

                ObjectAnimator imgScaleUpXAnim = ObjectAnimator.ofFloat(icon, ImageView.SCALE_X, 0.5f, 1.18f, 1.05f, 1f);
                imgScaleUpYAnim.setInterpolator(INTERPOLATOR);
                imgScaleUpXAnim.setDuration(200);

                // The dots run for 900ms after a 50ms delay, outlasting the 200ms icon pop, and
                // the property sends each frame through setCurrentProgress.
                ObjectAnimator dotsAnim = ObjectAnimator.ofFloat(dotsView, DotsView.DOTS_PROGRESS, 0, 1);
                dotsAnim.setDuration(900);
                dotsAnim.setStartDelay(50);
                dotsAnim.setInterpolator(INTERPOLATOR);
                animatorSet.playTogether(imgScaleUpYAnim, imgScaleUpXAnim, dotsAnim);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Restores the resting look when the set is cancelled partway through.
                        dotsView.setCurrentProgress(0);
                        icon.setScaleX(1);
                        icon.setScaleY(1);
                    }
                });

                animatorSet.start();
            }
        }
    }

    /**
     * The dots view gets iconSize times scaleFactor on both axes, truncated. A result of 0 is
     * ignored by DotsView.onMeasure.
     */
    public void setAnimationScaleFactor(float scaleFactor) {
        dotsView.setSize((int) (iconSize * scaleFactor), (int) (iconSize * scaleFactor));
    }
}
