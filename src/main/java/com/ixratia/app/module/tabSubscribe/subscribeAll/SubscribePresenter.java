/*
 * Loads the subscribe tab and turns it into the flat item list the adapter shows. onRefresh zips
 * two requests, the kaikeList goods request and a focus request. The combiner builds carousel,
 * title, horizontal-list, column and divider items from whatever each request returned. The result
 * is switched onto the schedulers from RxSchedulers and the loading indicator is dismissed; the
 * view then gets content, an empty page or an error page. Load-more does nothing, and start only
 * shows the loading indicator.
 */
package com.ixratia.app.module.tabSubscribe.subscribeAll;

import android.util.Pair;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.FocusHead;
import com.ixratia.app.entity.Goods;
import com.ixratia.app.entity.LoopVpData;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

class SubscribePresenter extends BaseListContract.IRefreshPresenter<List<CommonItem>> {

    @Override
    public void onRefresh() {
        loadSubscribeData();
    }

    @Override
    public void onLoadingMore() {
    }

    @Override
    public void start() {
        getMvpView().showLoadingIndicator(true);
    }


    private void loadSubscribeData() {
        // Both sources pass through catchExceptionToNull, and the combiner checks each input for
        // null before using it.
        addSubscription(Observable.zip(ApiManager.newsApi().kaikeList().map(ResponseUtils.extractResponse())
                        .compose(RxSchedulers.catchExceptionToNull()),
                ApiManager.newsApi().focus("", "subscribe_header_app")
                        .map(ResponseUtils.extractResponse())
                        .compose(RxSchedulers.catchExceptionToNull()), (goodsData, focusHeadData) -> {
                    List<CommonItem> resultList = new ArrayList<>();
                    // The carousel is a single item holding all focus entries converted to
                    // LoopVpData, and it is added first. With no focus entries it is left out.
                    if (focusHeadData != null && !CollectionUtils.isEmpty(focusHeadData.items)) {
                        CommonItem commonItem = new CommonItem();
                        commonItem.type = SubscribeAdapter.TYPE_LOOP_VP;
                        List<LoopVpData> loopVpDataList = new ArrayList<>();
                        for (FocusHead item : focusHeadData.items) {
                            LoopVpData data = new LoopVpData();
                            data.title = item.title;
                            data.imageUrl = item.cover;
                            data.entity_id = item.entity_id;
                            data.columnID = item.column_id;
                            data.url = item.url;
                            data.entity_type = item.entity_type;
                            loopVpDataList.add(data);
                        }
                        commonItem.object = loopVpDataList;
                        resultList.add(commonItem);
                    }
                    List<Goods> goods = goodsData != null ? goodsData.items : null;

                    if (goodsData != null && !CollectionUtils.isEmpty(goods)) {
                        // LinkedHashMap groups goods by classification name in order of first
                        // appearance. Example: names A, B, A, C give A=[1st, 3rd], B=[2nd],
                        // C=[4th].
                        Map<String, List<Goods>> classificationMap = new LinkedHashMap<>();
                        for (Goods goodsItem : goods) {
                            String key = goodsItem.classification_name;
                            List<Goods> classificationGoodses = classificationMap.get(key);
                            if (classificationGoodses == null) {
                                classificationGoodses = new ArrayList<>();
                                classificationGoodses.add(goodsItem);
                                classificationMap.put(key, classificationGoodses);
                            } else {
                                classificationGoodses.add(goodsItem);
                            }
                        }
                        Set<String> classificationKey = classificationMap.keySet();
                        int position = 0;
                        // The first group becomes a title plus one horizontal item holding its
                        // whole list. Each later group gets a divider, a title, then one column
                        // item per goods, and a final divider closes the list. The A, B, A, C
                        // example yields title A, coffee with 2 goods, divider, title B, column,
                        // divider, title C, column, divider.
                        for (String key : classificationKey) {
                            if (position == 0) {// 第一个分类用横滑列表展示
                                // The title pair carries the group key and the classification
                                // field of the group's first goods. Each group is created holding
                                // one goods, so get(0) always finds one.
                                addTitleItem(resultList, key, classificationMap.get(key).get(0).classification);
                                CommonItem commonItem = new CommonItem();
                                commonItem.type = SubscribeAdapter.TYPE_COFFEE;
                                commonItem.object = classificationMap.get(key);
                                resultList.add(commonItem);
                            } else {
                                addDividerItem(resultList);
                                addTitleItem(resultList, key, classificationMap.get(key).get(0).classification);
                                for (Goods subGoods : classificationMap.get(key)) {
                                    CommonItem commonItem = new CommonItem();
                                    commonItem.type = SubscribeAdapter.TYPE_COLUMN;
                                    commonItem.object = subGoods;
                                    resultList.add(commonItem);
                                }
                            }
                            position++;
                        }
                        addDividerItem(resultList);
                    }

                    // When both inputs are null or empty this list is empty, and handleOnNext
                    // turns that into the empty page.
                    return resultList;
                }).compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.dismissLoadingIndicator(getMvpView()))
                .subscribe(new LoadingSubscriber<List<CommonItem>>(getMvpView()) {
                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        // On failure the indicator is hidden explicitly and an error page asks for
                        // a tap to reload.
                        SubscribePresenter.this.getMvpView().showLoadingIndicator(false);
                        SubscribePresenter.this.getMvpView().showErrorPage("点击屏幕，重新加载");
                    }

                    @Override
                    public void handleOnNext(List<CommonItem> item) {
                        // The view is cast to BaseListView to receive the items, with the true
                        // flag passed through.
                        if (CollectionUtils.isEmpty(item)) {
                            SubscribePresenter.this.getMvpView().showEmptyPage("暂无数据");
                        } else {
                            ((BaseListContract.BaseListView) SubscribePresenter.this.getMvpView()).showContent(item, true);
                        }
                    }
                }));
    }

    /**
     * A divider has no payload, so its holder is bound with a null object.
     */
    private void addDividerItem(List<CommonItem> resultList) {
        CommonItem commonItem = new CommonItem();
        commonItem.type = SubscribeAdapter.TYPE_DIVIDER;
        resultList.add(commonItem);
    }

    private void addTitleItem(List<CommonItem> resultList, String key, String classification) {
        CommonItem commonItem = new CommonItem();
        commonItem.type = SubscribeAdapter.TYPE_TITLE;
        // SubscribeTitleHolder displays this Pair and tags its root with it for clicks.
        commonItem.object = Pair.create(key, classification);
        resultList.add(commonItem);
    }
}
