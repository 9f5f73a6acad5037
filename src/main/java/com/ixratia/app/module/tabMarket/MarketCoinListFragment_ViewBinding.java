/*
 * View binding for MarketCoinListFragment. The constructor lets the base class bind its views,
 * then finds each bound view in the source by id and assigns it to the fragment's field; unbind
 * clears those fields again after the base unbinding.
 */
package com.ixratia.app.module.tabMarket;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment_ViewBinding;
import com.ixratia.app.module.tabMarket.holder.FilterReverseTextView;
import com.ixratia.app.module.tabMarket.holder.FilterTextView;

public class MarketCoinListFragment_ViewBinding<T extends MarketCoinListFragment> extends BaseLazyListFragment_ViewBinding<T> {

    @UiThread public MarketCoinListFragment_ViewBinding(T target,
            View source) {
        super(target, source);
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name goes into that error message.
        target.filter1 = Utils.findRequiredViewAsType(source, R.id.filter1, "field 'filter1'",
                FilterReverseTextView.class);
        target.filter2 = Utils.findRequiredViewAsType(source, R.id.filter2, "field 'filter2'", FilterTextView.class);
        target.filter3 = Utils.findRequiredViewAsType(source, R.id.filter3, "field 'filter3'", FilterTextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'",
                LinearLayout.class);
        // addMarketSelf is a plain View field, so no type check or cast is needed.
        target.addMarketSelf = Utils.findRequiredView(source, R.id.add_market_self, "field 'addMarketSelf'");
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'",
                FrameLayout.class);
        target.totalMarketPrice = Utils.findRequiredViewAsType(source, R.id.total_market_price, "field 'totalMarketPrice'", TextView.class);
        target.totalMarketPercent = Utils.findRequiredViewAsType(source, R.id.total_market_24percent, "field 'totalMarketPercent'", TextView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    }

    @Override public void unbind() {
        // The target is taken into a local before super.unbind(), so the fields can still be
        // cleared even if the base binding drops its own reference.
        MarketCoinListFragment target = this.target;
        super.unbind();

        // Nulling the fields keeps the fragment from holding views of a destroyed layout.
        target.filter1 = null;
        target.filter2 = null;
        target.filter3 = null;
        target.titleLayout = null;
        target.addMarketSelf = null;
        target.bottomLayout = null;
        target.totalMarketPrice = null;
        target.totalMarketPercent = null;
        target.mAppBarLayout = null;
    }
}
