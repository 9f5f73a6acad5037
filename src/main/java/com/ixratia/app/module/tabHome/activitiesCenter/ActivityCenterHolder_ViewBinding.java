/*
 * Connects ActivityCenterHolder's image, title and optional divider fields to views inside the
 * item view. unbind nulls all three and drops the holder; a second unbind throws.
 */
package com.ixratia.app.module.tabHome.activitiesCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ActivityCenterHolder_ViewBinding<T extends ActivityCenterHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityCenterHolder_ViewBinding(T target, View source) {
        this.target = target;
        // The image and the title must exist in the layout, or binding fails with an error naming
        // the field.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        // The divider is looked up without a check, so a layout without it leaves the field null.
        target.divider = source.findViewById(R.id.divider);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.imageView = null;
        target.textView = null;
        target.divider = null;
        this.target = null;
    }
}
