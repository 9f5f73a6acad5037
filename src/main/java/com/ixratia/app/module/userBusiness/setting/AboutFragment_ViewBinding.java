/*
 * Connects AboutFragment to its inflated layout. The constructor looks up the two text fields and
 * eight clickable views. It gives each clickable view a debouncing listener that forwards to
 * target.onClick, where the view id chooses the action. References to those eight views are kept
 * so unbind can detach their listeners and clear the fragment's fields. The version view gets no
 * listener here, which leaves it free for the tap counter that AboutFragment installs. unbind
 * works once per binding; a second call throws.
 */
package com.ixratia.app.module.userBusiness.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
    protected T target;

    /**
     * These eight fields exist only so unbind can reach each clicked view again to remove its
     * listener. All of them are null after unbind.
     */
    private View viewProtocol;

    private View viewClause;

    private View viewReport;

    private View viewSubmit;

    private View viewInvestment;

    private View viewBusiness;

    private View viewMarket;

    private View viewAd;

    @UiThread
    public AboutFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws an exception quoting the description string when the
        // id is missing or the view is not a TextView. A layout change that drops either id
        // therefore breaks binding at once.
        target.mReportContentView = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'mReportContentView'", TextView.class);
        target.mVersionView = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersionView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.protocol, "method 'onClick'");
        viewProtocol = view;
        // DebouncingOnClickListener is ButterKnife's listener that ignores further debounced
        // clicks, on any view, until the current one has been handled. This keeps a quick double
        // tap from running onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view itself, so AboutFragment.onClick can switch on its id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.clause, "method 'onClick'");
        viewClause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.c_report, "method 'onClick'");
        viewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.c_submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.c_investment, "method 'onClick'");
        viewInvestment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.c_business, "method 'onClick'");
        viewBusiness = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.c_market, "method 'onClick'");
        viewMarket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.c_ad, "method 'onClick'");
        viewAd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran. The exception makes a second unbind fail at once
        // instead of dereferencing null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mReportContentView = null;
        target.mVersionView = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // anonymous listeners that capture the fragment.
        viewProtocol.setOnClickListener(null);
        viewProtocol = null;
        viewClause.setOnClickListener(null);
        viewClause = null;
        viewReport.setOnClickListener(null);
        viewReport = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewInvestment.setOnClickListener(null);
        viewInvestment = null;
        viewBusiness.setOnClickListener(null);
        viewBusiness = null;
        viewMarket.setOnClickListener(null);
        viewMarket = null;
        viewAd.setOnClickListener(null);
        viewAd = null;

        // Clearing target last is what makes a later call hit the check at the top.
        this.target = null;
    }
}
