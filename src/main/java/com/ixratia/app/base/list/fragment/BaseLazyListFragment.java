/*
 * Base for a lazily loaded list screen that combines a pull-to-refresh frame, a RecyclerView and a
 * presenter obtained from providePresenter. onCreate builds and attaches the presenter.
 * initOnCreateView wires the adapter, the scroll listener and the refresh header. loadData starts
 * the presenter once the lazy base asks for data. The presenter then pushes results back through
 * showContent, showEmptyPage, showErrorPage and showFooter. Both the scroll listener and
 * showFooter lead into onVisibleCountEqualsTotalCount, and the scrollListener loading flag is the
 * shared gate that stops a second next-page request before the next result arrives.
 */
package com.ixratia.app.base.list.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.fragment.LazyFragment;
import com.ixratia.app.base.offset.OffsetProvider;
import com.ixratia.app.base.widget.KrHeader;
import com.ixratia.app.ui.widget.WrapContentLinearLayoutManager;
import com.ixratia.app.utils.CollectionUtils;

import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public abstract class BaseLazyListFragment<E, P extends BaseListContract.IRefreshPresenter<List<E>>>
        extends LazyFragment implements BaseListContract.BaseListView<List<E>>, PtrHandler {

    @BindView(R.id.ptr)
    protected PtrClassicFrameLayout mPtr;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    protected BaseRefreshLoadMoreAdapter<E> adapter;
    protected P presenter;
    protected LoadingMoreScrollListenerM scrollListener;
    /**
     * Kept as a field so subclasses can reach the refresh header; it stays null until
     * initOnCreateView creates it.
     */
    protected KrHeader header;

    public abstract P providePresenter();

    protected abstract BaseRefreshLoadMoreAdapter<E> createAdapter();

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_list_refresh_white;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // 父页面未滚动到顶部时不允许下拉刷新
        Fragment parentFragment = getParentFragment();
        // With no parent fragment the offset starts at 0, so refresh is allowed. A parent that is
        // not an OffsetProvider leaves it at -1, which blocks pull-to-refresh. A parent
        // OffsetProvider reporting, say, -120 also blocks it.
        int verticalOffset = parentFragment == null ? 0 : -1;
        if (parentFragment instanceof OffsetProvider) {
            verticalOffset = ((OffsetProvider) parentFragment).getVerticalOffset();
        }
        // Both conditions must hold: the parent offset must be 0, and PtrDefaultHandler must find
        // that mRecyclerView cannot scroll further up.
        return verticalOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
    }


    protected void ensureTransparentBackground() {
        // Replaces a missing background, or any background color other than 0, with the
        // transparent color resource. A background whose color is already 0 is left as is.
        if (mRecyclerView.getBackground() == null || ((ColorDrawable) mRecyclerView.getBackground()).getColor() != 0) {
            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }


    @Override
    protected void initOnCreateView() {
        // onCreate already attached the presenter, but onDestroyView detaches it. Attaching again
        // here reconnects the presenter each time the view is rebuilt.
        presenter.attachView(this);
        adapter = createAdapter();
        // Tapping the full-page error state retries with a fresh refresh, not a next page.
        adapter.setErrorRetryListener(v -> presenter.onRefresh());
        // A tap on the footer error state first switches the footer to its loading look, then asks
        // for the next page again.
        adapter.setOnFooterErrorClickListener(v -> {
            adapter.getFooterHolder().showLoading();
            presenter.onLoadingMore();
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // The listener receives this fragment as its VisibleCountCallback, so end-of-list
        // detection comes back into onVisibleCountEqualsTotalCount.
        scrollListener = new LoadingMoreScrollListenerM(presenter, this);
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
        header = new KrHeader(context);
        mPtr.setHeaderView(header);
        // Registering the header as a UI handler lets it follow the pull and refresh states it
        // draws.
        mPtr.addPtrUIHandler(header);
        mPtr.setPtrHandler(this);
        // The header closes over 1000 ms, and the refresh indicator stays at least 1000 ms even
        // when data returns sooner.
        mPtr.setDurationToCloseHeader(1000);
        mPtr.setDurationToClose(200);
        mPtr.setLoadingMinTime(1000);
        mPtr.setEnabledNextPtrAtOnce(true);
        // Subclass hooks run last, so adapter, scrollListener and header are already set when they
        // run.
        initView();
        onPostInitView();
    }

    @Override
    protected void loadData() {
        // Only starts the presenter. In this variant the first load waits until the lazy base
        // calls loadData.
        presenter.start();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before providePresenter, so subclasses can prepare any state the presenter
        // construction depends on.
        onPreCreatePresenter();
        presenter = providePresenter();
        presenter.attachView(this);
    }

    protected void onPreCreatePresenter() {

    }

    protected void onPostInitView() {

    }

    protected void initView() {

    }

    @Override
    public void onDestroyView() {
        activityCreated = false;
        if (presenter != null) {
            // Paired with the attachView in initOnCreateView, which runs again for the next view.
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.onRefresh();
    }

    @Override
    public void onVisibleCountEqualsTotalCount() {
        // Returns early until both the adapter and the presenter exist.
        if (adapter == null || presenter == null) {
            return;
        }
        // During a pull refresh, load-more is cancelled: the flag is cleared and the footer is
        // bound to type 1, the same type showFooter uses for an empty batch.
        if (mPtr.isRefreshing()) {
            scrollListener.setLoading(false);
            adapter.getFooterHolder().bind(1);
        } else {
            // Fires only when the footer reports more pages and the flag is still set. Clearing
            // the flag first means a repeated callback before the next result does nothing.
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
    public void preLoadData(boolean isPerLoad) {
        super.preLoadData(isPerLoad);

    }

    @Override
    public void showContent(List<E> content, boolean clearOld) {
        // When clearOld is true the list is replaced, as on a refresh. When it is false the batch
        // is appended, as for a next page.
        if (clearOld) {
            adapter.setList(content);
        } else {
            adapter.addToLast(content);
        }
        // The footer state follows whether this batch was empty, not the total list size.
        showFooter(content);
    }

    @Override
    public void showEmptyPage(String reason) {
        if (adapter == null) {
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            // Falls back to a fixed default message when the reason is null or empty.
            reason = "\u6682\u65e0\u6570\u636e";
        }
        // Clears the items, sets empty and unsets error, then redraws the whole list.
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
            reason = "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25";
        }
        // Mirror of showEmptyPage: clears the items, unsets empty, sets error, then redraws.
        adapter.clear();
        adapter.setEmpty(false, reason);
        adapter.setError(true, reason);
        adapter.notifyDataSetChanged();
    }

    public void showFooter(List<E> content) {
        // An empty batch gives type 1 and any items give type 0. For example, a page of 20 items
        // binds type 0, and the loading flag is then armed only if the footer reports more pages.
        int type = CollectionUtils.isEmpty(content) ? 1 : 0;
        adapter.getFooterHolder().bind(type);
        scrollListener.setLoading(adapter.getFooterHolder().isHasLoadMore());
        if (type == 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView
                    .getLayoutManager();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            int itemCount = layoutManager.getItemCount();
            // Worked example: first visible 0, last visible 4 and itemCount 5 give visitedCount 5
            // >= 5. The short list therefore asks for the next page at once, without any scroll.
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
            // Shows the pull header in its refreshing state. Passing false ends the refresh
            // instead.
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

    public void tabTriggerRefresh() {
        // Can be called at any time. The null check covers calls made before onCreate has created
        // the presenter.
        if (presenter!=null){
            presenter.start();
        }
    }

    @Override
    public void showFooter(int type) {
        // Lets the presenter set the footer type directly. Only type 0 leaves load-more armed.
        adapter.bindFooter(type);
        scrollListener.setLoading(type == 0);
    }

}
