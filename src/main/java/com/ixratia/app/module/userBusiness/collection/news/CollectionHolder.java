/*
 * View holder for one favorite row. It inflates item_collect_general, fills in the title and type
 * text, and wires the row to the fragment's click and long-click listeners. The Favorite is stored
 * as the view tag, where those listeners read it back. A null item leaves the row as it was.
 */
package com.ixratia.app.module.userBusiness.collection.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.user.Favorites;
import com.ixratia.app.ui.holder.BaseViewHolder;

class CollectionHolder extends BaseViewHolder<Favorites.Favorite> {

    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.type)
    TextView mTypeView;

    private View.OnLongClickListener longClickListener;

    CollectionHolder(Context context, ViewGroup parent, View.OnClickListener l, View.OnLongClickListener longClickListener) {
        super(context, R.layout.item_collect_general, parent, l, false);
        this.longClickListener = longClickListener;
    }

    @Override
    public void bind(Favorites.Favorite item) {
        if (item == null) {
            return;
        }
        mTitleView.setText(item.getTitle());
        mTypeView.setText(item.getTypeText());

        itemView.setOnClickListener(mClickListener);
        itemView.setOnLongClickListener(longClickListener);
        // The tag is set again on every bind, so a recycled row always points at the item it now
        // shows.
        itemView.setTag(item);
    }
}
