/*
 * Links a TimeLineViewHolder to its layout: the constructor finds the required text view by id and
 * assigns it to the holder's field, and unbind clears that field and the stored target.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class TimeLineViewHolder_ViewBinding<T extends TimeLineViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public TimeLineViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one clears target at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.textView = null;

        this.target = null;
    }
}
