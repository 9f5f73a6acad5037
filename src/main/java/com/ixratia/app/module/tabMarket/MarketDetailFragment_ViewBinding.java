/*
 * Finds each view MarketDetailFragment uses by its id in the inflated layout and writes it into
 * the matching field; unbind sets those fields back to null. The constructor must run on the UI
 * thread once the layout exists. Each lookup throws if its id is absent or the view has another
 * type, and the quoted field name appears in that error.
 */
package com.ixratia.app.module.tabMarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.ui.widget.BindableScrollView;

public class MarketDetailFragment_ViewBinding<T extends MarketDetailFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public MarketDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_max_price, "field 'tvMaxPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMaxDealPrice = Utils.findRequiredViewAsType(source, R.id.tv_max_deal_price, "field 'tvMaxDealPrice'", TextView.class);
    target.tvMinDealPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_deal_price, "field 'tvMinDealPrice'", TextView.class);
    target.tvDealPrice = Utils.findRequiredViewAsType(source, R.id.tv_deal_price, "field 'tvDealPrice'", TextView.class);
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.titleScrollView = Utils.findRequiredViewAsType(source, R.id.title_scroll_view, "field 'titleScrollView'", BindableScrollView.class);
    target.valueScrollView = Utils.findRequiredViewAsType(source, R.id.value_scroll_view, "field 'valueScrollView'", BindableScrollView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.loadFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadFrameLayout, "field 'loadFrameLayout'", LoadFrameLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_par, "field 'textView'", TextView.class);
    target.likeTag = Utils.findRequiredViewAsType(source, R.id.like_tag, "field 'likeTag'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment holds no reference to the old views, so it can outlive its view
    // without keeping them.
    target.tvMaxPrice = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvMaxDealPrice = null;
    target.tvMinDealPrice = null;
    target.tvDealPrice = null;
    target.rvLeft = null;
    target.rvRight = null;
    target.titleScrollView = null;
    target.valueScrollView = null;
    target.ivMore = null;
    target.loadFrameLayout = null;
    target.textView = null;
    target.likeTag = null;
    target.textView1 = null;
    target.textView2 = null;

    this.target = null;
  }
}
