/*
 * Connects ImageShowActivity's tv_title and bottomLayout fields and its back and download buttons
 * to the inflated layout, and reverses that in unbind.
 */
package com.ixratia.app.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class ImageShowActivity_ViewBinding<T extends ImageShowActivity> extends BaseActivity_ViewBinding<T> {
    private View downloadView;
    private View backView;

    @UiThread
    public ImageShowActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup is required: a missing id or a view of another type throws instead of
        // leaving the field null.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_download, "method 'onClick'");
        downloadView = view;
        // Both buttons share target.onClick, which tells them apart by view id; the debouncing
        // listener ignores a repeat click that arrives in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind() so the activity's fields can still
        // be cleared afterwards.
        T target = this.target;
        super.unbind();

        target.tv_title = null;
        target.bottomLayout = null;

        // Removing the listeners stops the buttons from holding the activity through the anonymous
        // classes.
        downloadView.setOnClickListener(null);
        downloadView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
