/*
 * Resizes an activity's content view to fit above the soft keyboard by watching global layout
 * passes. assistActivity attaches a listener to the first child of android.R.id.content, so the
 * content must already be set; the listener keeps the instance alive. On each layout it compares
 * the current visible height with the last one and, only on a change, sets the child's height and
 * requests a new layout.
 */
package com.ixratia.app.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizeHelper {
    private View contentView;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams contentLayoutParams;

    private KeyboardResizeHelper(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeContent();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void assistActivity(Activity act) {
        new KeyboardResizeHelper(act);
    }

    private void possiblyResizeContent() {
        int usableHeightNow = computeUsableHeight()+ ResourceUtils.getStatusHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = contentView.getRootView().getHeight();
            //键盘高度
            int keyboardHeight = usableHeightSansKeyboard - usableHeightNow;
            // A gap over a quarter of the root counts as a keyboard: root 1920, visible 1000 plus
            // status 60 gives 860, so the height becomes 1060; a smaller gap restores the full
            // root height.
            if (keyboardHeight > (usableHeightSansKeyboard / 4)) {
                contentLayoutParams.height = usableHeightSansKeyboard - keyboardHeight;
            } else {
                contentLayoutParams.height = usableHeightSansKeyboard;
            }
            contentView.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
