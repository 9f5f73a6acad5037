/*
 * Vertical, centered panel that shows a title and a description on a light background, with both
 * texts inflated from a layout resource. Every constructor ends in initView, which sets padding,
 * inflates the children into this view and caches the two text views, so setText can be called any
 * time after construction.
 */
package com.ixratia.app.module.detail.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.utils.ResourceUtils;

public class MissionCompleteView extends LinearLayout {

    private TextView titleView;
    private TextView descriptionView;

    public MissionCompleteView(Context context) {
        this(context, null);
    }

    public MissionCompleteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MissionCompleteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MissionCompleteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflation has to come before the findViewById calls, because the two text views only exist
     * once the layout is attached to this view.
     */
    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Padding is converted from dp, 30 on the left and right and 25 on the top and bottom, so
        // it scales with screen density.
        setPadding(ResourceUtils.dp(30), ResourceUtils.dp(25), ResourceUtils.dp(30), ResourceUtils.dp(25));

        inflate(context, R.layout.layout_mission_complete, this);
        setBackgroundResource(R.color.c_F7F7F7);

        titleView = (TextView) findViewById(R.id.tv_title);
        descriptionView = (TextView) findViewById(R.id.tv_description);
    }

    /**
     * Relies on initView having cached both views, which every constructor guarantees.
     */
    public void setText(String title, String description) {
        titleView.setText(title);
        descriptionView.setText(description);
    }
}
