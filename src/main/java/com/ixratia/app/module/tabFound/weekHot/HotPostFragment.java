/*
 * Lists hot articles through NewsRecommendAdapter and opens the tapped one in WebDetailActivity.
 * RecommendPostPresenter loads the items, and this fragment is passed to the adapter as the click
 * listener. A click also marks the row read when its view carries a ReadableHolder.
 */
package com.ixratia.app.module.tabFound.weekHot;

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

public class HotPostFragment extends BaseListFragment<CommonItem, RecommendPostPresenter> implements View.OnClickListener {
    private HorizontalDividerItemDecoration itemDecoration;

    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        return new NewsRecommendAdapter(context, this, null);
    }

    @Override
    protected void initView() {
        // The null check keeps a second initView call from adding another divider.
        if (itemDecoration == null) {
            itemDecoration = new HorizontalDividerItemDecoration.Builder(context).size(1).color(ResourceUtils.getColor(R.color.divider_app_light)).margin(ResourceUtils.dp(15),
                    ResourceUtils.dp(15)).showLastDivider(false).build();
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public RecommendPostPresenter providePresenter() {
        return new RecommendPostPresenter();
    }

    @Override
    public void onClick(View view) {
        // A tag that is null or not a RecommendData throws inside this block. The exception is
        // only logged, and the click does nothing more.
        try {
            // Tracking comes before the cast, so the click is recorded even when opening the
            // article fails.
            MediaTracker.trackClick("click_discover_hotarticle");
            RecommendData item = (RecommendData) view.getTag();
            ForSensor forSensor = ForSensor.create("article", "hot_post", null);
            WebDetailActivity.start(context, "article", item.id, forSensor);
            if (view.getTag(R.id.holder_title_read) instanceof ReadableHolder) {
                ((ReadableHolder) view.getTag(R.id.holder_title_read)).setTextViewRead();
                ReadStatusStore.saveReadArticle(item.id);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }
}
