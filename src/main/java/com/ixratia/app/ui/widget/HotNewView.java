/*
 * An image badge placed at the top-end corner of a target view. setTargetView waits for the
 * target's first global layout, so sizes are measured. It then adds this view to the target's
 * FrameLayout parent, or wraps the target in a new FrameLayout that takes its index and layout
 * params in the parent. If that FrameLayout parent already holds a HotNewView, that badge is
 * hidden and nothing new is attached. show switches between the tag_new image made visible and
 * INVISIBLE.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixratia.app.R;

public class HotNewView extends AppCompatImageView {

    public HotNewView(Context context) {
        this(context, null);
    }

    public HotNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);

    }

    public void setTargetView(final View targetView, final int margin_right, final int margin_top) {
        if (targetView == null) {
            return;
        }
        if (targetView.getParent() instanceof FrameLayout) {
            ViewGroup parent = (ViewGroup) targetView.getParent();
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                // Returns on the first HotNewView found, hiding it with show(false) instead of
                // attaching this one.
                if (parent.getChildAt(i) instanceof HotNewView) {
                    ((HotNewView) parent.getChildAt(i)).show(false);
                    return;
                }
            }
        }

        targetView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener makes this run once; otherwise each later layout
                        // pass would try to add this view again. API 16 and up use the new method
                        // name, older versions the deprecated one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            targetView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            targetView.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                        // A detached target has no parent to attach the badge to.
                        if (targetView.getParent() == null) {
                            return;
                        }
                        /*
                         * 实现红点跟随TextView， 如果不想跟随改成 0,0, 或者不调用该方法
                         */
                        int mx = margin_right;
                        int my = margin_top;
                        if (targetView instanceof TextView) {
                            TextView tv = (TextView) targetView;
                            String str = tv.getText().toString();
                            int text_w = (int) tv.getPaint().measureText(str);
                            int text_h = 0;
                            Paint.FontMetrics fm = tv.getPaint().getFontMetrics();
                            text_h = (int) (fm.descent - fm.ascent);
                            // Adds half the free space beside the text, rounded, so the badge
                            // tracks the text's edge. For example, measured width 200 and text
                            // width 120 add (80 / 2 + 0.5) = 40 to the right margin. The vertical
                            // margin uses the font's descent minus ascent the same way.
                            mx = mx + (int) ((targetView.getMeasuredWidth() - text_w) / 2.0F + 0.5);
                            my = my + (int) ((targetView.getMeasuredHeight() - text_h) / 2.0F + 0.5);
                        }

                        if (targetView.getParent() instanceof FrameLayout) {
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            // TOP | END anchors the badge in the corner, and the margins push it
                            // inward.
                            lp.gravity = Gravity.TOP | Gravity.END;
                            lp.setMargins(0, my, mx, 0);
                            ((FrameLayout) targetView.getParent())
                                    .addView(HotNewView.this, lp);
                        } else if (targetView.getParent() instanceof ViewGroup) {
                            ViewGroup parentContainer = (ViewGroup) targetView.getParent();
                            int groupIndex = parentContainer
                                    .indexOfChild(targetView);
                            // A view can have only one parent, so the target must be removed
                            // before badgeContainer.addView, which would otherwise throw.
                            parentContainer.removeView(targetView);
                            FrameLayout badgeContainer = new FrameLayout(
                                    targetView.getContext());
                            ViewGroup.LayoutParams parentLp = targetView
                                    .getLayoutParams();
                            // The wrapper takes the target's old layout params so it fills the
                            // same slot in the parent.
                            badgeContainer.setLayoutParams(parentLp);
                            FrameLayout.LayoutParams targetLp = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            targetLp.gravity = Gravity.CENTER;
                            badgeContainer.addView(targetView, targetLp);

                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.gravity = Gravity.TOP | Gravity.END;
                            lp.setMargins(0, my, mx, 0);
                            badgeContainer.addView(HotNewView.this, lp);
                            // Reinserting at groupIndex keeps the original child order.
                            parentContainer.addView(badgeContainer, groupIndex);
                        }
                    }
                });
    }

    public void show(boolean visible) {
        if (visible) {
            setImageResource(R.drawable.tag_new);
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }
        // postInvalidate may be called from any thread and schedules a redraw.
        postInvalidate();

    }
}
