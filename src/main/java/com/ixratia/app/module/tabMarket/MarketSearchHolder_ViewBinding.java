/*
 * Butter Knife binding for MarketSearchHolder: the constructor finds the name, heart and row views
 * in the item view and assigns them to the holder, and unbind sets them back to null, once.
 */
package com.ixratia.app.module.tabMarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class MarketSearchHolder_ViewBinding<T extends MarketSearchHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MarketSearchHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here when the holder is built.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.likeTag = Utils.findRequiredViewAsType(source, R.id.like_tag, "field 'likeTag'", ImageView.class);
    target.searchItem = Utils.findRequiredViewAsType(source, R.id.search_item, "field 'searchItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.name = null;
    target.likeTag = null;
    target.searchItem = null;

    this.target = null;
  }
}
