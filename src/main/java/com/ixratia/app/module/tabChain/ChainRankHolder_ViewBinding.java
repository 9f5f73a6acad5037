/*
 * Assigns the number, logo, name, count and root views of a ChainRankHolder from the source view,
 * checking each id and type, and nulls them on unbind.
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

public class ChainRankHolder_ViewBinding<T extends ChainRankHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ChainRankHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails when the view is missing or of another type, and the quoted field name
        // identifies it in the error.
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.chainName = Utils.findRequiredViewAsType(source, R.id.chain_name, "field 'chainName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // The root_view id is bound to the field named relativeLayout, so the field name differs
        // from the id.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'relativeLayout'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because target is nulled at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.numberTv = null;
        target.ivLogo = null;
        target.chainName = null;
        target.tvCount = null;
        target.relativeLayout = null;

        // Clearing target last lets the guard above detect any later call.
        this.target = null;
    }
}
