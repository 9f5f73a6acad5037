/*
 * Renders a viewpoint feed item. bind reads the nested ViewPoint from the feed, loads its cover as
 * a circular avatar, sets the name, account and summary, and makes the "more" text open the
 * viewpoint web detail screen. The summary widget also receives the holder's adapter position
 * along with its text.
 */
package com.ixratia.app.module.tabHome.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.base.widget.ExpandableTextView;
import com.ixratia.app.entity.home.FeedList;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.ui.holder.BaseHolder;
import com.ixratia.app.ui.widget.FakeBoldTextView;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ImageLoader;
import com.odaily.news.R;

public class ViewPointViewHolder extends BaseHolder<FeedList.Feed> {
    @BindView(R.id.img_view_point_avatar)
    ImageView          mViewPointAvatar;
    @BindView(R.id.tv_view_point_name)
    FakeBoldTextView   mViewPointName;
    @BindView(R.id.tv_view_point_account)
    TextView           mViewPointAccount;
    @BindView(R.id.tv_view_point_summary)
    ExpandableTextView mViewPointSummary;
    @BindView(R.id.tv_view_point_more)
    TextView           mViewPointMore;

    public ViewPointViewHolder(Context context, int layoutRes, ViewGroup parent, View.OnClickListener listener) {
        super(context, layoutRes, parent, listener);
        // This sets the listener given at creation; each bind later installs its own click handler
        // on the same view, which takes its place.
        mViewPointMore.setOnClickListener(listener);
    }

    @Override
    public void bind(final FeedList.Feed feed) {
        // The result of getViewpoints is used without a null check, so every feed bound here must
        // carry a viewpoint object.
        FeedList.ViewPoint mViewPoint = feed.getViewpoints();
        //圆形头像
        ImageLoader.instance().disCropCircle(context, mViewPoint.getCover(), mViewPointAvatar);
        mViewPointName.setText(mViewPoint.getName());
        mViewPointAccount.setText(mViewPoint.getAccountNumber());
        mViewPointSummary.setText2(mViewPoint.getSummary(), getAdapterPosition());
        //跳转观点web详情
        mViewPointMore.setOnClickListener(v -> {
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
            WebDetailActivity.start(context, "viewpoint", "", null);
        });
    }

}
