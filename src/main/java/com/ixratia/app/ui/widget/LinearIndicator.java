/*
 * Tab strip that holds three TextView tabs found after inflation, marks one as selected and draws
 * a small bar under it. A tab click is first forwarded to the listener given through
 * setOnClickListener, then the tab is selected. setViewSelected clears the previous tab's selected
 * state, sets the new one and invalidates, so onDraw moves the bar. The three reference ids must
 * be present among the inflated children, and the first tab starts selected.
 */
package com.ixratia.app.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.utils.ResourceUtils;

public class LinearIndicator extends LinearLayout implements View.OnClickListener {
    /**
     * Outside listener that receives tab clicks; it is stored here instead of being attached to
     * the layout itself.
     */
    private View.OnClickListener l;
    private TextView articleTab;
    private TextView projectAnalysisTab;
    private TextView contactWayTab;
    private Paint indicatorPaint;
    /**
     * selectedView decides where onDraw puts the bar, and lastSelectedView is the view whose
     * selected state is cleared on the next change. Both are equal after each change.
     */
    private View selectedView;
    private View lastSelectedView;

    public LinearIndicator(Context context) {
        this(context, null);
        initPaint(context);
    }

    public LinearIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public LinearIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LinearIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context);
    }

    private void initPaint(Context context) {
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(getResources().getColor(R.color.c_4285F4));
        // ViewGroups skip onDraw by default, so this call is needed for the bar to appear.
        setWillNotDraw(false);
    }

    @Override
    public void onClick(View v) {
        if (l != null) l.onClick(v);
        setViewSelected(v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedView == null) return;
        // The bar is 10dp wide and 2dp tall, centred under the tab and 2dp below its bottom; for a
        // tab at left 100 and 80 wide, left = 100 + 40 - 5dp.
        int left = selectedView.getLeft() + selectedView.getMeasuredWidth() / 2 - ResourceUtils.dp(5);
        int top = selectedView.getTop() + selectedView.getMeasuredHeight() + ResourceUtils.dp(2);
        int heigth = ResourceUtils.dp(2);
        canvas.drawRect(left, top, left + ResourceUtils.dp(10), top + heigth, indicatorPaint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        articleTab = (TextView) findViewById(R.id.reference_article);
        projectAnalysisTab = (TextView) findViewById(R.id.reference_project_analysis);
        contactWayTab = (TextView) findViewById(R.id.reference_contact_way);
        articleTab.setOnClickListener(this);
        projectAnalysisTab.setOnClickListener(this);
        contactWayTab.setOnClickListener(this);
        selectedView = articleTab;
        lastSelectedView = selectedView;
        lastSelectedView.setSelected(true);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.l = l;
    }

    public void setViewSelected(View view) {
        // Selecting the tab that is already selected does nothing and causes no redraw.
        if (view == selectedView) return;
        if (lastSelectedView != null) {
            lastSelectedView.setSelected(false);
        }
        view.setSelected(true);
        selectedView = view;
        lastSelectedView = selectedView;
        invalidate();
    }

    public void setViewSelected(int viewId) {
        // Ids other than the three tab ids are ignored.
        switch (viewId) {
            case R.id.reference_article:
                setViewSelected(articleTab);
                break;
            case R.id.reference_contact_way:
                setViewSelected(contactWayTab);
                break;
            case R.id.reference_project_analysis:
                setViewSelected(projectAnalysisTab);
                break;
        }
    }
}
