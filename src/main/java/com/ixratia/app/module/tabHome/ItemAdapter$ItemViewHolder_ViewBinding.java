/*
 * Fills an ItemAdapter.ItemViewHolder's text view and icon view from its item view with required
 * lookups, and nulls both in unbind, which throws if it is called a second time.
 */
package com.ixratia.app.module.tabHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ItemAdapter$ItemViewHolder_ViewBinding<T extends ItemAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ItemAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        // The field iv_un_select is looked up under the id tv_un_select, the same id its @BindView
        // annotation names.
        target.iv_un_select = Utils.findRequiredViewAsType(source, R.id.tv_un_select, "field 'iv_un_select'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran once.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.textView = null;
        target.iv_un_select = null;

        this.target = null;
    }
}
