/*
 * Shows the detail screen for one coin. The screen has a header of price and market figures, a
 * chart for a chosen time range, and a pager of three sub-screens. initOnCreateView reads the coin
 * from the fragment arguments, then builds the range indicator, the chart and the pager. Only
 * after that does it start the detail and chart requests, because their callbacks write into those
 * views and into the chart adapter. Tapping a range sets timeType. timeType picks both the cache
 * list returned by getCurrentData and the start time returned by getStartTime. filterItems thins
 * each chart response to at most one screen of items before it is cached and drawn.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import lib.websocket.client.WebSocketCallback;
import lib.websocket.client.WebSocketClient;
import app.chart.kline.formatter.DateTimeFormatter;
import app.chart.kline.formatter.MinuteTimeFormatter;
import app.chart.kline.formatter.ValueFormatter;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.entity.CoinBasicEntity;
import com.ixratia.app.entity.KChartUSDTBean;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.module.kline.OKLineChartView;
import com.ixratia.app.module.tabMarket.adapter.MarketFragmentPagerAdapter;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.utils.NumberFormatUtils;
import com.ixratia.app.utils.ScreenUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.icechao.klinelib.adapter.KLineChartAdapter;
import com.icechao.klinelib.utils.Status;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.WebSocket;

import okio.ByteString;

/**
 * The three listener interfaces connect it to the pager title navigator, the chart range indicator
 * and the line-type popup.
 */
public class CoinDetailFragment extends BaseFragment implements CoinIndicatorNavigator.OnSelectListener, KIndicatorView.IndicatorClickListener, MoreLineTypePopupWindow.OnSelectLineListener {

