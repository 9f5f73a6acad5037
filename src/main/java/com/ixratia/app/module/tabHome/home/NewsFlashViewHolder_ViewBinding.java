/*
 * Connects NewsFlashViewHolder's four view fields to views under the row's root and releases them
 * again. The constructor resolves each id and throws if one is missing or has a different type.
 * unbind clears the holder reference before the fields, and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.ixratia.app.module.tabHome.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.ui.widget.FakeBoldTextView;
import com.odaily.news.R;

public class NewsFlashViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private NewsFlashViewHolder target;

    @UiThread
    public NewsFlashViewHolder_ViewBinding(NewsFlashViewHolder target, View source) {
        this.target = target;
        target.mNewsFlashTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_flash_title, "field " +
                "'mNewsFlashTitle'", FakeBoldTextView.class);
        target.mTvNewsFlashSummary = Utils.findRequiredViewAsType(source, R.id.tv_new_flash_summary, "field " +
                "'mTvNewsFlashSummary'", TextView.class);
        target.mNewsFlashPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_new_flash_publish_time, "field " +
                "'mNewsFlashPublishTime'", TextView.class);
        // The img_top_flag id is searched only under source, so each row binds its own flag view
        // even though the feed-post binding uses the same id.
        target.mTopFlag = Utils.findRequiredViewAsType(source, R.id.img_top_flag, "field 'mTopFlag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFlashViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mNewsFlashTitle = null;
        target.mTvNewsFlashSummary = null;
        target.mNewsFlashPublishTime = null;
        target.mTopFlag = null;
    }
}
