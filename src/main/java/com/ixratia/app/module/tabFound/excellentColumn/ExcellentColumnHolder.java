/*
 * Binds a column entry to a card showing its title, introduction and follow label, plus a cover
 * image loaded with rounded cropping. The card is tagged with the data under the
 * holder_choosen_column id, and the follow label is tagged with the holder. This lets
 * ExcellentColumnListFragment route both clicks and update this holder's label after a follow
 * request finishes.
 */
package com.ixratia.app.module.tabFound.excellentColumn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.DataFoundItem;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

class ExcellentColumnHolder extends BaseViewHolder<DataFoundItem> {

    /**
     * Item currently bound; the fragment compares it after a network call to see whether the
     * holder was rebound in the meantime.
     */
    DataFoundItem item;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.tv_description)
    TextView tv_description;

    ExcellentColumnHolder(Context context, ViewGroup container, View.OnClickListener listener) {
        super(context, R.layout.holder_focus_column, container, listener, true);
    }


    void setFocusOrNot(boolean isCollected) {
        if (isCollected) {
            tv_focus.setText(ResourceUtils.getString(R.string.follow_activated));
        } else {
            tv_focus.setText(ResourceUtils.getString(R.string.follow_normal));
        }
    }

    @Override
    public void bind(DataFoundItem data) {
        if (data == null) {
            return;
        }
        this.item = data;
        itemView.setTag(data);
        itemView.setId(R.id.holder_choosen_column);
        tv_title.setText(data.title);
        // The no-error variant of the loader is used, so a failed or missing cover leaves the
        // image without an error placeholder.
        ImageLoader.instance().disCropRound_noError(mContext, data.cover, imageView);
        tv_description.setText(data.introduction);
        tv_description.setVisibility(View.VISIBLE);
        tv_focus.setTag(this);
        tv_focus.setOnClickListener(mClickListener);
        // Here follow_status is a boolean, unlike the integer flag read by
        // DiscoverAllColumnHolder.
        setFocusOrNot(data.follow_status);
    }
}
