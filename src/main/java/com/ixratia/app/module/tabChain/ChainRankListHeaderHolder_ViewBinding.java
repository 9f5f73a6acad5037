/*
 * Looks up the twelve views of the chain rank header layout by id and stores them in the holder's
 * fields. unbind nulls those fields and drops the holder reference, and a second call to unbind is
 * rejected.
 */
package com.ixratia.app.module.tabChain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ChainRankListHeaderHolder_ViewBinding<T extends ChainRankListHeaderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChainRankListHeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated layout or the view has a
    // different class. The header layout must therefore contain all twelve ids with these exact
    // view types.
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.devCount2 = Utils.findRequiredViewAsType(source, R.id.dev_count2, "field 'devCount2'", TextView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.devCount1 = Utils.findRequiredViewAsType(source, R.id.dev_count1, "field 'devCount1'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.devCount3 = Utils.findRequiredViewAsType(source, R.id.dev_count3, "field 'devCount3'", TextView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the target was set to null at the end of the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name2 = null;
    target.devCount2 = null;
    target.img2 = null;
    target.name1 = null;
    target.devCount1 = null;
    target.img1 = null;
    target.name3 = null;
    target.devCount3 = null;
    target.img3 = null;
    target.rl2 = null;
    target.rl1 = null;
    target.rl3 = null;

    // Clearing the target marks this binding as used up and keeps it from holding the holder
    // alive.
    this.target = null;
  }
}
