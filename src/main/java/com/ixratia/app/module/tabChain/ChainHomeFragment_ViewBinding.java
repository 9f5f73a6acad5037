/*
 * Binds the fragment's rootView, chainRankBtn and recyclerView fields to the views with ids
 * root_view, chain_rank_btn and recyclerView in the given view, and nulls them on unbind. A
 * missing id or a view of another type makes the constructor throw, so the fragment layout must
 * hold all three.
 */
package com.ixratia.app.module.tabChain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.LoadFrameLayout;

public class ChainHomeFragment_ViewBinding<T extends ChainHomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ChainHomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LoadFrameLayout.class);
        target.chainRankBtn = Utils.findRequiredViewAsType(source, R.id.chain_rank_btn, "field 'chainRankBtn'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rootView = null;
        target.chainRankBtn = null;
        target.recyclerView = null;

        this.target = null;
    }
}
