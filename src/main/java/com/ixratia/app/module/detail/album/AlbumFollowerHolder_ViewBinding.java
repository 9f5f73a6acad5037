/*
 * Wires AlbumFollowerHolder's three bound fields from a root view and clears them again on unbind.
 * The constructor looks each view up by id and fails with an exception naming the field when a
 * required view is missing or, for the typed lookups, has the wrong type. unbind nulls the fields
 * and the stored target, so a second unbind throws.
 */
package com.ixratia.app.module.detail.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class AlbumFollowerHolder_ViewBinding<T extends AlbumFollowerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AlbumFollowerHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    target.iv_has_more = Utils.findRequiredView(source, R.id.iv_has_more, "field 'iv_has_more'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.tv_focus = null;
    target.iv_has_more = null;

    this.target = null;
  }
}
