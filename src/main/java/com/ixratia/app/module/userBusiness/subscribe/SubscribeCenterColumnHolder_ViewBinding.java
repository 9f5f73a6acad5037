/*
 * Finds the title, follow button and image views of a SubscribeCenterColumnHolder row by id,
 * stores them in its fields, and nulls them on unbind. Each id must exist in the inflated layout
 * with the expected view type, or the lookup throws.
 */
package com.ixratia.app.module.userBusiness.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class SubscribeCenterColumnHolder_ViewBinding<T extends SubscribeCenterColumnHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SubscribeCenterColumnHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.tv_title = null;
        target.tv_focus = null;

        // Nulling target is what makes any later unbind throw.
        this.target = null;
    }
}
