/*
 * Binds one dapp entry into a numbered row: its rank number, a circle-cropped icon and a title.
 * The card is tagged with the entry and wired to the listener passed in.
 */
package com.ixratia.app.module.tabChain;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.ChainDetailEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;

public class ChainDappHolder extends BaseViewHolder<ChainDetailEntity.DappBean> {
    @BindView(R.id.tvPosition)
    TextView  tvPosition;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView  title;
    @BindView(R.id.dapp_card)
    CardView  dappCard;

    public ChainDappHolder(Context context, int type, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_chain_dapp, parent);
        // The base constructor used here is given no listener, so it is stored in the base's field
        // for bind to attach.
        this.mClickListener = clickListener;
    }

    @Override
    public void bind(ChainDetailEntity.DappBean data) {
        dappCard.setTag(data);
        dappCard.setOnClickListener(mClickListener);
        // The shown number is one-based: the first row, at adapter position 0, shows "1".
        tvPosition.setText((getAdapterPosition() + 1) + "");
        ImageLoader.instance().disCropCircleDefault(mContext, data.getImg_url(), icon);
        title.setText(data.getTitle());
    }
}
