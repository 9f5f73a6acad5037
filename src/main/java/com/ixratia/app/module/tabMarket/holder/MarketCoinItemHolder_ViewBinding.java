/*
 * Wires the eight view fields of MarketCoinItemHolder to views found by id in the given source
 * view, and clears them on unbind. The constructor does every lookup at once through Butter
 * Knife's required-view helper, which fails if an id is missing or the view has another type. The
 * quoted field description is used to name the field in that failure. unbind nulls each field and
 * then the target, so a second unbind call throws.
 */
package com.ixratia.app.module.tabMarket.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class MarketCoinItemHolder_ViewBinding<T extends MarketCoinItemHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MarketCoinItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.bitName = Utils.findRequiredViewAsType(source, R.id.bit_name, "field 'bitName'", TextView.class);
        target.bitMarket = Utils.findRequiredViewAsType(source, R.id.bit_market, "field 'bitMarket'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.moneyTag = Utils.findRequiredViewAsType(source, R.id.money_tag, "field 'moneyTag'", TextView.class);
        target.lineNumber = Utils.findRequiredViewAsType(source, R.id.line_number, "field 'lineNumber'", TextView.class);
        target.marketCapVolume = Utils.findRequiredViewAsType(source, R.id.market_cap_volume, "field 'marketCapVolume'", TextView.class);
        target.changeNumber = Utils.findRequiredViewAsType(source, R.id.change_number, "field 'changeNumber'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a binding that has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bitName = null;
        target.bitMarket = null;
        target.money = null;
        target.moneyTag = null;
        target.lineNumber = null;
        target.marketCapVolume = null;
        target.changeNumber = null;
        target.imageView = null;

        this.target = null;
    }
}
