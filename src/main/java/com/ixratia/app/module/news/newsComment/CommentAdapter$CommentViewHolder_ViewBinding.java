/*
 * Wires a comment row to its holder. The constructor looks up each of the holder's thirteen views
 * by id in the row's source view and stores them on the holder's fields. unbind() later nulls
 * every one of those fields and then drops the holder itself, so the holder stops pointing at the
 * row's views.
 */
package com.ixratia.app.module.news.newsComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class CommentAdapter$CommentViewHolder_ViewBinding<T extends CommentAdapter.CommentViewHolder>
        implements Unbinder {
    /**
     * Holder whose fields are filled. It is null once unbind() has run, and that null is how a
     * second unbind() is caught.
     */
    protected T target;

    @UiThread
    public CommentAdapter$CommentViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the row layout, so a layout without
        // any of these ids fails here rather than later in bind().
        target.mAvatarContainer = Utils.findRequiredView(source, R.id.avatar_container, "field 'mAvatarContainer'");
        // The AsType variants also cast the found view to the given class. This is why, for
        // example, mAuthorView must be an ImageView in the layout.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
        target.mAuthorView = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthorView'", ImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
        target.mPraiseContainer = Utils.findRequiredView(source, R.id.praise_container, "field 'mPraiseContainer'");
        target.mPraiseView = Utils.findRequiredViewAsType(source, R.id.praise, "field 'mPraiseView'", TextView.class);
        target.mPraiseCountView = Utils.findRequiredViewAsType(source, R.id.praise_count, "field 'mPraiseCountView'", TextView.class);
        target.mReplyPrefixView = Utils.findRequiredView(source, R.id.reply_prefix, "field 'mReplyPrefixView'");
        target.mReplyContainerView = Utils.findRequiredView(source, R.id.reply_container, "field 'mReplyContainerView'");
        target.mReplyNameView = Utils.findRequiredViewAsType(source, R.id.reply_name, "field 'mReplyNameView'", TextView.class);
        target
                .mReplyContentView =
                Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'mReplyContentView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind(), or an unbind() after the target was cleared, fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mAvatarContainer = null;
        target.mAvatarView = null;
        target.mAuthorView = null;
        target.mNameView = null;
        target.mTimeView = null;
        target.mContentView = null;
        target.mPraiseContainer = null;
        target.mPraiseView = null;
        target.mPraiseCountView = null;
        target.mReplyPrefixView = null;
        target.mReplyContainerView = null;
        target.mReplyNameView = null;
        target.mReplyContentView = null;

        // Cleared last, after the holder's fields, so the null check above marks these bindings as
        // used up.
        this.target = null;
    }
}
