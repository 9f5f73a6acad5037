/*
 * Fills SecondLevelHolder's container field from the source view by id and nulls it on unbind,
 * which throws if the binding is already cleared.
 */
package com.ixratia.app.module.tabHome.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class SecondLevelHolder_ViewBinding<T extends SecondLevelHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SecondLevelHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Throws when the id is absent or the view is not a LinearLayout.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.container = null;

        this.target = null;
    }
}
