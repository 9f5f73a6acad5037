/*
 * Shows a labeled group of articles as a horizontally scrolling strip of up to five cards, with a
 * follow action and an optional column title. bind fills the header, rebuilds the cards, shows
 * already-read titles in a different color, and then restores the strip's horizontal offset. The
 * offset lives in scrollPositions, a SparseArray supplied by the creator and keyed by the item's
 * position, so it survives the view being recycled for another group.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.NewsHome;
import com.ixratia.app.ui.widget.MyHorizontalScrollView;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;

public class NewsHomeLabelViewHolder extends BaseViewHolder<NewsHome> {

    @BindView(R.id.layout_label_article)
    LinearLayout layout_label;
    @BindView(R.id.layout_label_view)
    LinearLayout layout_label_view;
    @BindView(R.id.sroll_view)
    MyHorizontalScrollView scrollView;
    @BindView(R.id.tv_article_label_name)
    TextView tv_label_name;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.label)
    TextView mLabelView;
    /**
     * Holds scrollX as a string for each NewsHome.position; the scroll listener writes it and the
     * end of bind reads it.
     */
    private SparseArray<String> scrollPositions;

    public NewsHomeLabelViewHolder(Context context, ViewGroup parent, View.OnClickListener listener, SparseArray<String> scrollPositions) {
        super(context, R.layout.item_article_label, parent, listener,false);
        this.scrollPositions = scrollPositions;
    }

    @Override
    public void bind(final NewsHome labelItem) {
        if (labelItem == null || labelItem.items == null) {
            return;
        }
        // An empty column name hides the label, so no blank label remains from an earlier bind.
        String columnName = labelItem.getColumn().name;
        if (TextUtils.isEmpty(columnName)) {
            mLabelView.setVisibility(View.GONE);
        } else {
            mLabelView.setVisibility(View.VISIBLE);
            mLabelView.setText(columnName);
        }
        final int labelSize = labelItem.items.size();
        tv_label_name.setText(labelItem.name);
        tv_follow.setText(labelItem.collectionActionName);
        tv_follow.setOnClickListener(mClickListener);
        tv_follow.setTag(labelItem);
        // count is at most five: eight items give five cards, and three items give three.
        int count = 5;
        if (labelSize <= 5) {
            count = labelSize;
        }
        // Old cards are removed first because the holder may be rebound to another group.
        layout_label.removeAllViews();
        for (int i = 0; i < count; i++) {
            View itemView = ResourceUtils.inflate(mContext, R.layout.item_pager_label_article);
            ImageView iv_cover = itemView.findViewById(R.id.iv_article_cover);
            TextView tv_title = itemView.findViewById(R.id.tv_article_title);
            final LinearLayout layout_article = itemView.findViewById(R.id.layout_article_item);
            layout_article.setOnClickListener(mClickListener);
            // Each card carries the article id and its whole group under separate tag keys.
            layout_article.setTag(R.id.tag_news_id, labelItem.items.get(i).getId());
            layout_article.setTag(R.id.tag_news, labelItem);
            tv_title.setText(labelItem.items.get(i).getTitle());
            ImageLoader.instance().disCenterCrop(mContext, labelItem.items.get(i).getCover(), iv_cover);
            // Every card gets ResourceUtils.dp(20) on the left; only the last one also gets it on
            // the right, so the strip ends with the same margin it starts with.
            if (i == count - 1) {
                itemView.setPadding(ResourceUtils.dp(20), 0, ResourceUtils.dp(20), 0);
            } else {
                itemView.setPadding(ResourceUtils.dp(20), 0, 0, 0);
            }
            // Read state is looked up by the article id as a string and chooses between the two
            // title colors.
            if (ReadStatusStore.readArticle("" + labelItem.items.get(i).getId())) {
                tv_title.setTextColor(mContext.getResources().getColor(R.color.t_c_black_969fa9));
            } else {
                tv_title.setTextColor(mContext.getResources().getColor(R.color.c_464C56));
            }
            layout_label.addView(itemView);
        }
        // The listener is replaced on each bind so that it saves under the current group's
        // position. It records only when scrolling turns IDLE; for example, stopping at x=240 on
        // position 3 stores "240".
        scrollView.setScrollViewListener(new MyHorizontalScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView.ScrollState newState, int scrollX) {
                if (newState == MyHorizontalScrollView.ScrollState.IDLE) {
                    scrollPositions.put(labelItem.position, scrollX + "");
                }
            }
        });
        String position = scrollPositions.get(labelItem.position);
        // With no stored value or "0", the strip is reset to the start, because a recycled view
        // may still be scrolled from another group; otherwise the saved offset, e.g. 240, is
        // restored.
        if (TextUtils.isEmpty(position) || Integer.valueOf(position) == 0) {
            scrollView.scrollTo(0, 0);
        } else {
            scrollView.scrollTo(Integer.valueOf(position), 0);
        }
    }
}
