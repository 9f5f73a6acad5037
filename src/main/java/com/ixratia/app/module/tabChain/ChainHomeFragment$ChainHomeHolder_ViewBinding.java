/*
 * Connects the four view fields of a ChainHomeFragment.ChainHomeHolder to views looked up by id in
 * the row's view, and clears them on unbind. Each lookup throws if the id is absent or the view
 * has another type, so the item layout must contain all four views. unbind may run only once per
 * binding.
 */
package com.ixratia.app.module.tabChain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ChainHomeFragment$ChainHomeHolder_ViewBinding<T extends ChainHomeFragment.ChainHomeHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ChainHomeFragment$ChainHomeHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
        target.coverImg = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'coverImg'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.item = null;
        target.coverImg = null;
        target.title = null;
        target.rightArrow = null;

        // Dropping the target reference releases the holder and marks this binding as spent, which
        // is how the null check above detects a second unbind.
        this.target = null;
    }
}
