/*
 * Binds the two views used by ReferenceWebActivity by id after the base class binds its own views,
 * and clears them on unbind after the base unbind. Utils.findRequiredView throws when an id is
 * absent, so the layout must contain both views.
 */
package com.ixratia.app.module.detail.referenceDetail;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.module.detail.news.WebDetailActivity_ViewBinding;
import com.ixratia.app.ui.widget.LinearIndicator;

public class ReferenceWebActivity_ViewBinding<T extends ReferenceWebActivity> extends WebDetailActivity_ViewBinding<T> {

  @UiThread
  public ReferenceWebActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.container_anchor = Utils.findRequiredView(source, R.id.container_anchor, "field 'container_anchor'");
    target.container_indicator = Utils.findRequiredViewAsType(source, R.id.container_indicator, "field 'container_indicator'", LinearIndicator.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind so the fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();
    target.container_anchor = null;
    target.container_indicator = null;
  }
}
