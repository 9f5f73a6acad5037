package com.ixratia.app.base.list.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Tells the list view, as it scrolls, whether its last row is in sight. The loading flag is the
 * gate the view opens when another page may be asked for and shuts while one is on its way.
 */
public class LoadingMoreScrollListenerM extends RecyclerView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadingMore();
    }

    public interface VisibleCountCallback {
        void onVisibleCountEqualsTotalCount();

        void onVisibleCountLessThanTotalCount();
    }

    private final OnLoadMoreListener loadMoreListener;
    private final VisibleCountCallback callback;
    private boolean loading;

    public LoadingMoreScrollListenerM(OnLoadMoreListener loadMoreListener, VisibleCountCallback callback) {
        this.loadMoreListener = loadMoreListener;
        this.callback = callback;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager.findLastVisibleItemPosition() + 1 >= manager.getItemCount()) {
            if (callback != null) {
                callback.onVisibleCountEqualsTotalCount();
            } else if (loading) {
                loading = false;
                loadMoreListener.onLoadingMore();
            }
        } else if (callback != null) {
            callback.onVisibleCountLessThanTotalCount();
        }
    }
}
