/*
 * Binds KaikeDetailActivity's extra views on top of the parent binding and routes clicks on the
 * pay button, back icon, menu icon and red-bag icon to target.redBag. The first three are
 * required, so Utils.findRequiredView throws if one is missing. iv_red_bag is looked up with
 * findViewById and skipped when absent. unbind calls the parent unbind, then clears the target's
 * fields and removes the click listeners.
 */
package com.ixratia.app.module.detail.kaikeDetail;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.module.detail.news.WebDetailActivity_ViewBinding;

public class KaikeDetailActivity_ViewBinding<T extends KaikeDetailActivity> extends WebDetailActivity_ViewBinding<T> {
    /**
     * Clicked views kept only so that unbind can remove their listeners.
     */
    private View viewRedBag;
    private View viewPayAtOnce;
    private View viewBack;
    private View viewMenu;

    @UiThread
    public KaikeDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.toolbar_shadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbar_shadow'");
        View view = Utils.findRequiredView(source, R.id.tv_pay_at_once, "field 'tv_pay_at_once'");
        target.tv_pay_at_once = view;
        viewPayAtOnce = view;
        // The debouncing listener keeps a rapid double tap from calling redBag twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.redBag(v);
            }
        });
        target.toolbar_container = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbar_container'",
                                                                ViewGroup.class);
        target.alpha_container = Utils.findRequiredViewAsType(source, R.id.alpha_container, "field 'alpha_container'",
                                                              ViewGroup.class);
        View view2 = Utils.findRequiredView(source, R.id.ic_back, "field 'ic_back'");
        target.ic_back = Utils.castView(view2, R.id.ic_back, "field 'ic_back'", ImageView.class);
        viewBack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.redBag(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ic_menu, "field 'ic_menu'");
        target.ic_menu = Utils.castView(view3, R.id.ic_menu, "field 'ic_menu'", ImageView.class);
        viewMenu = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.redBag(v);
            }
        });
        // Optional view: when it is absent, viewRedBag stays null and unbind skips it.
        View view4 = source.findViewById(R.id.iv_red_bag);
        if (view4 != null) {
            viewRedBag = view4;
            view4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.redBag(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        T t = target;
        super.unbind();
        t.toolbar_shadow = null;
        t.tv_pay_at_once = null;
        t.toolbar_container = null;
        t.alpha_container = null;
        t.ic_back = null;
        t.ic_menu = null;
        // Removing the listeners stops the views from holding the target activity after unbinding.
        viewPayAtOnce.setOnClickListener(null);
        viewPayAtOnce = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        if (viewRedBag != null) {
            viewRedBag.setOnClickListener(null);
            viewRedBag = null;
        }
    }
}
