/*
 * Renders one RecommendData item as a compact row: bind fills the image, a media badge, the title
 * with its read state, the publish text with an optional left icon, and either template tags or a
 * favourite count. It then replaces itemView's default tag with a MonographicEntity and sets a
 * fixed view id before attaching the shared click listener. The holder itself is stored under a
 * keyed tag, so setTextViewRead can later flag the same item as read and restyle its title.
 */
package com.ixratia.app.module.tabHome.recommand;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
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
import com.ixratia.app.utils.ResourceUtils;

class ChainMonographSmallHolder extends BaseViewHolder<RecommendData>
        implements ReadableHolder {
    @BindView(R.id.container_imageView)
    View container_imageView;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_tag_first)
    TextView tv_tag_first;
    @BindView(R.id.tv_tag_second)
    TextView tv_tag_second;
    @BindView(R.id.iv_audio)
    ImageView iv_audio;
    @BindView(R.id.tv_favourite_num)
    TextView tv_favourite_num;
    /**
     * Item from the last non-null bind; while it is null, setTextViewRead does nothing.
     */
    private RecommendData recommendData;

    public ChainMonographSmallHolder(Context context, ViewGroup parent,
                                     View.OnClickListener listener) {
        super(context, R.layout.holder_image_small, parent, listener, true);
    }

    /**
     * Picks one of three layouts by which tag strings are empty: none, both, or exactly one.
     * Nothing changes unless both tag views are non-null, while a null tv_favourite_num is simply
     * skipped.
     */
    public static void setTemplateTag(TextView tv_tag_first, TextView tv_tag_second, String tagFirst, String tagSecond,
                                      TextView tv_favourite_num, int favourite_num) {
        if (tv_tag_first != null && tv_tag_second != null) {
            // With no tags, the favourite count takes the tag area and is hidden only when it is
            // exactly zero.
            if (TextUtils.isEmpty(tagFirst) && TextUtils.isEmpty(tagSecond)) {
                tv_tag_first.setVisibility(View.GONE);
                tv_tag_second.setVisibility(View.GONE);
                if (tv_favourite_num != null) {
                    if (favourite_num == 0) {
                        tv_favourite_num.setVisibility(View.GONE);
                    } else {
                        tv_favourite_num.setVisibility(View.VISIBLE);
                        // Counts above 999 are capped for display: 42 shows as "42" and 1500 as
                        // "999+", with the string resource supplying the surrounding text.
                        tv_favourite_num.setText(ResourceUtils.getString(R.string.text_favourite_sum, favourite_num > 999 ? "999+" : String.valueOf(favourite_num)));
                    }
                }
            } else if (!TextUtils.isEmpty(tagFirst) && !TextUtils.isEmpty(tagSecond)) {
                tv_tag_first.setVisibility(View.VISIBLE);
                tv_tag_second.setVisibility(View.VISIBLE);
                if (tv_favourite_num != null) {
                    tv_favourite_num.setVisibility(View.GONE);
                }
                tv_tag_first.setText(tagFirst);
                tv_tag_second.setText(tagSecond);
                applyTagStyle(tv_tag_first, tagFirst);
                applyTagStyle(tv_tag_second, tagSecond);
            } else {
                tv_tag_first.setVisibility(View.GONE);
                tv_tag_second.setVisibility(View.VISIBLE);
                if (tv_favourite_num != null) {
                    tv_favourite_num.setVisibility(View.GONE);
                }
                tv_tag_second.setText(TextUtils.isEmpty(tagFirst) ? tagSecond : tagFirst);
                applyTagStyle(tv_tag_second, TextUtils.isEmpty(tagFirst) ? tagSecond : tagFirst);
            }
        }
    }

    /**
     * Only the id and a fixed type string are copied; bind makes this object itemView's default
     * tag, so a listener calling getTag() receives it rather than the RecommendData.
     */
    MonographicEntity toMonographicEntity(RecommendData dataEntity) {
        MonographicEntity monographicEntity = new MonographicEntity();
        monographicEntity.id = dataEntity.id;
        monographicEntity.type = "monographic";
        return monographicEntity;
    }

    @Override
    public void setTextViewRead() {
        if (recommendData != null && tv_title != null) {
            recommendData.isRead = true;
            ResourceUtils.setTextViewRead(tv_title, true);
        }
    }

    @Override
    public void bind(RecommendData data) {
        if (data == null) return;
        this.recommendData = data;
        itemView.setTag(data);
        itemView.setTag(R.id.holder_title_read, this);
        // News-flash items hide the image area; otherwise an audio item with no image URL shows a
        // local placeholder instead of loading.
        if (data.isNewsFlash) {
            container_imageView.setVisibility(View.GONE);
        } else {
            container_imageView.setVisibility(View.VISIBLE);
            if (data.isAudio && TextUtils.isEmpty(data.imageUrl)) {
                imageView.setImageResource(R.drawable.error_audio);
            } else {
                ImageLoader.instance().disCropRound(mContext, data.imageUrl, imageView, false);
            }
        }
        // Video wins when both flags are set, and plain items hide the badge so a recycled row
        // does not keep an old icon.
        if (data.isVideo) {
            iv_audio.setVisibility(View.VISIBLE);
            iv_audio.setImageResource(R.drawable.ic_video_play_36);
        } else if (data.isAudio) {
            iv_audio.setVisibility(View.VISIBLE);
            iv_audio.setImageResource(R.drawable.ic_audio);
        } else {
            iv_audio.setVisibility(View.GONE);
        }
        tv_title.setText(data.title);
        ResourceUtils.setTextViewRead(tv_title, data.isRead);
        tv_description.setText(data.columnPublishAt);
        // Resource id 0 clears the left icon, so a row reused for an item that is neither audio
        // nor hot loses the previous icon; audio takes precedence over is_hot == 1.
        int drawableLeftId = 0;
        if (data.isAudio) {
            drawableLeftId = R.drawable.ic_tag_audio;
        } else if (data.is_hot == 1) {
            drawableLeftId = R.drawable.ic_hot;
        }
        tv_description.setCompoundDrawablesWithIntrinsicBounds(drawableLeftId, 0, 0, 0);
        //标签
        MonographicEntity entity = toMonographicEntity(data);
        // Because these calls run after the earlier setTag(data), the default tag ends up as the
        // MonographicEntity. The fixed id lets a shared listener tell this row apart.
        itemView.setTag(R.id.holder_title_read, ChainMonographSmallHolder.this);
        itemView.setTag(entity);
        itemView.setId(R.id.holder_monographic_entity);
        itemView.setOnClickListener(mClickListener);
        //模版样式标签
        setTemplateTag(tv_tag_first, tv_tag_second, data.tagFirst, data.tagSecond, tv_favourite_num, data.favourite_num);
    }

    /**
     * Styles a tag by exact match against four fixed groups of names. Empty names return early,
     * and names outside the groups keep the view's current text color and background.
     */
    private static void applyTagStyle(TextView tvTag, String tagName) {
        if (TextUtils.isEmpty(tagName)) return;
        // mutate() gives this view its own drawable state, so setColor does not recolor other
        // views using rect_radius_2. The cast throws if that resource is not a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) ResourceUtils.getDrawable(R.drawable.rect_radius_2).mutate();
        if ("置顶".equals(tagName)) {
            tvTag.setTextColor(ResourceUtils.getColor(R.color.c_F95355));
            drawable.setColor(ResourceUtils.getColor(R.color.c_26F95355));
            tvTag.setBackgroundDrawable(drawable);
        } else if ("首发".equals(tagName) || "深度".equals(tagName) || "独家".equals(tagName)) {
            tvTag.setTextColor(ResourceUtils.getColor(R.color.c_F67F23));
            drawable.setColor(ResourceUtils.getColor(R.color.c_26F67F23));
            tvTag.setBackgroundDrawable(drawable);
        } else if ("快讯".equals(tagName) || "话题".equals(tagName) || "投票".equals(tagName) || "专题".equals(tagName)) {
            tvTag.setTextColor(ResourceUtils.getColor(R.color.c_4285F4));
            drawable.setColor(ResourceUtils.getColor(R.color.c_4285F4_15));
            tvTag.setBackgroundDrawable(drawable);
        } else if ("广告".equals(tagName)) {
            tvTag.setTextColor(ResourceUtils.getColor(R.color.color_262626));
            drawable.setColor(ResourceUtils.getColor(R.color.color_26262626));
            tvTag.setBackgroundDrawable(drawable);
        }
    }
}
