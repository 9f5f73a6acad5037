/*
 * Connects the views declared in the chart fragment's layout to its fields. The constructor looks
 * up each view by id and checks its type. Utils.findRequiredViewAsType fails with the quoted field
 * name if a view is missing or has the wrong class. The constructor writes each view straight into
 * the target's fields, which is why those fields cannot be private. unbind clears the same fields
 * and the target so the views are no longer held. It may be called only once per binding.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.module.kline.OKLineChartView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CoinDetailFragment_ViewBinding<T extends CoinDetailFragment> implements Unbinder {

    protected T target;

    /**
     * Must run on the UI thread after the layout is inflated, with source being the view that
     * contains every listed id. The kline indicator view is not in this list because the fragment
     * creates it in code.
     */
    @UiThread
    public CoinDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.chartView = Utils.findRequiredViewAsType(source, R.id.kLineChartView, "field 'chartView'", OKLineChartView.class);
        target.collectCoin = Utils.findRequiredViewAsType(source, R.id.collect_coin, "field 'collectCoin'", CollectionView.class);
        target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextView.class);
        target.exchange = Utils.findRequiredViewAsType(source, R.id.exchange, "field 'exchange'", TextView.class);
        target.highText = Utils.findRequiredViewAsType(source, R.id.high_text, "field 'highText'", TextView.class);
        target.lowText = Utils.findRequiredViewAsType(source, R.id.low_text, "field 'lowText'", TextView.class);
        target.volumeText = Utils.findRequiredViewAsType(source, R.id.volume_text, "field 'volumeText'", TextView.class);
        target.market = Utils.findRequiredViewAsType(source, R.id.market, "field 'market'", TextView.class);
        target.rankText = Utils.findRequiredViewAsType(source, R.id.rank_text, "field 'rankText'", TextView.class);
        target.amountText = Utils.findRequiredViewAsType(source, R.id.amount_text, "field 'amountText'", TextView.class);
        target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", ShareToggleButton.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.kIndicatiorLayout = Utils.findRequiredViewAsType(source, R.id.k_indicator_layout, "field 'kIndicatiorLayout'", FrameLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.rightView = Utils.findRequiredViewAsType(source, R.id.toolbar_right_view, "field 'rightView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, which marks double unbinding as a
        // usage error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.chartView = null;
        target.collectCoin = null;
        target.allPrice = null;
        target.exchange = null;
        target.highText = null;
        target.lowText = null;
        target.volumeText = null;
        target.market = null;
        target.rankText = null;
        target.amountText = null;
        target.shareView = null;
        target.indicator = null;
        target.kIndicatiorLayout = null;
        target.viewpager = null;
        target.title = null;
        target.rightView = null;

        // Dropping the target last lets the check above detect a later repeat call.
        this.target = null;
    }
}
