/*
 * Discover tab screen: a list with pull-to-refresh disabled, whose rows come from FoundPresenter
 * and are rendered by FoundAdapter. This fragment is the click listener for every row, routing
 * taps by view id and reading the target from the clicked view's tag. A LoadFrameLayout shows
 * loading until the presenter reports content, an empty page or an error. A REFRESH_FOUND_FRAGMENT
 * event received over EventBus reloads the list while the fragment is registered.
 */
package com.ixratia.app.module.tabFound;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.DataFoundItem;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.module.tabFound.choosenMonographic.MonographicListFragment;
import com.ixratia.app.module.tabFound.laokr.LaoKrListFragment;
import com.ixratia.app.module.tabFound.weekHot.WeekHotActivity;
import com.ixratia.app.module.userBusiness.subscribe.SubscribeCenterActivity;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.UrlRouter;

import java.util.List;

import app.tracking.MediaTracker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundFragment2 extends BaseListFragment<CommonItem, FoundPresenter> implements View.OnClickListener {

    @BindView(R.id.toolbar_title) TextView toolbar_title;
    @BindView(R.id.toolbar_shadow) View toolbar_shadow;
    @BindView(R.id.loadFrameLayout) LoadFrameLayout mLoadFrameLayout;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_found2;
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<CommonItem> createAdapter() {
        return new FoundAdapter(context, this);
    }

    @Override
    protected void initOnCreateView() {
        // The subscriber is registered after the base class has created the view.
        super.initOnCreateView();
        // Paired with the unregister in onDestroyView. Keep both in place so the subscriber does not
        // stay registered after the view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // 去掉刷新功能
        mPtr.setEnabled(false);
        mPtr.setBackgroundColor(Color.TRANSPARENT);
        mRecyclerView.removeOnScrollListener(scrollListener);
        mRecyclerView.setPadding(0, 0, 0, ResourceUtils.dp(50));

        toolbar_title.setText(ResourceUtils.getString(R.string.main_tab_found));
        mLoadFrameLayout.bind(LoadFrameLayout.LOADING);
        // Retry puts the overlay back to loading and restarts the presenter, which in
        // FoundPresenter always performs a full refresh.
        adapter.setErrorRetryListener(v -> {
            mLoadFrameLayout.bind(LoadFrameLayout.LOADING);
            // 刷新重试
            presenter.start();
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The view holder for position 0 is non-null only while the first row is laid out,
                // so the toolbar shadow appears only once that row has scrolled away.
                if (mRecyclerView.findViewHolderForAdapterPosition(0) != null) {
                    toolbar_shadow.setVisibility(View.INVISIBLE);
                } else {
                    toolbar_shadow.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tap is identified by view id, and the tag set on that view carries the data: a
        // DataFoundItem for content rows, the section title text for tv_more, and a URL string for
        // activity rows.
        switch (v.getId()) {
            case R.id.item_top_module:
                DataFoundItem dataFoundItem = (DataFoundItem) v.getTag();
                if (dataFoundItem == null) {
                    return;
                }
                MediaTracker.clickDiscoverTop(dataFoundItem.title);
                // Two entity types open dedicated screens. A top item with no entity_type is
                // routed as a web link with an "ad" sensor, and any other type is routed through
                // UrlRouter as an article.
                if ("week_hot".equals(dataFoundItem.entity_type)) {
                    WeekHotActivity.startWeekHotActivity(context);
                } else if ("selectedcolumn".equals(dataFoundItem.entity_type)) {
                    startActivity(SubscribeCenterActivity.instance(context));
                } else {
                    if (TextUtils.isEmpty(dataFoundItem.entity_type)) {
                        ForSensor forSensor = ForSensor.create("ad", "found", null);
                        UrlRouter.jumpTo(context, "web", dataFoundItem.entity_id, dataFoundItem.url, forSensor);
                    } else {
                        ForSensor forSensor = ForSensor.create("article", "found", null);
                        UrlRouter.jumpTo(context, dataFoundItem.entity_type, dataFoundItem.entity_id, dataFoundItem.url, forSensor);
                    }
                }
                break;
            case R.id.item_horizontal_laokr:
                DataFoundItem laokrItem = (DataFoundItem) v.getTag();
                // A row without a tag is ignored. Lao K items are routed without a URL, unlike the
                // monographic rows below.
                if (laokrItem == null) return;
                ForSensor laokrForSensor = ForSensor.create("article", "found", null);
                UrlRouter.jumpTo(context, laokrItem.entity_type, laokrItem.entity_id, null, laokrForSensor);
                MediaTracker.clickDiscoverChat(String.valueOf(laokrItem.order), laokrItem.entity_id);
                break;
            case R.id.item_horizontal_monographic:
                DataFoundItem monographicItem = (DataFoundItem) v.getTag();
                if (monographicItem == null) return;
                ForSensor forSensor = ForSensor.create("article", "found", null);
                UrlRouter.jumpTo(context, monographicItem.entity_type, monographicItem.entity_id, monographicItem.url, forSensor);
                MediaTracker.clickDiscoverTopic(String.valueOf(monographicItem.order), monographicItem.entity_id);
                break;
            case R.id.tv_more:
                String text = (String) v.getTag();
                // The tag is compared with the same title strings FoundPresenter uses for section
                // headers. The activity-center title matches but triggers nothing.
                if (ResourceUtils.getString(R.string.laokr).equals(text)) {
                    startActivity(ContainerToolbarActivity.newInstance(context, ResourceUtils.getString(R.string.laokr), LaoKrListFragment.class.getName()));
                } else if (ResourceUtils.getString(R.string.choosen_monographic).equals(text)) {
                    startActivity(ContainerToolbarActivity.newInstance(context, ResourceUtils.getString(R.string.choosen_monographic), MonographicListFragment.class.getName()));
                } else if (ResourceUtils.getString(R.string.activity_center).equals(text)) {

                }
                break;
            case R.id.holder_activity_center:
                // Activity rows carry their URL as the tag, and the same URL is sent to tracking.
                String url = (String) v.getTag();
                WebActivity.startWebActivity(context, url);
                MediaTracker.clickDiscoverActivity(url);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps events from reaching the fragment once its views are
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Other event codes are ignored. The null check guards events that arrive when no
        // presenter is attached.
        if (event.MessageEventCode == MessageEventCode.REFRESH_FOUND_FRAGMENT) {
            if (presenter != null) {
                presenter.start();
            }
        }
    }

    @Override
    public void showContent(List<CommonItem> data, boolean clean) {
        // Every delivery marks the adapter for a refresh and passes clean=true whatever the caller
        // asked, so each load replaces the list instead of appending to it.
        mLoadFrameLayout.bind(LoadFrameLayout.CONTENT);
        ((FoundAdapter) adapter).setRefresh(true);
        super.showContent(data, true);
    }

    @Override
    public void showEmptyPage(String text) {
        super.showEmptyPage(text);
        // The overlay switches to content after super has prepared the empty or error state, so
        // that state is what the user sees instead of the loading view.
        mLoadFrameLayout.bind(LoadFrameLayout.CONTENT);
    }

    @Override
    public void showErrorPage(String text) {
        super.showErrorPage(text);
        mLoadFrameLayout.bind(LoadFrameLayout.CONTENT);
    }

    @Override
    public FoundPresenter providePresenter() {
        return new FoundPresenter();
    }

    @Override
    public void showLoadingIndicator(boolean active) {
    }
}
