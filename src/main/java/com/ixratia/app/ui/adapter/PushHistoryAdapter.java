/*
 * Shows push history entries in a RecyclerView, choosing one of four row layouts from each entry's
 * entity type string. getItemViewType maps the string to a view type, onCreateViewHolder inflates
 * the matching layout into a holder that caches its child views, and onBindViewHolder fills the
 * holder by checking its class. The items list passed to the constructor is stored as is and
 * shared with the caller. The optional item click listener is read at bind time.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.PushHistoryItemBean;
import com.ixratia.app.ui.widget.FakeBoldTextView;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

public class PushHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<PushHistoryItemBean.Item> items;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * TYPE_ERROR covers null entries and unrecognised entity types.
     */
    private static final int TYPE_ERROR = 0;
    private static final int TYPE_ARTICLE = 1;
    private static final int TYPE_NEWS_FLASH = 2;
    private static final int TYPE_SPECIAL_TOPIC = 3;

    private OnItemClickListener onItemClickListener = null;

    /**
     * Receives the bound item when its row root is tapped.
     */
    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(PushHistoryItemBean.Item item);
    }

    public PushHistoryAdapter(Context context, List<PushHistoryItemBean.Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Relies on items being non-null; a null list passed to the constructor fails here.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        PushHistoryItemBean.Item item = items.get(position);
        // A null entry or missing entity type gets the error row instead of reaching the string
        // switch, which would throw on a null value.
        if (item == null || item.getEntityType() == null) {
            return TYPE_ERROR;
        }
        String entityType = item.getEntityType();
        // Matching is exact and case-sensitive: "post" is an article, "newsflashes" a news flash
        // and "monographics" a special topic; anything else is an error row.
        switch (entityType) {
            case "post":
                return TYPE_ARTICLE;
            case "newsflashes":
                return TYPE_NEWS_FLASH;
            case "monographics":
                return TYPE_SPECIAL_TOPIC;
            default:
                return TYPE_ERROR;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        PushHistoryItemBean.Item item = items.get(position);
        // Null entries were given an ErrorViewHolder, which has nothing to fill, so they return
        // before any cast.
        if (item == null) {
            return;
        }

        // The holder's class, fixed by the view type in onCreateViewHolder, decides which fields
        // are bound; ErrorViewHolder matches no branch and stays as inflated.
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            articleViewHolder.titleView.setText(item.getTitle());
            articleViewHolder.timeView.setText(item.getPushAt());
            ImageLoader.instance().displayImageArticle(context, item.getCover(), articleViewHolder.coverView);
            // The first row hides its divider line and every later row shows it; both cases are
            // set because recycled holders keep their previous visibility.
            if (position == 0) {
                articleViewHolder.dividerView.setVisibility(View.GONE);
            } else {
                articleViewHolder.dividerView.setVisibility(View.VISIBLE);
            }
            // The click handler is attached only if a listener is set when the row binds, so rows
            // bound before setOnItemClickListener have none until they are bound again.
            if (onItemClickListener != null) {
                articleViewHolder.rootLayout.setOnClickListener(v -> onItemClickListener.onItemClick(item));
            }
        } else if (holder instanceof NewsFlashViewHolder3) {
            NewsFlashViewHolder3 newsFlashViewHolder = (NewsFlashViewHolder3) holder;
            newsFlashViewHolder.titleView.setText(item.getTitle());
            newsFlashViewHolder.summaryView.setText(item.getDescription());
            newsFlashViewHolder.timeView.setText(item.getPushAt());
            if (position == 0) {
                newsFlashViewHolder.dividerView.setVisibility(View.GONE);
            } else {
                newsFlashViewHolder.dividerView.setVisibility(View.VISIBLE);
            }
            if (onItemClickListener != null) {
                newsFlashViewHolder.rootLayout.setOnClickListener(v -> onItemClickListener.onItemClick(item));
            }
        } else if (holder instanceof SpecialTopicViewHolder) {
            SpecialTopicViewHolder specialTopicViewHolder = (SpecialTopicViewHolder) holder;
            // Two leading spaces: the span set on index 0 to 1 covers the first, and the second
            // keeps a gap between the icon and the title.
            String specialTitle = "  " + item.getTitle();
            SpannableString spannableString = new SpannableString(specialTitle);
            Drawable drawable = ResourceUtils.getResources().getDrawable(R.drawable.icon_topic);
            // Fixes the icon at 32 by 16 dp, converted to pixels by ResourceUtils.dp.
            drawable.setBounds(0, 0, ResourceUtils.dp(32), ResourceUtils.dp(16));
            spannableString.setSpan(new TopicIconSpan(drawable), 0, 1, 1);
            // Adds 12 pixels of extra space between title lines while keeping the normal line
            // height multiplier of 1.
            specialTopicViewHolder.titleView.setLineSpacing(12.0f, 1);
            specialTopicViewHolder.titleView.setText(spannableString);
            specialTopicViewHolder.timeView.setText(item.getPushAt());
            ImageLoader.instance().displayImageArticle(context, item.getCover(), specialTopicViewHolder.coverView);
            if (position == 0) {
                specialTopicViewHolder.dividerView.setVisibility(View.GONE);
            } else {
                specialTopicViewHolder.dividerView.setVisibility(View.VISIBLE);
            }
            if (onItemClickListener != null) {
                specialTopicViewHolder.rootLayout.setOnClickListener(v -> onItemClickListener.onItemClick(item));
            }
        }
    }

    @Override
    @NonNull
    @androidx.annotation.NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Each case inflates its layout without attaching it to parent, since RecyclerView adds
        // the view itself.
        switch (viewType) {
            case TYPE_ARTICLE: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_push_history_article, parent, false);
                return new ArticleViewHolder(view);
            }
            case TYPE_NEWS_FLASH: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_push_history_news_flash, parent, false);
                return new NewsFlashViewHolder3(view);
            }
            case TYPE_SPECIAL_TOPIC: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_push_history_sepcial_topic, parent, false);
                return new SpecialTopicViewHolder(view);
            }
            // Error and unknown view types share one layout.
            case TYPE_ERROR:
            default: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_push_history_error, parent, false);
                return new ErrorViewHolder(view);
            }
        }
    }

    /**
     * Holds no views because error rows are never filled in onBindViewHolder.
     */
    class ErrorViewHolder extends RecyclerView.ViewHolder {

        public ErrorViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the row's views once at creation so binding only sets their content; rootLayout
     * carries the click handler and dividerView is the line hidden on the first row.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder {

        FakeBoldTextView titleView;
        ImageView coverView;
        TextView timeView;
        View dividerView;
        ConstraintLayout rootLayout;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            coverView = itemView.findViewById(R.id.iv_image);
            timeView = itemView.findViewById(R.id.tv_time);
            dividerView = itemView.findViewById(R.id.divider_line);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }

    /**
     * Text-only news flash row with title, summary and time but no cover image.
     */
    class NewsFlashViewHolder3 extends RecyclerView.ViewHolder {

        FakeBoldTextView titleView;
        TextView summaryView;
        TextView timeView;
        View dividerView;
        ConstraintLayout rootLayout;

        public NewsFlashViewHolder3(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_new_flash_title);
            summaryView = itemView.findViewById(R.id.tv_new_flash_summary);
            timeView = itemView.findViewById(R.id.tv_new_flash_publish_time);
            dividerView = itemView.findViewById(R.id.divider_line);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }

    /**
     * Uses the same view ids as the article row but takes a plain TextView title, which receives
     * the spannable carrying the topic icon.
     */
    class SpecialTopicViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView coverView;
        TextView timeView;
        View dividerView;
        ConstraintLayout rootLayout;

        public SpecialTopicViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            coverView = itemView.findViewById(R.id.iv_image);
            timeView = itemView.findViewById(R.id.tv_time);
            dividerView = itemView.findViewById(R.id.divider_line);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }

    /**
     * Can be called at any time; the new listener takes effect for each row as it is next bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
