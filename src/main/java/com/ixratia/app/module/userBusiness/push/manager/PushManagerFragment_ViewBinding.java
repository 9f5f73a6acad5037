/*
 * Binds PushManagerFragment's six switches, sign views and containers from the layout, and routes
 * taps on tv_focus_author to the fragment's click method. Every lookup is required, so a layout
 * missing any of these ids fails when the binding is built. unbind undoes all of it: fields are
 * nulled, the click listener is removed, and target is cleared so that a second unbind throws.
 */
package com.ixratia.app.module.userBusiness.push.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.widget.SwitchButton;

public class PushManagerFragment_ViewBinding<T extends PushManagerFragment> implements Unbinder {
    protected T target;

    /**
     * The view is kept so that unbind can remove the click listener set on it.
     */
    private View authorButton;


    @UiThread
    public PushManagerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.switch_news = Utils.findRequiredViewAsType(source, R.id.switch_news, "field 'switch_news'",
                SwitchButton.class);
        target.switch_reply = Utils.findRequiredViewAsType(source, R.id.switch_reply, "field 'switch_reply'",
                SwitchButton.class);
        target.switch_comments = Utils.findRequiredViewAsType(source, R.id.switch_comments, "field 'switch_comments'",
                SwitchButton.class);
        target.switch_can_focus = Utils.findRequiredViewAsType(source, R.id.switch_can_focus, "field " +
                "'switch_can_focus'", SwitchButton.class);
        target.switch_focus_default = Utils.findRequiredViewAsType(source, R.id.switch_focus_default,
                "field 'switch_focus_default'", SwitchButton.class);
        target.switch_sign = Utils.findRequiredViewAsType(source, R.id.switch_sign, "field 'switch_sign'",
                SwitchButton.class);
        target.signRoot = Utils.findRequiredViewAsType(source, R.id.push_sign_root, "field 'signRoot'",
                ViewGroup.class);
        target.signTitle = Utils.findRequiredView(source, R.id.push_sign_title, "field 'signTitle'");
        target.container_switch_focus = Utils.findRequiredView(source, R.id.container_switch_focus,
                "field 'container_switch_focus'");
        target.container_not_login = Utils.findRequiredView(source, R.id.container_not_login, "field " +
                "'container_not_login'");
        target.container_author_show = Utils.findRequiredView(source, R.id.container_author_show, "field " +
                "'container_author_show'");
        target.divider_author = Utils.findRequiredView(source, R.id.divider_author, "field 'divider_author'");

        authorButton=Utils.findRequiredView(source, R.id.tv_focus_author, "method 'click'");
        // The debouncing listener drops further clicks until the current one is handled, so a
        // double tap opens the author list once.
        authorButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This forwards to the @OnClick method, which records the tap and opens the author
                // list with request 222.
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.switch_news = null;
        target.switch_reply = null;
        target.switch_comments = null;
        target.switch_can_focus = null;
        target.switch_focus_default = null;
        target.switch_sign = null;
        target.signRoot = null;
        target.signTitle = null;
        target.container_switch_focus = null;
        target.container_not_login = null;
        target.container_author_show = null;
        target.divider_author = null;

        // The listener is detached before the reference is dropped, so the view no longer points
        // back to the fragment.
        authorButton.setOnClickListener(null);
        authorButton=null;

        this.target = null;
    }
}
