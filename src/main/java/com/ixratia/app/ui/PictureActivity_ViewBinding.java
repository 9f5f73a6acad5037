/*
 * Connects PictureActivity to its inflated layout. It fills choose_view and pic_choose_ll, and
 * sends clicks on the backdrop, camera, gallery and cancel views to the activity's onClick. unbind
 * reverses all of this and works only once.
 */
package com.ixratia.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class PictureActivity_ViewBinding<T extends PictureActivity> implements Unbinder {
    /**
     * Held until unbind; null marks bindings that are already cleared.
     */
    protected T target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View pickLayoutView;
    private View cameraView;
    private View galleryView;
    private View cancelView;

    @UiThread
    public PictureActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails with the given description when the id is absent from the layout.
        target.choose_view = Utils.findRequiredView(source, R.id.choose_view, "field 'choose_view'");

        pickLayoutView = Utils.findRequiredView(source, R.id.pic_choose_ll, "field 'pic_choose_ll' and method 'onClick'");
        target.pic_choose_ll = pickLayoutView;
        // The debouncing listener ignores clicks that come in quick succession, so a double tap
        // does not start two intents.
        pickLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        cameraView = Utils.findRequiredView(source, R.id.pic_camera, "method 'onClick'");
        cameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        galleryView = Utils.findRequiredView(source, R.id.pic_gallery, "method 'onClick'");
        galleryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        cancelView = Utils.findRequiredView(source, R.id.pic_cancel, "method 'onClick'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind call throws instead of clearing the bindings twice.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.choose_view = null;
        target.pic_choose_ll = null;

        pickLayoutView.setOnClickListener(null);
        pickLayoutView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        galleryView.setOnClickListener(null);
        galleryView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}
