/*
 * A horizontal strip of equal-width tab labels that draws a baseline and a small rounded marker
 * under the selected label. indicatorType picks the label set: time ranges, or chart kinds whose
 * last label carries an arrow icon. init builds the labels and clicks the first one. onClick
 * updates selectedView and the text colours and reports the label's index to the listener, and
 * onDraw reads selectedView to place the marker. setIndicatorType throws the labels away and
 * builds them again for the new type.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class KIndicatorView extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the zero-based index of the tapped label, taken from the tag set in init.
     */
    interface IndicatorClickListener {
        void indicatorClick(int position);
    }

    private IndicatorClickListener listener;
    private Context context;
    private String[] timeLabels = new String[]{"1天", "1周", "1月", "1年", "所有时间"};
    private String[] typeLabels = new String[]{"分时", "小时", "天", "指标"};
    private List<TextView> indicatorViews = new ArrayList<>();
    private TextView selectedView;
    private Paint indicatorPaint;
    private Paint linePaint;
    private int normalColor = Color.parseColor("#5C606D");
    private int selectedColor = Color.parseColor("#0088F0");
    public static final int TYPE_TIME = 0;
    public static final int TYPE_KLINE = 1;
    /**
     * Only the constructor that takes a type changes this before init runs; all the others build
     * the time labels.
     */
    private int indicatorType = TYPE_TIME;

    public KIndicatorView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KIndicatorView(Context context, int type) {
        super(context);
        this.context = context;
        indicatorType = type;
        init();
    }


    public KIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public KIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public KIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }


    /**
     * Paints are created before the labels. setWillNotDraw(false) is needed because a LinearLayout
     * otherwise skips onDraw, and the marker would never appear.
     */
    public void init() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#1e1e1e"));
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(getResources().getColor(R.color.c_4285F4));
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(Color.parseColor("#323232"));
        setWillNotDraw(false);
        String[] labels;
        if (indicatorType == TYPE_TIME) {
            labels = timeLabels;
        } else {
            labels = typeLabels;
        }
        for (int i = 0; i < labels.length; i++) {
            TextView textView = new TextView(context);
            textView.setText(labels[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(11);
            textView.setTextColor(normalColor);
            // The tag holds the label's position, and onClick uses it both for the listener and
            // for the chart-kind switch.
            textView.setTag(i);
            // Width and height both MATCH_PARENT with weight 1, so the labels split the strip's
            // width equally.
            LayoutParams params = new LayoutParams(-1, -1, 1);
            textView.setLayoutParams(params);
            textView.setOnClickListener(this::onClick);
            // Only the last chart-kind label gets the arrow; setBounds is required because
            // setCompoundDrawables draws with the drawable's own bounds.
            if (indicatorType == TYPE_KLINE && i == labels.length - 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.kline_arrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setCompoundDrawablePadding(ResourceUtils.dp(3));
            }
            indicatorViews.add(textView);
            addView(textView);
        }
        // Selecting the first label through performClick runs onClick; from the constructors the
        // listener is still null, so nothing is reported then.
        selectedView = indicatorViews.get(0);
        indicatorViews.get(0).performClick();
    }

    /**
     * Puts the given text on the last label and selects it without notifying the listener.
     */
    public void moreClick(String content) {
        resetTextColor();
        // The last label is the one whose tap in onClick only notifies the listener, so this is
        // how it becomes selected.
        selectedView = indicatorViews.get(indicatorViews.size() - 1);
        selectedView.setText(content);
        selectedView.setTextColor(selectedColor);
        invalidate();
    }


    @Override
    public void onClick(View v) {
        // For time labels every tap selects; for chart kinds, indices 0 to 2 select and notify,
        // while index 3 only notifies and leaves the selection alone.
        switch (indicatorType) {
            case TYPE_TIME:
                resetTextColor();
                selectedView = (TextView) v;
                selectedView.setTextColor(selectedColor);
                if (listener != null) {
                    listener.indicatorClick((int) v.getTag());
                }
                break;
            case TYPE_KLINE:
                switch ((int) v.getTag()) {
                    case 0:
                    case 1:
                    case 2:
                        resetTextColor();
                        selectedView = (TextView) v;
                        selectedView.setTextColor(selectedColor);
                        if (listener != null) {
                            listener.indicatorClick((int) v.getTag());
                        }
                        resetMore();
                        break;
                    case 3:
                        if (listener != null) {
                            listener.indicatorClick((int) v.getTag());
                        }
                        break;
                }
        }
        // Redraws so the marker moves to the new selectedView.
        invalidate();
    }

    public void resetMore() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Baseline across the full width, 1 dp above the bottom of the selected label.
        canvas.drawLine(0, selectedView.getMeasuredHeight() - ResourceUtils.dp(1), getMeasuredWidth(),
                selectedView.getMeasuredHeight() - ResourceUtils.dp(1), linePaint);
        if (selectedView == null) {
            return;
        }
        // The marker is 10 dp wide and centred on the label: with a label at left 100 and width 60
        // at 1 px per dp, it spans 125 to 135; it runs from 4 dp to 2 dp above the label's bottom.
        int left = selectedView.getLeft() + selectedView.getMeasuredWidth() / 2 - ResourceUtils.dp(5);
        int top = selectedView.getTop() + selectedView.getMeasuredHeight() - ResourceUtils.dp(4);
        canvas.drawRoundRect(left, top, left + ResourceUtils.dp(10), selectedView.getMeasuredHeight() - ResourceUtils.dp(2), ResourceUtils.dp(1), ResourceUtils.dp(1), indicatorPaint);
    }

    public void resetTextColor() {
        for (int i = 0; i < indicatorViews.size(); i++) {
            indicatorViews.get(i).setTextColor(normalColor);
        }
    }

    public void setOnIndicatorClickLinsener(IndicatorClickListener listener) {
        this.listener = listener;
    }

    /**
     * The old views and list are cleared before init, so indices restart at zero. The listener
     * survives the rebuild, so init's click reports index 0 and the delayed click 300 ms later
     * reports it again.
     */
    public void setIndicatorType(int type) {
        indicatorType = type;
        removeAllViews();
        indicatorViews.clear();
        init();
        indicatorViews.get(0).postDelayed(new Runnable() {
            @Override
            public void run() {
                indicatorViews.get(0).performClick();
            }
        }, 300);
    }

}
