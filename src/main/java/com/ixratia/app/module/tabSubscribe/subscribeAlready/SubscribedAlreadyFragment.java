package com.ixratia.app.module.tabSubscribe.subscribeAlready;

import android.view.View;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.Goods;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.Post;
import com.ixratia.app.entity.SubscribeGoods;
import com.ixratia.app.module.detail.kaikeDetail.KaikeDetailActivity;
import com.ixratia.app.module.tabSubscribe.home.SubscribeHomeActivity;
import com.ixratia.app.ui.fragment.SubscribeHomeFragment;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.login.ui.LoginActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已订阅
 */
public class SubscribedAlreadyFragment extends BaseListFragment<SubscribeGoods, SubscribeAlreadyPresenter> implements SubscribeAlreadyView, View.OnClickListener {

    /**
     * Registration here must stay paired with unregister in onDestroy. Otherwise EventBus keeps
     * referencing a destroyed fragment and keeps delivering events to it.
     */
    @Override
    protected void onPreCreatePresenter() {
        EventBus.getDefault().register(this);
        MediaTracker.trackPage("page_subscibe_done");
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<SubscribeGoods> createAdapter() {
        return new SubscribeAlreadyAdapter(context, this);
    }

    @Override
    protected void initView() {
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context).size(2)
                .color(ResourceUtils.getColor(R.color.divider_app_light))
                .margin(ResourceUtils.dp(15), ResourceUtils.dp(15))
                .showLastDividerButOne(false)
                .showLastDivider(false)
                .build();
        mRecyclerView.addItemDecoration(itemDecoration);
        // Leaves 50dp of space below the last row.
        mRecyclerView.setPadding(0, 0, 0, ResourceUtils.dp(50));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opening the article also queues the update-count payload for this column and records
            // the post as read. The full refresh restyles the title as read.
            case R.id.holder_article:
                SubscribeGoods subscribeGoods = (SubscribeGoods) v.getTag();
                if (subscribeGoods == null) {
                    return;
                }
                if (subscribeGoods.getGoods() == null) {
                    return;
                }
                List<Post> posts = subscribeGoods.getGoods().getPosts();
                if (!CollectionUtils.isEmpty(posts)) {
                    Post post = posts.get(0);
                    if (post != null) {
                        KaikeDetailActivity.start(context, String.valueOf(post.id));
                        ((SubscribeAlreadyAdapter) adapter).notifyLocalUpdate(subscribeGoods);
                        ReadStatusStore.saveReadArticle(String.valueOf(post.id));
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            // Opening the column page clears its update badge but leaves the article's read state
            // unchanged.
            case R.id.layout_subscribe:
                SubscribeGoods subscribeGoods2 = (SubscribeGoods) v.getTag();
                if (subscribeGoods2 == null) {
                    return;
                }
                Goods goods = subscribeGoods2.getGoods();
                if (goods == null) {
                    return;
                }
                SubscribeHomeActivity.start(getContext(), String.valueOf(goods.getId()));
                ((SubscribeAlreadyAdapter) adapter).notifyLocalUpdate(subscribeGoods2);
                break;
            // Falls through to default, which only breaks.
            case R.id.tv_login:
                LoginActivity.startDirectly(context);
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each listed code triggers a full reload. Delivery is on the main thread because the reload
     * updates the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.MessageEventCode) {
            case 1010:
            case 1020:
            case 1064:
                presenter.start();
                break;
        }
    }

    @Override
    public SubscribeAlreadyPresenter providePresenter() {
        return new SubscribeAlreadyPresenter();
    }

    @Override
    public void showEmptyPage(String msg) {
        // The presenter's message is ignored, so the empty page always shows the subscribed-list
        // text.
        super.showEmptyPage(getString(R.string.empty_subscribe_already_login));
    }

    @Override
    public void showLoginPage(boolean isShow) {
        ((SubscribeAlreadyAdapter) adapter).setNotLogin(isShow);
    }

    /**
     * The parent must be a SubscribeHomeFragment, or the cast throws.
     */
    @Override
    public void showRedDot(boolean isShow) {
        ((SubscribeHomeFragment) getParentFragment()).showRedDot(isShow);
    }
}
