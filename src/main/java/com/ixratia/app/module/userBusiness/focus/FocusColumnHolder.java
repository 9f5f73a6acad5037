/*
 * Renders one followed channel tile, taking the title and cover from the column when present and
 * otherwise from the secondary tag. Both the tile and its follow button carry the whole FocusItem
 * as their tag, so FocusListFragment can use follow_type to decide which entity to open or follow.
 */
package com.ixratia.app.module.userBusiness.focus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.Column;
import com.ixratia.app.entity.FocusItem;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

/**
 * 频道的holder
 */
class FocusColumnHolder extends BaseViewHolder<FocusItem> {

    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.tv_title)  TextView tv_title;
    @BindView(R.id.tv_focus)  TextView tv_focus;

    FocusColumnHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_focus_column, parent, listener, true);
    }

    @Override public void bind(FocusItem data) {
        if (data == null) return;
        Column column = data.column;
        // Both branches set the same id and tag, so the fragment's holder_focus_column case
        // handles both kinds of tile.
        if (column != null){
            tv_title.setText(column.name);
            ImageLoader.instance().disCropRound_noError(mContext, data.column.cover, imageView);
            itemView.setTag(data);
            itemView.setId(R.id.holder_focus_column);
            itemView.setOnClickListener(mClickListener);
        }else {
            tv_title.setText(data.secondary_tag.name);
            ImageLoader.instance().disCropRound_noError(mContext, data.secondary_tag.cover, imageView);
            itemView.setTag(data);
            itemView.setId(R.id.holder_focus_column);
            itemView.setOnClickListener(mClickListener);
        }

        tv_focus.setTag(data);
        tv_focus.setOnClickListener(mClickListener);
        // The button text is read again from follow_status on every bind, so notifyDataSetChanged
        // after a toggle refreshes it.
        tv_focus.setText(data.follow_status ? ResourceUtils.getString(R.string.follow_activated) : ResourceUtils.getString(R.string.follow_normal));
    }
}
