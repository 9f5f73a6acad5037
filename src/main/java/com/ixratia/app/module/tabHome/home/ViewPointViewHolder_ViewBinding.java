/*
 * Connects ViewPointViewHolder's five view fields to the views under a row's root and releases
 * them. Each lookup in the constructor throws if the id is missing or the view has an unexpected
 * type. unbind clears the stored holder before nulling the fields, and throws
 * IllegalStateException on a second call.
 */
package com.ixratia.app.module.tabHome.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.base.widget.ExpandableTextView;
import com.ixratia.app.ui.widget.FakeBoldTextView;
import com.odaily.news.R;

public class ViewPointViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; unbind sets it back to null.
     */
    private ViewPointViewHolder target;

    @UiThread
    public ViewPointViewHolder_ViewBinding(ViewPointViewHolder target, View source) {
        this.target = target;
        target.mViewPointAvatar = Utils.findRequiredViewAsType(source, R.id.img_view_point_avatar, "field " +
                "'mViewPointAvatar'", ImageView.class);
        target.mViewPointName = Utils.findRequiredViewAsType(source, R.id.tv_view_point_name, "field " +
                "'mViewPointName'", FakeBoldTextView.class);
        target.mViewPointAccount = Utils.findRequiredViewAsType(source, R.id.tv_view_point_account, "field " +
                "'mViewPointAccount'", TextView.class);
        // The field is typed ExpandableTextView, so the view with id tv_view_point_summary must be
        // that widget or a subclass of it; otherwise binding fails.
        target.mViewPointSummary = Utils.findRequiredViewAsType(source, R.id.tv_view_point_summary, "field " +
                "'mViewPointSummary'", ExpandableTextView.class);
        target.mViewPointMore = Utils.findRequiredViewAsType(source, R.id.tv_view_point_more,
                "field 'mViewPointMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPointViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a later unbind call fails the null check instead of running again.
        this.target = null;
        target.mViewPointAvatar = null;
        target.mViewPointName = null;
        target.mViewPointAccount = null;
        target.mViewPointSummary = null;
        target.mViewPointMore = null;
    }
}
