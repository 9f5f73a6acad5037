/*
 * Binds a SearchInfo's column fields into the item_poly_result layout that the author rows also
 * use.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.SearchInfo;
import com.ixratia.app.utils.ImageLoader;

/** A search result row for a column: its cover, name and brief. The row carries its info as tag. */
public class PolyColumnViewHolder extends BaseViewHolder<SearchInfo> {
    private final ImageView cover;
    private final TextView name;
    private final TextView brief;

    public PolyColumnViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.item_poly_result, parent, clickListener, true);
        cover = itemView.findViewById(R.id.poly_cover);
        name = itemView.findViewById(R.id.poly_name);
        brief = itemView.findViewById(R.id.poly_brief);
    }

    @Override
    public void bind(SearchInfo info) {
        // A null info returns before the tag or any view is set, so the row keeps its earlier
        // content.
        if (info == null) return;
        itemView.setTag(info);
        // The cover goes through disCropRound with false as its last argument, where the author
        // row uses disCropCircle on the same view.
        ImageLoader.instance().disCropRound(mContext, info.cover, cover, false);
        name.setText(info.item_column_name);
        brief.setText(info.item_column_brief);
    }
}
