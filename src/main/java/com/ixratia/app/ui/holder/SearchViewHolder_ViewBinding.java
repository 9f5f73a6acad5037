/*
 * Looks up the four views of a SearchViewHolder by id in the source view and assigns them to its
 * fields, then releases them in unbind. The keyword field is not a view and is left untouched.
 * Each binding can be unbound once: target is nulled at the end, so a second unbind throws
 * IllegalStateException.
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

public class SearchViewHolder_ViewBinding<T extends SearchViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw, with the field name in
        // the message.
        target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
        target.searchTime = Utils.findRequiredViewAsType(source, R.id.search_time, "field 'searchTime'", TextView.class);
        target.searchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'searchTitle'", TextView.class);
        target.articleItem = Utils.findRequiredViewAsType(source, R.id.article_item, "field 'articleItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchImg = null;
        target.searchTime = null;
        target.searchTitle = null;
        target.articleItem = null;

        this.target = null;
    }
}
