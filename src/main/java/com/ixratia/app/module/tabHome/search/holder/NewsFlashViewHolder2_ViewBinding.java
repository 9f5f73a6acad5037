/*
 * Connects NewsFlashViewHolder2's title and time fields to their views, and nulls them on unbind.
 * The title id comes from com.ixratia.app.R and the time id from com.odaily.news.R.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.ixratia.app.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsFlashViewHolder2_ViewBinding implements Unbinder {
    private NewsFlashViewHolder2 target;

    @UiThread
    public NewsFlashViewHolder2_ViewBinding(NewsFlashViewHolder2 target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing or has the wrong view type, so the layout
        // must contain both views.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, com.odaily.news.R.id.tv_time, "field 'mTvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFlashViewHolder2 target = this.target;
        // unbind may run only once. The nulled target makes a second call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTvName = null;
    }
}
