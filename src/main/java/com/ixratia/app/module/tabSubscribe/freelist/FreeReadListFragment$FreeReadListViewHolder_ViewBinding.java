/*
 * Looks up the four row views of FreeReadListViewHolder by resource id and stores them in the
 * holder's fields, then clears them again through the ButterKnife Unbinder contract. The
 * constructor runs on the row's root view before bind reads those fields.
 */
package com.ixratia.app.module.tabSubscribe.freelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class FreeReadListFragment$FreeReadListViewHolder_ViewBinding<T extends FreeReadListFragment.FreeReadListViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public FreeReadListFragment$FreeReadListViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type.
        target.mCoverView = Utils.findRequiredViewAsType(view, R.id.cover, "field 'mCoverView'", ImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(view, R.id.name, "field 'mNameView'", TextView.class);
        target.mDescView = Utils.findRequiredViewAsType(view, R.id.desc, "field 'mDescView'", TextView.class);
        target.mTimeView =
                Utils.findRequiredViewAsType(view, R.id.time, "field 'mTimeView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mCoverView = null;
        target.mNameView = null;
        target.mDescView = null;
        target.mTimeView = null;
        this.target = null;
    }
}
