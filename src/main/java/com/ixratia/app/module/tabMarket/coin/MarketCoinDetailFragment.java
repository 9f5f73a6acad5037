/*
 * Shows one trading pair's details. initOnCreateView reads the pair from the arguments, attaches
 * the chart adapter, then starts two independent requests. One fills the price, change, high, low
 * and volume texts. The other loads two days of candles into the chart. Both requests unwrap the
 * payload with ResponseUtils.extractResponse and report through LoadingSubscriber tied to this
 * fragment.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.widget.TextView;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.icechao.klinelib.adapter.KLineChartAdapter;
import com.ixratia.app.R;
import com.ixratia.app.entity.KChartBean;
import com.ixratia.app.entity.MarketBaseQuoteEntity;
import com.ixratia.app.entity.MarketCoinTopEntity;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.module.kline.OKLineChartView;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.utils.NumberFormatUtils;

/**
 * One trading pair on one exchange, opened from a quote row with its BaseBean under "coin_base_info":
 * the pair's latest figures (market_coin) and its day K-line (market_kline).
 */
public class MarketCoinDetailFragment extends BaseFragment {

    private MarketBaseQuoteEntity.BaseBean baseBean;
    private OKLineChartView chartView;
    /**
     * Created once with the fragment; each K-line load replaces its data rather than adding to it.
     */
    private final KLineChartAdapter<KChartBean> chartAdapter = new KLineChartAdapter<>();

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_market_coin_detail;
    }

    @Override
    protected void initOnCreateView() {
        // Must be read before loadTop and loadKline, because both send the bean's market, base and
        // quote.
        baseBean = getArguments().getParcelable("coin_base_info");
        chartView = rootView.findViewById(R.id.kLineChartView);
        // The adapter is attached before any data arrives, so resetData updates the chart on
        // screen.
        chartView.setAdapter(chartAdapter);
        loadTop();
        loadKline();
    }

    private void loadTop() {
        // The exchange (market) and the base/quote pair together pick the figures.
        ApiManager.getCoinAPI().getTopInfo(baseBean.getMarket(), baseBean.getBase(), baseBean.getQuote())
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<MarketCoinTopEntity>(this) {
                    @Override
                    protected void handleOnNext(MarketCoinTopEntity top) {
                        ((TextView) rootView.findViewById(R.id.all_price)).setText(NumberFormatUtils.formatPrice(String.valueOf(top.getPrice())) + " " + top.getQuote());
                        ((TextView) rootView.findViewById(R.id.exchange)).setText(NumberFormatUtils.formatPrencetNumber(top.getChange_percent(), true));
                        ((TextView) rootView.findViewById(R.id.high_text)).setText(String.valueOf(top.getHigh()));
                        ((TextView) rootView.findViewById(R.id.low_text)).setText(String.valueOf(top.getLow()));
                        ((TextView) rootView.findViewById(R.id.volume_text)).setText(NumberFormatUtils.formatBigNumber((float) top.getVolume()));
                    }
                });
    }

    /** The last two days, in epoch seconds, at the day range ("1") that CoinDetailFragment opens with. */
    private void loadKline() {
        // Epoch seconds; with end = 1,000,000 the start sent is 1,000,000 − 172,800 = 827,200.
        long end = System.currentTimeMillis() / 1000;
        // The spinner is hidden again either in handleOnNext on success or by doOnError on
        // failure.
        chartView.showLoading();
        ApiManager.getCoinAPI().getCoinKlineData(baseBean.getMarket(), baseBean.getBase(), baseBean.getQuote(), "1",
                String.valueOf(end - 2 * 24 * 60 * 60), String.valueOf(end))
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .doOnError(e -> chartView.hideLoading())
                .subscribe(new LoadingSubscriber<DataList<KChartBean>>(this) {
                    @Override
                    protected void handleOnNext(DataList<KChartBean> data) {
                        // Replaces any earlier candles with the fetched list.
                        chartAdapter.resetData(data.items, true);
                        chartView.hideLoading();
                    }
                });
    }
}
