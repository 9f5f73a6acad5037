/*
 * Binds FeedAdViewHolder's single ad image field by id and sets it to null on unbind.
 */
package com.ixratia.app.module.tabHome.home;

import android.view.View;
import android.widget.ImageView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.odaily.news.R;

public class FeedAdViewHolder_ViewBinding implements Unbinder {
    private FeedAdViewHolder target;

    @UiThread
    public FeedAdViewHolder_ViewBinding(FeedAdViewHolder target, View source) {
        this.target = target;

        target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedAdViewHolder target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAd = null;
    }
}
