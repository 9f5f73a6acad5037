/*
 * Connects the nine views of a comment row to a CommentViewHolder: the comment's own text, the
 * quoted reply block and the linked passage preview. On unbind it nulls every one of them.
 */
package com.ixratia.app.module.userBusiness.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class UserHomeDynamicsAdapter$CommentViewHolder_ViewBinding<T extends UserHomeDynamicsAdapter.CommentViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public UserHomeDynamicsAdapter$CommentViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        t.mTimeView = Utils.findRequiredViewAsType(view, R.id.time, "field 'mTimeView'", TextView.class);
        t.mTypeView = Utils.findRequiredViewAsType(view, R.id.type, "field 'mTypeView'", TextView.class);
        // The reply container and the passage container are taken as plain Views, since the holder
        // only toggles their visibility and click handling. The other lookups also check the
        // widget class.
        t.mReplyContainerView = Utils.findRequiredView(view, R.id.reply_container, "field 'mReplyContainerView'");
        t.mReplyName = Utils.findRequiredViewAsType(view, R.id.reply_name, "field 'mReplyName'", TextView.class);
        t.mReplyContent = Utils.findRequiredViewAsType(view, R.id.reply_content, "field 'mReplyContent'", TextView.class);
        t.tv_content = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        t.container_passage = Utils.findRequiredView(view, R.id.container_passage, "field 'container_passage'");
        // The cover image sits under R.id.cover but lands in the field named imageView.
        t.imageView = Utils.findRequiredViewAsType(view, R.id.cover, "field 'imageView'", ImageView.class);
        t.tv_title = Utils.findRequiredViewAsType(view, R.id.title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mTimeView = null;
            t.mTypeView = null;
            t.mReplyContainerView = null;
            t.mReplyName = null;
            t.mReplyContent = null;
            t.tv_content = null;
            t.container_passage = null;
            t.imageView = null;
            t.tv_title = null;
            // Dropping target makes a repeat unbind throw instead of nulling fields on an already
            // released holder.
            this.target = null;
        }
    }
}
