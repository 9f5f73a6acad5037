/*
 * Points DiscoverAllColumnHolder's four view fields at the views with matching ids inside the
 * inflated source view, and fails when a view is missing or has the wrong type. unbind nulls those
 * fields and the stored target so the holder no longer refers to the views. A second call to
 * unbind throws, because the target is already gone.
 */
package com.ixratia.app.module.tabFound.excellentColumn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class DiscoverAllColumnHolder_ViewBinding<T extends DiscoverAllColumnHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DiscoverAllColumnHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used only in the message raised when the lookup fails.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A non-null target is the sign that the bindings are still in place.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.tv_title = null;
        target.tv_focus = null;
        target.tv_description = null;

        this.target = null;
    }
}
