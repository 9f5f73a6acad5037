/*
 * Connects the seven view fields of DiscoverPostHolder to their ids inside the row view, and
 * clears them all on unbind.
 */
package com.ixratia.app.module.tabDiscover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class DiscoverPostHolder_ViewBinding<T extends DiscoverPostHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DiscoverPostHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup requires the id to be present in the row layout; the typed lookups also
        // require the matching widget class.
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
        target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout3'", LinearLayout.class);
        target.sortText = Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'sortText'", TextView.class);
        target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // itemHotPost is looked up without a type check because the holder keeps it as a plain
        // View.
        target.itemHotPost = Utils.findRequiredView(source, R.id.item_hot_post, "field 'itemHotPost'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, since target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.layout1 = null;
        target.layout2 = null;
        target.layout3 = null;
        target.sortText = null;
        target.leftLayout = null;
        target.title = null;
        target.itemHotPost = null;
        // Dropping the target last leaves this binding holding no reference to the holder.
        this.target = null;
    }
}
