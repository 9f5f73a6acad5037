/*
 * Fills a three-card row from a list of monographic entities, showing the first cover and the
 * title of each of the first three entries. Each card opens that entity's detail screen on tap.
 * The container's height is recomputed from the screen width on every bind. The "more" view uses
 * the click listener passed to the constructor.
 */
package com.ixratia.app.module.tabChain;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.MonographicEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;

import java.util.List;

public class ChainNewsMonographHolder extends BaseViewHolder<List<MonographicEntity>> {
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.card1)
    CardView card1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.card2)
    CardView card2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.card3)
    CardView card3;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.more)
    TextView more;

    public ChainNewsMonographHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_chain_monograph_three, parent, listener, true);
    }

    @Override
    public void bind(final List<MonographicEntity> data) {
        // With fewer than three entries bind returns early, leaving whatever this recycled holder
        // showed before. Entries past the third are ignored.
        if (data == null || data.size() < 3) {
            return;
        }
        // The height is derived from the full screen width, not from the parent's width, and is
        // set again on each bind.
        float contentWidth = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = (int) (contentWidth - ResourceUtils.dp(8) / 37 * 20) / 2;
        container.setLayoutParams(layoutParams);
        container.requestLayout();
        // Each of the first three entries needs template_info with at least one cover; only index
        // 0 of template_cover is loaded.
        ImageLoader.instance().disCropRound(mContext, data.get(0).template_info.template_cover.get(0), img1, false);
        ImageLoader.instance().disCropRound(mContext, data.get(1).template_info.template_cover.get(0), img2, false);
        ImageLoader.instance().disCropRound(mContext, data.get(2).template_info.template_cover.get(0), img3, false);
        text1.setText(data.get(0).template_info.template_title);
        text2.setText(data.get(1).template_info.template_title);
        text3.setText(data.get(2).template_info.template_title);
        // Each card captures data and opens the entry at its own index by id as "monographic",
        // with no sensor data.
        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContentUtils.startEntityDetail(
                        mContext, "monographic", data.get(0).id, null);
            }
        });
        card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContentUtils.startEntityDetail(
                        mContext, "monographic", data.get(1).id, null);
            }
        });
        card3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContentUtils.startEntityDetail(
                        mContext, "monographic", data.get(2).id, null);
            }
        });
        // Only "more" goes through the shared listener, so its handling depends on the listener
        // the adapter supplied.
        more.setOnClickListener(mClickListener);
    }

}
