/*
 * Wires the header's title view into a HeaderViewHolder by id and clears it on unbind.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class HeaderViewHolder_ViewBinding<T extends HeaderViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Fails when the layout has no TextView with this id.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitleView = null;
        this.target = null;
    }
}
