/*
 * Binds HomeFragment3's view fields from the inflated layout and sends clicks on the search box
 * and the tag-more button to its click(View) method. The constructor looks up each required view,
 * so a missing id fails at bind time. unbind reverses every assignment, detaches both click
 * listeners and drops the target, and it may run only once.
 */
package com.ixratia.app.module.tabHome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.ui.widget.AutoScrollTextView;
import com.baiiu.autoloopviewpager.AutoLoopViewPager;
import com.baiiu.autoloopviewpager.indicator.AnimatorCircleIndicator;
import com.odaily.news.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private HomeFragment3 target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View searchView;

  private View tagMoreView;

  @UiThread
  public HomeFragment3_ViewBinding(final HomeFragment3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'click'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", RelativeLayout.class);
    searchView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before passing the view to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mSearchContent'", TextView.class);
    target.mAutoScrollTv = Utils.findRequiredViewAsType(source, R.id.autoScrollTextView, "field 'mAutoScrollTv'", AutoScrollTextView.class);
    target.loopViewPager = Utils.findRequiredViewAsType(source, R.id.banner, "field 'loopViewPager'", AutoLoopViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", AnimatorCircleIndicator.class);
    target.mRvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mRvTag'", RecyclerView.class);
    target.mLinearPostParent = Utils.findRequiredViewAsType(source, R.id.linear_post_parent, "field 'mLinearPostParent'", LinearLayout.class);
    target.mRvFeed = Utils.findRequiredViewAsType(source, R.id.rv_feed, "field 'mRvFeed'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLoadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingFrameLayout'", LoadFrameLayout.class);
    // The tag-more button has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_tag_more, "method 'click'");
    tagMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mSearchContent = null;
    target.mAutoScrollTv = null;
    target.loopViewPager = null;
    target.indicator = null;
    target.mRvTag = null;
    target.mLinearPostParent = null;
    target.mRvFeed = null;
    target.refreshLayout = null;
    target.mLoadingFrameLayout = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    searchView.setOnClickListener(null);
    searchView = null;
    tagMoreView.setOnClickListener(null);
    tagMoreView = null;
  }
}
