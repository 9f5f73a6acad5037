/*
 * Binds the ten views of one comment row to MyCommentViewHolder's fields by id. Every view is
 * required, so a layout missing any id, or holding the wrong view type, fails at construction with
 * an exception naming the field. unbind nulls all ten fields and then drops the target. A second
 * unbind therefore throws instead of running again.
 */
package com.ixratia.app.module.userBusiness.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class MyCommentFragment$MyCommentViewHolder_ViewBinding<T extends MyCommentFragment.MyCommentViewHolder>
        implements Unbinder {
    /**
     * Non-null from construction until unbind. Null afterwards marks the bindings as already
     * cleared.
     */
    protected T target;

    @UiThread
    public MyCommentFragment$MyCommentViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is not the requested type. The
        // message names the field, for example 'mAvatarView'.
        target.mAvatarView = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'mAvatarView'", ImageView.class);
        target.mAuthorView = Utils.findRequiredViewAsType(view, R.id.author, "field 'mAuthorView'", ImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(view, R.id.name, "field 'mNameView'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(view, R.id.time, "field 'mTimeView'", TextView.class);
        target.mContentView = Utils.findRequiredViewAsType(view, R.id.content, "field 'mContentView'", TextView.class);
        // Bound as a plain View with no type check, so any kind of view under the extra id is
        // accepted.
        target.mExtraView = Utils.findRequiredView(view, R.id.extra, "field 'mExtraView'");
        target.mCoverView = Utils.findRequiredViewAsType(view, R.id.cover, "field 'mCoverView'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitleView'", TextView.class);
        target.tv_answer_me = Utils.findRequiredViewAsType(view, R.id.tv_answer_me, "field 'tv_answer_me'",
                TextView.class);
        target.reviewText = Utils.findRequiredViewAsType(view, R.id.review_text, "field 'reviewText'", TextView
                .class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mAvatarView = null;
        target.mAuthorView = null;
        target.mNameView = null;
        target.mTimeView = null;
        target.mContentView = null;
        target.mExtraView = null;
        target.mCoverView = null;
        target.mTitleView = null;
        target.tv_answer_me = null;
        target.reviewText = null;

        // Clearing the target is what makes any later unbind call throw.
        this.target = null;
    }
}
