/*
 * Binds one ranking row from a CommonItem whose object is a ChainEntity, showing its rank number,
 * logo, name and developer index. The root view is tagged with the entity so the click listener
 * given to the constructor can read which chain was tapped.
 */
package com.ixratia.app.module.tabChain;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.ChainEntity;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;

class ChainRankHolder extends BaseViewHolder<CommonItem> {
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.chain_name)
    TextView chainName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.root_view)
    RelativeLayout relativeLayout;


    public ChainRankHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holer_chain_home_item, parent, listener);
    }

    @Override
    public void bind(CommonItem data) {
        // The cast fails if the item's object is not a ChainEntity.
        ChainEntity object = (ChainEntity) data.object;
        // The rank shown is the adapter position plus three, so position 0 shows 3 and position 4
        // shows 7.
        numberTv.setText("" + (getAdapterPosition() + 3));
        tvCount.setText("开发者指数：" + object.getExponent());
        // An exponent of zero replaces the number just set with a "pending update" label.
        if (object.getExponent() == 0) {
            tvCount.setText("开发者指数：待更新");
        }
        chainName.setText(object.getChain_name());
        ImageLoader.instance().disCropCircleDefault(mContext, object.getChain_icon(), ivLogo);
        // The listener and the tag are both reset on each bind, so a recycled row always carries
        // its current entity.
        relativeLayout.setOnClickListener(mClickListener);
        relativeLayout.setTag(object);
    }
}
