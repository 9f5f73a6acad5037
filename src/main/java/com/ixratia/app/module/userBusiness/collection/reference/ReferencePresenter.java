/*
 * Loads the user's collected references page by page with a cursor and sends favorite requests for
 * single items. requestData clears the cursor on refresh and asks for 20 items after lastId;
 * convertData then advances lastId to the last item's id, so each page must be converted before
 * the next request. putFavorite sends the request for one id and reports the returned state to the
 * view along with the original bean.
 */
package com.ixratia.app.module.userBusiness.collection.reference;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter;
import com.ixratia.app.entity.Favorite;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.reference.ReferenceFavoriteList;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class ReferencePresenter
        extends IPageRefreshPresenter<ReferenceFavoriteList, ReferenceFavoriteList.ReferenceBean> {

    /**
     * Cursor sent with each page request: the id of the last loaded item, cleared on refresh.
     */
    private String lastId = "";

    @Override
    protected List<ReferenceFavoriteList.ReferenceBean> convertData(ReferenceFavoriteList data, boolean isFirstPage) {
        List<ReferenceFavoriteList.ReferenceBean> items = data.getItems();
        // remember the last item's id as the cursor for the next page
        int size = items.size();
        // The cursor only moves when a page holds at least one item. An empty page keeps
        // the previous cursor. A null item list throws.
        if (size > 0) {
            lastId = items.get(size - 1).getId();
        }
        return items;
    }

    @Override
    public ReferenceCollectionView getMvpView() {
        return (ReferenceCollectionView) super.getMvpView();
    }

    @Override
    protected Observable<ApiResponse<ReferenceFavoriteList>> requestData(boolean isRefresh) {
        if (isRefresh) {
            lastId = "";
        }
        return ApiManager.newsApi().getReferenceFavotiteList(lastId, 20);
    }

    void putFavorite(String referenceFavoriteId,
                     ReferenceFavoriteList.ReferenceBean item) {
        Subscription rx = ApiManager.referenceAPI().putReferenceFavorite(referenceFavoriteId)
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<Favorite>(getMvpView()) {

                    @Override
                    protected void handleOnNext(Favorite data) {
                        // Negates the returned flag, so a reply with is_favorite false makes the
                        // fragment remove this item.
                        ReferencePresenter.this.getMvpView().updateReferenceList(!data.is_favorite, item);
                    }
                });
        addSubscription(rx);
    }
}
