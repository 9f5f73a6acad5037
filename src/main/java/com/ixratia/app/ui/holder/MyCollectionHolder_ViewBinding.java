package com.ixratia.app.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

/**
 * Connects the four views of a collected-article row to MyCollectionHolder: cover, label, title
 * and the clickable article layout. unbind sets all four to null and then the target, so the
 * holder no longer refers to views after it is released.
 */
public class MyCollectionHolder_ViewBinding<T extends MyCollectionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is looked up by id in the source view and cast to its declared type.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_article_small_cover_collect, "field 'iv_cover'", ImageView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_article_label_collect, "field 'tv_label'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_article_title_collect, "field 'tv_title'", TextView.class);
    target.layout_article = Utils.findRequiredViewAsType(source, R.id.layout_article_item_collect, "field 'layout_article'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_cover = null;
    target.tv_label = null;
    target.tv_title = null;
    target.layout_article = null;

    this.target = null;
  }
}
