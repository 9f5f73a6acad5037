/*
 * Connects SettingActivity to its layout on top of the bindings done by BaseActivity_ViewBinding.
 * It fills the cache-size label, the auto-play switch and the logout label, and sends clicks on
 * six views to the activity's onClick. The switch gets no click listener here, because its change
 * listener is set in initViews. unbind clears the fields and detaches each listener.
 */
package com.ixratia.app.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Each clicked view is kept so unbind can remove its listener.
     */
    private View settingExitView;

    private View bindZoneView;

    private View cacheZoneView;

    private View aboutZoneView;

    private View shareZoneView;

    private View pushZoneView;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType also checks that the view is of the declared class.
        target.mCacheSizeView = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'mCacheSizeView'", TextView.class);
        target.mAutoPlaySwitch = Utils.findRequiredViewAsType(source, R.id.switch_auto_play, "field 'mAutoPlaySwitch'", SwitchCompat.class);

        // setting_exit is both a field and a click target, so it is found once and then cast to
        // TextView for the field.
        View view = Utils.findRequiredView(source, R.id.setting_exit, "field 'mSettingExitView' and method 'onClick'");
        target.mSettingExitView = Utils.castView(view, R.id.setting_exit, "field 'mSettingExitView'", TextView.class);
        settingExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The local view is reused for each click-only target.
        view = Utils.findRequiredView(source, R.id.bind_zone, "method 'onClick'");
        bindZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.cache_zone, "method 'onClick'");
        cacheZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.about_zone, "method 'onClick'");
        aboutZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.share_zone, "method 'onClick'");
        shareZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.push_zone, "method 'onClick'");
        pushZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

    }


    @Override
    public void unbind() {
        // The target is read before super.unbind, and the fields below are cleared through this
        // local copy.
        T target = this.target;

        super.unbind();

        target.mCacheSizeView = null;
        target.mAutoPlaySwitch = null;
        target.mSettingExitView = null;

        // Each listener is removed before its reference is dropped.
        settingExitView.setOnClickListener(null);
        settingExitView = null;

        bindZoneView.setOnClickListener(null);
        bindZoneView = null;

        cacheZoneView.setOnClickListener(null);
        cacheZoneView = null;

        aboutZoneView.setOnClickListener(null);
        aboutZoneView = null;

        shareZoneView.setOnClickListener(null);
        shareZoneView = null;

        pushZoneView.setOnClickListener(null);
        pushZoneView = null;
    }
}
