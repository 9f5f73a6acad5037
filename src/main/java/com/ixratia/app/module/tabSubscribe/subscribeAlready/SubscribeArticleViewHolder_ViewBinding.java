package com.ixratia.app.module.tabSubscribe.subscribeAlready;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class SubscribeArticleViewHolder_ViewBinding<T extends SubscribeArticleViewHolder> implements Unbinder {

    protected T target;

    /**
     * Every listed id must exist in item_subscribe_already with the given type, or construction
     * fails. Layout changes must keep all nine ids.
     */
    @UiThread
    public SubscribeArticleViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mColumnNameView = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'mColumnNameView'", TextView.class);
        target.mUpdateView = Utils.findRequiredViewAsType(source, R.id.tv_update_count, "field 'mUpdateView'", TextView.class);
        target.mArticleNameView = Utils.findRequiredViewAsType(source, R.id.tv_article_name, "field 'mArticleNameView'", TextView.class);
        target.mDescView = Utils.findRequiredViewAsType(source, R.id.tv_article_desc, "field 'mDescView'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTimeView'", TextView.class);
        target.mReadView = Utils.findRequiredViewAsType(source, R.id.tv_view_article, "field 'mReadView'", TextView.class);
        target.mCoverView = Utils.findRequiredViewAsType(source, R.id.iv_article_cover, "field 'mCoverView'", ImageView.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarView'", ImageView.class);
        target.mSubscribeView = Utils.findRequiredView(source, R.id.layout_subscribe, "field 'mSubscribeView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws. Nulling the fields drops the holder's references to the row's
        // views so they are not held after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mColumnNameView = null;
        target.mUpdateView = null;
        target.mArticleNameView = null;
        target.mDescView = null;
        target.mTimeView = null;
        target.mReadView = null;
        target.mCoverView = null;
        target.mAvatarView = null;
        target.mSubscribeView = null;

        this.target = null;
    }
}