    private static final String TAG = "CoinDetailFragment";
    /**
     * The generated binding class assigns these fields directly, so they must stay non-private and
     * their ids must match the ones it looks up.
     */
    @BindView(R.id.kLineChartView)
    public OKLineChartView chartView;
    @BindView(R.id.collect_coin)
    CollectionView collectCoin;
    @BindView(R.id.all_price)
    TextView allPrice;
    @BindView(R.id.exchange)
    TextView exchange;
    @BindView(R.id.high_text)
    TextView highText;
    @BindView(R.id.low_text)
    TextView lowText;
    @BindView(R.id.volume_text)
    TextView volumeText;
    @BindView(R.id.market)
    TextView market;
    @BindView(R.id.rank_text)
    TextView rankText;
    @BindView(R.id.amount_text)
    TextView amountText;
    @BindView(R.id.share_view)
    ShareToggleButton shareView;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    /**
     * Not bound from the layout; initIndicator creates it in code and adds it to
     * kIndicatiorLayout.
     */
    KIndicatorView indicatorView;
    @BindView(R.id.k_indicator_layout)
    FrameLayout kIndicatiorLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private MarketFragmentPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar_right_view)
    ImageView rightView;

    /**
     * Each constant carries the range code that is sent as the type argument of the kline request
     * and passed to the share screen.
     */
    public enum TimeType {
        day("1"), week("2"), month("3"), year("4"),allTime("5");

        public String value;

        TimeType(String value) {this.value = value;}

        /**
         * Codes 1 to 4 map to their ranges, and any other number falls back to allTime. A
         * non-numeric string makes Integer.valueOf throw NumberFormatException.
         */
        public static TimeType getType(String value) {
            int intValue = Integer.valueOf(value);
            switch (intValue) {
                case 1:
                    return day;
                case 2:
                    return week;
                case 3:
                    return month;
                case 4:
                    return year;
            }
            return allTime;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Returns a Unix start time in seconds: the current time minus the range length. For example,
     * week gives now − 604,800 (7 × 86,400), and year subtracts 31,536,000, which still fits in an
     * int. allTime matches no case and returns 0. The day range reaches back two days.
     */
    private int getStartTime() {
        int start = 0;
        Log.e(TAG, "currentTimeMillis: " + (int) (System.currentTimeMillis() / 1000));
        switch (timeType) {
            case day:
                start = (int) (System.currentTimeMillis() / 1000) - 2 * 24 * 60 * 60;
                break;
            case week:
                start = (int) (System.currentTimeMillis() / 1000) - 7 * 24 * 60 * 60;
                break;
            case month:
                start = (int) (System.currentTimeMillis() / 1000) - 30 * 24 * 60 * 60;
                break;
            case year:
                start = (int) (System.currentTimeMillis() / 1000) - 365 * 24 * 60 * 60;
                break;

        }
        return start;
    }

    private EasyPopup popup;

    private KLineChartAdapter chartAdapter;

    /**
     * Starts at day, so the first chart request in initOnCreateView fetches the day range.
     */
    private CoinDetailFragment.TimeType timeType = CoinDetailFragment.TimeType.day;
    private CoinBasicEntity coinEntity;

    private MoreLineTypePopupWindow lineTypePopup;
    private ArrayList<KChartUSDTBean> minuteData = new ArrayList<>();
    private ArrayList<KChartUSDTBean> fiveMinuteData = new ArrayList<>();
    /**
     * dayData through allTimeData are the per-range caches that getCurrentData picks by timeType.
     * loadKline replaces their contents, and indicatorClick redraws from a non-empty one instead
     * of requesting again.
     */
    private ArrayList<KChartUSDTBean> dayData = new ArrayList<>();
    private ArrayList<KChartUSDTBean> weekData = new ArrayList<>();
    private ArrayList<KChartUSDTBean> monthData = new ArrayList<>();
    private ArrayList<KChartUSDTBean> yearData = new ArrayList<>();
    private ArrayList<KChartUSDTBean> allTimeData = new ArrayList<>();
    private ArrayList<KChartUSDTBean> quarterData = new ArrayList<>();
    private ArrayList<KChartUSDTBean> halfYearData = new ArrayList<>();

    private ArrayList<KChartUSDTBean> threeYearData = new ArrayList<>();

    /**
     * How many chart items fit across the screen, computed once in initChart. filterItems cuts
     * every response down to at most this many items.
     */
    private int chartItemCount;

    @Override
    protected void initOnCreateView() {
        // Every later step reads coinEntity, so the coin must be passed in the arguments under
        // "coin_detail"; a missing entry leaves it null and getSymbol throws.
        coinEntity = getArguments().getParcelable("coin_detail");
        title.setText(coinEntity.getSymbol());
        rightView.setImageResource(R.drawable.arrow_right_black);
        // initChart must run before loadKline, which calls showLoading on chartView and later
        // resetData on chartAdapter. initViewPager needs coinEntity for the sub-screen arguments.
        initIndicator();
        initChart();
        initViewPager();
        loadCoinDetail();
        loadKline(true, timeType.getValue());
        collectCoin.getStatus("0", coinEntity.getSymbol(), coinEntity.getName(), null, null, this);
        shareView.setShowShareView();
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share screen gets the coin, the live cache list of the current range, the
                // same start time the request used and the range code. If the cache is still
                // empty, an empty list is sent.
                Bundle bundle = new Bundle();
                bundle.putParcelable("coin_info", coinEntity);
                bundle.putParcelableArrayList("list", getCurrentData());
                bundle.putString("since", getStartTime() + "");
                bundle.putString("type", timeType.getValue());
                context.startActivity(ContainerToolbarActivity.newInstance(context, "分享", ShareKlineFragment.class.getName(), bundle));
            }
        });
    }

    private void loadCoinDetail() {
        ApiManager.getCoinAPI().getCoinDetailData(coinEntity.getSymbol(), coinEntity.getName())
                .compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.extractResponse())
                .subscribe(new LoadingSubscriber<CoinBasicEntity>(this) {
                    @Override
                    protected void handleOnNext(CoinBasicEntity s) {
                        // The formatted change and volume texts, cap, circulation and icon are
                        // copied back into coinEntity, so the entity later passed to the share
                        // screen carries them.
                        allPrice.setText("$" + s.getPrice());
                        coinEntity.setExchangeText(s.getChange_price() + "  " + NumberFormatUtils.formatPrencetNumber(s.getChange_percent(), true));
                        exchange.setText(coinEntity.getExchangeText());
                        // High and low are not in the response handling and always show a
                        // placeholder.
                        lowText.setText("--");
                        highText.setText("--");
                        coinEntity.setVolumeText(NumberFormatUtils.formatBigNumber(s.getVolume_24h()));
                        volumeText.setText(coinEntity.getVolumeText());
                        coinEntity.setCap(s.getCap());
                        market.setText(NumberFormatUtils.formatBigNumber(s.getCap()));
                        // The rank comes from the entity passed in the arguments, not from the
                        // detail response.
                        rankText.setText("#" + coinEntity.getRank());
                        coinEntity.setCirculate(s.getCirculate());
                        amountText.setText(NumberFormatUtils.formatBigNumber(s.getCirculate()));
                        coinEntity.setCoin_icon(s.getCoin_icon());
                    }
                });
    }

    private void initChart() {
        chartAdapter = new KLineChartAdapter<>();
        chartView.setAdapter(chartAdapter);
        chartView.setAnimLoadData(true);
        chartView.setDateTimeFormatter(new DateTimeFormatter());
        chartView.setGridColumns(4);
        chartView.setGridRows(5);
        chartView.setGridLineColor(Color.parseColor("#323232"));
        chartView.setGridLineWidth(ResourceUtils.dp(1));
        chartView.setKlineState(Status.KlineStatus.TIME_LINE);
        chartView.setLineWidth(ResourceUtils.dp(2));
        chartView.setCrossFollowTouch(Status.CrossTouchModel.SHOW_CLOSE);
        chartView.setSelectedTouchModle(Status.TouchModel.SELECT_PRESS);
        chartView.setyLabelMarginRight(0);
        chartView.setPriceLineColor(Color.parseColor("#2587E8"));
        chartView.setPriceLineWidth(ResourceUtils.dp(1));
        chartView.setPriceLineRightColor(Color.parseColor("#2587E8"));
        chartView.setPriceLineRightTextColor(Color.parseColor("#2587E8"));
        chartView.setPriceLineBoxBgColor(Color.parseColor("#1e1e1e"));
        chartView.setPriceBoxColor(0);
        chartView.setPriceLineBoxMarginRight(80);
        chartView.setScaleX(1f);
        chartView.setScaleXMax(1f);
        chartView.setScaleXMin(1f);
        chartView.setNestedScrollingEnabled(false);
        chartView.setChartItemWidth(ResourceUtils.dp(2));
        chartView.setCandleWidth(ResourceUtils.dp(1));
        // Screen width divided by item width, truncated. For example, a 1080 px screen with 6 px
        // items gives 180.
        chartItemCount = (int) (ScreenUtils.getScreenWidth(context) / chartView.getChartItemWidth());
        chartView.setVolChartStatues(Status.VolChartStatus.BAR_CHART);
        chartView.setIncreaseColor(Color.parseColor("#36383A"));
        chartView.setVolLineMa(false);
        chartView.setTimeLineFillTopColor(Color.parseColor("#404A90E2"));
        chartView.setTimeLineFillBottomColor(Color.parseColor("#004A90E2"));
        chartView.setTextSize(18);
        chartView.setTextColor(Color.parseColor("#5C606D"));
        chartView.setSelectedInfoBoxColors(Color.parseColor("#5C606D"), Color.parseColor("#5C606D"), Color.parseColor("#1e1e1e"));
        chartView.setSelectorTextSize(18);
        chartView.setSelectorBackgroundColor(Color.parseColor("#1e1e1e"));
        chartView.setSelectedXLineWidth(ResourceUtils.dp(0.5f));
        chartView.setSelectedXLineColor(Color.WHITE);
        // The selection column is as wide as one chart item.
        chartView.setSelectedYLineWidth(chartView.getChartItemWidth());
        // Y坐标轴的格式
        chartView.setValueFormatter(new ValueFormatter() {
            @Override
            public String format(float value) {
                // String.format uses the default locale, so the decimal separator follows the
                // device's locale.
                return String.format("%.4f", value);
            }
        });
        //Vol坐标轴的格式
        chartView.setVolFormatter(new ValueFormatter() {
            @Override
            public String format(float value) {
                return String.format("%.2f", value);
            }
        });
        chartView.setOverScrollRange(0);
        chartView.showLoading();
        TextView loadingTv = new TextView(getActivity());
        loadingTv.setText("正在加载...");
        chartView.setLoadingView(loadingTv);
    }

    @Override
    public int provideLayoutId() {
        ((SwipeBackActivity) getActivity()).setSwipeBackEnabled(false);
        return R.layout.fragment_coin_detail;
    }

    private void initIndicator() {
        indicatorView = new KIndicatorView(context);
        kIndicatiorLayout.addView(indicatorView);
        // Each position reported by the indicator is handed to indicatorClick, which maps 0 to 4
        // onto the ranges.
        indicatorView.setOnIndicatorClickLinsener((position) -> {
            indicatorClick(position);
        });
    }

    private void initViewPager() {
        ArrayList<String> list = new ArrayList<>();
        list.add("交易所");
        list.add("新闻");
        list.add("简介");
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        // The order of the titles must match the order of the fragments added below, since the
        // pager adapter pairs them by index.
        CoinIndicatorNavigator coinIndicatorNavigator = new CoinIndicatorNavigator(list, viewpager);
        coinIndicatorNavigator.setOnSelectListener((index, data) -> onSelect(index, data));
        commonNavigator.setAdapter(coinIndicatorNavigator);
        indicator.setNavigator(commonNavigator);
        fragments = new ArrayList<>();
        fragments.add(MarketBaseQuoteFragment.newInstance(coinEntity.getName(), coinEntity.getSymbol()));
        fragments.add(MarketNewsFragment.newInstance(coinEntity.getSymbol(), "post_img"));
        fragments.add(MarketAboutFragment.newInstance(coinEntity.getSymbol(), coinEntity.getName()));
        String[] array = list.toArray(new String[list.size()]);
        pagerAdapter = new MarketFragmentPagerAdapter(getChildFragmentManager(), getActivity(), fragments, array);
        viewpager.setAdapter(pagerAdapter);
        // A limit of 5 is more than the three pages, so every sub-screen stays alive while
        // swiping.
        viewpager.setOffscreenPageLimit(5);
        ViewPagerHelper.bind(indicator, viewpager);
    }

    private void showPopup() {
        // Created once on first use and reused for later shows.
        if (popup == null) {
            popup = EasyPopup.create().setContentView(getActivity(), R.layout.k_popup_cofing_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setFocusAndOutsideEnable(true).apply();
        }
        popup.showAsDropDown(indicatorView);
    }

    private void updateDateFormatter() {
        // The day range shows times of day; every other range shows dates.
        switch (timeType) {
            case day:
                chartView.setDateTimeFormatter(new MinuteTimeFormatter());
                break;
            default:
                chartView.setDateTimeFormatter(new DateTimeFormatter());
        }
    }

    @Override
    public void indicatorClick(int position) {
        // A position outside 0 to 4 keeps the previous timeType, but the chart is still redrawn
        // from that range's cache.
        switch (position) {
            case 0:
                timeType = CoinDetailFragment.TimeType.day;
                break;
            case 1:
                timeType = CoinDetailFragment.TimeType.week;
                break;
            case 2:
                timeType = CoinDetailFragment.TimeType.month;
                break;
            case 3:
                timeType = CoinDetailFragment.TimeType.year;
                break;
            case 4:
                timeType = TimeType.allTime;
                break;
        }
        updateDateFormatter();
        // A cached range is drawn without any new request, so its data stays as first loaded for
        // the life of the fragment.
        if (getCurrentData().isEmpty()) {
            loadKline(false, timeType.getValue());
        } else {
            chartAdapter.resetData(getCurrentData());
        }
    }

    @Override
    public void onSelect(int index, String data) {
        data.equals("white");
    }

    @Override
    public void onSelectLine(View view) {

    }


    public long lastLoadTime = 0;
    private boolean loading = false;

    private void connectWebSocket() {
        // On open it subscribes to a single one-minute candle stream; text and binary messages are
        // only logged and never reach the chart.
        WebSocketClient.get("wss://1token.trade/api/v1/ws/candle").subscribe(new WebSocketCallback() {

            @Override
            public void onOpen(@NonNull WebSocket webSocket) {
                webSocket.send("{\n" +
                        "    \"contract\":\"huobip/btc.usdt\",\n" +
                        "    \"duration\": \"1m\",\n" +
                        "    \"uri\": \"subscribe-single-candle\"\n" +
                        "}");
                Log.d("MainActivity", "onOpen1:");
            }

            @Override
            protected void onClose() {
                Log.d("MainActivity", "onClose:");
            }

            @Override
            protected void onReconnect() {
                Log.d("MainActivity", "重连:");
            }

            @Override
            public void onMessage(@NonNull String text) {
                Log.d("MainActivity", "返回数据:" + text);
            }

            @Override
            public void onMessage(@NonNull ByteString bytes) {
                Log.d("CoinDetailFragment", "MainActivity: " + bytes);
            }
        });
    }

    /**
     * Returns the cache list itself, not a copy, so callers that mutate it change the cache. Every
     * TimeType constant has a case here.
     */
    private ArrayList<KChartUSDTBean> getCurrentData() {
        switch (timeType) {
            case day:
                return dayData;
            case week:
                return weekData;
            case month:
                return monthData;
            case year:
                return yearData;
            case allTime:
                return allTimeData;
        }
        return null;
    }

    private void loadKline(boolean isInit, String type) {
        chartView.showLoading();
        // Captured before the request so the response fills the range that was current when the
        // request was made, even if the user switches range meanwhile.
        final ArrayList<KChartUSDTBean> targetData = getCurrentData();
        ApiManager.getCoinAPI().getMarketKlineData(coinEntity.getName(), type, getStartTime() + "", ((int) (System.currentTimeMillis() / 1000)) + "")
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<ApiResponse<DataList<KChartUSDTBean>>>(CoinDetailFragment.this) {
                    @Override
                    protected void handleOnNext(ApiResponse<DataList<KChartUSDTBean>> dataListApiResponse) {
                        List<KChartUSDTBean> resultData = filterItems(dataListApiResponse.data.items);
                        Log.d(TAG, "======一屏幕能显示出来的数据" + chartItemCount + "===========最后筛出来的数据" + resultData.size() + "========总数据" + dataListApiResponse.data.items.size());
                        // New items replace the cache of the range that was current when the
                        // request was made. The chart is only updated if that range is still shown.
                        targetData.clear();
                        targetData.addAll(0, resultData);
                        if (targetData == getCurrentData()) {
                            chartAdapter.resetData(targetData, true);
                        }
                        // The loading view is hidden 300 ms after the data is applied, and the
                        // loading and lastLoadTime flags are reset at the same time.
                        chartView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chartView.hideLoading();
                                loading = false;
                                lastLoadTime = 0;
                            }
                        }, 300);
                    }
                });
    }

    /**
     * When a response has more than chartItemCount items, drops the oldest ones until the count is
     * a whole multiple of chartItemCount, then keeps every times-th item. For example, with 540
     * per screen and 1,200 items, times is 2, 120 items are removed, and every second of the
     * remaining 1,080 is kept, giving exactly 540. It removes from the list passed in, so the
     * response list itself is shortened.
     */
    private List<KChartUSDTBean> filterItems(List<KChartUSDTBean> resultData) {
        List<KChartUSDTBean> result = new ArrayList<>();
        Log.d(TAG, "computeItems: " + resultData.size() + "chartItemCount===" + chartItemCount);

        if (chartItemCount < resultData.size()) {//当某个请求的k线数据超出一屏幕能显示出来的数量
            int times = 1;
            // Finds times, the largest multiple of chartItemCount that still fits in the list. An
            // exact fit, such as 1,080 items for 540, gives times 2 and removes nothing.
            for (int i = 1; i < Integer.MAX_VALUE; i++) {
                if (chartItemCount * i > resultData.size()) {
                    times = i - 1;
                    break;
                }
            }

            Log.d(TAG, "computeItems: " + times);
            int originCount = resultData.size();
            int delcount = originCount - chartItemCount * times;
            // Removes from the front delcount times, so the newest items at the end are kept.
            for (int i = 0; i <= originCount - 1; i++) {//删除多余的数据，使剩余数量为一屏数量的整数倍
                if (i != delcount) {
                    resultData.remove(0);
                } else {
                    break;
                }
            }

            // Steps by times from the first kept item, which yields exactly chartItemCount items.
            for (int i = 0; i < resultData.size(); i = i + times) {
                result.add(resultData.get(i));
            }
            resultData = result;
        }

        return resultData;
    }
}
