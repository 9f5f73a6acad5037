/*
 * Binds the activity's bottom bar views from the inflated layout onto its fields, after the
 * superclass binding has done its part. Clicks on the read, trial read and subscribe views are
 * routed to click. The three clickable views are kept here so unbind can remove their listeners,
 * and unbind clears every field it set so the activity holds no view references afterwards.
 */
package com.ixratia.app.module.detail.kkcolumn;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.module.detail.news.WebDetailActivity_ViewBinding;

public class KaikeColumnActivity_ViewBinding<T extends KaikeColumnActivity> extends WebDetailActivity_ViewBinding<T> {
    private View viewActionRead;
    private View viewActionTryRead;
    private View viewActionSubscribe;

    @UiThread
    public KaikeColumnActivity_ViewBinding(T target, View source) {
        super(target, source);

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // so every view bound here must exist in it.
        view = Utils.findRequiredView(source, R.id.action_read, "field 'mActionReadView' and method 'click'");
        target.mActionReadView = Utils.castView(view, R.id.action_read, "field 'mActionReadView'", TextView.class);
        viewActionRead = view;
        // The debouncing listener ignores further clicks until its reset is posted to the main
        // thread, so a double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mActionUnSubscribeView = Utils.findRequiredViewAsType(source, R.id.action_un_subscribe, "field 'mActionUnSubscribeView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.action_try_read, "field 'mActionTryReadView' and method 'click'");
        target.mActionTryReadView = Utils.castView(view, R.id.action_try_read, "field 'mActionTryReadView'", TextView.class);
        viewActionTryRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_subscribe, "field 'mActionSubscribeView' and method 'click'");
        // The subscribe view is kept as a plain View, so no cast is needed.
        target.mActionSubscribeView = view;
        viewActionSubscribe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tv_action_subscribe = Utils.findRequiredViewAsType(source, R.id.tv_action_subscribe, "field 'tv_action_subscribe'", TextView.class);
        target.tv_column_price_origin = Utils.findRequiredViewAsType(source, R.id.tv_column_price_origin, "field 'tv_column_price_origin'", TextView.class);
        target.mBottomShadowView = Utils.findRequiredView(source, R.id.bottom_shadow, "field 'mBottomShadowView'");
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind, in case that call clears the shared target
        // field.
        T target = this.target;
        super.unbind();

        target.mActionReadView = null;
        target.mActionUnSubscribeView = null;
        target.mActionTryReadView = null;
        target.mActionSubscribeView = null;
        target.tv_action_subscribe = null;
        target.tv_column_price_origin = null;
        target.mBottomShadowView = null;

        // Listeners are detached so the views no longer reference the activity through the click
        // handlers.
        viewActionRead.setOnClickListener(null);
        viewActionRead = null;
        viewActionTryRead.setOnClickListener(null);
        viewActionTryRead = null;
        viewActionSubscribe.setOnClickListener(null);
        viewActionSubscribe = null;
    }
}
