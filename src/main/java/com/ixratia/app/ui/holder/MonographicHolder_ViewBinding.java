/*
 * Assigns the cover ImageView and title TextView of a MonographicHolder from the item layout;
 * unbind nulls both and forgets the target.
 */
package com.ixratia.app.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class MonographicHolder_ViewBinding<T extends MonographicHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MonographicHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_topic_cover, "field 'iv_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind after the bindings are cleared throws, because target stays null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_cover = null;
    target.tv_name = null;

    this.target = null;
  }
}
