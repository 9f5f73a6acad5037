/*
 * Looks up the holder's four views by id inside the row view and stores them in the holder's
 * fields. Each lookup fails if the id is missing from the layout or names a view of another type.
 * unbind nulls these fields and the target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.ixratia.app.module.tabReference.reportDomainList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ReportDomainHolder_ViewBinding<T extends ReportDomainHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ReportDomainHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.tv_description = null;
        target.tv_time = null;
        target.tv_author = null;

        this.target = null;
    }
}
