/*
 * Binds a SearchInfo's author fields into the shared item_poly_result layout, whose cover, name
 * and brief views hold the avatar, name and description.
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

/** A search result row for an author: round avatar, name and description. The row carries its info as tag. */
public class PolyAuthorViewHolder extends BaseViewHolder<SearchInfo> {
    private final ImageView avatar;
    private final TextView name;
    private final TextView description;

    public PolyAuthorViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.item_poly_result, parent, clickListener, true);
        avatar = itemView.findViewById(R.id.poly_cover);
        name = itemView.findViewById(R.id.poly_name);
        description = itemView.findViewById(R.id.poly_brief);
    }

    @Override
    public void bind(SearchInfo info) {
        // A null info returns before any view changes, so the row keeps what it showed before.
        if (info == null) return;
        itemView.setTag(info);
        // The avatar url is loaded through ImageLoader's circle crop into the view that the column
        // row uses for its cover.
        ImageLoader.instance().disCropCircle(mContext, info.item_author_avatar_url, avatar);
        name.setText(info.item_author_name);
        description.setText(info.item_author_description);
    }
}
