/*
 * Binds a RecommendData to a big-image card: a title with read styling, a cropped image, a video
 * overlay, a column-and-time line with a hot icon, a type badge and template tags. As a
 * ReadableHolder, it can later mark its title read without a rebind, using the item it last bound.
 */
package com.ixratia.app.module.tabHome.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;

public class BigImageHolder extends BaseViewHolder<RecommendData> implements ReadableHolder {

    @BindView(R.id.tv_title) TextView     tv_title;
    @BindView(R.id.imageView) ImageView   imageView;
    @BindView(R.id.iv_video_play) ImageView iv_video_play;
    @BindView(R.id.tv_description) TextView tv_description;
    @BindView(R.id.tv_tag_first) TextView tv_tag_first;
    @BindView(R.id.tv_tag_second) TextView tv_tag_second;
    @BindView(R.id.iv_chat_topic_vote) ImageView iv_chat_topic_vote;
    @BindView(R.id.tv_favourite_num) TextView tv_favourite_num;
    /**
     * Holds the last bound item, whose isRead flag setTextViewRead updates.
     */
    private RecommendData    recommendData;

    public BigImageHolder(Context context, ViewGroup parent, View.OnClickListener onClickListener) {
        super(context, R.layout.holder_image_big, parent, onClickListener);
    }

    @Override
    public void setTextViewRead() {
        // Takes effect once per item: after isRead is set to true, the condition fails and the
        // styling call is skipped.
        if (recommendData != null && tv_title != null && !recommendData.isRead) {
            recommendData.isRead = true;
            ResourceUtils.setTextViewRead(tv_title, true);
        }
    }

    @Override
    public void bind(RecommendData data) {
        if (data == null) {
            return;
        }
        this.recommendData = data;
        itemView.setTag(data);
        // Stores the holder itself under its own key, so anything holding the item view can reach
        // setTextViewRead.
        itemView.setTag(R.id.holder_title_read, this);
        tv_title.setText(data.title);
        // Read styling comes from ReadStatusStore by id, not from data.isRead.
        ResourceUtils.setTextViewRead(tv_title, ReadStatusStore.readArticle(data.id));
        ImageLoader.instance().disCropRound(mContext, data.imageUrl, imageView, true);
        iv_video_play.setVisibility(data.isVideo ? View.VISIBLE : View.GONE);
        tv_description.setText(data.columnPublishAt);
        // The left drawable is the hot icon when is_hot is 1; resource 0 removes any drawable.
        tv_description.setCompoundDrawablesWithIntrinsicBounds(
                data.is_hot == 1 ? R.drawable.ic_hot : 0, 0, 0, 0);

        // 按类型显示话题、投票、专题图标，广告不显示
        String entityType = data.entity_type;
        // Ads never show the badge, whatever their entity_type.
        if ("ad".equals(data.type)) {
            iv_chat_topic_vote.setVisibility(View.GONE);
        } else if ("theme".equals(entityType)) {
            iv_chat_topic_vote.setImageLevel(0);
            iv_chat_topic_vote.setVisibility(View.VISIBLE);
        } else if ("vote".equals(entityType)) {
            iv_chat_topic_vote.setImageLevel(1);
            iv_chat_topic_vote.setVisibility(View.VISIBLE);
        } else if ("monographic".equals(entityType)) {
            iv_chat_topic_vote.setImageLevel(2);
            iv_chat_topic_vote.setVisibility(View.VISIBLE);
        } else {
            iv_chat_topic_vote.setVisibility(View.GONE);
        }
        // Checked last, so it overrides every branch above.
        if (data.isHiddenTag) {
            iv_chat_topic_vote.setVisibility(View.GONE);
        }

        SmallImageHolder.setTemplateTag(tv_tag_first, tv_tag_second,
                data.tagFirst, data.tagSecond, tv_favourite_num, data.favourite_num, data.isHiddenTag);
    }
}
