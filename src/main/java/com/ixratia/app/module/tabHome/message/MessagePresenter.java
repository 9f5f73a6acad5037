/*
 * Loads messages in pages of 20 and keeps the id of the last item received as the cursor for the
 * next request. onRefresh clears the cursor and onLoadingMore keeps it, and both run the same
 * request. Results and errors go to the view differently for a refresh and for a load-more.
 */
package com.ixratia.app.module.tabHome.message;

import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.LoadingSubscriber;
import app.rx.RxSchedulers;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.message.Messages;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

class MessagePresenter extends BaseListContract.IRefreshPresenter<List<Messages.Item>> {

    /**
     * Marked volatile because it is written inside the map step and read when the next request is
     * built. A write made on one thread is then visible to the others.
     */
    private volatile String lastId = "";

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
        if (refresh) {
            // A refresh drops the cursor left by earlier pages.
            lastId = "";
        }
        ApiManager.newsApi()
                .messageList(lastId, 20)
                .map(ResponseUtils.<Messages>extractResponse())
                .map(messages -> {
                    List<Messages.Item> items = messages.getItems();
                    // An empty page returns before lastId is touched, so the cursor still points
                    // at the last item already shown.
                    if (items.isEmpty())
                        return items;
                    // For example, if a page's last item has id t, the next load-more requests
                    // messageList(t, 20).
                    lastId = items.get(items.size()-1).getId();
                    return items;
                })
                .compose(RxSchedulers.<List<Messages.Item>>switchSchedulers())
                .compose(RxSchedulers.<List<Messages.Item>>dismissLoadingIndicator(getMvpView()))
                .subscribe(new LoadingSubscriber<List<Messages.Item>>(getMvpView()) {
                    @Override
                    protected void handleError(Throwable e, boolean isNetwork) {
                        getMvpView().showLoadingIndicator(false);
                        // A failed refresh replaces the list with an error page. A failed
                        // load-more only changes the footer, so the rows already shown stay.
                        if (refresh) {
                            getMvpView().showErrorPage("\u70b9\u51fb\u5c4f\u5e55\uff0c\u91cd\u65b0\u52a0\u8f7d");
                        } else {
                            getMvpView().showFooter(2);
                        }
                    }


                    @Override
                    protected void handleOnNext(List<Messages.Item> items) {
                        final boolean isEmpty = items.isEmpty();
                        // An empty refresh shows the message_empty page, and an empty load-more
                        // only sets the footer. A non-empty page goes to showContent, where the
                        // refresh flag tells the view whether this is a refresh or a further page.
                        if (isEmpty) {
                            if (refresh) {
                                getMvpView().showEmptyPage(ResourceUtils.getString(R.string.message_empty));
                            } else {
                                getMvpView().showFooter(1);
                            }
                        } else {
                            getMvpView().showContent(items, refresh);
                        }
                    }
                });
    }

}
