/*
 * A TextView that draws a left or right compound drawable centered together with its text, plus
 * helpers that place one drawable on a chosen side and set the gap in dp. onDraw measures the text
 * width, adds the drawable width and padding, and shifts the canvas by half the free space before
 * the normal TextView drawing runs.
 */
package com.ixratia.app.module.tabMarket.holder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixratia.app.utils.ResourceUtils;

public class ImageTextView extends TextView {


    /**
     * Side codes for setImageInView; any other value leaves the compound drawables unchanged.
     */
    public static final int DRAWABLE_LEFT = 1;
    public static final int DRAWABLE_RIGHT = 2;
    public static final int DRAWABLE_TOP = 3;
    public static final int DRAWABLE_BOTTOM = 4;

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Drawable leftDrawable = getCompoundDrawables()[0];//左侧图片Drawable
        if (leftDrawable != null) {
            float textWidth = getPaint().measureText(getText().toString());//文字宽度
            int drawablePadding = getCompoundDrawablePadding();//图片和文字的间距
            int drawableWidth = leftDrawable.getIntrinsicWidth();//获取drawable的固有宽度(图片本身自带的)
            // Example: in a 200 px wide view, 60 px of text, a 24 px icon and 8 px padding give a
            // body of 92 px and a shift of 54 px to the right.
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        Drawable rightDrawable = getCompoundDrawables()[2];//右侧图片Drawable
        if (rightDrawable != null) {
            float textWidth = getPaint().measureText(getText().toString());//文字宽度
            int drawablePadding = getCompoundDrawablePadding();//图片和文字的间距
            int drawableWidth = rightDrawable.getIntrinsicWidth();//获取drawable的固有宽度(图片本身自带的)
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // With the numbers above this sets a right padding of 108 px, the whole free width,
            // before the canvas is shifted by half of it.
            int pading = (int) (getWidth() - bodyWidth);
            setPadding(0, 0, pading, 0);
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }

    public void setDrawablePadding(int padding) {
        // Takes dp and converts it to pixels through ResourceUtils.dp.
        this.setCompoundDrawablePadding(ResourceUtils.dp(padding));
    }

    public void setImageInView(int direction, int resId) {
        Drawable resDrawable = ResourceUtils.getDrawable(resId);
        // setCompoundDrawables draws with the bounds already set on the drawable, so bounds are
        // set first: intrinsic width by minimum height. Each case passes null for the other three
        // sides, so only one side keeps a drawable.
        resDrawable.setBounds(0, 0, resDrawable.getIntrinsicWidth(), resDrawable.getMinimumHeight());
        switch (direction) {
            case DRAWABLE_LEFT:
                setCompoundDrawables(resDrawable, null, null, null);
                break;
            case DRAWABLE_RIGHT:
                setCompoundDrawables(null, null, resDrawable, null);
                break;
            case DRAWABLE_TOP:
                setCompoundDrawables(null, resDrawable, null, null);
                break;
            case DRAWABLE_BOTTOM:
                setCompoundDrawables(null, null, null, resDrawable);
                break;
        }
    }
}
