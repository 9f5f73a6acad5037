/*
 * Binds one subscribed album to a list row: cover, title, description, a count line and a follow
 * button. The row and the follow button both carry the item as their tag and share one click
 * listener, which tells them apart by the view ids set during bind.
 */
package com.ixratia.app.module.userBusiness.subscribe;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.SubscribeAlbumItem;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

class SubscribeCenterAlbumHolder extends BaseViewHolder<SubscribeAlbumItem> {

    @BindView(R.id.imageView)
    ImageView mAvatarView;
    @BindView(R.id.tv_title)
    TextView mNameView;
    @BindView(R.id.action)
    TextView mActionView;
    @BindView(R.id.tv_content)
    TextView mContentView;
    @BindView(R.id.tv_content_fan)
    TextView mSubTitleView;

    SubscribeCenterAlbumHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_subscribe_center_album, parent, clickListener);
    }

    @Override
    public void bind(SubscribeAlbumItem item) {
        // A null item returns early and leaves the row showing whatever was bound to it before.
        if (item == null) return;
        itemView.setTag(item);
        // The row's id is overwritten so the shared listener can tell a row click from a
        // follow-button click; the button gets R.id.tv_focus below.
        itemView.setId(R.id.holder_album_item);
        itemView.setOnClickListener(mClickListener);

        // Without a cover, the default avatar is set explicitly so a recycled row does not keep
        // the previous item's image.
        if (!TextUtils.isEmpty(item.cover)) {
            ImageLoader.instance().disCropRound(mContext, item.cover, mAvatarView, false);
        } else {
            mAvatarView.setImageResource(R.drawable.ic_avatar_default);
        }
        mNameView.setText(item.title);
        mContentView.setText(item.description);


        int content_num = item.content_num;
        // Missing counters count as zero fans.
        int fans = item.counters == null ? 0 : item.counters.fan;
        // The count line takes one of four forms: hidden when both counts are zero, fans only,
        // content only, or both. For example, 12 items and 0 fans shows only the album_content
        // text with 12.
        if (content_num == 0 && fans == 0) {
            mSubTitleView.setVisibility(View.GONE);
        } else if (content_num == 0) {
            mSubTitleView.setVisibility(View.VISIBLE);
            mSubTitleView.setText(ResourceUtils.getString(R.string.album_fans, fans));
        } else if (fans == 0) {
            mSubTitleView.setVisibility(View.VISIBLE);
            mSubTitleView.setText(ResourceUtils.getString(R.string.album_content, content_num));
        } else {
            mSubTitleView.setVisibility(View.VISIBLE);
            mSubTitleView.setText(ResourceUtils.getString(R.string.album_content_fans, content_num, fans));
        }
        // The activated state and the label both come from follow_status, so the button's look and
        // text change together.
        boolean followed = item.follow_status;
        mActionView.setActivated(followed);
        mActionView.setText(followed ? R.string.follow_activated : R.string.follow_normal);
        mActionView.setId(R.id.tv_focus);
        mActionView.setTag(item);
        mActionView.setOnClickListener(mClickListener);
    }
}
