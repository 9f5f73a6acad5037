/*
 * Shows one activity entry from a chain's detail data in a list row, with an image in the icon and
 * a title on a card. The card is clickable only when the entry has a title. In that case the
 * card's tag carries the entry, so the one listener shared by all rows can tell which entry was
 * tapped.
 */
package com.ixratia.app.module.tabChain;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.ChainDetailEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.bumptech.glide.Glide;

public class ChainActiveHolder extends BaseViewHolder<ChainDetailEntity.ActivityBean> {
    @BindView(R.id.icon)
    ImageView                     icon;
    @BindView(R.id.title)
    TextView                      title;
    @BindView(R.id.active_card)
    CardView                      card;
    /**
     * Kept here as well as passed to the base class, because bind attaches it to the card or
     * detaches it, entry by entry.
     */
    private   View.OnClickListener clickListener;

    public ChainActiveHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_chain_active, parent, clickListener, false);
        this.clickListener = clickListener;
    }

    @Override
    public void bind(ChainDetailEntity.ActivityBean data) {
        // The same drawable is shown while the image loads and again if loading fails.
        Glide.with(mContext)
                .load(data.getImg_url())
                .placeholder(R.drawable.chain_active_error_bg)
                .fitCenter()
                .error(R.drawable.chain_active_error_bg)
                .animate(R.anim.no_thing)
                .into(icon);
        // An empty or null title shows the placeholder text and clears the click listener
        // and tag.
        if (TextUtils.isEmpty(data.getTitle())) {
            title.setText("敬请期待");
            // Holders are reused for other rows, so without this a listener or tag left from an
            // earlier entry would stay live on this card.
            card.setOnClickListener(null);
            card.setTag(null);
            return;
        }
        title.setText(data.getTitle());
        card.setOnClickListener(clickListener);
        card.setTag(data);
    }
}
