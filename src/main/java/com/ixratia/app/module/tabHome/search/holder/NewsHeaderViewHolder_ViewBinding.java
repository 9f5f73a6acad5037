/*
 * Connects NewsHeaderViewHolder's title and "more" fields to their views and clears them on
 * unbind. Its constructor must run before the holder's own constructor attaches the click
 * listener.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.ixratia.app.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsHeaderViewHolder_ViewBinding implements Unbinder {
    private NewsHeaderViewHolder target;

    @UiThread
    public NewsHeaderViewHolder_ViewBinding(NewsHeaderViewHolder target, View source) {
        this.target = target;

        // A missing id or a view that is not a TextView makes findRequiredViewAsType fail straight
        // away.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTvMore = Utils.findRequiredViewAsType(source, com.odaily.news.R.id.tv_search_more_news, "field 'mTvMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsHeaderViewHolder target = this.target;
        // The first unbind nulls target, so any second call ends in this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTvMore = null;
    }
}
