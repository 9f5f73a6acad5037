/*
 * Connects DiscoverTagHolder's img, text and itemColumn fields to their ids inside the row view,
 * and nulls them on unbind.
 */
package com.ixratia.app.module.tabDiscover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class DiscoverTagHolder_ViewBinding<T extends DiscoverTagHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DiscoverTagHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup requires the id to exist in the row; img and text must also be an ImageView
        // and a TextView.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.itemColumn = Utils.findRequiredView(source, R.id.item_column, "field 'itemColumn'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind throws because target was cleared by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.img = null;
        target.text = null;
        target.itemColumn = null;
        this.target = null;
    }
}
