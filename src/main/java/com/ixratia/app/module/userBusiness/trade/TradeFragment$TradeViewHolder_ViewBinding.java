/*
 * Wires the four text views of a TradeViewHolder row (title, time, price, description) to its
 * fields by view id when the holder is created, and clears them on unbind. Each lookup needs that
 * id to be a TextView in the row layout. Unbind may be called once; a second call throws because
 * target is already null.
 */
package com.ixratia.app.module.userBusiness.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class TradeFragment$TradeViewHolder_ViewBinding<T extends TradeFragment.TradeViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TradeFragment$TradeViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
        target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleView = null;
        target.mTimeView = null;
        target.mPriceView = null;
        target.mDescriptionView = null;

        this.target = null;
    }
}
