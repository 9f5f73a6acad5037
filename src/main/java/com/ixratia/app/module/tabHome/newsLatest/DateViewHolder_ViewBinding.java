/*
 * Binds DateViewHolder's textView by looking it up in the source view, and releases it and the
 * held target in unbind.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class DateViewHolder_ViewBinding<T extends DateViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public DateViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or it is not a TextView, naming the field
        // in the message.
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'",
            TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.textView = null;

        this.target = null;
    }
}
