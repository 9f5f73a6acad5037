/*
 * Loads investment references ten at a time, using the id of the last loaded item as a cursor and
 * the comma-joined filter ids in filterParams. Each response also carries the user's access state
 * and the trial days left. These are stored when the response is converted and are passed to the
 * view's showUserState only on a pull refresh.
 */
package com.ixratia.app.module.tabInvest.reference;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.api.ApiManager;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.entity.reference.InvestReference;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class InvestReferencePresenter extends IPageRefreshPresenter2<DataList<InvestReference>, InvestReference> {

    private volatile String userState;
    private volatile String lastItemId;
    private int dayLeft;
    /**
     * Holds the comma-joined selected filter ids; empty means no filter. The fragment reads it
     * when opening the filter screen, and applyFilters replaces it.
     */
    String filterParams = "";

    @Override
    protected Observable<ApiResponse<DataList<InvestReference>>> requestData(boolean isPullRefresh) {
        if (isPullRefresh) {
            // A pull refresh clears the cursor so that the first page is requested.
            lastItemId = "";
        }
        return ApiManager.newsApi().getInvestReferences(filterParams, lastItemId, 10);
    }

    @Override
    public InvestReferenceView getMvpView() {
        return (InvestReferenceView) super.getMvpView();
    }

    @Override
    protected List<InvestReference> convertToList(@NonNull DataList<InvestReference> data) {
        userState = data.user_state;
        dayLeft = data.day_left;
        return data.items;
    }

    @Override
    protected void handleData(List<InvestReference> items, boolean isPullRefresh) {
        // The last item's id becomes the cursor for the next page request.
        lastItemId = String.valueOf(items.get(items.size() - 1).id);
        if (isPullRefresh) {
            // Passes userState and dayLeft as last stored by convertToList, with the int day count
            // turned into a string.
            getMvpView().showUserState(userState,String.valueOf(dayLeft));
        }
    }

    void applyFilters(ArrayList<String> filteredItems) {
        // For example, ["3", "7"] becomes "3,7" and an empty list becomes "", after which start()
        // is called.
        filterParams = TextUtils.join(",", filteredItems);
        start();
    }
}
