/*
 * Watches a RecyclerView and asks an OnLoadingMoreListener for more data when scrolling settles
 * with the last item in view. The canLoadMore gate closes on each request and is reopened from
 * outside through setLoading.
 */
package com.ixratia.app.ui.callback;

import android.support.v7.widget.RecyclerView;

import com.ixratia.app.ui.widget.WrapContentLinearLayoutManager;

public class LoadingMoreScrollListener extends RecyclerView.OnScrollListener {
    private boolean canLoadMore = true;
    private OnLoadingMoreListener listener;

    public LoadingMoreScrollListener(OnLoadingMoreListener listener) { this.listener = listener; }

    public boolean loading = false;
    private static final int DEFAULT_FLAG = 0x1;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The vertical scrollbar shows only while the list is dragging or settling, and it is
        // hidden once the list is idle.
        recyclerView.setVerticalScrollBarEnabled(newState != RecyclerView.SCROLL_STATE_IDLE);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // With any other layout manager both values stay at -1, so last + 1 = 0 >= -1 holds
            // and a load is requested whenever canLoadMore is true.
            int last = -1;
            int count = -1;
            if (recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
                WrapContentLinearLayoutManager layoutManager = (WrapContentLinearLayoutManager) recyclerView
                        .getLayoutManager();
                count = layoutManager.getItemCount();
                last = layoutManager.findLastVisibleItemPosition();
            }
            // only one load request until setLoading(true) re-enables it
            if (canLoadMore && last + 1 >= count) {
                // The gate closes before the listener is called, even when the listener is null.
                // For example, count 20 and last 19 give 20 >= 20 and fire a request, while last
                // 18 gives 19 and waits.
                canLoadMore = false;
                if (listener != null) { listener.onLoadingMore(); }
            }
        }
    }

    /**
     * Passing false keeps requests blocked; passing true lets the next idle stop at the end fire
     * again.
     */
    public void setLoading(boolean loading) {
        canLoadMore = loading;
    }

    public interface OnLoadingMoreListener {
        void onLoadingMore();
    }
}
