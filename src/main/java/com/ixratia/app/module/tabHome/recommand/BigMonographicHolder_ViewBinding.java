/*
 * Connects a BigMonographicHolder to its layout. The constructor fills the three view fields by id
 * and fails if one is missing or has the wrong type. unbind sets them back to null and throws if
 * it is called a second time.
 */
package com.ixratia.app.module.tabHome.recommand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class BigMonographicHolder_ViewBinding<T extends BigMonographicHolder> implements Unbinder {

    /**
     * Null after unbind; that is how a repeated unbind is caught.
     */
    protected T target;

    @UiThread public BigMonographicHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.tv_big_monographic_title = Utils.findRequiredViewAsType(source, R.id.tv_big_monographic_title,
                "field 'tv_big_monographic_title'", TextView.class);
        target.container_to_whole_monographic = Utils.findRequiredView(source, R.id.container_to_whole_monographic,
                "field 'container_to_whole_monographic'");
        // Typed as LinearLayout because bind stacks the entity rows in it at full width.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_big_monographic_title = null;
        target.container_to_whole_monographic = null;
        target.container = null;
        this.target = null;
    }
}
