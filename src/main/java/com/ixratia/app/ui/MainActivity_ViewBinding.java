/*
 * Binds MainActivity's bottom tab bar to the layout. It sets sixteen view fields for the tab
 * icons, labels, red badges and bar container, and puts click listeners on six tab areas: home,
 * subscribe, found, me, chain and discover. Every tab area forwards to target.click(v), so
 * MainActivity must tell the tabs apart by view id. unbind reverses both steps: it nulls each
 * field on the activity, removes each listener, and then releases the tab views kept for that
 * purpose.
 */
package com.ixratia.app.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The tab areas are kept only so that unbind can remove their click listeners.
     */
    private View homeTabView;
    private View subscribeTabView;
    private View foundTabView;
    private View meTabView;
    private View chainTabView;
    private View discoverTabView;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        // The base class binds its own views first; the lookups below use the same source view.
        super(target, source);

        // Each lookup throws if the id is missing or the view has a different type, so after
        // binding the activity never sees a null tab field.
        target.iv_main_tab_home = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_home, "field 'iv_main_tab_home'", ImageView.class);
        target.iv_main_tab_home_icon = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_home_icon, "field 'iv_main_tab_home_icon'", ImageView.class);
        target.main_tab_home_text = Utils.findRequiredViewAsType(source, R.id.main_tab_home_text, "field 'main_tab_home_text'", TextView.class);
        target.iv_main_tab_subscribe = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_subscribe, "field 'iv_main_tab_subscribe'", ImageView.class);
        target.iv_main_tab_chain = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_chain, "field 'iv_main_tab_chain'", ImageView.class);
        target.main_tab_chain_text = Utils.findRequiredViewAsType(source, R.id.main_tab_chain_text, "field 'main_tab_chain_text'", TextView.class);
        target.iv_main_tab_discover = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_discover, "field 'iv_main_tab_discover'", ImageView.class);
        target.main_tab_discover_text = Utils.findRequiredViewAsType(source, R.id.main_tab_discover_text, "field 'main_tab_discover_text'", TextView.class);
        target.main_tab_subscribe_text = Utils.findRequiredViewAsType(source, R.id.main_tab_subscribe_text, "field 'main_tab_subscribe_text'", TextView.class);
        // This badge, like tv_msg_red below, is bound as a TextView.
        target.tab_subscribe_red = Utils.findRequiredViewAsType(source, R.id.tab_subscribe_red, "field 'tab_subscribe_red'", TextView.class);
        target.iv_main_tab_found = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_found, "field 'iv_main_tab_found'", ImageView.class);
        target.main_tab_found_text = Utils.findRequiredViewAsType(source, R.id.main_tab_found_text, "field 'main_tab_found_text'", TextView.class);
        target.iv_main_tab_me = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_me, "field 'iv_main_tab_me'", ImageView.class);
        target.main_tab_me_text = Utils.findRequiredViewAsType(source, R.id.main_tab_me_text, "field 'main_tab_me_text'", TextView.class);
        // The field name differs from the layout id: tv_msg_red is the view with the id
        // tab_message_red.
        target.tv_msg_red = Utils.findRequiredViewAsType(source, R.id.tab_message_red, "field 'tv_msg_red'", TextView.class);
        // The bar container is bound as a plain View, with no type check.
        target.layout_main_tab = Utils.findRequiredView(source, R.id.layout_main_tab, "field 'layout_main_tab'");
        View view;
        // The listeners sit on the surrounding _rl containers rather than on the icons or labels,
        // so a tap anywhere in a tab area counts; the debouncing listener ignores a rapid repeat
        // click.
        view = Utils.findRequiredView(source, R.id.main_tab_home_rl, "method 'click'");
        homeTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_tab_subscribe_rl, "method 'click'");
        subscribeTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_tab_found_rl, "method 'click'");
        foundTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_tab_me_rl, "method 'click'");
        meTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Chain and discover are wired last, but each still calls the same click method.
        view = Utils.findRequiredView(source, R.id.main_tab_chain_rl, "method 'click'");
        chainTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_tab_discover_rl, "method 'click'");
        discoverTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind() so its fields can still be
        // cleared afterwards.
        T target = this.target;
        super.unbind();

        target.iv_main_tab_home = null;
        target.iv_main_tab_home_icon = null;
        target.main_tab_home_text = null;
        target.iv_main_tab_subscribe = null;
        target.iv_main_tab_chain = null;
        target.main_tab_chain_text = null;
        target.iv_main_tab_discover = null;
        target.main_tab_discover_text = null;
        target.main_tab_subscribe_text = null;
        target.tab_subscribe_red = null;
        target.iv_main_tab_found = null;
        target.main_tab_found_text = null;
        target.iv_main_tab_me = null;
        target.main_tab_me_text = null;
        target.tv_msg_red = null;
        target.layout_main_tab = null;

        // Each tab area drops its listener, which holds a reference to the activity, before the
        // kept view is released.
        homeTabView.setOnClickListener(null);
        homeTabView = null;
        subscribeTabView.setOnClickListener(null);
        subscribeTabView = null;
        foundTabView.setOnClickListener(null);
        foundTabView = null;
        meTabView.setOnClickListener(null);
        meTabView = null;
        chainTabView.setOnClickListener(null);
        chainTabView = null;
        discoverTabView.setOnClickListener(null);
        discoverTabView = null;
    }
}
