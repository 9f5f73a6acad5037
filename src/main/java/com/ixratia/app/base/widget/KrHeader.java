/*
 * Drives the two text lines of a pull-to-refresh header from the PtrFrameLayout callbacks. The
 * state line moves from pull down to release, then refreshing, then complete. When showRefreshInfo
 * is on, the second line shows the finish time of the previous refresh, kept in lastRefresh.
 */
package com.ixratia.app.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * The pull-to-refresh header: says whether to pull or let go, that the list is refreshing, and
 * when it is done; with refresh info shown, also the time of the last refresh.
 */
public class KrHeader extends LinearLayout implements PtrUIHandler {
    private final TextView stateView;
    private final TextView completeView;
    private boolean showRefreshInfo = true;
    /**
     * Time of the last completed refresh in milliseconds. It is 0 until the first refresh
     * completes, which keeps the time line hidden on the first pull.
     */
    private long lastRefresh;

    public KrHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(0, ResourceUtils.dp(12), 0, ResourceUtils.dp(12));
        stateView = new TextView(context);
        completeView = new TextView(context);
        addView(stateView);
        addView(completeView);
    }

    public void setShowRefreshInfo(boolean show) {
        showRefreshInfo = show;
    }

    public TextView getCompleteView() {
        return completeView;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        stateView.setText(R.string.ptr_pull_down);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        stateView.setText(R.string.ptr_pull_down);
        if (showRefreshInfo && lastRefresh > 0) {
            // Formats only hours and minutes in the default locale, so a refresh from an earlier
            // day shows just its clock time.
            completeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(lastRefresh)));
        }
        completeView.setVisibility(showRefreshInfo && lastRefresh > 0 ? VISIBLE : GONE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        stateView.setText(R.string.ptr_refreshing);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Stamped on completion; the next onUIRefreshPrepare reads it.
        lastRefresh = System.currentTimeMillis();
        stateView.setText(R.string.ptr_refresh_complete);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Acts only while a finger drags in the prepare state: past the refresh offset the line
        // says release, otherwise pull down.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            stateView.setText(indicator.isOverOffsetToRefresh() ? R.string.ptr_release : R.string.ptr_pull_down);
        }
    }
}
