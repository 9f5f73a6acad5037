/*
 * Wires the audio row's title, summary and cover views into an AudioViewHolder by id, and clears
 * them again on unbind.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class AudioViewHolder_ViewBinding<T extends AudioViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public AudioViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummaryView'", TextView.class);
        target.mCoverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitleView = null;
        target.mSummaryView = null;
        target.mCoverView = null;
        this.target = null;
    }
}
