package com.ixratia.app.module.tabMarket;

import android.support.annotation.NonNull;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.MarketSearchHot;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;

import java.util.List;

import app.api.ApiManager;
import rx.Observable;

/**
 * One market list of MarketHomePageFragment, chosen by its category: 自选 (the reader's watch-list),
 * 涨幅 / 跌幅 (change percent, high or low first), 成交量, 换手率, else 市值. Each list comes in one page.
 */
public class MarketHomePresenter extends IPageRefreshPresenter2<DataList<MarketSearchHot>, MarketSearchHot> {

    private final String category;

    public MarketHomePresenter(String category) {
        this.category = category;
    }

    @Override
    protected Observable<ApiResponse<DataList<MarketSearchHot>>> requestData(boolean isRefresh) {
        switch (category) {
            case "自选":
                return ApiManager.newsApi().getMarketSelfList();
            case "涨幅":
                return ApiManager.newsApi().getMarketChange(0);
            case "跌幅":
                return ApiManager.newsApi().getMarketChange(1);
            case "成交量":
                return ApiManager.newsApi().getMarketVolume();
            case "换手率":
                return ApiManager.newsApi().getRate();
            default:
                return ApiManager.newsApi().getMarketCap();
        }
    }

    @Override
    protected List<MarketSearchHot> convertToList(@NonNull DataList<MarketSearchHot> data) {
        return data.items;
    }

    @Override
    protected void handleData(List<MarketSearchHot> data, boolean isRefresh) {
    }
}
