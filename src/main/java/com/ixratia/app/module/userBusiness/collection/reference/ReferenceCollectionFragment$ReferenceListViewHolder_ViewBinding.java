/*
 * Connects the seven view fields of a reference row holder to child views found by id in the row
 * view, and clears them again. The constructor fills each field and keeps the holder; unbind nulls
 * the same fields and drops the holder, so it can run only once.
 */
package com.ixratia.app.module.userBusiness.collection.reference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.widget.NameTagsLinearViewGroup;

public class ReferenceCollectionFragment$ReferenceListViewHolder_ViewBinding<T extends ReferenceCollectionFragment.ReferenceListViewHolder>
        implements Unbinder {

    protected T target;

    @UiThread
    public ReferenceCollectionFragment$ReferenceListViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the source view, naming the field in the
        // message, so the row layout must contain all seven ids.
        target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", ImageView.class);
        target.container_nameTag = Utils.findRequiredViewAsType(source, R.id.container_nameTag, "field 'container_nameTag'", NameTagsLinearViewGroup.class);
        target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummaryView'", TextView.class);
        target.mCoverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverView'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
        target.mRemainingView = Utils.findRequiredViewAsType(source, R.id.remaining, "field 'mRemainingView'",
                                                             TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the holder was already released, fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIconView = null;
        target.container_nameTag = null;
        target.mSummaryView = null;
        target.mCoverView = null;
        target.mTitleView = null;
        target.mTimeView = null;
        target.mRemainingView = null;

        this.target = null;
    }
}
