/*
 * Extends the kline library's chart view with the three standard Android view constructors. Each
 * one hands its arguments unchanged to the matching superclass constructor, so the view can be
 * built in code or inflated from XML.
 */
package com.ixratia.app.module.kline;

import android.content.Context;
import android.util.AttributeSet;

import com.icechao.klinelib.view.KLineChartView;

public class OKLineChartView extends KLineChartView {

    private float downX;
    private float downY;
    private boolean isDragging;

    public OKLineChartView(Context context) {
        super(context);
    }

    public OKLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OKLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
