/*
 * Wires MyCommentActivity2's views. It looks up the required tab strip and pager by id, and sends
 * back-button clicks through Butter Knife's debouncing listener to the activity's click method.
 * unbind clears those fields and detaches the listener.
 */
package com.ixratia.app.module.userBusiness.comment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.PagerSlidingTabStrip;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class MyCommentActivity2_ViewBinding<T extends MyCommentActivity2> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View backButton;

    @UiThread
    public MyCommentActivity2_ViewBinding(final T target, View source) {
        super(target, source);
        // A missing id or a wrong view type makes this lookup throw, and the error names the
        // field.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'",
                PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'",
                ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.back, "method 'click'");
        backButton = view;
        // The debouncing listener filters out rapid repeat taps before they reach target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Taken before super.unbind(), so the following lines clear the same target that the
        // constructor bound.
        T target = this.target;
        super.unbind();
        target.mIndicator = null;
        target.mViewPager = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
