/*
 * Connects OdataSingleViewHolder's cover, name and summary fields to their views, and nulls all of
 * them on unbind.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.odaily.news.R;

public class OdataSingleViewHolder_ViewBinding implements Unbinder {
    private OdataSingleViewHolder target;

    @UiThread
    public OdataSingleViewHolder_ViewBinding(OdataSingleViewHolder target, View source) {
        this.target = target;

        // Each call checks both that the id exists and that the view has the expected type, and it
        // fails right away otherwise. All three views must be present in whatever layout the
        // holder is built with.
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mTvSummary'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OdataSingleViewHolder target = this.target;
        // target is nulled after the first unbind, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the holder from holding views after unbinding.
        target.mIvCover = null;
        target.mTvName = null;
        target.mTvSummary = null;
    }
}
