/*
 * ButterKnife binding for MarketHomePageFragment: the base list-fragment binding runs first, then
 * the constructor looks up the add button and the bottom bar by id and assigns them. unbind calls
 * the base unbind and clears those two fields.
 */
package com.ixratia.app.module.tabMarket;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment_ViewBinding;

public class MarketHomePageFragment_ViewBinding<T extends MarketHomePageFragment> extends BaseLazyListFragment_ViewBinding<T> {
    @UiThread public MarketHomePageFragment_ViewBinding(T target, View source) {
        super(target, source);
        // Both views are required, so a layout without these ids or with other view classes fails
        // at bind time.
        target.addMarketSelf = Utils.findRequiredViewAsType(source, R.id.add_market_self, "field 'addMarketSelf'", ImageView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MarketHomePageFragment target = (MarketHomePageFragment) this.target;
        super.unbind();
        // Clearing these fields keeps the fragment from holding the views after unbinding.
        target.addMarketSelf = null;
        target.bottomLayout = null;
    }
}
