/*
 * Renders one RecommendData item as a row with a rounded thumbnail, a title, an author and time
 * line, a media badge and up to two colour-styled tags. bind records the item and puts the holder
 * on the item view under holder_title_read, so code holding only the view can later call
 * setTextViewRead to mark the item read and restyle its title. The static setTemplateTag decides
 * which of the two tag views and the favourite count are shown, and ThreeImageHolder reuses it.
 * applyTagStyle colours a tag view by matching its exact text.
 */
package com.ixratia.app.module.tabHome.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

public class SmallImageHolder extends BaseViewHolder<RecommendData> implements ReadableHolder {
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
     * Set by bind; setTextViewRead does nothing until bind has run with a non-null item.
     */
    private RecommendData data;

    public SmallImageHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_image_small, parent, listener, true);
    }

    public static void setTemplateTag(TextView tv_tag_first, TextView tv_tag_second,
                                      String tagFirst, String tagSecond, TextView tv_favourite_num,
                                      int favourite_num, boolean isHiddenTag) {
        // Missing tag views return without changing visibility. Hidden tags hide both tag views
        // and return.
        if (tv_tag_first == null || tv_tag_second == null) return;
        if (isHiddenTag) {
            tv_tag_first.setVisibility(View.GONE);
            tv_tag_second.setVisibility(View.GONE);
            return;
        }
        // With no tags the favourite count shows instead, with its text capped at 999+: 1500 shows
        // as 999+, 42 as 42, and 0 hides the count.
        if (TextUtils.isEmpty(tagFirst) && TextUtils.isEmpty(tagSecond)) {
            tv_tag_first.setVisibility(View.GONE);
            tv_tag_second.setVisibility(View.GONE);
            if (tv_favourite_num != null) {
                if (favourite_num == 0) {
                    tv_favourite_num.setVisibility(View.GONE);
                } else {
                    tv_favourite_num.setVisibility(View.VISIBLE);
                    tv_favourite_num.setText(ResourceUtils.getString(R.string.text_favourite_sum, favourite_num > 999 ? "999+" : String.valueOf(favourite_num)));
                }
            }
        } else if (!TextUtils.isEmpty(tagFirst) && !TextUtils.isEmpty(tagSecond)) { // tag有两个
            // The count shows only when neither tag has text, so any tag text hides it.
            tv_tag_first.setVisibility(View.VISIBLE);
            tv_tag_second.setVisibility(View.VISIBLE);
            if (tv_favourite_num != null) tv_favourite_num.setVisibility(View.GONE);
            tv_tag_first.setText(tagFirst);
            tv_tag_second.setText(tagSecond);
            applyTagStyle(tv_tag_first, tagFirst);
            applyTagStyle(tv_tag_second, tagSecond);
        } else { // tag有一个
            // With one tag, the second view always carries it, whichever field it came from, and
            // the first view hides; e.g. an empty tagFirst with tagSecond set puts tagSecond in
            // the second view.
            tv_tag_first.setVisibility(View.GONE);
            tv_tag_second.setVisibility(View.VISIBLE);
            if (tv_favourite_num != null) tv_favourite_num.setVisibility(View.GONE);
            tv_tag_second.setText(TextUtils.isEmpty(tagFirst) ? tagSecond : tagFirst);
            applyTagStyle(tv_tag_second, TextUtils.isEmpty(tagFirst) ? tagSecond : tagFirst);
        }
    }

    /**
     * Only the listed tag texts get colours; any other text leaves the view's colour and
     * background unchanged.
     */
    private static void applyTagStyle(TextView tv_tag, String text) {
        if (TextUtils.isEmpty(text)) return;
        // mutate gives this view its own drawable state, so setColor does not change the shared
        // rect_radius_2 drawable used by other views.
        GradientDrawable drawable = (GradientDrawable) ResourceUtils.getDrawable(R.drawable.rect_radius_2).mutate();
        // Four groups of exact texts each pick a text colour and a matching background tint.
        if ("置顶".equals(text)) {
            tv_tag.setTextColor(ResourceUtils.getColor(R.color.c_F95355));
            drawable.setColor(ResourceUtils.getColor(R.color.c_26F95355));
            tv_tag.setBackgroundDrawable(drawable);
        } else if ("首发".equals(text) || "深度".equals(text) || "独家".equals(text)) {
            tv_tag.setTextColor(ResourceUtils.getColor(R.color.c_F67F23));
            drawable.setColor(ResourceUtils.getColor(R.color.c_26F67F23));
            tv_tag.setBackgroundDrawable(drawable);
        } else if ("快讯".equals(text) || "话题".equals(text) || "投票".equals(text) || "专题".equals(text)) {
            tv_tag.setTextColor(ResourceUtils.getColor(R.color.c_4285F4));
            drawable.setColor(ResourceUtils.getColor(R.color.c_4285F4_15));
            tv_tag.setBackgroundDrawable(drawable);
        } else if ("广告".equals(text)) {
            tv_tag.setTextColor(ResourceUtils.getColor(R.color.color_262626));
            drawable.setColor(ResourceUtils.getColor(R.color.color_26262626));
            tv_tag.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void setTextViewRead() {
        // Marks the bound item itself as read, so the flag survives a later rebind of the same
        // object, because bind applies data.isRead.
        if (data != null && tv_title != null) {
            data.isRead = true;
            ResourceUtils.setTextViewRead(tv_title, true);
        }
    }

    @Override
    public void bind(RecommendData data) {
        if (data == null) return;
        this.data = data;
        itemView.setTag(data);
        itemView.setTag(R.id.holder_title_read, this);//给itemView设置阅读记录的引用,在需要的时候调用
        // News flashes show the thumbnail area only when they have their own image. Other items
        // always show it, and an audio item without an image URL gets a placeholder.
        if (data.isNewsFlash) {
            if (!TextUtils.isEmpty(data.newsflash_image)) {
                container_imageView.setVisibility(View.VISIBLE);
                ImageLoader.instance().disCropRound(mContext, data.newsflash_image, imageView, false);
            } else {
                container_imageView.setVisibility(View.GONE);
            }
        } else {
            container_imageView.setVisibility(View.VISIBLE);
            if (data.isAudio && TextUtils.isEmpty(data.imageUrl)) {
                imageView.setImageResource(R.drawable.error_audio);
            } else {
                ImageLoader.instance().disCropRound(mContext, data.imageUrl, imageView, false);
            }
        }

        // Video takes precedence over audio for the badge when both flags are set.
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

        // The name and time are joined as "name · time" only for items that are not news flashes
        // and have a named user; otherwise only the time shows.
        if (data.user != null && !TextUtils.isEmpty(data.user.name) && !data.isNewsFlash) {
            tv_description.setText(data.user.name + " · " + data.columnPublishAt);
        } else {
            tv_description.setText(data.columnPublishAt);
        }
        // For the description's left icon, audio wins over hot, and 0 clears any icon left from an
        // earlier bind.
        int hotDrawableId;
        if (data.isAudio) {
            hotDrawableId = R.drawable.ic_tag_audio;
        } else if (data.is_hot == 1) {
            hotDrawableId = R.drawable.ic_hot;
        } else {
            hotDrawableId = 0;
        }
        tv_description.setCompoundDrawablesWithIntrinsicBounds(hotDrawableId, 0, 0, 0);
        setTemplateTag(tv_tag_first, tv_tag_second, data.tagFirst, data.tagSecond, tv_favourite_num, data.favourite_num, data.isHiddenTag);
        // Runs after setTemplateTag so that a news flash with its own image ends with both tags
        // hidden, whatever the tag fields say; the favourite count keeps the state setTemplateTag
        // gave it.
        if (data.isNewsFlash && !TextUtils.isEmpty(data.newsflash_image)) {
            tv_tag_second.setVisibility(View.GONE);
            tv_tag_first.setVisibility(View.GONE);
        }
    }

}
