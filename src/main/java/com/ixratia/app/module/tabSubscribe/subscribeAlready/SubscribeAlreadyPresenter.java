package com.ixratia.app.module.tabSubscribe.subscribeAlready;

import app.api.ApiManager;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.entity.SubscribeGoods;
import com.ixratia.app.entity.SubscribeGoodsList;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.PublishDateUtils;

import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * Loads the user's subscriptions 20 per page. The cursor is the id of the last item received.
 */
class SubscribeAlreadyPresenter extends IPageRefreshPresenter<SubscribeGoodsList, SubscribeGoods> {

    private String      cursor     = "";
    private static final String SORT_FIELD = "goods_produced_at";

    @Override
    protected void loadData(boolean isRefresh) {
        // When logged out, no request is made. Loading stops, the red dot hides and the
        // placeholder appears.
        if (!UserManager.getInstance().isLogin()) {
            getMvpView().showLoadingIndicator(false);
            getMvpView().showRedDot(false);
            getMvpView().showLoginPage(true);
        } else {
            getMvpView().showLoginPage(false);
            super.loadData(isRefresh);
        }
    }

    @Override
    protected Observable<ApiResponse<SubscribeGoodsList>> requestPage(boolean isRefresh) {
        // A refresh restarts from an empty cursor, which asks for the first page.
        if (isRefresh) {
            cursor = "";
        }
        return ApiManager.newsApi().mySubscribeGoodsList(cursor, SORT_FIELD, 20);
    }

    @Override
    protected List<SubscribeGoods> extractItems(SubscribeGoodsList subscribeGoodsList, boolean isRefresh) {
        List<SubscribeGoods> subscribeGoodsList1 = subscribeGoodsList.items;
        if (!CollectionUtils.isEmpty(subscribeGoodsList1)) {
            // Takes the id of the last item in the received order. An empty page leaves the cursor
            // unchanged.
            cursor = String.valueOf(subscribeGoodsList1.get(subscribeGoodsList1.size() - 1).getId());
        }
        return subscribeGoodsList1;
    }

    @Override
    public SubscribeAlreadyView getMvpView() {
        return (SubscribeAlreadyView) super.getMvpView();
    }

    @Override
    protected void sortItems(List<SubscribeGoods> items, boolean isRefresh) {
        // Sorts newest produced time first. Returning the sign instead of casting diff to int
        // avoids overflow: a diff of 2^32 would cast to 0. Equal times keep their order.
        Collections.sort(items, (o1, o2) -> {
            long a = PublishDateUtils.getAccurateTime(o1.getProducedAt());
            long b = PublishDateUtils.getAccurateTime(o2.getProducedAt());
            long diff = a - b;
            if (diff == 0) {
                return 0;
            } else {
                return diff < 0 ? 1 : -1;
            }
        });
    }

    @Override
    protected void onRequestError(Throwable throwable, boolean isRefresh) {
        getMvpView().showRedDot(false);
    }

    @Override
    protected boolean updateRedDot(SubscribeGoodsList responseData, boolean isRefresh) {
        if (isRefresh) {
            if (CollectionUtils.isEmpty(responseData.items)) {
                getMvpView().showRedDot(false);
            } else {
                long remoteTime = PublishDateUtils.getAccurateTime(responseData.items.get(0).goods.produced_at);
                // The first item's produced time is stored on every non-empty refresh. A stored -1
                // means no earlier value: that refresh only records the time and shows no dot.
                // Later refreshes show the dot when the time is newer than the stored one.
                long localTime = PreferenceStore.get("user").get("Subscribe_Red_Dot", -1L);
                PreferenceStore.get("user").put("Subscribe_Red_Dot", remoteTime).commit();
                if (localTime == -1) {
                    return false;
                }
                getMvpView().showRedDot(remoteTime > localTime);
            }
        }
        // The result is always false because the dot is set directly on the view.
        return false;
    }
}
