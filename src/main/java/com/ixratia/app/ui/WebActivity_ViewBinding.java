/*
 * Binds WebActivity's view fields from the source view and sends clicks on the more, back and exit
 * views to target.click. The content container is required. The title and the three clickable
 * views are optional and may stay null. unbind clears the fields and detaches the listeners that
 * were attached.
 */
package com.ixratia.app.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class WebActivity_ViewBinding<T extends WebActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These hold the views that received listeners, so unbind can remove the listeners later.
   */
  private View moreView;
  private View backView;
  private View exitView;

  @UiThread
  public WebActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType throws if web_rl is absent. The optional title lookup just leaves the
    // field null.
    target.mWebContentRl = Utils.findRequiredViewAsType(source, R.id.web_rl, "field 'mWebContentRl'", ViewGroup.class);
    target.mTitleTv = Utils.findOptionalViewAsType(source, R.id.web_title, "field 'mTitleTv'", TextView.class);
    // findViewById may return null, and castView passes null through. A listener is attached only
    // when the view exists.
    view = source.findViewById(R.id.web_more);
    target.mMoreImg = Utils.castView(view, R.id.web_more, "field 'mMoreImg'", ImageView.class);
    if (view != null) {
      this.moreView = view;
      // A debouncing listener ignores a second click that arrives before the first has been
      // handled on the main thread.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v);
        }
      });
    }
    view = source.findViewById(R.id.back);
    target.mBackBtn = Utils.castView(view, R.id.back, "field 'mBackBtn'", ImageView.class);
    if (view != null) {
      this.backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v);
        }
      });
    }
    view = source.findViewById(R.id.web_exit);
    target.mExitBtn = Utils.castView(view, R.id.web_exit, "field 'mExitBtn'", ImageView.class);
    if (view != null) {
      this.exitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind so the fields below can still be cleared on it.
    T target = this.target;
    super.unbind();

    target.mWebContentRl = null;
    target.mTitleTv = null;
    target.mMoreImg = null;
    target.mBackBtn = null;
    target.mExitBtn = null;

    // Removing the listeners stops each view from keeping a reference to the activity through its
    // anonymous listener.
    if (this.moreView != null) {
      this.moreView.setOnClickListener(null);
      this.moreView = null;
    }
    if (this.backView != null) {
      this.backView.setOnClickListener(null);
      this.backView = null;
    }
    if (this.exitView != null) {
      this.exitView.setOnClickListener(null);
      this.exitView = null;
    }
  }
}
