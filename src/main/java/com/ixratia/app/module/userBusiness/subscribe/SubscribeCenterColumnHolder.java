/*
 * Binds a subscribed album as a compact column row showing its title, rounded cover and a follow
 * button whose label follows follow_status. Only the follow button gets the shared click listener,
 * with the item as its tag.
 */
package com.ixratia.app.module.userBusiness.subscribe;

import android.content.Context;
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

class SubscribeCenterColumnHolder extends BaseViewHolder<SubscribeAlbumItem> {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.imageView)
    ImageView imageView;

    SubscribeCenterColumnHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_choosen_column, parent, clickListener, true);

    }

    @Override
    public void bind(SubscribeAlbumItem item) {
        // The follow button carries the item as tag for the shared click listener.
        if (item == null) return;
        tv_title.setText(item.title);
        // The cover goes to ImageLoader as it is; this holder has no branch for an empty cover.
        ImageLoader.instance().disCropRound(mContext, item.cover, imageView, false);
        tv_focus.setTag(item);
        tv_focus.setOnClickListener(mClickListener);
        // The label is follow_activated or follow_normal. Unlike the album holder, this bind
        // leaves the button's activated state and id unchanged.
        tv_focus.setText(item.follow_status ? ResourceUtils.getString(R.string.follow_activated) : ResourceUtils.getString(R.string.follow_normal));
    }

}
