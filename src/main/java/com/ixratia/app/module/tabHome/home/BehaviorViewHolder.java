/*
 * Binds a feed item that pairs a monographic and a scheme in one row, each with a cover image, one
 * line of text and two tap targets. Every tap first passes the fast-double-click check and then
 * opens WebDetailActivity with a route string. Taps on the two layouts also pass an entity ID.
 */
package com.ixratia.app.module.tabHome.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.constraint.ConstraintLayout;

import butterknife.BindView;

import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.home.FeedList;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.ui.holder.BaseHolder;
import com.ixratia.app.ui.widget.FakeBoldTextView;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ImageLoader;
import com.odaily.news.R;

public class BehaviorViewHolder extends BaseHolder<FeedList.Feed> {
    @BindView(R.id.img_mono_content)
    ImageView mIvMonoContent;
    @BindView(R.id.img_scheme_content)
    ImageView mIvSchemeContent;
    @BindView(R.id.tv_mono_summary)
    FakeBoldTextView mTvMonoSummary;
    @BindView(R.id.tv_scheme_summary)
    FakeBoldTextView mTvSchemeSumarry;
    @BindView(R.id.cons_monographic_layout)
    ConstraintLayout mConsMonoLayout;
    @BindView(R.id.cons_scheme_layout)
    ConstraintLayout mConsSchemeLayout;
    @BindView(R.id.tv_scheme_more)
    TextView mTvSchemeMore;
    @BindView(R.id.tv_mono_more)
    TextView mTvMonoMore;


    public BehaviorViewHolder(Context context, int resId, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, resId, parent, clickListener);
    }

    @Override
    public void bind(FeedList.Feed data) {
        // Both parts are dereferenced without a null check, so any feed bound here must carry a
        // non-null monographic and scheme.
        final FeedList.Monographic monographic = data.getMonographic();
        final FeedList.Scheme scheme = data.getScheme();
        ImageLoader.instance().displayImage(mContext, monographic.getWebCover(), mIvMonoContent);
        ImageLoader.instance().displayImage(mContext, scheme.getCover(), mIvSchemeContent);

        mTvMonoSummary.setText(monographic.getSummary());
        // The scheme row shows the scheme's title, while the monographic row shows its summary.
        mTvSchemeSumarry.setText(scheme.getTitle());

        // Listeners are set again on each bind and capture this call's monographic and scheme, so
        // a recycled holder opens the item it now shows. The two "more" taps open list routes with
        // no ID (null for activityList, an empty string for topicList). The layout taps pass the
        // entity ID as a string.
        mTvSchemeMore.setOnClickListener(v -> {
            if (!AppUtils.isFastDoubleClick()) {
                ForSensor forSensor = new ForSensor();
                WebDetailActivity.start(mContext, "activityList", null, forSensor);
            }
        });
        mConsSchemeLayout.setOnClickListener(v -> {
            if (!AppUtils.isFastDoubleClick()) {
                ForSensor forSensor = new ForSensor();
                WebDetailActivity.start(mContext, "activity-details", String.valueOf(scheme.getEntityId()), forSensor);
            }
        });


        mTvMonoMore.setOnClickListener(v -> {
            if (!AppUtils.isFastDoubleClick()) {
                ForSensor forSensor = new ForSensor();
                WebDetailActivity.start(mContext, "topicList", "", forSensor);
            }
        });
        mConsMonoLayout.setOnClickListener(v -> {
            if (!AppUtils.isFastDoubleClick()) {
                ForSensor forSensor = new ForSensor();
                WebDetailActivity.start(mContext, "monographic", String.valueOf(monographic.getEntityId()), forSensor);
            }
        });
    }
}
