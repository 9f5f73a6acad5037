/*
 * Base for an eagerly loading list screen with the same presenter, adapter, scroll-listener and
 * pull-to-refresh wiring as the lazy variant. Here initOnCreateView itself posts
 * presenter.start(), so loading begins without any visibility trigger. Pull-to-refresh depends
 * only on the RecyclerView being at its top. The presenter drives the screen through showContent,
 * showEmptyPage, showErrorPage and showFooter. The scrollListener loading flag gates each
 * next-page request made from onVisibleCountEqualsTotalCount.
 */
package com.ixratia.app.base.list.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.KrHeader;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.widget.WrapContentLinearLayoutManager;
import com.ixratia.app.utils.CollectionUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public abstract class BaseListFragment<E, P extends BaseListContract.IRefreshPresenter<List<E>>>
        extends BaseFragment implements BaseListContract.BaseListView<List<E>>, PtrHandler {

    @BindView(R.id.ptr)
    protected PtrClassicFrameLayout mPtr;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    protected BaseRefreshLoadMoreAdapter<E> adapter;
    protected P presenter;
    protected LoadingMoreScrollListenerM scrollListener;

    public abstract P providePresenter();


    protected abstract BaseRefreshLoadMoreAdapter<E> createAdapter();


    @Override
    public int provideLayoutId() {
        return R.layout.fragment_list_refresh;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // There is no parent offset check here; refresh is allowed whenever the list cannot scroll
        // further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
    }

    protected void ensureTransparentBackground() {
        if (mRecyclerView.getBackground() == null || ((ColorDrawable) mRecyclerView.getBackground()).getColor() != 0) {
            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    protected void initOnCreateView() {
        // Reattaches the presenter for each new view, because onDestroyView detaches it.
        presenter.attachView(this);
        adapter = createAdapter();
        // Tapping the full-page error state runs a fresh refresh.
        adapter.setErrorRetryListener(v -> presenter.onRefresh());
        // The footer error tap shows the footer loading state, then requests the next page again.
        adapter.setOnFooterErrorClickListener(v -> {
            adapter.getFooterHolder().showLoading();
            presenter.onLoadingMore();
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // This fragment is the callback, so end-of-list detection comes back into
        // onVisibleCountEqualsTotalCount.
        scrollListener = new LoadingMoreScrollListenerM(presenter, this);
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
        KrHeader header = new KrHeader(context);
        // Refresh info text on the header is turned off in this variant.
        header.setShowRefreshInfo(false);
        mPtr.setHeaderView(header);
        mPtr.addPtrUIHandler(header);
        mPtr.setPtrHandler(this);
        // The header closes over 1000 ms, and the refresh indicator stays at least 1000 ms.
        mPtr.setDurationToCloseHeader(1000);
        mPtr.setDurationToClose(200);
        mPtr.setLoadingMinTime(1000);
        mPtr.setEnabledNextPtrAtOnce(true);
        initView();
        onPostInitView();
        // Posted to the frame's message queue, so start runs after initOnCreateView has returned.
        // onPostStart follows start in the same callback.
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                presenter.start();
                onPostStart();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before providePresenter, so subclasses can prepare state the presenter needs.
        onPreCreatePresenter();
        presenter = providePresenter();
        presenter.attachView(this);
    }

    protected void onPreCreatePresenter() {

    }

    protected void onPostInitView() {

    }

    protected void onPostStart() {

    }

    protected void initView() {

    }

    @Override
    public void onDestroyView() {
        // Releases the adapter and the refresh handler before the base tears down the view. The
        // null check skips this when the views were never bound.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mPtr.setPtrHandler(null);
        }
        super.onDestroyView();
        // The presenter is detached after the base teardown, the reverse of the lazy variant's
        // order.
        if (presenter != null) {
            presenter.detachView();
        }
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.onRefresh();
    }

    @Override
    public void onVisibleCountEqualsTotalCount() {
        if (adapter == null || presenter == null) {
            return;
        }
        // During a pull refresh the load-more request is dropped and the footer is bound to type
        // 1.
        if (mPtr.isRefreshing()) {
            scrollListener.setLoading(false);
            adapter.getFooterHolder().bind(1);
        } else {
            // Clearing the flag before onLoadingMore stops repeated callbacks from sending
            // duplicate next-page requests.
            if (adapter.getFooterHolder().isHasLoadMore() && scrollListener.isLoading()) {
                Logger.d("toFooterLoading in onVisibleCountEqualsTotalCount");
                scrollListener.setLoading(false);
                presenter.onLoadingMore();
            }
        }
    }

    @Override
    public void onVisibleCountLessThanTotalCount() {

    }


    @Override
    public void showContent(List<E> content, boolean clearOld) {
        // When clearOld is true the list is replaced, as on a refresh; otherwise the batch is
        // appended as the next page.
        if (clearOld) {
            adapter.setList(content);
        } else {
            adapter.addToLast(content);
        }
        showFooter(content);
    }

    @Override
    public void showEmptyPage(String reason) {
        if (adapter == null) {
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            // A null or empty reason falls back to a fixed default message.
            reason = "\u6682\u65e0\u6570\u636e";
        }
        adapter.clear();
        adapter.setEmpty(true, reason);
        adapter.setError(false, reason);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorPage(String reason) {
        if (adapter == null) {
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            // A null or empty reason falls back to a fixed default error message.
            reason = "\u70b9\u51fb\u5c4f\u5e55\uff0c\u91cd\u65b0\u52a0\u8f7d";
        }
        adapter.clear();
        adapter.setEmpty(false, reason);
        adapter.setError(true, reason);
        adapter.notifyDataSetChanged();
    }

    public void showFooter(List<E> content) {
        // An empty batch gives type 1 and a non-empty batch gives type 0. The loading flag then
        // follows the footer's isHasLoadMore.
        int type = CollectionUtils.isEmpty(content) ? 1 : 0;
        adapter.getFooterHolder().bind(type);
        scrollListener.setLoading(adapter.getFooterHolder().isHasLoadMore());
        if (type == 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView
                    .getLayoutManager();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            int itemCount = layoutManager.getItemCount();
            // Worked example: visible 0..3 with itemCount 4 gives visitedCount 4 >= 4, so the next
            // page is requested at once. Visible 26..29 of 30 passes the second check because 29 +
            // 1 == 30.
            int visitedCount = lastVisiblePosition - layoutManager.findFirstVisibleItemPosition() + 1;
            // 没铺满, 回调
            if (visitedCount >= itemCount) {
                onVisibleCountEqualsTotalCount();
            } else {
                // 铺满, 最后一项可见时回调
                if (lastVisiblePosition + 1 == itemCount) {
                    onVisibleCountEqualsTotalCount();
                }
            }
        }
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        if (show) {
            // Shows the header in its refreshing state; passing false ends the refresh.
            mPtr.autoRefresh();
        } else {
            mPtr.refreshComplete();
        }
    }

    public void smoothScrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void showFooter(int type) {
        // Only type 0 keeps the scroll listener ready to load more.
        adapter.bindFooter(type);
        scrollListener.setLoading(type == 0);
    }

}
