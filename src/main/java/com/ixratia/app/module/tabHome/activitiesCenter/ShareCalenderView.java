/*
 * Renders a calendar entry in the share form of the calendar dialog's layout. The normal section
 * is hidden, the share section shown, the background margins zeroed and the close button removed,
 * so the view can be drawn as a shareable image. bind fills title, description and date the same
 * way the dialog does, and then calls the listener right away.
 */
package com.ixratia.app.module.tabHome.activitiesCenter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.CalendarActivityEntity;
import com.ixratia.app.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShareCalenderView extends LinearLayout {

    private TextView dateView;

    public ShareCalenderView(Context context) {
        this(context, null);
    }

    public ShareCalenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareCalenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.fragment_activity_calendar_center, this);
        findViewById(R.id.normal_layout).setVisibility(GONE);
        findViewById(R.id.share_layout).setVisibility(VISIBLE);
        dateView = (TextView) findViewById(R.id.date);
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/impact.ttf");
        dateView.setTypeface(font);
        // The cast assumes bg_layout sits inside a LinearLayout; its margins are cleared so the
        // rendered image has no outer gap.
        LinearLayout.LayoutParams params = (LayoutParams) findViewById(R.id.bg_layout).getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        findViewById(R.id.bg_layout).setLayoutParams(params);
        findViewById(R.id.close).setVisibility(GONE);
    }

    /**
     * Formats the date as the dialog does: the day as "·dd·" in the Impact font and "MMM.yyyy"
     * with English month names.
     */
    public void bind(CalendarActivityEntity calendarEntity, BindReadyListener listener) {
        ((TextView) findViewById(R.id.title)).setText(calendarEntity.getTitle());
        ((TextView) findViewById(R.id.content)).setText(calendarEntity.getDescription());
        Date date = DateUtils.stringToDate(calendarEntity.getTime());
        String monthString = new SimpleDateFormat("MMM", Locale.ENGLISH).format(date);
        String year = new SimpleDateFormat("yyyy").format(date);
        String d = new SimpleDateFormat("dd").format(date);
        dateView.setText("·" + d + "·");
        ((TextView) findViewById(R.id.month)).setText(monthString + "." + year);
        // Called synchronously once the texts are set; nothing here loads asynchronously.
        listener.onBindReady();
    }

    /**
     * Callback telling the caller that the view's content is set and it can be rendered.
     */
    public interface BindReadyListener {
        void onBindReady();
    }

}
