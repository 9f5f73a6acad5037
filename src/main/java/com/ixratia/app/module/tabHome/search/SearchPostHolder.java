/*
 * Binds a search post into a small-image row and tracks its read state. It also offers static
 * helpers that style up to two tag labels or fall back to a like count. bind reads a Result.Post
 * from the item, fills the title, summary and cover, and tags the row with both the post and this
 * holder. setTextViewRead later sets the read flag on the shown model and applies the read style
 * to the title through ResourceUtils. The tag helpers take their views as arguments and touch no
 * holder state, so they need no instance.
 */
package com.ixratia.app.module.tabHome.search;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.search.Result;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

public class SearchPostHolder extends BaseViewHolder<CommonItem> implements ReadableHolder {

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

    private RecommendData recommendData;

    public SearchPostHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_image_small, parent, clickListener, true);
    }

    /**
     * Returns at once on empty text. Text that matches none of the four label groups leaves the
     * view's color and background unchanged.
     */
    private static void setTagStyle(TextView tag_text_view, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // mutate gives this view its own drawable state, so setting the fill color does not
        // recolor other views that use the same resource.
        GradientDrawable mDrawable = (GradientDrawable) ResourceUtils.getDrawable(R.drawable.rect_radius_2).mutate();
        // Each label group pairs a text color with its own background fill color on the rounded
        // drawable.
        if ("置顶".equals(text)) {
            tag_text_view.setTextColor(ResourceUtils.getColor(R.color.c_F95355));
            mDrawable.setColor(ResourceUtils.getColor(R.color.c_26F95355));
            tag_text_view.setBackgroundDrawable(mDrawable);
        } else if ("首发".equals(text) || "深度".equals(text) || "独家".equals(text)) {
            tag_text_view.setTextColor(ResourceUtils.getColor(R.color.c_F67F23));
            mDrawable.setColor(ResourceUtils.getColor(R.color.c_26F67F23));
            tag_text_view.setBackgroundDrawable(mDrawable);
        } else if ("快讯".equals(text) || "话题".equals(text) || "投票".equals(text) || "专题".equals(text)) {
            tag_text_view.setTextColor(ResourceUtils.getColor(R.color.c_4285F4));
            mDrawable.setColor(ResourceUtils.getColor(R.color.c_4285F4_15));
            tag_text_view.setBackgroundDrawable(mDrawable);
        } else if ("广告".equals(text)) {
            tag_text_view.setTextColor(ResourceUtils.getColor(R.color.color_262626));
            mDrawable.setColor(ResourceUtils.getColor(R.color.color_26262626));
            tag_text_view.setBackgroundDrawable(mDrawable);
        }
    }

    /**
     * Does nothing if either tag view is null, or for a city channel. With both texts empty, it
     * hides both tags and shows the like count, or hides the count when it is zero; counts above
     * 999 read 999+, so 1500 gives 999+ and 42 gives 42. With both texts set, it shows and styles
     * both tags and hides the count. With exactly one text set, only the second view shows it.
     */
    public static void setTemplateTag(TextView tag_text_view_first, TextView tag_text_view_second, String firstText,
                                      String secondText, TextView tv_favourite_num, int favouriteNum,
                                      boolean isCityChannel) {
        if (tag_text_view_first == null || tag_text_view_second == null) {
            return;
        }
        if (isCityChannel) {
            return;
        }
        // 如果都为空，则显示点赞数量
        if (TextUtils.isEmpty(firstText) && TextUtils.isEmpty(secondText)) {
            tag_text_view_first.setVisibility(View.GONE);
            tag_text_view_second.setVisibility(View.GONE);
            // The like count view is optional; when it is null, the tags stay hidden and nothing
            // else changes.
            if (tv_favourite_num == null) {
                return;
            }
            if (favouriteNum == 0) {
                tv_favourite_num.setVisibility(View.GONE);
            } else {
                tv_favourite_num.setVisibility(View.VISIBLE);
                tv_favourite_num.setText(
                        ResourceUtils.getString(R.string.text_favourite_sum, favouriteNum > 999 ? "999+"
                                : String.valueOf(favouriteNum)));
            }
            return;
        }
        // 如果都不为空，则两侧都显示
        if (!TextUtils.isEmpty(firstText) && !TextUtils.isEmpty(secondText)) {
            tag_text_view_first.setVisibility(View.VISIBLE);
            tag_text_view_second.setVisibility(View.VISIBLE);
            if (tv_favourite_num != null) {
                tv_favourite_num.setVisibility(View.GONE);
            }
            tag_text_view_first.setText(firstText);
            tag_text_view_second.setText(secondText);
            setTagStyle(tag_text_view_first, firstText);
            setTagStyle(tag_text_view_second, secondText);
            return;
        }
        // 在以上两种情况都不满足的情况下显示右侧，则左侧隐藏
        tag_text_view_first.setVisibility(View.GONE);
        tag_text_view_second.setVisibility(View.VISIBLE);
        if (tv_favourite_num != null) {
            tv_favourite_num.setVisibility(View.GONE);
        }
        // Whichever text is non-empty lands in the second view, so a lone first text moves to the
        // right-hand slot.
        tag_text_view_second.setText(TextUtils.isEmpty(firstText) ? secondText : firstText);
        setTagStyle(tag_text_view_second, TextUtils.isEmpty(firstText) ? secondText : firstText);
    }

    /**
     * Marks the model as read so a later bind applies the read style again, then restyles the
     * title now.
     */
    @Override
    public void setTextViewRead() {
        // Only acts when recommendData or a bound post is set and the title view is bound.
        if (recommendData != null && tv_title != null) {
            recommendData.isRead = true;
            ResourceUtils.setTextViewRead(tv_title, true);
        } else if (itemView.getTag() instanceof Result.Post && tv_title != null) {
            ((Result.Post) itemView.getTag()).isRead = true;
            ResourceUtils.setTextViewRead(tv_title, true);
        }
    }

    /**
     * Only Result.Post data is drawn; any other object leaves the views as a previous bind left
     * them.
     */
    @Override
    public void bind(CommonItem item) {
        Object data = item.object;
        if (data instanceof Result.Post) {
            Result.Post post = (Result.Post) data;
            String columnName = post.getColumnName();
            String publishedAt = post.getPublishedAt();
            tv_description.setText(ContentUtils.convertSummary(columnName, publishedAt));
            itemView.setTag(post);
            itemView.setTag(post);
            // Stores this holder under the holder_title_read key, so code that only has the row
            // view can reach the holder and call setTextViewRead.
            itemView.setTag(R.id.holder_title_read, this);
            container_imageView.setVisibility(View.VISIBLE);
            // The read style comes from the post on every bind, so a reused holder drops the state
            // of the post it showed before.
            ResourceUtils.setTextViewRead(tv_title, post.isRead);
            ImageLoader.instance().disCropRound(mContext, post.getCover(), imageView, false);
            tv_title.setText(post.getTitle());
            // bind does not call setTemplateTag, so the count is simply hidden here.
            tv_favourite_num.setVisibility(View.GONE);
        }
    }
}
