/*
 * Wires the downloading fragment's recycler view, empty text and empty layout from the inflated
 * view, and nulls them on unbind. Each required lookup throws an exception naming the field if its
 * id is missing or of the wrong type, so the layout must define all three.
 */
package com.ixratia.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class AudioDownloadingFragment_ViewBinding<T extends AudioDownloadingFragment> implements Unbinder {
    protected T target;

    @UiThread
    public AudioDownloadingFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
        target.mEmptyLayout = Utils.findRequiredView(source, R.id.layout_empty, "field 'mEmptyLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target.mEmptyText = null;
        target.mEmptyLayout = null;

        this.target = null;
    }
}
