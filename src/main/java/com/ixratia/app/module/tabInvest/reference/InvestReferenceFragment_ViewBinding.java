/*
 * Binds InvestReferenceFragment's header views on top of the base list bindings. The VIP banner,
 * filter icon and title are looked up by id, stored in the fragment and given click listeners that
 * all call its click method. The shadow view is stored without a listener. unbind runs the base
 * unbind, then clears those fields and listeners.
 */
package com.ixratia.app.module.tabInvest.reference;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment_ViewBinding;

public class InvestReferenceFragment_ViewBinding<T extends InvestReferenceFragment> extends BaseListFragment_ViewBinding<T> {
    private View referenceVipView;
    private View filterView;
    private View referenceTitleView;

    @UiThread
    public InvestReferenceFragment_ViewBinding(T target, View source) {
        super(target, source);
        View view;
        // The description string names the field and the method in the error raised if the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.reference_applyVIP, "field 'referenceVip' and method 'click'");
        target.referenceVip = Utils.castView(view, R.id.reference_applyVIP, "field 'referenceVip'", LinearLayout.class);
        // Kept here so that unbind can remove the listener later.
        referenceVipView = view;
        // The debouncing listener drops repeated taps that arrive before it re-enables itself,
        // then passes the view to click, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invest_reference_filter, "field 'filter' and method 'click'");
        target.filter = Utils.castView(view, R.id.invest_reference_filter, "field 'filter'", ImageView.class);
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reference_title, "field 'referenceTitle' and method 'click'");
        target.referenceTitle = Utils.castView(view, R.id.reference_title, "field 'referenceTitle'", TextView.class);
        referenceTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The shadow only changes visibility, so it gets no listener.
        target.vipApplyShadow = Utils.findRequiredView(source, R.id.vipApplyShadow, "field 'vipApplyShadow'");
    }

    @Override
    public void unbind() {
        // The fragment reference is captured before super.unbind() runs, and the field clears
        // below use this captured reference.
        T target = this.target;
        InvestReferenceFragment investReferenceFragment = (InvestReferenceFragment) target;
        super.unbind();
        investReferenceFragment.referenceVip = null;
        investReferenceFragment.filter = null;
        investReferenceFragment.referenceTitle = null;
        investReferenceFragment.vipApplyShadow = null;
        referenceVipView.setOnClickListener(null);
        referenceVipView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        referenceTitleView.setOnClickListener(null);
        referenceTitleView = null;
    }
}
