/*
 * Wires a CommentChildHolder to its layout: the constructor finds the name, content and
 * reply-label text views and the child container in the source view and stores them in the
 * holder's fields, failing through the required-view lookup when any id is absent. unbind clears
 * those fields and the target, so a second call throws IllegalStateException.
 */
package com.ixratia.app.module.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class CommentChildHolder_ViewBinding<T extends CommentChildHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CommentChildHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_parent = Utils.findRequiredViewAsType(source, R.id.tv_parent, "field 'tv_parent'", TextView.class);
        target.container_content_child = Utils.findRequiredView(source, R.id.container_content_child, "field 'container_content_child'");
    }

    @CallSuper
    @Override public void unbind() {
        T target = this.target;
        // The target is nulled at the end, which is what marks this binding as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_name = null;
        target.tv_content = null;
        target.tv_parent = null;
        target.container_content_child = null;

        this.target = null;
    }
}
