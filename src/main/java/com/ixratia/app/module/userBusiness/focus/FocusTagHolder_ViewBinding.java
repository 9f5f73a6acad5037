/*
 * Connects a FocusTagHolder's two text fields to the views with the matching ids inside the given
 * root view, and clears them again on unbind.
 */
package com.ixratia.app.module.userBusiness.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class FocusTagHolder_ViewBinding<T extends FocusTagHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FocusTagHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Fails if the required view is absent or of another type.
        target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since the first call drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_focus = null;
        target.tv_title = null;
        this.target = null;
    }
}
