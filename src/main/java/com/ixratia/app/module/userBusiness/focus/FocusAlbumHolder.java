/*
 * Renders one followed album row: a rounded cover, the title, and a follow button whose text and
 * activated state come from follow_status.
 */
package com.ixratia.app.module.userBusiness.focus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.AlbumItem;
import com.ixratia.app.entity.FocusItem;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;

/**
 * 专辑的Holder
 */
class FocusAlbumHolder extends BaseViewHolder<FocusItem> {

    @BindView(R.id.avatar) ImageView mAvatarView;
    @BindView(R.id.name)   TextView  mNameView;
    @BindView(R.id.action) TextView  mActionView;

    FocusAlbumHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_focus_album, parent, listener);
    }

    @Override public void bind(FocusItem data) {
        if (data == null) return;
        AlbumItem albumData = data.album;
        // Item clicks are wired only when the album exists; the row carries the AlbumItem as its
        // tag and the holder_focus_album id, which FocusListFragment.onClick casts back.
        if (albumData != null) {
            ImageLoader.instance().disCropRound(mContext, albumData.cover, mAvatarView, false);
            mNameView.setText(albumData.title);
            itemView.setId(R.id.holder_focus_album);
            itemView.setTag(albumData);
            itemView.setOnClickListener(mClickListener);
        }
        //关注按钮
        boolean activated = data.follow_status;
        mActionView.setActivated(activated);
        mActionView.setText(activated ? R.string.follow_activated : R.string.follow_normal);
        // The button gets the tv_focus id and the whole FocusItem as its tag, which the fragment's
        // follow toggle reads.
        mActionView.setId(R.id.tv_focus);
        mActionView.setTag(data);
        mActionView.setOnClickListener(mClickListener);
    }
}
