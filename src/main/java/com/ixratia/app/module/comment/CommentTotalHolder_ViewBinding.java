/*
 * Binds the reply-link text and divider of a CommentTotalHolder to views found by id, and nulls
 * them on unbind. The constructor fails when either view is missing, and the text lookup also
 * checks that the view is a TextView. A second unbind throws, because the first clears the target.
 */
package com.ixratia.app.module.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class CommentTotalHolder_ViewBinding<T extends CommentTotalHolder> implements Unbinder {

    protected T target;

    @UiThread
    public CommentTotalHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.tv_look_all_reply = Utils.findRequiredViewAsType(source, R.id.tv_look_all_reply, "field 'tv_look_all_reply'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so this check turns a repeated call into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_look_all_reply = null;
        target.divider = null;
        this.target = null;
    }
}
