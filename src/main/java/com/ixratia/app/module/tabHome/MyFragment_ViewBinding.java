/*
 * Connects MyFragment's textView field to the view R.id.textView in the given layout. unbind nulls
 * that field and drops the fragment reference; calling unbind twice throws.
 */
package com.ixratia.app.module.tabHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MyFragment_ViewBinding(T target, View source) {
        this.target = target;
        // A missing view makes binding fail with an error naming the field.
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.textView = null;
        this.target = null;
    }
}
