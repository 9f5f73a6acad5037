/*
 * Wires the eight view fields of MarketHomeSelfHolder to views found by id in the given source
 * view, and clears them on unbind. Each lookup goes through Butter Knife's required-view helper,
 * which fails if an id is missing or the view has a different type. The quoted field name is used
 * in that failure. unbind nulls every field and then the target, so the binding can be cleared
 * only once.
 */
package com.ixratia.app.module.tabMarket.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class MarketHomeSelfHolder_ViewBinding<T extends MarketHomeSelfHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MarketHomeSelfHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.topTag = Utils.findRequiredViewAsType(source, R.id.top_tag, "field 'topTag'", ImageView.class);
        target.bitName = Utils.findRequiredViewAsType(source, R.id.bit_name, "field 'bitName'", TextView.class);
        target.bitMarket = Utils.findRequiredViewAsType(source, R.id.bit_market, "field 'bitMarket'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.moneyTag = Utils.findRequiredViewAsType(source, R.id.money_tag, "field 'moneyTag'", TextView.class);
        target.lineTag = Utils.findRequiredViewAsType(source, R.id.line_tag, "field 'lineTag'", ImageView.class);
        target.lineNumber = Utils.findRequiredViewAsType(source, R.id.line_number, "field 'lineNumber'", TextView.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already cleared, so the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topTag = null;
        target.bitName = null;
        target.bitMarket = null;
        target.money = null;
        target.moneyTag = null;
        target.lineTag = null;
        target.lineNumber = null;
        target.item = null;

        this.target = null;
    }
}
