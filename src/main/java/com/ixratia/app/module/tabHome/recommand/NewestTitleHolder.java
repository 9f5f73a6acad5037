/*
 * Fills the "newest" title row of the recommendation list from one RecommendData. The constructor
 * looks up the tip, title, description, cover and play-icon views by id. bind then writes the text
 * fields, shows or hides the play icon, loads a cover image and sets a click that opens the
 * entity's detail screen.
 */
package com.ixratia.app.module.tabHome.recommand;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.ui.holder.BaseHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.PublishDateUtils;
import com.odaily.news.R;

/**
 * 最新页面标题
 */

class NewestTitleHolder extends BaseHolder<RecommendData> implements ReadableHolder {

    private ImageView coverView;
    private TextView titleView;
    private TextView descriptionView;
    /**
     * Assigned once in the constructor and never reassigned, so they are declared final.
     */
    private final TextView tipView;
    private final ImageView playIconView;

    private RecommendData data;
    private Context mContext;

    public NewestTitleHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_news_title_layout, parent, listener, true);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        coverView = (ImageView) itemView.findViewById(R.id.iv_news_title_iamge);
        descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
        tipView = (TextView) itemView.findViewById(R.id.tv_tip);
        playIconView = (ImageView) itemView.findViewById(R.id.iv_play_ic);
        mContext = context;
    }

    /**
     * A null argument returns without changing anything, so the row keeps whatever an earlier bind
     * wrote.
     */
    @Override
    public void bind(final RecommendData data) {
        if (data == null) {
            return;
        }
        this.data = data;
        tipView.setText(data.mTitleName);
        titleView.setText(data.title);
        // Sets the visibility in both branches, so a reused row that last showed a video does not
        // keep the icon.
        if (this.data.isVideo) {
            playIconView.setVisibility(View.VISIBLE);
        } else {
            playIconView.setVisibility(View.GONE);
        }
        // The description view shows the publish time as formatted by PublishDateUtils, not a text
        // description.
        descriptionView.setText(PublishDateUtils.getPublishedTime(data.published_at));
        Log.e("dev_user","加载一次最新活动 url "+data.cover+"---------"+data.published_at);
        // TextUtils.isEmpty treats null as empty. In that case the first entry of images is used,
        // when there is one.
        if(TextUtils.isEmpty(data.cover) && data.images != null && !data.images.isEmpty()){
            ImageLoader.instance().disCropRound(context, data.images.get(0), coverView, false);
        }else{
            // Reached with an empty or null cover when images is also null or empty, so the loader
            // receives that empty cover value.
            ImageLoader.instance().disCropRound(context, data.cover, coverView, false);
        }
        // A new listener replaces the old one on every bind, so a click always uses the
        // entity_type and entity_id of the data last bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("dev_user","点击了 itemView "+data.entity_type);
                ContentUtils.startEntityDetail(mContext, data.entity_type, data.entity_id, null);
            }
        });
    }

    @Override
    public void setTextViewRead() {

    }
}
