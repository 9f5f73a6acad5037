/*
 * Base activity for a scrolling list under a custom header, driven by a presenter through
 * `BaseListWithHeaderContract`. `init` builds the presenter, wires the views, attaches itself and
 * starts the presenter under a loading overlay. The presenter then pushes header data, pages of
 * content, empty or error pages and footer codes back. Paging is gated by the scroll listener's
 * loading flag. The flag is set when the footer says more exists and cleared just before each
 * `onLoadingMore` request. `onDestroy` drops the adapter and detaches from the presenter.
 */
package com.ixratia.app.base.list.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.base.list.fragment.LoadingMoreScrollListenerM;
import com.ixratia.app.module.common.view.sh.AbstractHeader;
import com.ixratia.app.module.common.view.sh.HeaderData;
import com.ixratia.app.ui.statusbar.StatusBarHelper;
import com.ixratia.app.ui.widget.WrapContentLinearLayoutManager;
import com.ixratia.app.utils.CollectionUtils;
import app.device.AppConfig;

import java.util.List;

public abstract class BaseListWithHeaderActivity<E, P extends BaseListWithHeaderContract.IListWithHeaderPresenter<List<E>>>
        extends
        SwipeBackActivity implements BaseListWithHeaderContract.HeaderListView<List<E>>, View.OnClickListener,
        StatusBarHelper.StatusBarConfig {
    protected RecyclerView recyclerView;
    protected BaseRefreshLoadMoreAdapter<E> adapter;
    protected LoadingMoreScrollListenerM scrollListener;
    protected AbstractHeader header;
    protected View loadingView;
    protected View errorView;
    protected P presenter;

    protected abstract BaseRefreshLoadMoreAdapter<E> createAdapter();

    public abstract P providePresenter();

    private boolean immersive;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_base_list_with_header;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        immersive = StatusBarHelper.enableImmersiveMode(this);
        // When immersive mode is unavailable on an L-or-later device, the status bar is painted
        // solid black.
        if (!immersive && AppConfig.isL()) {
            getWindow().setStatusBarColor(0xff000000);
        }
        // The presenter must exist before `initViews`, which hands it to the scroll listener and
        // to the retry lambdas.
        presenter = providePresenter();
        initViews();
        StatusBarHelper.enableAdjustment(header, this, 1);

        presenter.attachView(this);

        // The loading overlay is shown before `start()`, so the first request runs behind it.
        setShadeView(true, false);

        presenter.start();
    }

    protected void initViews() {
        loadingView = findViewById(R.id.layout_loading);
        errorView = findViewById(R.id.layout_error);
        ((TextView) errorView.findViewById(R.id.error_text)).setText(R.string.empty_view_error);
        errorView.setOnClickListener(this);
        header = (AbstractHeader) findViewById(R.id.app_bar);
        header.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // setLayoutManager是以插拔式的形式插入的
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The listener reports visible-count events back through this activity's
        // `VisibleCountCallback` methods. Its loading flag is the paging gate used below.
        scrollListener = new LoadingMoreScrollListenerM(presenter, this);
        recyclerView.addOnScrollListener(scrollListener);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setErrorRetryListener(v -> presenter.start());
        adapter.setOnFooterErrorClickListener(v -> {
            // The footer switches back to its loading state before the next page is requested
            // again.
            adapter.getFooterHolder()
                    .showLoading();
            presenter.onLoadingMore();
        });
    }

    @Override
    protected void initActionBar(ActionBar actionBar) {
        super.initActionBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public boolean isAlive() {
        // Stays true until `finish()` has been called.
        return !isFinishing();
    }

    @Override
    public boolean isFullScreenMode() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean isImmersive() {
        return immersive;
    }

    @Override
    public void onClick(View v) {
        // Finishes on the back id and restarts the presenter when the error overlay is tapped.
        // Other ids are ignored.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_error:
                presenter.start();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        if (recyclerView != null) {
            // Detaching the adapter lets the `RecyclerView` release its adapter and holders before
            // the activity goes away.
            recyclerView.setAdapter(null);
        }
        // After detaching, the presenter no longer calls back into this destroyed activity.
        presenter.detachView();
        super.onDestroy();
    }

    //==================================================================
    //
    //                  {@link LoadingMoreScrollListenerM.VisibleCountCallback}
    //
    //==================================================================

    @Override
    public void onVisibleCountLessThanTotalCount() {
    }

    @Override
    public void onVisibleCountEqualsTotalCount() {
        if (adapter != null && presenter != null) {
            // The loading flag means another page may be requested. Clearing it before
            // `onLoadingMore` prevents duplicate requests from repeated bottom events until
            // `showContent` or `showFooter` re-arms it.
            if (adapter.getFooterHolder().isHasLoadMore() && scrollListener.isLoading()) {
                scrollListener.setLoading(false);
                // 来到底部了
                presenter.onLoadingMore();
            }
        }
    }

    //==================================================================
    //
    //                  {@link BaseListWithHeaderContract.HeaderListView}
    //
    //==================================================================

    @Override
    public void updateHeaderView(HeaderData headerData) {

    }

    @Override
    public void setHeaderView(HeaderData headerData) {
        if (header != null) {
            header.setHeaderData(headerData);
        }
    }

    @Override
    public void setShadeView(boolean showLoading, boolean showError) {
        if (loadingView != null) {
            loadingView.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setExtraView(String content) {
    }

    @Override
    public void showContent(List<E> content, boolean refresh) {
        // A refresh replaces the list; otherwise the page is appended.
        if (refresh) {
            adapter.setList(content);
        } else {
            adapter.addToLast(content);
        }
        updateLoadMoreState(content);
    }

    private void updateLoadMoreState(List<E> content) {
        boolean empty = CollectionUtils.isEmpty(content);
        adapter.getFooterHolder()
                .bind(empty ? 1 : 0);
        scrollListener.setLoading(adapter.getFooterHolder()
                                          .isHasLoadMore());
        // 内容不足一屏或已显示到最后一项时，主动触发加载更多
        if (!empty) {
            // This relies on the layout manager set in `initViews` being a `LinearLayoutManager`.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastItemPotion = layoutManager.findLastVisibleItemPosition();
            int itemCount = layoutManager.getItemCount();
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();

            // Loading is triggered when the whole list fits on screen, or when the last item is
            // already visible. For example, first 0, last 4, count 5 gives 5 ≥ 5. First 3, last 9,
            // count 10 gives 7 < 10, but 9 + 1 == 10.
            if (lastItemPotion - firstItemPosition + 1 >= itemCount) {
                onVisibleCountEqualsTotalCount();
            } else if (lastItemPotion + 1 == itemCount) {
                onVisibleCountEqualsTotalCount();
            }
        }
    }

    @Override
    public void showEmptyPage(String msg) {
        if (adapter == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "暂无数据";
        }
        // Both flags are set every time, so only one of the empty and error states is active after
        // the adapter is cleared.
        adapter.clear();
        adapter.setEmpty(true, msg);
        adapter.setError(false, msg);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorPage(String msg) {
        if (adapter == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "点击屏幕，重新加载";
        }
        adapter.clear();
        adapter.setEmpty(false, msg);
        adapter.setError(true, msg);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFooter(int code) {
        adapter.bindFooter(code);
        // Only code 0 re-arms paging. Any other code blocks further load-more requests.
        scrollListener.setLoading(code == 0);
    }

    @Override
    public void showLoadingIndicator(boolean active) {

    }

    @Override
    public void showLoginStateExpiredDialog() {

    }
}
