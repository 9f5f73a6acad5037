/*
 * Looks up NoteViewHolder's six views in the inflated row by id and assigns them to its fields,
 * then clears those fields on unbind. Each lookup is required, so a row layout lacking one of
 * these ids fails when the holder is bound to its views.
 */
package com.ixratia.app.module.userBusiness.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class NoteViewHolder_ViewBinding<T extends NoteViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NoteViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
        target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
        target.iv_more = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_description = null;
        target.tv_from = null;
        target.tv_note = null;
        target.iv_more = null;
        target.container = null;
        target.divider = null;
        this.target = null;
    }
}
