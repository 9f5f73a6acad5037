/*
 * Connects HotAuthorHolder's annotated fields to views found under the row's root view and clears
 * them again on unbind. Each lookup is required: a missing view, or one of another type, fails
 * when the binding is built rather than later when the field is used.
 */
package com.ixratia.app.module.tabFound.weekHot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.widget.NameTagsLinearViewGroup;

public class HotAuthorHolder_ViewBinding<T extends HotAuthorHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HotAuthorHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'",
                TextView.class);
        target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
        target.nameTagsLinearViewGroup = Utils.findRequiredViewAsType(source, R.id.container, "field 'nameTagsLinearViewGroup'",
                NameTagsLinearViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice fails here, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_sort = null;
        target.imageView = null;
        target.tv_amount = null;
        target.tv_description = null;
        target.tv_focus = null;
        target.nameTagsLinearViewGroup = null;

        // Dropping target makes the binding unusable and lets a second unbind be detected.
        this.target = null;
    }
}
