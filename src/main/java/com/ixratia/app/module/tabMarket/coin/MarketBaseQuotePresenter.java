/*
 * Declares a refresh presenter on IPageRefreshPresenter2. It is typed so that each response body
 * is a DataList of MarketBaseQuoteEntity and each list element is a MarketBaseQuoteEntity.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.support.annotation.NonNull;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.MarketBaseQuoteEntity;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;

import java.util.List;

import rx.Observable;

/**
 * 市场列表的基本数据
 */

public class MarketBaseQuotePresenter extends IPageRefreshPresenter2<DataList<MarketBaseQuoteEntity>, MarketBaseQuoteEntity> {
    /**
     * The Observable it returns wraps the DataList in ApiResponse, matching the first type
     * argument; it receives a refresh flag.
     */
    @Override
    protected Observable<ApiResponse<DataList<MarketBaseQuoteEntity>>> requestData(boolean isRefresh) {
        return null;
    }

    @Override
    protected List<MarketBaseQuoteEntity> convertToList(@NonNull DataList<MarketBaseQuoteEntity> dataList) {
        return null;
    }
    @Override
    protected void handleData(List<MarketBaseQuoteEntity> list, boolean isLoadMore) {

    }

}
