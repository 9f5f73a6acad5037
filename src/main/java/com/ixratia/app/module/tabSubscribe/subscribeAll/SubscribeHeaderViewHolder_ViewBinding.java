/*
 * Attaches the header holder's scroll view and cover row to the views with matching ids in its
 * layout, failing at construction if either is missing. unbind detaches both and may run only
 * once.
 */
package com.ixratia.app.module.tabSubscribe.subscribeAll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class SubscribeHeaderViewHolder_ViewBinding<T extends SubscribeHeaderViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SubscribeHeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
        target.mColumnView = Utils.findRequiredViewAsType(source, R.id.layout_column, "field 'mColumnView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.scrollView = null;
        target.mColumnView = null;

        this.target = null;
    }
}
