/*
 * Loads one subscription column's detail by its id and turns it into two results: a ShareInfo kept
 * in a field for later sharing, and a HeaderData handed to the view. start issues the single
 * request, and getShareData stays null until that request has succeeded, so callers must check it.
 * The refresh and load-more hooks do nothing here.
 */
package com.ixratia.app.module.tabSubscribe.home;

import android.support.annotation.Nullable;

import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.base.list.activity.BaseListWithHeaderContract;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.base.ShareData;
import com.ixratia.app.module.common.share.bean.ShareInfo;
import com.ixratia.app.module.common.view.sh.HeaderData;

import com.orhanobut.logger.Logger;

import app.api.ApiManager;

import java.util.List;

/**
 * 订阅商品详情 Presenter
 */

class SubscribeDetailPresenter extends BaseListWithHeaderContract.IListWithHeaderPresenter<List<CommonItem>> {
    private String columnId = "";

    private ShareInfo shareData;

    SubscribeDetailPresenter(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnId() {
        return columnId;
    }

    @Nullable
    public ShareInfo getShareData() {
        return shareData;
    }

    @Override
    public void start() {
        // The share data is built inside map, so a missing share block, general entry or youdao
        // entry throws there and RxJava routes it to the error handler, which puts the shade in
        // its failed state instead of setting a header.
        ApiManager.newsApi().subscribeDetail(columnId)
                .map(ResponseUtils.extractResponse())
                .map(subscribeDetail -> {
                    ShareData shareData = subscribeDetail.getShareData();
                    ShareData.Default aDefault = shareData.getGeneral();
                    ShareInfo info = new ShareInfo(String.valueOf(subscribeDetail.getId()),
                            aDefault.getTitle(), shareData.getYoudao().getTitle(), aDefault.getCover(), aDefault.getUrl());
                    info.setDescription(aDefault.getDescription());
                    SubscribeDetailPresenter.this.shareData = info;
                    return new HeaderData.Builder().avatar(subscribeDetail.getDetailCover()).name(subscribeDetail.getName())
                            .intro(subscribeDetail.getDescription())
                            .build();
                })
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(headerData -> {
                    getMvpView().setHeaderView(headerData);
                    getMvpView().setShadeView(false, false);
                }, throwable -> {
                    Logger.e(throwable.toString());
                    // Only the failure path passes true as the second flag; the success path
                    // passes false for both.
                    getMvpView().setShadeView(false, true);
                });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadingMore() {

    }
}
