/*
 * Wires the post row's title, content and summary views into a PostViewHolder by id and clears
 * them on unbind.
 */
package com.ixratia.app.module.tabHome.search.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class PostViewHolder_ViewBinding<T extends PostViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public PostViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails when the id is missing or the view there is not a TextView; the quoted
        // field name identifies which one in that error.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
        target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummaryView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitleView = null;
        target.mContentView = null;
        target.mSummaryView = null;
        this.target = null;
    }
}
