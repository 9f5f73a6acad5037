/*
 * Connects the four view fields of a PolyTagsViewHolder to views found by id in the given source
 * view, and releases them in unbind. The binding is single-use: unbind clears target, and a second
 * unbind throws.
 */
package com.ixratia.app.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class PolyTagsViewHolder_ViewBinding<T extends PolyTagsViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PolyTagsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent from the layout or the view
        // is not of the requested class.
        target.tagsHeaderImg = Utils.findRequiredViewAsType(source, R.id.tags_header_img, "field 'tagsHeaderImg'", ImageView.class);
        target.tagsHeaderName = Utils.findRequiredViewAsType(source, R.id.tags_header_name, "field 'tagsHeaderName'", TextView.class);
        target.tagsHeaderBrief = Utils.findRequiredViewAsType(source, R.id.tags_header_brief, "field 'tagsHeaderBrief'", TextView.class);
        target.tagsHeaderRl = Utils.findRequiredViewAsType(source, R.id.tags_header_rl, "field 'tagsHeaderRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tagsHeaderImg = null;
        target.tagsHeaderName = null;
        target.tagsHeaderBrief = null;
        target.tagsHeaderRl = null;

        // Clearing target releases the holder reference and makes the check above fire on any
        // later call.
        this.target = null;
    }
}
