/*
 * Wires a FeedPostViewHolder's eight view fields to the views found under a row's root view, and
 * later releases them. The constructor looks up each id under source and casts it to the field's
 * declared type. unbind drops the holder reference first and then nulls every field, so calling it
 * a second time throws IllegalStateException. The constructor must run before the holder reads its
 * fields, and unbind may be called only once after that.
 */
package com.ixratia.app.module.tabHome.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.ui.widget.FakeBoldTextView;
import com.odaily.news.R;

public class FeedPostViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
     * bindings are already cleared.
     */
    private FeedPostViewHolder target;

    @UiThread
    public FeedPostViewHolder_ViewBinding(FeedPostViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field from the quoted description, if the id
        // is absent under source or the view has a different type, so any layout missing one of
        // these ids cannot be bound.
        target.mPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'mPostTitle'",
                FakeBoldTextView.class);
        target.mPostPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_post_publish_time, "field " +
                "'mPostPublishTime'", TextView.class);
        target.mTopFlag = Utils.findRequiredViewAsType(source, R.id.img_top_flag, "field 'mTopFlag'", ImageView
                .class);
        target.mPostImg = Utils.findRequiredViewAsType(source, R.id.img_post, "field 'mPostImg'", ImageView.class);
        target.mConsViewPoint = Utils.findRequiredViewAsType(source, R.id.cons_view_point, "field 'mConsViewPoint'",
                ConstraintLayout.class);
        target.mViewPointAvatar = Utils.findRequiredViewAsType(source, R.id.img_post_avatar, "field " +
                "'mViewPointAvatar'", ImageView.class);
        target.mViewPointName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'mViewPointName'",
                FakeBoldTextView.class);
        target.mViewPointSummary = Utils.findRequiredViewAsType(source, R.id.tv_post_summary, "field " +
                "'mViewPointSummary'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedPostViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated call stops at the check above.
        this.target = null;
        target.mPostTitle = null;
        target.mPostPublishTime = null;
        target.mTopFlag = null;
        target.mPostImg = null;
        target.mConsViewPoint = null;
        target.mViewPointAvatar = null;
        target.mViewPointName = null;
        target.mViewPointSummary = null;
    }
}
