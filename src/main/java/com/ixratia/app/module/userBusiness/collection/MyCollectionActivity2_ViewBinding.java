/*
 * Butter Knife binding for MyCollectionActivity2. The constructor looks up the indicator and view
 * pager and fails if either id is missing or has another type. It also sends clicks on the back
 * view into target.click through a debouncing listener. unbind undoes this: it clears the injected
 * fields and the back listener after the base binding has run its own unbind.
 */
package com.ixratia.app.module.userBusiness.collection;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class MyCollectionActivity2_ViewBinding<T extends MyCollectionActivity2> extends BaseActivity_ViewBinding<T> {
  private View backView;

  @UiThread
  public MyCollectionActivity2_ViewBinding(final T target, View source) {
    super(target, source);

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    backView = Utils.findRequiredView(source, R.id.back, "method 'click'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls click once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // the base unbind clears the target reference, so keep it locally first
    super.unbind();

    target.mIndicator = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
