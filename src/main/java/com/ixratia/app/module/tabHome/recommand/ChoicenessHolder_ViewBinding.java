/*
 * Connects ChoicenessHolder's RecyclerView field to its view in the inflated layout, and clears it
 * again on unbind. One binding object serves one holder, and unbind may run only once.
 */
package com.ixratia.app.module.tabHome.recommand;

import android.view.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.odaily.news.R;

public class ChoicenessHolder_ViewBinding implements Unbinder {
    private ChoicenessHolder target;

    @UiThread
    public ChoicenessHolder_ViewBinding(ChoicenessHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails at once if the layout lacks the id or the view is not
        // a RecyclerView.
        target.xingqiu_RecyclerView = Utils.findRequiredViewAsType(source, R.id.xingqiu_RecyclerView, "field 'xingqiu_RecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoicenessHolder target = this.target;
        // A second unbind throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xingqiu_RecyclerView = null;
    }
}
