/*
 * Loads the favorites list in pages of 20 using a cursor, and sends unfavorite requests. When
 * isReal is true, requestData resets the cursor to empty. handleData then stores the id of the
 * last item received, and the next request continues from that value. unfavorite sends a "minus"
 * favorite call: success is tracked through MediaTracker, and failure is passed to the view
 * through unFavoriteFailure.
 */
package com.ixratia.app.module.userBusiness.collection.news;

import android.support.annotation.NonNull;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.user.Favorites;
import com.ixratia.login.entity.Status;

import java.util.List;

import rx.Observable;

class CollectionPresenter extends IPageRefreshPresenter2<Favorites, Favorites.Favorite> {

    private String cursor;

    @Override
    protected Observable<ApiResponse<Favorites>> requestData(boolean isReal) {
        if (isReal) {
            // An empty cursor restarts the listing; otherwise the cursor saved by the last
            // handleData is sent.
            cursor = "";
        }
        return ApiManager.newsApi().getMyFavorites(cursor, 20);
    }

    @Override
    public CollectionView getMvpView() {
        return (CollectionView) super.getMvpView();
    }

    @Override
    protected List<Favorites.Favorite> convertToList(@NonNull Favorites data) {
        return data.items;
    }

    @Override
    protected void handleData(List<Favorites.Favorite> list, boolean isReal) {
        // Reads the last element, so the list must not be empty here; for items with ids 5, 9 and
        // 12 the cursor becomes "12".
        cursor = String.valueOf(list.get(list.size() - 1).getId());
    }

    void unfavorite(final String entityType, final String entityId) {
        addSubscription(ApiManager.newsApi()
            .favorite(entityType, entityId, "minus")
            .compose(RxSchedulers.switchSchedulers())
            .map(ResponseUtils.extractResponse())
            .subscribe(new LoadingSubscriber<Status>(getMvpView()) {
                @Override
                protected void handleOnNext(Status status) {
                    MediaTracker.trackFavourite(entityType, entityId, false);
                }

                @Override
                protected void handleError(Throwable throwable, boolean isNetwork) {
                    // Failure is passed to the view, which refreshes the list to undo the local
                    // removal.
                    CollectionPresenter.this.getMvpView().unFavoriteFailure();
                }
            }));
    }
}
