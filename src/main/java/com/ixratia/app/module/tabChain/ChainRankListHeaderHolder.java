/*
 * Fills the list's header row with the top three chains, showing each one's name, developer index
 * and circle-cropped icon. It also sets the click listener and a ChainEntity tag on each of the
 * three cells. The fragment's onClick reads that tag back to open the detail screen.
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

import java.util.List;

public class ChainRankListHeaderHolder extends BaseViewHolder<CommonItem> {
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.dev_count2)
    TextView devCount2;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.dev_count1)
    TextView devCount1;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.dev_count3)
    TextView devCount3;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;

    public ChainRankListHeaderHolder(Context context, ViewGroup viewGroup, View.OnClickListener clickListener) {
        super(context, R.layout.holder_chain_rank_header_item, viewGroup, clickListener);
    }

    @Override
    public void bind(CommonItem data) {
        // Unchecked cast: data.object must be a List<ChainEntity>, as the presenter builds for its
        // type-1 item. The list must hold at least three entries, or get(2) throws
        // IndexOutOfBoundsException.
        List<ChainEntity> list = (List<ChainEntity>)data.object;
        ChainEntity entity1 = list.get(0);
        ChainEntity entity2 = list.get(1);
        ChainEntity entity3 = list.get(2);

        // The tag set next to each listener is the ChainEntity that ChainRankListFragment.onClick
        // casts back when rl_1, rl_2 or rl_3 is tapped.
        rl1.setOnClickListener(mClickListener);
        rl1.setTag(entity1);

        rl2.setOnClickListener(mClickListener);
        rl2.setTag(entity2);


        rl3.setOnClickListener(mClickListener);
        rl3.setTag(entity3);



        name1.setText(entity1.getChain_name());
        name2.setText(entity2.getChain_name());
        name3.setText(entity3.getChain_name());

        // Each count label is the fixed prefix followed by the entity's exponent value, joined by
        // string concatenation.
        devCount1.setText("开发者指数："+entity1.getExponent());
        devCount2.setText("开发者指数："+entity2.getExponent());
        devCount3.setText("开发者指数："+entity3.getExponent());

        // All three icons are loaded through the shared ImageLoader instance with the holder's
        // context.
        ImageLoader.instance().disCropCircleDefault(mContext, entity1.getChain_icon(), img1);
        ImageLoader.instance().disCropCircleDefault(mContext, entity2.getChain_icon(), img2);
        ImageLoader.instance().disCropCircleDefault(mContext, entity3.getChain_icon(), img3);

    }
}
