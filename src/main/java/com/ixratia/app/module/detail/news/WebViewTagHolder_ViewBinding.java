/*
 * Assigns WebViewTagHolder's text field from the item view and clears it on unbind. The view with
 * that id is required, and the lookup throws when it is missing.
 */
package com.ixratia.app.module.detail.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class WebViewTagHolder_ViewBinding<T extends WebViewTagHolder> implements Unbinder {
    protected T target;

    @UiThread
    public WebViewTagHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.text = null;

        // Dropping the reference stops this binding from keeping the holder reachable.
        this.target = null;
    }
}
