/*
 * Lists activity articles page by page, using ActivityListPresenter for data and the
 * recommendation adapter for rows, with this fragment as the rows' click listener. A row click
 * opens the article's detail page. When the row carries a readable holder, the click also marks
 * the article read, both on screen and in the read-status store.
 */
package com.ixratia.app.module.tabHome.activitiesCenter;

import android.view.View;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.detail.news.WebDetailActivity;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.module.tabHome.recommand.NewsRecommendAdapter;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.tracking.MediaTracker;

import com.orhanobut.logger.Logger;

public class NewActivityListFragment extends BaseListFragment<CommonItem, ActivityListPresenter> implements View.OnClickListener {
    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        return new NewsRecommendAdapter(context, this, null);
    }

    @Override
    protected void initView() {
        // Dividers are of size 1, with 15dp margins on both sides and none after the last row.
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .size(1)
                .color(ResourceUtils.getColor(R.color.divider_app_light))
                .margin(ResourceUtils.dp(15), ResourceUtils.dp(15))
                .showLastDivider(false)
                .build();
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onClick(View v) {
        try {
            MediaTracker.trackClick("click_activity_content");
            // The row's tag must be a RecommendData; a missing tag or a wrong type throws, and the
            // exception is only logged.
            RecommendData data = (RecommendData) v.getTag();
            ForSensor sensor = ForSensor.create("article", "click_activity_content", null, data.title);
            // The detail page is opened by entity_id, while the read status is stored under id.
            WebDetailActivity.start(context, "article", data.entity_id, sensor);
            // The view is marked read only when the holder tag is a ReadableHolder, and only then
            // is the id saved.
            if (v.getTag(R.id.holder_title_read) instanceof ReadableHolder) {
                ((ReadableHolder) v.getTag(R.id.holder_title_read)).setTextViewRead();
                ReadStatusStore.saveReadArticle(data.id);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public ActivityListPresenter providePresenter() {
        return new ActivityListPresenter();
    }
}
