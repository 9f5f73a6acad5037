/*
 * Binds an article feed item: a title, a relative publish time, an optional cover, an optional
 * viewpoint block with avatar, name and summary, and a pin flag. Each optional part is set to
 * visible or gone in both branches, so a recycled holder never keeps another item's layout. A tap
 * opens the article in WebDetailActivity by entity ID.
 */
package com.ixratia.app.module.tabHome.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.constraint.ConstraintLayout;

import butterknife.BindView;

import com.ixratia.app.entity.home.FeedList;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.ui.holder.BaseHolder;
import com.ixratia.app.ui.widget.FakeBoldTextView;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.DateUtils;
import com.odaily.news.R;

import java.util.Date;

public class FeedPostViewHolder extends BaseHolder<FeedList.Feed> {

    @BindView(R.id.tv_post_title)
    FakeBoldTextView mPostTitle;
    @BindView(R.id.img_post)
    ImageView mPostImg;
    @BindView(R.id.tv_post_publish_time)
    TextView mPostPublishTime;
    @BindView(R.id.img_post_avatar)
    ImageView mViewPointAvatar;
    @BindView(R.id.tv_post_name)
    FakeBoldTextView mViewPointName;
    @BindView(R.id.tv_post_summary)
    TextView mViewPointSummary;
    @BindView(R.id.cons_view_point)
    ConstraintLayout mConsViewPoint;
    @BindView(R.id.img_top_flag)
    ImageView mTopFlag;


    public FeedPostViewHolder(Context context, int resId, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, resId, parent, clickListener);
    }

    @Override
    public void bind(FeedList.Feed data) {
        mPostTitle.setText(data.getTitle());
        // The time goes from string to Date using DATE_TIME_FORMAT, then to a long timestamp, then
        // to display text from DateUtils.newsUpdateTime. publishedAt must therefore follow that
        // format.
        String stringDate = data.getPublishedAt();
        Date dateTime = DateUtils.stringToDate(stringDate, DateUtils.DATE_TIME_FORMAT);
        long timestamp = DateUtils.dateToLong(dateTime);
        String publishTime = DateUtils.newsUpdateTime(timestamp);
        mPostPublishTime.setText(publishTime);

        // An isTop of exactly 1 shows the pin flag in place of the time; any other value shows the
        // time and hides the flag.
        if (data.getIsTop() == 1) {
            mTopFlag.setVisibility(View.VISIBLE);
            mPostPublishTime.setVisibility(View.GONE);
        } else {
            mTopFlag.setVisibility(View.GONE);
            mPostPublishTime.setVisibility(View.VISIBLE);
        }

        // An empty or null cover hides the image rather than loading nothing into it.
        if (TextUtils.isEmpty(data.getCover())) {
            mPostImg.setVisibility(View.GONE);
        } else {
            mPostImg.setVisibility(View.VISIBLE);
            ImageLoader.instance().displayImage(mContext, data.getCover(), mPostImg);
        }
        FeedList.ViewPoint viewPoint = data.getViewpoint();
        // With no viewpoint the whole block is hidden. Otherwise the avatar is loaded
        // circle-cropped and the summary passes through ResourceUtils.replaceBlank before display.
        if (viewPoint == null) {
            mConsViewPoint.setVisibility(View.GONE);
        } else {
            mConsViewPoint.setVisibility(View.VISIBLE);
            ImageLoader.instance().disCropCircle(mContext, viewPoint.getCover(), mViewPointAvatar);
            mViewPointName.setText(viewPoint.getName());
            String summary = ResourceUtils.replaceBlank(viewPoint.getSummary());
            mViewPointSummary.setText(summary);
        }

        itemView.setOnClickListener(v -> {
            if (!AppUtils.isFastDoubleClick()) {
                long feedId = data.getEntityId();
                // The ID goes as a string with the "article" route. The last argument is null
                // here, while the other feed holders pass a new ForSensor.
                WebDetailActivity.start(mContext, "article", String.valueOf(feedId), null);
            }
        });

    }
}
