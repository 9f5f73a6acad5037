/*
 * Shows one followed user as a row: a round-cropped avatar, the name, an optional title badge and
 * a follow button. The row carries the user and the button carries the whole item as view tags, so
 * one shared click listener can act on either.
 */
package com.ixratia.app.module.userBusiness.focus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.FocusItem;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;

class FocusUserHolder extends BaseViewHolder<FocusItem> {

    @BindView(R.id.avatar)
    ImageView mAvatarView;
    @BindView(R.id.name)
    TextView mNameView;
    @BindView(R.id.flag)
    TextView mFlagView;
    @BindView(R.id.action)
    TextView mActionView;

    FocusUserHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_focus_user, parent, listener);
    }

    @Override
    public void bind(FocusItem item) {
        if (item == null) return;
        if (item.follow_user != null) {
            ImageLoader.instance().disCropCircle(mContext, item.follow_user.avatar_url, mAvatarView);
            mNameView.setText(item.follow_user.name);
            // The title badge is shown only for authors; it is set to GONE otherwise so a reused
            // row does not keep an earlier title.
            if (!item.isAuthor()) {
                mFlagView.setVisibility(View.GONE);
            } else {
                mFlagView.setVisibility(View.VISIBLE);
                mFlagView.setText(item.follow_user.title);
            }
            itemView.setId(R.id.holder_focus_user);
            itemView.setTag(item.follow_user);
            itemView.setOnClickListener(mClickListener);
        }
        boolean followed = item.follow_status;
        mActionView.setActivated(followed);
        mActionView.setText(followed ? R.string.follow_activated : R.string.follow_normal);
        // Giving the button the tag row's follow-button id lets the listener handle follows from
        // both row kinds under one case.
        mActionView.setId(R.id.tv_focus);
        mActionView.setTag(item);
        mActionView.setOnClickListener(mClickListener);
    }

}
