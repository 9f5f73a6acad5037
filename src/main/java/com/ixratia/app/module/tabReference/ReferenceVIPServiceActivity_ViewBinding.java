/*
 * Wires the activity's views and click handlers from its root view, in the way ButterKnife's
 * generated bindings do. The constructor looks up each required view by id, failing if one is
 * missing or has the wrong type, and stores it in the activity's field. It also attaches
 * debouncing click listeners to the wx and back views, and both listeners forward to the
 * activity's onClick. unbind undoes this after the base unbind: it nulls the fields, removes both
 * listeners and drops its own view references.
 */
package com.ixratia.app.module.tabReference;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;
import com.ixratia.app.ui.widget.WrapContentGridView;

public class ReferenceVIPServiceActivity_ViewBinding<T extends ReferenceVIPServiceActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so that unbind can remove the listener it set.
     */
    private View wxView;
    private View backView;

    @UiThread
    public ReferenceVIPServiceActivity_ViewBinding(T target, View view) {
        super(target, view);
        target.mCoverView = Utils.findRequiredViewAsType(view, R.id.cover, "field 'mCoverView'", ImageView.class);
        target.mGreetingView = Utils.findRequiredViewAsType(view, R.id.greeting, "field 'mGreetingView'", TextView.class);
        target.mSummaryView = Utils.findRequiredViewAsType(view, R.id.summary, "field 'mSummaryView'", TextView.class);
        // wx is both a field and a click target, so it is looked up once as a plain View and then
        // cast, and the same view gets the listener.
        View wx = Utils.findRequiredView(view, R.id.wx, "field 'mWXView' and method 'onClick'");
        target.mWXView = Utils.castView(wx, R.id.wx, "field 'mWXView'", TextView.class);
        wxView = wx;
        // The debouncing listener ignores a repeated click that arrives before the previous one
        // has been handled, so a fast double tap reaches onClick once.
        wx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mContentView = Utils.findRequiredViewAsType(view, R.id.content, "field 'mContentView'", ScrollView.class);
        target.mPushTitleView = Utils.findRequiredViewAsType(view, R.id.push_title, "field 'mPushTitleView'", TextView.class);
        target.mPushSummaryView = Utils.findRequiredViewAsType(view, R.id.push_summary, "field 'mPushSummaryView'", TextView.class);
        target.mPushContainerView = Utils.findRequiredViewAsType(view, R.id.push_container, "field 'mPushContainerView'",
                WrapContentGridView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(view, R.id.layout_loading, "field 'mLoadingView'", LinearLayout.class);
        // c_back has no field in the activity; it is looked up only to receive the click listener.
        backView = Utils.findRequiredView(view, R.id.c_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured in a local first so the target is still at hand after super.unbind runs.
        ReferenceVIPServiceActivity target = (ReferenceVIPServiceActivity) this.target;
        super.unbind();

        target.mCoverView = null;
        target.mGreetingView = null;
        target.mSummaryView = null;
        target.mWXView = null;
        target.mContentView = null;
        target.mPushTitleView = null;
        target.mPushSummaryView = null;
        target.mPushContainerView = null;
        target.mLoadingView = null;

        wxView.setOnClickListener(null);
        wxView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
