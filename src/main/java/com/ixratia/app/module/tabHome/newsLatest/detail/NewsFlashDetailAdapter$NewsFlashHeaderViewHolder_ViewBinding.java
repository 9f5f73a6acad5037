/*
 * Binds the header view holder's fields to views found by id in its item view, and later clears
 * them. The constructor must run once per holder before any field is read. Each lookup goes
 * through ButterKnife's Utils, which throws if a required id is missing from the layout or the
 * view has the wrong type, and names the quoted field in that error. unbind() reverses the binding
 * by nulling every field and then the target.
 */
package com.ixratia.app.module.tabHome.newsLatest.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class NewsFlashDetailAdapter$NewsFlashHeaderViewHolder_ViewBinding<T extends NewsFlashDetailAdapter.NewsFlashHeaderViewHolder>
        implements Unbinder {
    /**
     * Held only until unbind(); null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public NewsFlashDetailAdapter$NewsFlashHeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
        target.mBigImageView = Utils.findRequiredViewAsType(source, R.id.big_img, "field 'mBigImageView'", ImageView.class);
        // mSmallView, mEmptyView, mSofaView and container_title are bound as plain View, so no
        // type check is made for them.
        target.mSmallView = Utils.findRequiredView(source, R.id.small, "field 'mSmallView'");
        target.mSmallImageView = Utils.findRequiredViewAsType(source, R.id.small_img, "field 'mSmallImageView'", ImageView.class);
        target.mSmallTitleView = Utils.findRequiredViewAsType(source, R.id.small_title, "field 'mSmallTitleView'", TextView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
        target.mSofaView = Utils.findRequiredView(source, R.id.sofa, "field 'mSofaView'");
        target.container_title = Utils.findRequiredView(source, R.id.container_title, "field 'container_title'");
        target.authorHeaderImg = Utils.findRequiredViewAsType(source, R.id.author_header_img, "field 'authorHeaderImg'", ImageView.class);
        target.authorHeaderName = Utils.findRequiredViewAsType(source, R.id.author_header_name, "field 'authorHeaderName'", TextView.class);
        target.foloow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'foloow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and fails instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropping each view reference lets the item's views be released even while the holder
        // object itself is still referenced.
        target.mTitleView = null;
        target.mTimeView = null;
        target.mContentView = null;
        target.mBigImageView = null;
        target.mSmallView = null;
        target.mSmallImageView = null;
        target.mSmallTitleView = null;
        target.mEmptyView = null;
        target.mSofaView = null;
        target.container_title = null;
        target.authorHeaderImg = null;
        target.authorHeaderName = null;
        target.foloow = null;

        // Cleared last, after the fields, so the null check above catches any later call.
        this.target = null;
    }
}
