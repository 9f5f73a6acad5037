/*
 * Fills the four view fields of a LoadMoreHolder from the footer layout, including the root
 * footerView returned by getRootView, and clears all four on unbind.
 */
package com.ixratia.app.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class LoadMoreHolder_ViewBinding<T extends LoadMoreHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LoadMoreHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is for a required view, so the layout must contain every one of these ids.
    target.load_more_text = Utils.findRequiredViewAsType(source, R.id.load_more_text, "field 'load_more_text'", TextView.class);
    target.load_more_text_rl = Utils.findRequiredViewAsType(source, R.id.load_more_text_rl, "field 'load_more_text_rl'", RelativeLayout.class);
    target.load_more_pb = Utils.findRequiredViewAsType(source, R.id.load_more_pb, "field 'load_more_pb'", ProgressBar.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so calling unbind again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.load_more_text = null;
    target.load_more_text_rl = null;
    target.load_more_pb = null;
    target.mRootView = null;

    this.target = null;
  }
}
