/*
 * Shows one user's articles as a paged list inside the profile pager. ArticlePresenter fetches 20
 * articles at a time from the personal API, using the last article id of the previous page as a
 * cursor. It marks each article as read or unread from ReadStatusStore and hands the pages to the
 * view. ArticleViewHolder draws each row and tags its item view with both the article and itself,
 * so the fragment's click handler can open the article detail and mark the title read.
 */
package com.ixratia.app.module.userBusiness.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.user.Articles;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.navigation.ContentUtils;

import java.util.List;

/**
 * @desc 用户文章板块
 */
public class UserHomeArticleFragment extends BaseLazyListFragment<Articles.Article, UserHomeArticleFragment.ArticlePresenter>
        implements View.OnClickListener {

    /**
     * Stores the id under UserHomeActivity.EXTRA_USER_ID, the key providePresenter reads; without
     * arguments the presenter gets an empty id.
     */
    public static UserHomeArticleFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString(UserHomeActivity.EXTRA_USER_ID, uid);
        UserHomeArticleFragment fragment = new UserHomeArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initOnCreateView() {
        super.initOnCreateView();
        // Called after super so mPtr already exists when it is disabled.
        mPtr.setEnabled(false);
    }

    /**
     * Left empty, so the presenter's call to hide the loading indicator on error has no visible
     * effect here.
     */
    @Override
    public void showLoadingIndicator(boolean active) {
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<Articles.Article> createAdapter() {
        return new BaseRefreshLoadMoreAdapter<Articles.Article>(getContext(), true) {
            @Override
            protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                // Each row gets the fragment as its click listener, so item taps reach onClick
                // below.
                return new ArticleViewHolder(parent.getContext(), parent, UserHomeArticleFragment.this);
            }
        };
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Only taps on the row view are handled; the article comes from the tag set in bind.
        if (view.getId() == R.id.item) {
            Object obj = view.getTag();
            if (obj instanceof Articles.Article) {
                Articles.Article article = (Articles.Article) obj;
                String id = article.getId();
                ForSensor sensor = ForSensor.create("article", "user_profile", null, article.getTitle());
                // Opens the detail screen routed by the article's type. If the row's holder is
                // tagged, its title is then marked read and the id saved, so later loads flag it
                // as read.
                ContentUtils.startEntityDetail(getContext(), article.getType(), id, sensor);
                if ((view.getTag(R.id.holder_title_read)) instanceof ReadableHolder) {
                    ReadableHolder holder = (ReadableHolder) view.getTag(R.id.holder_title_read);
                    holder.setTextViewRead();
                    ReadStatusStore.saveReadArticle(id);
                }
            }
        }
    }

    @Override
    public ArticlePresenter providePresenter() {
        Bundle arguments = getArguments();
        String userId = arguments != null ? arguments.getString(UserHomeActivity.EXTRA_USER_ID) : "";
        return new ArticlePresenter(userId);
    }

    static class ArticleViewHolder extends BaseViewHolder<Articles.Article> implements ReadableHolder {
        @BindView(R.id.cover)
        ImageView mCoverView;
        @BindView(R.id.title)
        TextView mTitleView;
        @BindView(R.id.info)
        TextView mInfoView;

        /**
         * Holds the bound article so setTextViewRead can flag it without a rebind.
         */
        private Articles.Article article;

        ArticleViewHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
            super(context, R.layout.item_user_article, parent, listener);
        }

        @Override
        public void setTextViewRead() {
            // Acts only after a bind, and only once per article: an article already read is left
            // as is.
            if (null != article && null != mTitleView) {
                if (!article.isRead) {
                    article.isRead = true;
                    ResourceUtils.setTextViewRead(mTitleView, true);
                }
            }
        }

        @Override
        public void bind(Articles.Article article) {
            // A null article leaves the row showing whatever it held before.
            if (article == null) {
                return;
            }

            mTitleView.setText(article.getTitle());

            String columnName = article.getColumnName();
            String time = article.getTime();
            // With a column name, the info line is the column-suffix string followed by the time;
            // without one, it is just the time.
            if (!TextUtils.isEmpty(columnName)) {
                time = mContext.getString(R.string.m_column_name_suffix, columnName) + time;
            }
            mInfoView.setText(time);
            ImageLoader.instance().disCropRound(mContext, article.getCover(), mCoverView, false);
            // The article tag feeds onClick, and the holder tag under holder_title_read lets
            // onClick mark this row read.
            itemView.setTag(article);

            this.article = article;
            ResourceUtils.setTextViewRead(mTitleView, article.isRead);

            itemView.setTag(R.id.holder_title_read, this);
        }
    }

    static class ArticlePresenter extends BaseListContract.IRefreshPresenter<List<Articles.Article>> {
        private String userId;
        /**
         * Paging cursor, empty for the first page and then the id of the last article received. It
         * is volatile because it is written inside the request chain's map step and read when the
         * next request starts.
         */
        private volatile String lastArticleId = "";

        ArticlePresenter(String userId) {
            this.userId = userId;
        }

        private void loadData(final boolean refresh) {
            if (refresh) {
                // A refresh restarts from the first page, while load-more keeps the cursor.
                lastArticleId = "";
            }

            // Asks for 20 articles with lastArticleId as the cursor. For example, if a page ends
            // with id a20, the next load-more sends a20.
            ApiManager.getPersonalAPI().userArticles(userId, lastArticleId, 20)
                    .map(ResponseUtils.extractResponse())
                    .map(items -> {
                        List<Articles.Article> articles = items.getItems();
                        // An empty page leaves the cursor unchanged, so a later load-more repeats
                        // the same request.
                        if (articles.isEmpty()) {
                            return articles;
                        }
                        lastArticleId = articles.get(articles.size() - 1).getId();
                        for (Articles.Article article : articles) {
                            // Read flags are filled from ReadStatusStore before the list reaches
                            // the view.
                            article.isRead = ReadStatusStore.readArticle(article.getId());
                        }
                        return articles;
                    })
                    .compose(RxSchedulers.switchSchedulers())
                    .subscribe(new LoadingSubscriber<List<Articles.Article>>(getMvpView()) {
                        @Override
                        protected void handleError(Throwable e, boolean netWorkAvailable) {
                            ArticlePresenter.this.getMvpView().showLoadingIndicator(false);
                            // A failed refresh shows the full error page; a failed load-more shows
                            // footer state 2.
                            if (refresh) {
                                ArticlePresenter.this.getMvpView().showErrorPage("点击屏幕，重新加载");
                            } else {
                                ArticlePresenter.this.getMvpView().showFooter(2);
                            }
                        }

                        @Override
                        protected void handleOnNext(List<Articles.Article> articles) {
                            if (articles.isEmpty()) {
                                // An empty first page shows the empty-articles page; an empty
                                // later page shows footer state 1.
                                if (refresh) {
                                    ArticlePresenter.this.getMvpView().showEmptyPage(ResourceUtils.getString(R.string.user_home_articles_empty));
                                } else {
                                    ArticlePresenter.this.getMvpView().showFooter(1);
                                }
                            } else {
                                // Passes refresh along so the view knows whether this is a first
                                // page.
                                ArticlePresenter.this.getMvpView().showContent(articles, refresh);
                            }
                        }
                    });
        }

        @Override
        public void onLoadingMore() {
            loadData(false);
        }

        @Override
        public void onRefresh() {
            loadData(true);
        }

        @Override
        public void start() {
            // Starting works like a refresh: the cursor is reset and the first page fetched.
            onRefresh();
        }
    }

}
