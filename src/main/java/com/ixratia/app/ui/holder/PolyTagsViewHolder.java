/*
 * Shows a tag header row from the item_tags_header layout. bind sets the cover with a black
 * default, the tag name, and a follow label chosen by item_tags_fav. The brief text also acts as a
 * button: it gets the click listener only when item_tags_can_click is true.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.SearchInfo;
import com.ixratia.app.utils.ImageLoader;

public class PolyTagsViewHolder extends BaseViewHolder<SearchInfo> {
    @BindView(R.id.tags_header_img)
    ImageView tagsHeaderImg;
    @BindView(R.id.tags_header_name)
    TextView tagsHeaderName;
    @BindView(R.id.tags_header_brief)
    TextView tagsHeaderBrief;
    @BindView(R.id.tags_header_rl)
    RelativeLayout tagsHeaderRl;

    public PolyTagsViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.item_tags_header, parent, clickListener, true);
    }

    @Override public void bind(SearchInfo info) {
        if (info == null) return;
        itemView.setTag(info);

        ImageLoader.instance().disCenterCropDefBlack(mContext, info.cover, tagsHeaderImg);
        tagsHeaderName.setText(info.item_tags_name);
        // When item_tags_fav is true the brief shows the already-followed label; when it is false
        // it shows the "+" follow label.
        if (info.item_tags_fav) {
            tagsHeaderBrief.setText("已关注");
        } else {
            tagsHeaderBrief.setText("+ 关注");
        }

        // The else branch clears the listener because holders are reused. Without it, a row that
        // was clickable would keep its listener after being rebound to an item that is not.
        if (info.item_tags_can_click) {
            tagsHeaderBrief.setOnClickListener(mClickListener);
        } else {
            tagsHeaderBrief.setOnClickListener(null);
        }
    }

}
