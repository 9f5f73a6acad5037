/*
 * Renders one SubscribeAlbumItem as a row with a cover image, a title and a follow button, and
 * hands button clicks to the listener passed in. The button carries the item as its tag and the id
 * R.id.tv_focus. That is what the follow branch of SubscribeAlbumListFragment.onClick expects.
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

class FocusAlbumHolder extends BaseViewHolder<SubscribeAlbumItem> {

    @BindView(R.id.avatar)
    ImageView mAvatarView;

    @BindView(R.id.name)
    TextView mNameView;

    @BindView(R.id.action)
    TextView mActionView;

    FocusAlbumHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_focus_album, parent, listener);
    }

    @Override
    public void bind(SubscribeAlbumItem item) {
        if (item == null) return;
        // A null or empty cover falls back to the bundled default avatar.
        if (!TextUtils.isEmpty(item.cover)) {
            ImageLoader.instance().disCropRound(mContext, item.cover, mAvatarView, false);
        } else {
            mAvatarView.setImageResource(R.drawable.ic_avatar_default);
        }
        mNameView.setText(item.title);

        // The same flag drives both the activated look and the label, so the two always match the
        // item's current follow state.
        boolean state = item.follow_status;
        mActionView.setActivated(state);
        mActionView.setText(state ? R.string.follow_activated : R.string.follow_normal);
        // The view was already found by R.id.action during binding, so changing its id here only
        // affects listeners that switch on getId(). Those listeners then see the follow-button id.
        mActionView.setId(R.id.tv_focus);

        mActionView.setTag(item);
        mActionView.setOnClickListener(mClickListener);
    }
}
