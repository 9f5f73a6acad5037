/*
 * Shows one category's coin list; the category string comes from the fragment arguments and drives
 * the presenter, the adapter choice, the three filter header labels and the presenter's orderField
 * and sortField. Filter taps change those fields and call presenter.onRefresh(); showContent puts
 * the list into the adapter and, outside 自选币, opens a websocket whose pushes replace the list.
 * EventBus events refresh the list, reset the filters or, in 市值榜, show total market figures and
 * open a second websocket. providePresenter sets category, which the other methods dereference, so
 * it must run first; onDestroy drops both subscriptions.
 */
package com.ixratia.app.module.tabMarket;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.websocket.client.WebSocketCallback;
import lib.websocket.client.WebSocketClient;
import lib.websocket.client.WebSocketConfig;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseLazyListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.base.offset.OffsetProvider;
import com.ixratia.app.entity.CoinBasicEntity;
import com.ixratia.app.entity.MarketBaseQuoteEntity;
import com.ixratia.app.entity.MarketTotalInfo;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.WebSocketCoinBasicEntity;
import com.ixratia.app.entity.WebSocketTotalEntity;
import com.ixratia.app.module.tabMarket.coin.CoinDetailFragment;
import com.ixratia.app.module.tabMarket.coin.MarketCoinDetailFragment;
import com.ixratia.app.module.tabMarket.holder.FilterReverseTextView;
import com.ixratia.app.module.tabMarket.holder.FilterTextView;
import com.ixratia.app.module.tabMarket.holder.MarketCoinItemHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.JsonUtils;
import com.ixratia.app.utils.NumberFormatUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import app.tracking.MediaTracker;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * 币列表
 */

