/*
 * Renders a recommended album as a title plus a horizontal row of item cards, built by hand inside
 * a LinearLayout. The row is rebuilt only when it is empty or setRefresh(true) was called.
 * Otherwise, rebinding a recycled holder keeps the existing cards and updates only the title. Each
 * card and the more link send clicks to the shared listener, carrying the entity or the album's
 * entity_id as tag.
 */
package com.ixratia.app.module.tabHome.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.MonographicEntity;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

public class AlbumHorizontalHolder extends BaseViewHolder<RecommendData> {

    @BindView(R.id.tv_title) TextView   tv_title;
    @BindView(R.id.tv_album_more) View   tv_album_more;
    @BindView(R.id.container) LinearLayout container;
    /**
     * Stays set until setRefresh(false) is called; bind does not clear it, so every bind rebuilds
     * the row while it is true.
     */
    private boolean needRefresh = false;
    public AlbumHorizontalHolder(Context context, ViewGroup parent, View.OnClickListener onClickListener) {
        super(context, R.layout.holder_album, parent, onClickListener,false);
    }

    public void setRefresh(boolean needRefresh){
        this.needRefresh = needRefresh;
    }

    @Override
    public void bind(RecommendData data) {
        if (data == null || data.template_info == null) {
            return;
        }
        tv_title.setText(data.template_info.template_title);

        //已经添加过子项且无需刷新则返回
        if(container.getChildCount() > 0 && !needRefresh){
            return;
        }
        // Clears the old cards so that a rebuild does not append a second set.
        container.removeAllViews();

        List<MonographicEntity> templateList = data.template_info.template_extra.entity_list;
        // This is set only on a rebuild, so an early return above leaves the previous entity_id on
        // the more link.
        tv_album_more.setTag(data.entity_id);
        tv_album_more.setOnClickListener(mClickListener);
        int size = templateList.size();
        for (int i = 0; i < size; i++) {
            MonographicEntity monographicEntity = templateList.get(i);
            if (monographicEntity != null) {
                // Null entities are skipped and get no card.
                View view = ResourceUtils.inflate(mContext, R.layout.item_album_horizontal);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                ImageView ivVideo = (ImageView) view.findViewById(R.id.iv_video_play);
                ImageView iv_chat_topic_vote = (ImageView) view.findViewById(R.id.iv_chat_topic_vote);
                TextView textView = (TextView) view.findViewById(R.id.tv_title);
                ImageLoader.instance().disCropRound(mContext, monographicEntity.cover, imageView, true);
                textView.setText(monographicEntity.title);
                String entityType = monographicEntity.entity_type;
                // Audio and video share one overlay view with a different icon; any other type
                // hides it.
                if ("audio".equals(entityType)) {
                    ivVideo.setVisibility(View.VISIBLE);
                    ivVideo.setImageResource(R.drawable.ic_audio);
                } else if ("video".equals(entityType)) {
                    ivVideo.setVisibility(View.VISIBLE);
                    ivVideo.setImageResource(R.drawable.ic_video_play_36);
                } else {
                    ivVideo.setVisibility(View.GONE);
                }
                // Image level 0, 1 or 2 selects the badge for theme, vote or monographic; any
                // other type hides the badge.
                if ("theme".equals(entityType)) {
                    iv_chat_topic_vote.setImageLevel(0);
                    iv_chat_topic_vote.setVisibility(View.VISIBLE);
                } else if ("vote".equals(entityType)) {
                    iv_chat_topic_vote.setImageLevel(1);
                    iv_chat_topic_vote.setVisibility(View.VISIBLE);
                } else if ("monographic".equals(entityType)) {
                    iv_chat_topic_vote.setImageLevel(2);
                    iv_chat_topic_vote.setVisibility(View.VISIBLE);
                }else {
                    iv_chat_topic_vote.setVisibility(View.GONE);
                }

                // Every card gets the same id and carries its entity as tag, which is what
                // mClickListener finds on the clicked view.
                view.setId(R.id.holder_album_item);
                view.setTag(monographicEntity);
                view.setOnClickListener(mClickListener);
                // Each card is 180dp wide with a 10dp right margin, so n cards take n × 190dp; for
                // example, 3 cards take 570dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout
                        .LayoutParams(ResourceUtils.dp(180), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = ResourceUtils.dp(10);
                container.addView(view, layoutParams);
            }
        }

    }
}
