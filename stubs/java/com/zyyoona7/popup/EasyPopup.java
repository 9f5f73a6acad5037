// Stand-in for EasyPopup: a PopupWindow built from a layout, shown below or around an anchor view.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * create(), then setContentView and the options, then apply() builds the window. Positions for
 * showAtAnchorView: vertical 0 centre, 1 above, 2 below, 3 top edges aligned, 4 bottom edges
 * aligned; horizontal 0 centre, 1 left of, 2 right of, 3 left edges aligned, 4 right edges aligned.
 */
public class EasyPopup {

    private PopupWindow popupWindow;
    private View contentView;
    private int width;
    private int height;
    private boolean focusAndOutsideEnable;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    /** Inflates layoutId; width and height are pixels or ViewGroup.LayoutParams constants. */
    public EasyPopup setContentView(Context context, int layoutId, int width, int height) {
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
        this.width = width;
        this.height = height;
        return this;
    }

    /** When true the popup takes focus and a touch outside it closes it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup apply() {
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    /** Places the popup by the two gravities, then moves it by x and y pixels. */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        contentView.measure(measureSpec(width), measureSpec(height));
        int popupW = width > 0 ? width : contentView.getMeasuredWidth();
        int popupH = height > 0 ? height : contentView.getMeasuredHeight();
        int anchorW = anchor.getWidth();
        int anchorH = anchor.getHeight();
        // showAsDropDown starts with the popup's top-left at the anchor's bottom-left.
        switch (vertGravity) {
            case 0: y -= (anchorH + popupH) / 2; break;
            case 1: y -= anchorH + popupH; break;
            case 3: y -= anchorH; break;
            case 4: y -= popupH; break;
            default: break;
        }
        switch (horizGravity) {
            case 0: x += (anchorW - popupW) / 2; break;
            case 1: x -= popupW; break;
            case 2: x += anchorW; break;
            case 4: x += anchorW - popupW; break;
            default: break;
        }
        popupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    private static int measureSpec(int size) {
        if (size > 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