public class MarketCoinListFragment extends BaseLazyListFragment<CoinBasicEntity, MarketHomePagePresenter>
        implements View.OnClickListener, OffsetProvider,MarketHomeView {
    private static final String TAG = "MarketCoinListFragment";
    public static final String CATEGORY_KEY = "MarketCoinListFragment.category";

    @BindView(R.id.filter1) FilterReverseTextView filter1;
    @BindView(R.id.filter2) FilterTextView filter2;
    @BindView(R.id.filter3) FilterTextView filter3;
    @BindView(R.id.title_layout) LinearLayout titleLayout;
    @BindView(R.id.add_market_self) View addMarketSelf;
    @BindView(R.id.bottom_layout) FrameLayout bottomLayout;
    @BindView(R.id.total_market_price) TextView totalMarketPrice;
    @BindView(R.id.total_market_24percent) TextView totalMarketPercent;
    @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;

    /**
     * Last AppBarLayout offset reported by the listener in initView; 0 means the bar is fully
     * expanded and negative values mean it is partly collapsed. Pull-to-refresh is gated on it.
     */
    private int currentOffset;
    /**
     * Total-market subscription, opened from onEvent in 市值榜 and dropped in onDestroy.
     */
    private Subscription totalSubscription;
    private String category;
    /**
     * Live-list subscription, replaced on each showContent outside 自选币 and dropped in onDestroy.
     */
    private Subscription marketSubscription;
    private MarketHomePagePresenter marketPresenter;
    /**
     * Together with barsHidden, decides whether a scroll plays the hide or the show animation for
     * addMarketSelf and bottomLayout; both start true, so the first scroll past the threshold
     * animates in either direction.
     */
    private boolean barsShown = true;
    private boolean barsHidden = true;
    private boolean pendingSearch = false;

    @Override public int provideLayoutId() {
        return R.layout.fragment_market_coin_list;
    }

    /**
     * Reads the category from the arguments set by newInstance and builds the presenter from it;
     * the typed marketPresenter reference is kept so this class can set orderField and sortField
     * directly.
     */
    @Override public MarketHomePagePresenter providePresenter() {
        category = getArguments().getString(CATEGORY_KEY);
        marketPresenter = new MarketHomePagePresenter(category);
        return marketPresenter;
    }


    /**
     * Streams total market figures into the two header TextViews. Each text message is parsed as
     * WebSocketTotalEntity, and its cap_total and 24h change percent are formatted; binary frames
     * are only logged.
     */
    private void subscribeTotalMarket() {
        // Installs a config on WebSocketClient with logging, the shared OkHttp client and a
        // 5-second reconnect interval before the stream is opened.
        WebSocketConfig config = new WebSocketConfig.WebSocketConfigBuilder().setShowLog(true).setClient(
                OkHttpUtils.getInstance().getOkHttpClient()).setShowLog(true,
                "===========").setReconnectInterval(5, TimeUnit.SECONDS).build();
        WebSocketClient.setConfig(config);
        // A still-open earlier subscription is dropped only in the 市值榜 category, which is also the
        // only category whose onEvent path calls this method.
        if (totalSubscription != null && !totalSubscription.isUnsubscribed() && category.equals("市值榜")) {
            totalSubscription.unsubscribe();
        }
        totalSubscription = WebSocketClient.get("ws://ws.market-feed.example/service/api/market-data/total").subscribe(new WebSocketCallback() {
            @Override protected void onClose() {
                Log.d("=====webSocket======", "onClose:");
            }

            @Override protected void onReconnect() {
                Log.d("=====webSocket======", "重连:");
            }

            @Override public void onMessage(@NonNull String s) {
                Log.d("=====webSocket======", "返回数据:" + s);
                WebSocketTotalEntity webSocketTotalEntity = JsonUtils.parseJson(s, WebSocketTotalEntity.class);
                MarketTotalInfo marketTotalInfo = webSocketTotalEntity.getData();
                // cap_total is turned into a plain decimal string and then a float, so only about
                // seven significant digits reach formatBigNumber.
                String assetsBase64FloatTtps = NumberFormatUtils.formatBigNumber(
                        Float.parseFloat(marketTotalInfo.getCap_total().toPlainString()));
                totalMarketPercent.setText(
                        NumberFormatUtils.formatPrencetNumber(marketTotalInfo.getCap_change_percent_24h(), true));
                totalMarketPrice.setText(assetsBase64FloatTtps);
            }

            @Override public void onMessage(@NonNull ByteString bytes) {
                Log.d("=====webSocket======", "MainActivity: " + bytes);
            }

            @Override public void onOpen(@NonNull WebSocket webSocket) {
            }
        });
    }

    /**
     * Packs the category under CATEGORY_KEY; providePresenter reads it back, and it selects every
     * per-category branch in this class.
     */
    public static Fragment newInstance(String category) {
        Fragment fragment = new MarketCoinListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_KEY, category);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Refresh is allowed only when the app bar is fully expanded (offset 0) and the list itself
     * can be pulled down from its top.
     */
    @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return currentOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
    }

    @Override public int getVerticalOffset() {
        return currentOffset;
    }

    /**
     * Only 自选币 gets MarketSelfAdapter, which showLoginPage relies on when it casts; every other
     * category gets a plain adapter whose MarketCoinItemHolder receives the category and this
     * fragment as click listener.
     */
    @Override protected BaseRefreshLoadMoreAdapter<CoinBasicEntity> createAdapter() {
        if (category.equals("自选币")) {
            return new MarketSelfAdapter(context, this::onClick);
        }
        return new BaseRefreshLoadMoreAdapter<CoinBasicEntity>(context) {
            @Override protected BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return new MarketCoinItemHolder(category, context, parent, MarketCoinListFragment.this);
            }
        };
    }

    @Override protected void initOnCreateView() {
        super.initOnCreateView();
        // The guard keeps a repeated view creation from registering twice, which EventBus rejects
        // with an exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override protected void initView() {
        super.initView();
        adapter.setErrorRetryListener(v -> presenter.onRefresh());
        // Keeps currentOffset in step with the app bar for checkCanDoRefresh and
        // getVerticalOffset.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> currentOffset = verticalOffset);
        filter3.setRightLayout();
        filter2.setRightLayout();
        // Sets header labels, sort arrows and the initial sort for each category; the title layout
        // with the total market figures is visible only for 市值榜. A category not listed here, such
        // as 成交额榜, keeps the layout defaults and whatever sort fields the presenter already holds.
        switch (category) {
            case "市值榜":
                filter1.setRightDrawableVisiable();
                filter2.setRightDrawableVisiable();
                filter3.setRightDrawableVisiable();
                filter1.setText("市值");
                filter2.setText("价格($)");
                filter3.setText("24h涨跌幅");
                titleLayout.setVisibility(View.VISIBLE);
                marketPresenter.orderField = "rank";
                marketPresenter.sortField = "asc";
                break;
            case "自选币":
                filter1.setRightDrawableGone();
                filter2.setRightDrawableGone();
                filter3.setRightDrawableGone();
                filter1.setText("币种");
                filter2.setText("价格($)");
                filter3.setText("24h涨跌幅");
                titleLayout.setVisibility(View.GONE);
                mRecyclerView.setPadding(0, 10, 0, 0);
                marketPresenter.orderField = "rank";
                marketPresenter.sortField = "asc";
                break;
            case "换手率榜":
                filter1.setRightDrawableGone();
                filter2.setRightDrawableGone();
                filter3.setRightDrawableGone();
                titleLayout.setVisibility(View.GONE);
                filter1.setText("币种");
                filter2.setText("价格($)");
                filter3.setText("换手率");
                marketPresenter.orderField = "turnover_rate";
                marketPresenter.sortField = "desc";
                break;
            default:
                break;
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll steps of 10 pixels or less are ignored. Example: dy = 15 slides the add
                // button down by 120dp and fades the bottom layout out, once; a later dy = -12
                // plays the reverse animations and makes the next downward scroll hide them again.
                if (Math.abs(dy) > 10) {
                    if (dy > 0) {
                        barsHidden = true;
                        if (barsShown) {
                            ObjectAnimator.ofFloat(addMarketSelf, View.TRANSLATION_Y, 0, ResourceUtils.dp(120))
                                    .setDuration(400)
                                    .start();
                            ObjectAnimator.ofFloat(bottomLayout, View.ALPHA, 1, 0).setDuration(400).start();
                            barsShown = false;
                        }
                    } else {
                        barsShown = true;
                        if (barsHidden) {
                            ObjectAnimator.ofFloat(addMarketSelf, View.TRANSLATION_Y, ResourceUtils.dp(120), 0)
                                    .setDuration(400)
                                    .start();
                            ObjectAnimator.ofFloat(bottomLayout, View.ALPHA, 0, 1).setDuration(400).start();
                            barsHidden = false;
                        }
                    }
                }
            }
        });
        addMarketSelf.setOnClickListener(v -> {
            SearchMarketActivity.start(context);
            MediaTracker.trackClick("click_market_add_custom");
        });


        // Only in 市值榜 does a filter change orderField; in other categories only the direction can
        // change. Type 1 sets asc, type 2 sets desc, any other type keeps the previous direction,
        // and presenter.onRefresh() runs in every case.
        filter1.setOnChangeListener(type -> {
            switch (category) {
                case "市值榜":
                    marketPresenter.orderField = "rank";
                    break;
                case "成交额榜":
                    break;
                case "换手率榜":
                    break;
                case "自选币":
                    break;
            }
            switch (type) {
                case 0:
                    break;
                case 1:
                    marketPresenter.sortField = "asc";
                    break;
                case 2:
                    marketPresenter.sortField = "desc";
                    break;
                default:
                    break;
            }
            presenter.onRefresh();
        });
        // Example: in 市值榜, filter2 reporting type 2 sets orderField to price and sortField to desc
        // before the refresh; in 换手率榜 the same tap keeps orderField turnover_rate and sets only
        // desc.
        filter2.setOnChangeListener(type -> {
            switch (category) {
                case "市值榜":
                    marketPresenter.orderField = "price";
                    break;
                case "成交额榜":
                    break;
                case "换手率榜":
                    break;
                case "自选币":
                    break;
            }
            switch (type) {
                case 0:
                    break;
                case 1:
                    marketPresenter.sortField = "asc";
                    break;
                case 2:
                    marketPresenter.sortField = "desc";
                    break;
                default:
                    break;
            }
            presenter.onRefresh();
        });
        // Same scheme as the other filters, with orderField change in 市值榜.
        filter3.setOnChangeListener(type -> {
            switch (category) {
                case "市值榜":
                    marketPresenter.orderField = "change";
                    break;
                case "成交额榜":
                    break;
                case "换手率榜":
                    break;
                case "自选币":
                    break;
            }
            switch (type) {
                case 0:
                    break;
                case 1:
                    marketPresenter.sortField = "asc";
                    break;
                case 2:
                    marketPresenter.sortField = "desc";
                    break;
                default:
                    break;
            }
            presenter.onRefresh();
        });
    }

    /**
     * Handles clicks passed in by the adapters. For an item, the view's tag must hold its
     * CoinBasicEntity. Type 0 opens CoinDetailFragment with the whole entity under coin_detail and
     * the symbol as title; any other type opens MarketCoinDetailFragment with a BaseBean copied
     * from base, quote, market and full_name, titled with the base.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                UserManager.getInstance().goLogin(context);
                break;
            case R.id.item:
                CoinBasicEntity coinBasicEntity = (CoinBasicEntity) v.getTag();
                if (coinBasicEntity.getType() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("coin_detail", coinBasicEntity);
                    startActivity(ContainerToolbarActivity.newInstance(context, coinBasicEntity.getSymbol(),
                            CoinDetailFragment.class.getName(), bundle));
                } else {
                    Bundle bundle = new Bundle();
                    MarketBaseQuoteEntity.BaseBean baseBean = new MarketBaseQuoteEntity.BaseBean();
                    baseBean.setBase(coinBasicEntity.getBase());
                    baseBean.setQuote(coinBasicEntity.getQuote());
                    baseBean.setMarket(coinBasicEntity.getMarket());
                    baseBean.setFull_name(coinBasicEntity.getFull_name());
                    bundle.putParcelable("coin_base_info", baseBean);
                    startActivity(ContainerToolbarActivity.newInstance(context, baseBean.getBase(),
                            MarketCoinDetailFragment.class.getName(), bundle));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters from EventBus and drops whichever of the two websocket subscriptions is still
     * open, before the base teardown.
     */
    @Override public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (marketSubscription != null && !marketSubscription.isUnsubscribed()) {
            marketSubscription.unsubscribe();
        }
        if (totalSubscription != null && !totalSubscription.isUnsubscribed()) {
            totalSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /** EventBus Code */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // REFRESH_FILTER_TAG resets all three filter headers and returns, so none of the later
        // checks run for it.
        switch (event.MessageEventCode) {
            case MessageEventCode.REFRESH_FILTER_TAG:
                filter3.release();
                filter2.release();
                filter1.release();
                return;
            default:
                break;
        }
        switch (event.MessageEventCode) {
            case MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL:
            case MessageEventCode.UserLoginTran.USER_LOGOUT_SUCCESSFUL:
                presenter.onRefresh();
                break;
            default:
                break;
        }
        // REFRESH_MARKET_SELF_LIST triggers a refresh only in the 自选币 category.
        if (category.equals("自选币")) {
            if (event.MessageEventCode == MessageEventCode.REFRESH_MARKET_SELF_LIST) {
                presenter.onRefresh();
            }
        }
        // The payload in values is cast to MarketTotalInfo, and a null payload is ignored. Figures
        // are shown and the total websocket is subscribed again only in 市值榜 while the fragment's
        // user-visible hint is set, so each such event replaces the previous total subscription.
        if (event.MessageEventCode == MessageEventCode.REFRESH_MARKET_TOTAL) {
            MarketTotalInfo marketTotalInfo = (MarketTotalInfo) event.values;
            if (marketTotalInfo == null) {
                return;
            }
            if (category.equals("市值榜")) {
                if (getUserVisibleHint()) {
                    String assetsBase64FloatTtps = NumberFormatUtils.formatBigNumber(
                            Float.parseFloat(marketTotalInfo.getCap_total().toPlainString()));
                    totalMarketPercent.setText(
                            NumberFormatUtils.formatPrencetNumber(marketTotalInfo.getCap_change_percent_24h(), true));
                    totalMarketPrice.setText(assetsBase64FloatTtps);
                    subscribeTotalMarket();
                }
            }
        }
    }

    /**
     * Adds a tracking call for manual pull-to-refresh on top of the base refresh handling.
     */
    @Override public void onRefreshBegin(PtrFrameLayout frame) {
        super.onRefreshBegin(frame);
        MediaTracker.pageMarketList(category, "manualrefresh");
    }

    /**
     * Every call replaces the whole list and, outside 自选币, reopens the websocket from the
     * presenter's URL, which drops the previous one. The footer is bound with the constant 3
     * whatever hasMore says.
     */
    @Override public void showContent(List<CoinBasicEntity> list, boolean hasMore) {
         adapter.setList(list);
         if(!category.equals("自选币")){
             startWebSocket(marketPresenter.getWebSocketUrl());
         }
         adapter.getFooterHolder().bind(3);

    }

    /**
     * true shows the pull-to-refresh loading header; false ends the refresh.
     */
    @Override public void showLoadingIndicator(boolean show) {
        if (show) {
            mPtr.showLoadingIndicator();
        } else {
            mPtr.refreshComplete();
        }
    }

    /**
     * Valid only for the 自选币 category, because any other category's adapter is not a
     * MarketSelfAdapter and the cast would fail.
     */
    @Override public void showLoginPage(boolean needLogin) {
        ((MarketSelfAdapter) adapter).setNotLoginMode(needLogin);
    }

    /**
     * Subscribes to the given URL with the same config as the total stream, installed on
     * WebSocketClient before the get call.
     */
    public void startWebSocket(String websocketUrl) {
        WebSocketConfig config = new WebSocketConfig.WebSocketConfigBuilder().setShowLog(true).setClient(
                OkHttpUtils.getInstance().getOkHttpClient()).setShowLog(true,
                "===========").setReconnectInterval(5, TimeUnit.SECONDS).build();
        WebSocketClient.setConfig(config);
        // An open subscription is dropped before being replaced.
        if (marketSubscription != null && !marketSubscription.isUnsubscribed()) {
            marketSubscription.unsubscribe();
        }
        marketSubscription = WebSocketClient.get(websocketUrl).subscribe(new WebSocketCallback() {
            @Override protected void onClose() {
                Log.d("=====webSocket======", "onClose:");
            }

            @Override protected void onReconnect() {
                Log.d("=====webSocket======", "重连:");
            }

            // Each text frame's items replace the adapter list wholesale, with no merging into the
            // previous rows, so the list shows exactly the last frame's items.
            @Override public void onMessage(@NonNull String s) {
                WebSocketCoinBasicEntity webSocketCoinBasicEntity = JsonUtils.parseJson(s, WebSocketCoinBasicEntity.class);
                List<CoinBasicEntity> coinBasicEntityList =  webSocketCoinBasicEntity.getData().getItems();
                Log.d("=====webSocket======", "返回数据:" + s);
                adapter.setList(coinBasicEntityList);
            }

            // Binary frames are only logged.
            @Override public void onMessage(@NonNull ByteString bytes) {
                Log.d("=====webSocket======", ": " + bytes);
            }

            @Override public void onOpen(@NonNull WebSocket webSocket) {
            }
        });
    }
}
