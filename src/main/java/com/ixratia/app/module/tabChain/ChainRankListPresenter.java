/*
 * Loads the chain ranking from the news API and turns it into list items for
 * ChainRankListFragment. The first three chains are grouped into one header item and every later
 * chain becomes its own row item. Refresh and load-more fetch the same endpoint and differ only in
 * how an error is shown. Results go back through the view's showLoadingIndicator and showContent
 * calls.
 */
package com.ixratia.app.module.tabChain;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.ChainEntity;
import com.ixratia.app.entity.base.CommonItem;

import java.util.ArrayList;
import java.util.List;

public class ChainRankListPresenter extends BaseListContract.IRefreshPresenter<List<CommonItem>> {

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
        // start only turns the loading indicator on; data arrives only when onRefresh or
        // onLoadingMore calls loadData.
        getMvpView().showLoadingIndicator(true);
    }

    /**
     * isRefresh does not change the request or the mapping; each call rebuilds the whole list from
     * the full response.
     */
    private void loadData(final boolean isRefresh) {
        ApiManager.newsApi().chainList()
                .map(ResponseUtils.extractResponse())
                .map(entity -> {
                    List<CommonItem> list = new ArrayList<>();
                    List<ChainEntity> list1 = new ArrayList<>();
                    // the first three chains are grouped into a single header item
                    CommonItem item0 = new CommonItem();
                    // The loop copies items 0, 1 and 2 and stores the list when i reaches 2. A
                    // response with fewer than three items throws inside map, which ends in
                    // onError.
                    for (int i = 0; i < 3; i++) {
                        list1.add(entity.items.get(i));
                        if (i == 2) {
                            item0.object = list1;
                            item0.type = 1;
                            break;
                        }
                    }
                    // The header item is always at index 0, which is the position the fragment's
                    // adapter treats as TYPE_HEADER.
                    list.add(item0);

                    // Each remaining chain becomes a type-2 item. For example, 10 chains give 1
                    // header plus 7 rows, so 8 list entries.
                    if (entity.items.size() > 3) {
                        for (int j = 3; j < entity.items.size(); j++) {
                            CommonItem item2 = new CommonItem();
                            item2.type = 2;
                            item2.object = entity.items.get(j);
                            list.add(item2);
                        }
                    }

                    return list;
                }).compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<List<CommonItem>>(getMvpView()) {
                    @Override
                    public void onError(Throwable e) {
                        ChainRankListPresenter.this.getMvpView().showLoadingIndicator(false);
                        // A failed refresh replaces the content with the error page, while a
                        // failed load-more only sets footer state 2.
                        if (isRefresh) {
                            ChainRankListPresenter.this.getMvpView().showErrorPage("点击屏幕，重新加载");
                        } else {
                            ChainRankListPresenter.this.getMvpView().showFooter(2);
                        }
                    }

                    @Override
                    protected void handleOnNext(List<CommonItem> templates) {
                        ChainRankListPresenter.this.getMvpView().showLoadingIndicator(false);
                        // Results are always passed with isCache false.
                        ChainRankListPresenter.this.getMvpView().showContent(templates, false);
                    }
                });
    }
}
