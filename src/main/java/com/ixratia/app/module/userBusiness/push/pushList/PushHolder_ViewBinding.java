/*
 * Fills PushHolder's two TextView fields from the row view when constructed and nulls them on
 * unbind; target stays set between the two calls, and unbind can run only once.
 */
package com.ixratia.app.module.userBusiness.push.pushList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class PushHolder_ViewBinding<T extends PushHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PushHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if either id is absent or is not a TextView, so the row
        // layout must provide both.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'",
                TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.tv_title = null;
        target.tv_description = null;

        this.target = null;
    }
}
