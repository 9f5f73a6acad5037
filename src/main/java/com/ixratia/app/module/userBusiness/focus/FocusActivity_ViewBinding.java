/*
 * Binds the tab strip and the pager of the follow screen on top of the base activity binding, and
 * clears both on unbind.
 */
package com.ixratia.app.module.userBusiness.focus;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class FocusActivity_ViewBinding<T extends FocusActivity> extends BaseActivity_ViewBinding<T> {

	@UiThread public FocusActivity_ViewBinding(T target, View source) {
		super(target, source);

		target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PagerSlidingTabStrip.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
	}

	@Override public void unbind() {
		// target is copied into a local before super.unbind(), so the two fields can still be
		// nulled afterwards.
		T target = this.target;
		super.unbind();

		target.indicator = null;
		target.viewPager = null;
	}
}
