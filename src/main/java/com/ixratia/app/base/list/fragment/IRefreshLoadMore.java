/*
 * Combines swipe-to-refresh and load-more callbacks into one listener type.
 */
package com.ixratia.app.base.list.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

public interface IRefreshLoadMore extends SwipeRefreshLayout.OnRefreshListener, LoadingMoreScrollListenerM.OnLoadMoreListener {

}
