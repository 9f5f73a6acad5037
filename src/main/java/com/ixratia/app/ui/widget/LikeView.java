/*
 * Shows a transparent popup that lets touches through and holds one TextView. show places the text
 * centred above the anchor, moves it up while fading it out, and dismisses the popup when the
 * animation ends.
 */
package com.ixratia.app.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A short text (such as "+1") that rises from above a view and fades out. */
public class LikeView extends PopupWindow {
    private final TextView textView;

    public LikeView(Context context) {
        super(context);
        textView = new TextView(context);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
    }

    /** @param textSize in sp */
    public void setTextInfo(String text, int textColor, int textSize) {
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void show(View anchor) {
        // Clearing the listener before cancel keeps the old end callback from dismissing the popup
        // that is about to be shown again.
        textView.animate().setListener(null).cancel();
        if (isShowing()) {
            dismiss();
        }
        // The text is measured by hand because it has not been laid out before the popup shows,
        // and both offsets need its size.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int rise = anchor.getHeight() + textView.getMeasuredHeight();
        textView.setTranslationY(0);
        textView.setAlpha(1f);
        // showAsDropDown puts the popup below the anchor. The negative y offset of anchor height
        // plus text height lifts it to just above the anchor, and an anchor 100 wide with text 40
        // wide gives an x offset of 30.
        showAsDropDown(anchor, (anchor.getWidth() - textView.getMeasuredWidth()) / 2, -rise);
        textView.animate().translationY(-rise).alpha(0f).setDuration(800)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }).start();
    }
}
