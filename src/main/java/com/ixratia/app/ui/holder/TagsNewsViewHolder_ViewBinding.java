/*
 * Assigns the five view fields of a TagsNewsViewHolder from views found by id in the source view,
 * and nulls them in unbind. After unbind, articleItem is null again, the state that padding checks
 * for. A binding is single-use: a second unbind throws because target was cleared.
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

public class TagsNewsViewHolder_ViewBinding<T extends TagsNewsViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TagsNewsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
        target.searchTime = Utils.findRequiredViewAsType(source, R.id.search_time, "field 'searchTime'", TextView.class);
        // search_right_text must exist even for view types that hide it, because every lookup here
        // is required and throws when the id is absent.
        target.search_right_text = Utils.findRequiredViewAsType(source, R.id.search_right_text, "field 'search_right_text'", TextView.class);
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
        target.search_right_text = null;
        target.searchTitle = null;
        target.articleItem = null;

        this.target = null;
    }
}
