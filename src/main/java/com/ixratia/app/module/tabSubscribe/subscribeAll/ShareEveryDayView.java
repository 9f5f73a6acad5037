/*
 * Builds a white vertical card from the merge_share_every_day layout that shows a sentence's tips,
 * the column it came from and today's date. Every constructor runs init, which inflates the layout
 * and finds the four text views, so bind can be called right after construction.
 */
package com.ixratia.app.module.tabSubscribe.subscribeAll;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixratia.app.R;
import com.ixratia.app.entity.Sentence;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.Calendar;

/**
 * 分享每日一条的view
 */

public class ShareEveryDayView extends LinearLayout {

    private TextView tipsView;
    private TextView monthWeekView;
    private TextView fromView;
    private TextView dayView;

    public ShareEveryDayView(Context context) {
        this(context, null);
    }

    public void bind(Sentence s) {
        tipsView.setText(s.tips);
        fromView.setText(ResourceUtils.getString(R.string.note_column, s.goods_name));

        // The date is the device's current date, not one taken from the sentence: year-month and
        // weekday on two lines, then the day of the month as a number, for example 7 on the 7th.
        Calendar calendar = Calendar.getInstance();
        monthWeekView.setText(DateUtils.getCurrentYearMonth(calendar.getTime()) + "\n" + DateUtils.getCurrentWeek(calendar.get(Calendar.DAY_OF_WEEK)));
        dayView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }

    public void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        // Inflates with this view as parent, so the merge layout's children become direct children
        // of this LinearLayout.
        LinearLayout.inflate(context, R.layout.merge_share_every_day, this);
        tipsView = ButterKnife.findById(this, R.id.tv_content);
        monthWeekView = ButterKnife.findById(this, R.id.tv_month_week);
        fromView = ButterKnife.findById(this, R.id.tv_from);
        dayView = ButterKnife.findById(this, R.id.tv_day);
    }

    public ShareEveryDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareEveryDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public ShareEveryDayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
}
