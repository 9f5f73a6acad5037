/*
 * Binds one article of a chain detail into a small-image row layout. It shows a rounded image and
 * the title, and stores the article in the row's tag so the click listener can read it.
 */
package com.ixratia.app.module.tabChain;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.ChainDetailEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ImageLoader;

public class ChainSmallImageHolder extends BaseViewHolder<ChainDetailEntity.ArticleListBean> {

    @BindView(R.id.container_imageView)
    FrameLayout containerImageView;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.tv_favourite_num)
    TextView tvFavouriteNum;

    @BindView(R.id.tv_tag_first)
    TextView tvTagFirst;

    @BindView(R.id.tv_tag_second)
    TextView tvTagSecond;

    @BindView(R.id.container_description)
    LinearLayout containerDescription;

    @BindView(R.id.iv_audio)
    ImageView ivAudio;

    @BindView(R.id.item_view)
    RelativeLayout itemView;

    /**
     * The listener is not passed to the super constructor; it is assigned to mClickListener here
     * instead, before any bind call uses it.
     */
    public ChainSmallImageHolder(Context context, int type, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_image_small, parent);
        mClickListener = clickListener;

    }

    @Override
    public void bind(ChainDetailEntity.ArticleListBean data) {
        // A null article returns early, so the views keep whatever a previous bind put in them.
        if (data == null) return;
        // The tag and listener are set on the root item_view, so a tap anywhere on the row gives
        // the listener this article.
        itemView.setTag(data);
        itemView.setOnClickListener(mClickListener);

        ImageLoader.instance().disCropRound(mContext, data.getImg_url(), imageView, false);

        tvTitle.setText(data.getTitle());
        tvDescription.setText(DateUtils.newsUpdateTime(data.getUpdated_at()));
        // The update-time text is set but the view is then hidden, so only the image and title
        // show.
        tvDescription.setVisibility(View.GONE);
    }
}
