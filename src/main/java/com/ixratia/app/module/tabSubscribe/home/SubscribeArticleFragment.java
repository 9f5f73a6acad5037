/*
 * Lists a paid column's posts in pages of 20 and opens the tapped one. providePresenter builds the
 * nested presenter from the column id in the arguments. Its start calls onRefresh, which loads
 * with the cursor reset. Each load calls newsGoods with the id of the last post held. It then
 * shows the items, the empty page or a footer state, or an error page or footer on failure. The
 * row holder puts its SearchInfo in the view tag, which is how onClick learns which post was
 * tapped.
 */
package com.ixratia.app.module.tabSubscribe.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.SearchInfo;
import com.ixratia.app.module.detail.kaikeDetail.KaikeDetailActivity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ResourceUtils;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import java.util.List;

/**
 * The article page of a paid column's home (SubscribeHomeActivity): the column's posts, newest
 * first, paged by the id of the last one. A tap opens the post in KaikeDetailActivity.
 */
public class SubscribeArticleFragment extends BaseListFragment<SearchInfo, SubscribeArticleFragment.ArticleListPresenter>
        implements View.OnClickListener {

    /**
     * The id goes under SubscribeHomeActivity.EXTRA_COLUMN_ID, the key providePresenter reads
     * back.
     */
    public static SubscribeArticleFragment newInstance(String columnId) {
        Bundle bundle = new Bundle();
        bundle.putString(SubscribeHomeActivity.EXTRA_COLUMN_ID, columnId);
        SubscribeArticleFragment fragment = new SubscribeArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<SearchInfo> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<SearchInfo>(getContext(), true) {
            @Override
            protected BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                // Each row sends its clicks to this fragment's onClick.
                return new ArticleViewHolder(mContext, parent, SubscribeArticleFragment.this);
            }
        };
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof SearchInfo) {
            // The numeric id is passed as a string.
            KaikeDetailActivity.start(getContext(), String.valueOf(((SearchInfo) tag).id));
        }
    }

    @Override
    public ArticleListPresenter providePresenter() {
        Bundle bundle = getArguments();
        // Without arguments, the presenter still gets a non-null column id.
        return new ArticleListPresenter(bundle != null ? bundle.getString(SubscribeHomeActivity.EXTRA_COLUMN_ID) : "");
    }

    static class ArticleViewHolder extends BaseViewHolder<SearchInfo> {

        private final TextView titleView;
        private final TextView timeView;

        ArticleViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
            super(context, R.layout.item_subscribe_article, parent, clickListener, true);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void bind(SearchInfo item) {
            titleView.setText(item.title);
            // published_at comes as a string; it is parsed to a long before formatting.
            timeView.setText(DateUtils.formatTime(DateUtils.stringToLong(item.published_at)));
            // The tag carries the bound item to the fragment's onClick.
            itemView.setTag(item);
        }
    }

    /**
     * Loads pages of a column's posts, keeping the last loaded post's id as the cursor for the
     * next page.
     */
    static class ArticleListPresenter extends BaseListContract.IRefreshPresenter<List<SearchInfo>> {

        private final String columnId;
        // id of the last post loaded, 0 for the first page
        private int lastId;

        ArticleListPresenter(String columnId) {
            this.columnId = columnId;
        }

        private void loadData(final boolean refresh) {
            if (refresh) {
                // Resetting before the request makes a refresh fetch the first page, whatever was
                // loaded before.
                lastId = 0;
            }
            // Asks for 20 posts after lastId; the subscription is added to the presenter's
            // subscriptions.
            addSubscription(ApiManager.newsApi().newsGoods(columnId, 20, lastId, null, null)
                    .map(ResponseUtils.extractResponse())
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(new LoadingSubscriber<com.ixratia.app.entity.ColumnNewsList>(getMvpView()) {
                        @Override
                        protected void handleError(Throwable throwable, boolean netWorkAvailable) {
                            super.handleError(throwable, netWorkAvailable);
                            // A failed refresh replaces the list with a tap-to-retry error page. A
                            // failed load-more keeps the list and sets footer state 2.
                            if (refresh) {
                                getMvpView().showErrorPage("点击屏幕，重新加载");
                            } else {
                                getMvpView().showFooter(2);
                            }
                        }

                        @Override
                        protected void handleOnNext(com.ixratia.app.entity.ColumnNewsList data) {
                            List<SearchInfo> items = data.items;
                            // A null or empty page shows the empty page on refresh, or footer
                            // state 1 on load-more. It returns before touching lastId, so the
                            // cursor stays where it was.
                            if (items == null || items.isEmpty()) {
                                if (refresh) {
                                    getMvpView().showEmptyPage(ResourceUtils.getString(R.string.subscribe_home_article_list_empty));
                                } else {
                                    getMvpView().showFooter(1);
                                }
                                return;
                            }
                            // A page whose last post has id 981 makes the next load-more pass 981.
                            lastId = items.get(items.size() - 1).id;
                            // The refresh flag goes along with the items, so the view can tell a
                            // first page from a further one.
                            getMvpView().showContent(items, refresh);
                        }
                    }));
        }

        @Override
        public void onRefresh() {
            loadData(true);
        }

        @Override
        public void onLoadingMore() {
            loadData(false);
        }

        @Override
        public void start() {
            // The first load is a refresh, so it starts with the cursor at 0.
            onRefresh();
        }
    }
}
