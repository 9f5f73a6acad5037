/*
 * Connects the view fields of a PolyNewsViewHolder to views in its layout and releases them again.
 * The constructor looks up each view by id in the source view and casts it to the field's type.
 * unbind nulls the same fields. Each instance can be unbound once; a second call throws because
 * target is already cleared.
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

public class PolyNewsViewHolder_ViewBinding<T extends PolyNewsViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PolyNewsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, when the id is missing or the view
        // has another class, so the layout must contain all five ids.
        target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
        target.searchTime = Utils.findRequiredViewAsType(source, R.id.search_time, "field 'searchTime'", TextView.class);
        target.search_right_text = Utils.findRequiredViewAsType(source, R.id.search_right_text, "field 'search_right_text'", TextView.class);
        target.searchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'searchTitle'", TextView.class);
        target.articleItem = Utils.findRequiredViewAsType(source, R.id.article_item, "field 'articleItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchImg = null;
        target.searchTime = null;
        target.search_right_text = null;
        target.searchTitle = null;
        target.articleItem = null;

        // Dropping the reference releases the holder and marks this binding as spent.
        this.target = null;
    }
}
