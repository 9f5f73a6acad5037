/*
 * Shows a recommended feed item as a large card with a title, a rounded cover image, an optional
 * video mark, column and publish text, a hot icon and a badge for theme, vote or topic items. bind
 * stores the model, then replaces the item view's default tag with a minimal MonographicEntity
 * built from the model's id and gives the item view a fixed id. The shared click listener
 * therefore gets the same kind of tag and id as from a topic row. setTextViewRead greys the title
 * once.
 */
package com.ixratia.app.module.tabHome.recommand;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.MonographicEntity;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;

/**
 * 大图样式的条目，点击时按专题条目处理。
 */
class ChainMonographBigHolder extends BaseViewHolder<RecommendData> implements ReadableHolder {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.iv_video_play)
    ImageView iv_video_play;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_tag_first)
    TextView tv_tag_first;
    @BindView(R.id.tv_tag_second)
    TextView tv_tag_second;
    @BindView(R.id.iv_chat_topic_vote)
    ImageView iv_chat_topic_vote;
    @BindView(R.id.tv_favourite_num)
    TextView tv_favourite_num;
    /**
     * The latest bound model; setTextViewRead flips its isRead flag in place.
     */
    private RecommendData data;

    public ChainMonographBigHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_image_big, parent, clickListener);
    }

    private static String entityTypeLabel(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        switch (type) {
            case "post":
                return "";
            case "theme":
                return "话题";
            case "vote":
                return "投票";
            case "monographic":
                return "专题";
            case "newsflash":
                return "快讯";
            case "video":
                return "视频";
            case "audio":
                return "音频";
            case "photo":
                return "图集";
            case "timeline":
                return "时间线";
        }
        return "";
    }

    /**
     * Sets only the id and the fixed type "monographic"; every other entity field keeps its
     * default, so entity_id is not copied.
     */
    MonographicEntity toMonographicEntity(RecommendData data) {
        MonographicEntity entity = new MonographicEntity();
        entity.id = data.id;
        entity.type = "monographic";
        return entity;
    }

    @Override
    public void setTextViewRead() {
        // Either may be null before the first bind or after unbinding.
        if (data == null || tv_title == null) {
            return;
        }
        // The style changes only on the first call for an item.
        if (!data.isRead) {
            data.isRead = true;
            ResourceUtils.setTextViewRead(tv_title, true);
        }
    }

    @Override
    public void bind(RecommendData model) {
        if (model == null) {
            return;
        }
        data = model;
        itemView.setTag(model);
        itemView.setTag(R.id.holder_title_read, this);
        tv_title.setText(model.title);
        // The starting read style comes from ReadStatusStore by id, while setTextViewRead later
        // checks the model's isRead flag.
        ResourceUtils.setTextViewRead(tv_title, ReadStatusStore.readArticle(model.id));
        ImageLoader.instance().disCropRound(mContext, model.imageUrl, imageView, true);
        iv_video_play.setVisibility(model.isVideo ? View.VISIBLE : View.GONE);
        tv_description.setText(model.columnPublishAt);
        tv_description.setCompoundDrawablesWithIntrinsicBounds(model.is_hot == 1 ? R.drawable.ic_hot : 0, 0, 0, 0);
        String entity_type = model.entity_type;
        // An "ad" item never shows the badge, whatever its entity_type. Otherwise the drawable
        // level picks the icon: 0 for theme, 1 for vote, 2 for monographic, and the badge is
        // hidden for any other type.
        if ("ad".equals(model.type)) {
            iv_chat_topic_vote.setVisibility(View.GONE);
        } else if ("theme".equals(entity_type)) {
            iv_chat_topic_vote.setImageLevel(0);
            iv_chat_topic_vote.setVisibility(View.VISIBLE);
        } else if ("vote".equals(entity_type)) {
            iv_chat_topic_vote.setImageLevel(1);
            iv_chat_topic_vote.setVisibility(View.VISIBLE);
        } else if ("monographic".equals(entity_type)) {
            iv_chat_topic_vote.setImageLevel(2);
            iv_chat_topic_vote.setVisibility(View.VISIBLE);
        } else {
            iv_chat_topic_vote.setVisibility(View.GONE);
        }
        MonographicEntity monographicEntity = toMonographicEntity(model);
        itemView.setTag(R.id.holder_title_read, this);
        // This replaces the model set as the default tag at the start of bind, so a click delivers
        // the MonographicEntity rather than the RecommendData.
        itemView.setTag(monographicEntity);
        // The same fixed id as a topic row, so the listener handles this card as one.
        itemView.setId(R.id.holder_monographic_entity);
        itemView.setOnClickListener(mClickListener);
    }

}
