/*
 * Shows one news-flash feed item in a list row. bind fills the title, summary and a relative
 * publish time, lets the pinned flag and the time take turns in the same slot, and opens the web
 * detail screen for the item when the row is tapped. The @BindView fields are assigned by
 * NewsFlashViewHolder_ViewBinding, which has to run before bind uses them.
 */
package com.ixratia.app.module.tabHome.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.entity.home.FeedList;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.ui.holder.BaseHolder;
import com.ixratia.app.ui.widget.FakeBoldTextView;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.DateUtils;
import com.odaily.news.R;

public class NewsFlashViewHolder extends BaseHolder<FeedList.Feed> {
    @BindView(R.id.tv_new_flash_title)
    FakeBoldTextView mNewsFlashTitle;
    @BindView(R.id.tv_new_flash_summary)
    TextView         mTvNewsFlashSummary;
    @BindView(R.id.tv_new_flash_publish_time)
    TextView         mNewsFlashPublishTime;
    @BindView(R.id.img_top_flag)
    ImageView        mTopFlag;

    public NewsFlashViewHolder(Context context, int layoutRes, ViewGroup parent, View.OnClickListener listener) {
        super(context, layoutRes, parent, listener);
    }

    @Override
    public void bind(final FeedList.Feed feed) {
        mNewsFlashTitle.setText(feed.getTitle());
        mTvNewsFlashSummary.setText(feed.getSummary());
        // The published-at string is parsed with DATE_TIME_FORMAT, converted to a long, and then
        // formatted as an update time for display.
        String publish = DateUtils.newsUpdateTime(DateUtils.dateToLong(
                DateUtils.stringToDate(feed.getPublishedAt(), DateUtils.DATE_TIME_FORMAT)));
        mNewsFlashPublishTime.setText(publish);

        //判断top置顶是否显示
        if (feed.getIsTop() == 1) {
            mTopFlag.setVisibility(View.VISIBLE);
            mNewsFlashPublishTime.setVisibility(View.INVISIBLE);
        } else {
            mTopFlag.setVisibility(View.INVISIBLE);
            mNewsFlashPublishTime.setVisibility(View.VISIBLE);
        }
        // The click handler is replaced on every bind, and its lambda captures this feed, so a
        // recycled row opens the item it currently shows. A quick repeated tap is dropped by
        // isFastDoubleClick.
        itemView.setOnClickListener(v -> {
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
            long id = feed.getEntityId();
            WebDetailActivity.start(context, "newsflash", String.valueOf(id), null);
        });
    }
}
