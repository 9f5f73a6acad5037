/*
 * Draws `TextView` text with a synthetic bold stroke by setting fake bold on the paint in every
 * constructor. The glyphs are thickened while the typeface stays as it is. Any exception while
 * setting the flag is logged and the view keeps normal weight. The one-argument constructor passes
 * null attributes to the two-argument one.
 */
package com.ixratia.app.ui.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

/**
 * 伪加粗TextView
 * 通过修改Paint api实现
 */
@SuppressLint("AppCompatCustomView")
public class FakeBoldTextView extends TextView {

    public FakeBoldTextView(Context context) {
        // Delegates so that fake bold is enabled in one place.
        this(context, null);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableFakeBold(context);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        enableFakeBold(context);
    }

    @TargetApi(21)
    public FakeBoldTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        enableFakeBold(context);
    }

    private void enableFakeBold(Context context){
        try {
            getPaint().setFakeBoldText(true);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
