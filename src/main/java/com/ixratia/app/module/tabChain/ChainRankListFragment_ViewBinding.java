/*
 * Binds the toolbar title view on top of the list bindings made by the superclass, and clears it
 * again when unbind runs.
 */
package com.ixratia.app.module.tabChain;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment_ViewBinding;

public class ChainRankListFragment_ViewBinding<T extends ChainRankListFragment> extends BaseListFragment_ViewBinding<T> {
    @UiThread
    public ChainRankListFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView
                .class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The target is read into a local before super.unbind() so it can still be used to null
        // toolbarTitle afterwards.
        super.unbind();

        target.toolbarTitle = null;
    }
}
