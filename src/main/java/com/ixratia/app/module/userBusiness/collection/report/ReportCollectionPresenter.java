/*
 * Loads the favorited reports page by page, using a cursor shared across calls. A refresh resets
 * the cursor; loading more keeps it. Each response is unwrapped, and each item is flattened by
 * copying fields up from its nested post. On success the cursor moves to the last item's bid and
 * the view gets content, an empty page or a no-more footer. On failure the view gets an error page
 * or an error footer.
 */
package com.ixratia.app.module.userBusiness.collection.report;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.Post;
import com.ixratia.app.entity.ReportDomain;
import com.ixratia.app.entity.ReportDomainData;
import com.ixratia.app.utils.CollectionUtils;

import java.util.List;

import rx.functions.Func1;

class ReportCollectionPresenter extends BaseListContract.IRefreshPresenter<List<ReportDomainData>> {
    /**
     * Holds the bid of the last item on the most recent non-empty page, or the empty string to
     * request the first page.
     */
    private String cursor;

    @Override
    public void start() {
        getMvpView().showLoadingIndicator(true);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadingMore() {
        loadData(false);
    }

    private void loadData(final boolean refresh) {
        // A refresh restarts from the first page. Load-more keeps the cursor left by the previous
        // successful page.
        if (refresh) cursor = "";
        ApiManager.getPersonalAPI()
                .favoriteReport(cursor)
                .map(ResponseUtils.extractResponse())
                .map(new Func1<ReportDomain, List<ReportDomainData>>() {
                    @Override
                    public List<ReportDomainData> call(ReportDomain bean) {
                        List<ReportDomainData> items = bean.items;
                        if (CollectionUtils.isEmpty(items)) {
                            // An empty page becomes null, which handleOnNext treats the same as an
                            // empty list through CollectionUtils.isEmpty.
                            return null;
                        }
                        for (ReportDomainData data : items) {
                            Post post = data.post;
                            // Saves the favorite record's own id before it may be overwritten,
                            // because bid is what the cursor pages by. Example: an item with id
                            // "f9" and post id 42 ends with bid "f9" and id "42".
                            data.bid = data.id;
                            if (post == null) {
                                continue;
                            }
                            data.bid = data.id;
                            // Swaps in the post's id, so a click opens the post itself rather than
                            // the favorite record.
                            data.id = String.valueOf(post.id);
                            data.user = post.user;
                            data.cover = post.cover;
                            data.title = post.title;
                            data.published_at = post.published_at;
                        }
                        return items;
                    }
                })
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.dismissLoadingIndicator(getMvpView()))
                .subscribe(new LoadingSubscriber<List<ReportDomainData>>(getMvpView()) {
                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        getMvpView().showLoadingIndicator(false);
                        if (refresh) {
                            getMvpView().showErrorPage("点击屏幕，重新加载");
                        } else {
                            // error footer
                            getMvpView().showFooter(2);
                        }
                    }

                    @Override
                    protected void handleOnNext(List<ReportDomainData> itemList) {
                        if (CollectionUtils.isEmpty(itemList)) {
                            if (refresh) {
                                getMvpView().showEmptyPage("暂无数据");
                            } else {
                                // no more data footer
                                getMvpView().showFooter(1);
                            }
                        } else {
                            // The cursor only advances after a non-empty page arrives. A failed
                            // load-more therefore retries with the same cursor.
                            cursor = itemList.get(itemList.size() - 1).bid;
                            ((BaseListContract.BaseListView) getMvpView()).showContent(itemList, refresh);
                        }
                    }
                });
    }
}
