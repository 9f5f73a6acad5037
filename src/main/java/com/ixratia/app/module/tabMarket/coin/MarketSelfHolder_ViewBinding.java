/*
 * Connects MarketSelfHolder's view fields to the row layout. The constructor looks up each
 * required view by id inside source and assigns it to the matching field of the target. unbind
 * sets those fields back to null and drops the target.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.widget.FakeBoldTextView;

public class MarketSelfHolder_ViewBinding<T extends MarketSelfHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MarketSelfHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Butter Knife's findRequiredViewAsType throws if the id is missing from source or the
        // view has the wrong class, so the layout must contain all eight ids.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.bitBase = Utils.findRequiredViewAsType(source, R.id.bit_base, "field 'bitBase'", TextView.class);
        target.bitQuote = Utils.findRequiredViewAsType(source, R.id.bit_quote, "field 'bitQuote'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", FakeBoldTextView.class);
        target.moneyTag = Utils.findRequiredViewAsType(source, R.id.money_tag, "field 'moneyTag'", TextView.class);
        target.lineNumber = Utils.findRequiredViewAsType(source, R.id.line_number, "field 'lineNumber'", FakeBoldTextView.class);
        target.changeNumber = Utils.findRequiredViewAsType(source, R.id.change_number, "field 'changeNumber'", FakeBoldTextView.class);
        target.market_name = Utils.findRequiredViewAsType(source, R.id.market_name, "field 'market_name'", FakeBoldTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.img = null;
        target.bitBase = null;
        target.bitQuote = null;
        target.money = null;
        target.moneyTag = null;
        target.lineNumber = null;
        target.changeNumber = null;
        target.market_name = null;

        this.target = null;
    }
}
