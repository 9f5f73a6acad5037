/*
 * Presenter for one market list tab, chosen by its category string: it picks the request for that
 * category and gates the 自选币 tab on login. On each converted page it also fetches overall market
 * figures and broadcasts them over EventBus. The paging flow of IPageRefreshPresenter2 drives
 * loadData, requestData, convertToList and handleData, and the public sort and order fields are
 * read at request time.
 */
package com.ixratia.app.module.tabMarket;

import android.support.annotation.NonNull;

import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.api.ApiManager;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.CoinBasicEntity;
import com.ixratia.app.entity.MarketTotalInfo;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.user.UserManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class MarketHomePagePresenter extends IPageRefreshPresenter2<DataList<CoinBasicEntity>, CoinBasicEntity> {

    /**
     * Read on every request and in getWebSocketUrl; in the socket address an unset value appears
     * as the text null.
     */
    public String sortField;
    public String orderField;
    private Subscription subscription;
    private final String category;

    public MarketHomePagePresenter(String category) {
        this.category = category;
    }

    /**
     * Builds the socket address from the current order and sort values with a fixed limit of 100,
     * the same row count the list requests use.
     */
    public String getWebSocketUrl() {
        return "ws://ws.coinfeed.example/service/api/market-data/market_data?order=" + orderField + "&sort=" + sortField + "&limit=100";
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // For 自选币, a logged-out user gets the login page and no request; a logged-in user has the
        // login page hidden before the normal load.
        if (category.equals("自选币")) {
            if (!UserManager.getInstance().isLogin()) {
                getMvpView().showLoadingIndicator(false);
                getMvpView().showLoginPage(true);
                return;
            } else getMvpView().showLoginPage(false);
        }
        super.loadData(isRefresh);
    }

    @Override
    protected Observable<ApiResponse<DataList<CoinBasicEntity>>> requestData(boolean isRefresh) {
        // 市值榜 and 换手率榜 both ask for 100 rows with the current order and sort; 自选币 asks for the
        // current user's saved coins.
        switch (category) {
            case "市值榜":
                return ApiManager.newsApi().getNewMarketCap(orderField, sortField, 100);
            case "换手率榜":
                return ApiManager.newsApi().getNewMarketCap(orderField, sortField, 100);
            case "自选币":
                return ApiManager.newsApi().getSelfCoinList(UserManager.getInstance().getCurrentID());
        }
        return null;
    }

    @Override
    public MarketHomeView getMvpView() {
        return (MarketHomeView) super.getMvpView();
    }

    @Override
    protected List<CoinBasicEntity> convertToList(@NonNull DataList<CoinBasicEntity> data) {
        // Every converted page also starts this side request on an io thread; shouldInterceptError
        // returns true for each error, so this request claims all of its failures.
        ApiManager.newsApi().getTotalMarketInfo().map(ResponseUtils.extractResponse()).subscribeOn(Schedulers.io()).subscribe(new LoadingSubscriber<MarketTotalInfo>(getMvpView()) {
            @Override
            protected void handleOnNext(MarketTotalInfo marketTotalInfo) {
                EventBus.getDefault().post(new MessageEvent(MessageEventCode.REFRESH_MARKET_TOTAL, marketTotalInfo));
            }

            @Override
            protected boolean shouldInterceptError(Throwable e, boolean netWorkAvailable) {
                return true;
            }
        });
        return data.items;
    }

    @Override
    protected void handleData(List<CoinBasicEntity> items, boolean isRefresh) {
        // An empty list shows the empty page with 暂无数据; the loading indicator is hidden either
        // way.
        if (items.isEmpty())
            getMvpView().showEmptyPage("暂无数据");
        getMvpView().showLoadingIndicator(false);
    }

    @Override
    protected void showEmptyPage2(String msg) {
        super.showEmptyPage2(msg);
        // For a logged-out user on the 自选币 tab, the empty page is followed by the 暂未登录 error page.
        if (!UserManager.getInstance().isLogin() && category.equals("自选币"))
            getMvpView().showErrorPage("暂未登录");
    }
}
