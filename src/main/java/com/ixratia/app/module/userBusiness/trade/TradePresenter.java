/*
 * Loads the user's trade list in pages of 20 for the list fragment. onRefresh and onLoadingMore
 * both go through loadData, which requests trades after lastId sorted by SORT_KEY and unwraps the
 * response. It converts each API item into a TradeItem and delivers the rows to the view on the
 * schedulers chosen by switchSchedulers. Empty results and errors are shown one way for a refresh
 * (empty or error page) and another for a load-more (footer state).
 */
package com.ixratia.app.module.userBusiness.trade;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.subscribe.TradeList;
import com.ixratia.app.pay.CouponUtils;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

class TradePresenter extends BaseListContract.IRefreshPresenter<List<TradeItem>> {
    /**
     * This sort key is sent with every page request; the lastId cursor relies on pages arriving in
     * this order.
     */
    private static final String SORT_KEY = "trade_created_at";

    /**
     * 加载下一页数据的id，依赖服务器上数据排序
     */
    private volatile String lastId = "";

    @Override
    public void start() {
        // start does not load anything itself; loading happens in onRefresh and onLoadingMore.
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

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            // An empty cursor requests the first page, while load-more keeps the cursor left by
            // the previous page.
            lastId = "";
        }
        ApiManager.newsApi().getTrades(lastId, 20, SORT_KEY)
                .map(ResponseUtils.extractResponse())
                .map(data -> {
                    List<TradeItem> rows = new ArrayList<>();
                    List<TradeList.ItemsBean> items = data.getItems();
                    if (!items.isEmpty()) {
                        // The cursor advances inside the map, before the rows reach the view. An
                        // empty page leaves it unchanged, so a later load-more asks for the same
                        // position.
                        lastId = String.valueOf(items.get(items.size() - 1).getId());
                    }
                    for (TradeList.ItemsBean bean : items) {
                        TradeItem row = new TradeItem();
                        row.setId(bean.getId());
                        row.setGoodsId(bean.getGoodsId());
                        row.setName(bean.getGoods().getName());
                        // The creation-time string is turned into milliseconds, then formatted
                        // again with DATE_MINUTE_FORMAT for display.
                        long milliseconds = DateUtils.stringToLong(bean.getCreatedAt());
                        row.setTime(DateUtils.formatTime(milliseconds, DateUtils.DATE_MINUTE_FORMAT));
                        row.setPrice(CouponUtils.convertPrice(bean.getAmountActual()));
                        row.setDescription(bean.getCouponInfo());
                        rows.add(row);
                    }
                    return rows;
                })
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.dismissLoadingIndicator(getMvpView()))
                .subscribe(new LoadingSubscriber<List<TradeItem>>(getMvpView()) {

                    @Override
                    protected void handleOnNext(List<TradeItem> rows) {
                        // An empty first page shows the trade_no empty page, while an empty later
                        // page keeps the rows and sets footer state 1.
                        if(rows.isEmpty()){
                            if (isRefresh) {
                                getMvpView().showEmptyPage(ResourceUtils.getString(R.string.trade_no));
                            }else {
                                getMvpView().showFooter(1);
                            }
                        }else {
                            ((BaseListContract.BaseListView) getMvpView()).showContent(rows, isRefresh);
                        }
                    }
                    @Override
                    protected void handleError(Throwable ex, boolean netWorkAvailable) {
                        getMvpView().showLoadingIndicator(false);//消除顶部progress view
                        // A failed refresh shows a tap-to-reload error page in place of the list.
                        // A failed load-more keeps the rows and sets footer state 2.
                        if (isRefresh) {
                            getMvpView().showErrorPage("点击屏幕，重新加载");
                        } else {
                            getMvpView().showFooter(2);
                        }
                    }
                });
    }


}
