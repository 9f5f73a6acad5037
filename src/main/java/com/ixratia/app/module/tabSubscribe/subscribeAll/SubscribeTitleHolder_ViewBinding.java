/*
 * Binds the title holder's text view, more view and root group by id and clears them on unbind,
 * which throws if repeated.
 */
package com.ixratia.app.module.tabSubscribe.subscribeAll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class SubscribeTitleHolder_ViewBinding<T extends SubscribeTitleHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SubscribeTitleHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // tv_more is declared as a plain View, so it is looked up without a type cast.
        target.tv_more = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
        target.ly_root = Utils.findRequiredViewAsType(source, R.id.ly_root, "field 'ly_root'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.tv_more = null;
        target.ly_root = null;

        this.target = null;
    }
}
