/*
 * Finds divider_white in the source view for a CommentDividerHolder and clears it on unbind; a
 * second unbind throws IllegalStateException because the target is already null.
 */
package com.ixratia.app.module.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class CommentDividerHolder_ViewBinding<T extends CommentDividerHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CommentDividerHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView fails when the layout lacks divider_white.
        target.divider_white = Utils.findRequiredView(source, R.id.divider_white, "field 'divider_white'");
    }

    @CallSuper @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.divider_white = null;

        this.target = null;
    }
}
