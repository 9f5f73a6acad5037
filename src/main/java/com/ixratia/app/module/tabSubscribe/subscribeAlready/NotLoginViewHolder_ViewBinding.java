package com.ixratia.app.module.tabSubscribe.subscribeAlready;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class NotLoginViewHolder_ViewBinding<T extends NotLoginViewHolder> implements Unbinder {

    protected T target;

    /**
     * Fills the holder's fields from the inflated row. A missing id or a wrong view type fails
     * here, not at first use.
     */
    @UiThread
    public NotLoginViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.tv_login = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Each binding can be cleared only once. A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_login = null;
        target.textView = null;

        this.target = null;
    }
}
