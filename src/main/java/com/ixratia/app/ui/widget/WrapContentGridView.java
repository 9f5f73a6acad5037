/*
 * When its layout height is wrap_content, the grid measures with a height limit large enough for
 * all its rows.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class WrapContentGridView extends GridView{

    public WrapContentGridView(Context context) {
        super(context);
    }

    public WrapContentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;
        // Layout params must already exist, so the view has to be in a parent before it is
        // measured; other heights pass the incoming spec through unchanged.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // let the grid take as much height as its content needs
            int heightSpec = MeasureSpec.AT_MOST;
            // MeasureSpec keeps the mode in its top two bits, so shifting right by 2 gives the
            // largest size that fits in the rest.
            int heightSize = Integer.MAX_VALUE >> 2;
            expandSpec = MeasureSpec.makeMeasureSpec(heightSize, heightSpec);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
