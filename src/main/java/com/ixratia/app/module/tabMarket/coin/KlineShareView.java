/*
 * A ScrollView that inflates a share-card layout around a chart that ignores touches, and fills it
 * with one coin's figures. initChart fixes the chart's style and item width and derives
 * chartItemCount, the number of items that fit the screen width. bind thins the data with
 * sampleItems to fit, hands it to the adapter, fills the text fields from coinEntity and then
 * calls the listener. switchConfig only changes the time-axis formatter. Only the two-argument
 * constructor sets coinEntity, which bind reads.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.chart.kline.formatter.DateTimeFormatter;
import app.chart.kline.formatter.MinuteTimeFormatter;
import app.chart.kline.formatter.ValueFormatter;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.CoinBasicEntity;
import com.ixratia.app.entity.KChartUSDTBean;
import com.ixratia.app.module.kline.OKLineChartView;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.NumberFormatUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;
import com.icechao.klinelib.adapter.KLineChartAdapter;
import com.icechao.klinelib.utils.Status;

import java.util.ArrayList;
import java.util.List;

public class KlineShareView extends ScrollView {
    private static final String TAG = "KlineShareView";
    /**
     * Filled by findViewById in initView; the annotation also lets the generated binding class
     * assign it.
     */
    @BindView(R.id.kLineChartView)
    OKLineChartView chartView;

    private int chartItemCount;
    private Context context;


    private KLineChartAdapter adapter;

    private CoinBasicEntity coinEntity;

    public KlineShareView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public KlineShareView(@NonNull Context context, CoinBasicEntity coinEntity) {
        super(context);
        this.coinEntity = coinEntity;
        initView(context);
    }

    public KlineShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KlineShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout has to be inflated before chartView is looked up, and chartView must exist before
     * initChart configures it.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.merge_share_kline_view, this);
        chartView = findViewById(R.id.kLineChartView);
        initChart();
    }

    private void initChart() {
        adapter = new KLineChartAdapter<>();
        chartView.setAdapter(adapter);
        chartView.setAnimLoadData(true);
        chartView.setDateTimeFormatter(new DateTimeFormatter());
        chartView.setGridColumns(4);
        chartView.setGridRows(5);
        chartView.setGridLineColor(Color.parseColor("#323232"));
        chartView.setGridLineWidth(ResourceUtils.dp(1));
        chartView.setKlineState(Status.KlineStatus.TIME_LINE);
        chartView.setLineWidth(ResourceUtils.dp(2));
        chartView.setCrossFollowTouch(Status.CrossTouchModel.SHOW_CLOSE);
        chartView.setyLabelMarginRight(0);
        chartView.setPriceLineColor(Color.parseColor("#2587E8"));
        chartView.setPriceLineWidth(ResourceUtils.dp(1));
        chartView.setPriceLineRightColor(Color.parseColor("#2587E8"));
        chartView.setPriceLineRightTextColor(Color.parseColor("#2587E8"));
        chartView.setPriceLineBoxBgColor(Color.parseColor("#1e1e1e"));
        chartView.setPriceBoxColor(0);
        chartView.setPriceLineBoxMarginRight(80);
        chartView.hideSelectData();
        // Scale is pinned to 1 so that each item keeps the 2 dp width that chartItemCount is
        // computed from.
        chartView.setScaleX(1.0f);
        chartView.setScaleXMax(1);
        chartView.setScaleXMin(1);
        chartView.setChartItemWidth(ResourceUtils.dp(2));
        chartView.setCandleWidth(ResourceUtils.dp(1.0f));
        Log.d(TAG, "initChartView: " + ScreenUtils.getScreenWidth(context) + "==========" + chartView.getChartItemWidth());
        // For example, a 1080 px screen at 3 px per dp gives a 6 px item width and so 180 items.
        chartItemCount = (int) (ScreenUtils.getScreenWidth(context) / chartView.getChartItemWidth());
        chartView.setVolChartStatues(Status.VolChartStatus.BAR_CHART);
        chartView.setIncreaseColor(Color.parseColor("#404A90E2"));
        chartView.setDecreaseColor(Color.parseColor("#36383A"));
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
        chartView.setSelectedYLineWidth(chartView.getChartItemWidth());

        chartView.setValueFormatter(new ValueFormatter() {
            @Override
            public String format(float value) {
                return String.format("%.4f", value);
            }
        });
        chartView.setVolFormatter(new ValueFormatter() {
            @Override
            public String format(float value) {
                return String.format("%.2f", value);
            }
        });

        chartView.setOverScrollRange(0);

        // Price line, grid and background are blanked so the chart draws transparently over the
        // card layout.
        chartView.setShowPriceLine(false);
        chartView.setPriceLineWidth(0);
        chartView.setGridLineColor(0);
        chartView.setBackgroundColor(0);
        chartView.setBackGroundAlpha(0);
        // Returning true consumes every touch, so the chart cannot be scrolled, zoomed or
        // selected.
        chartView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * The caller's list is changed in place, because sampleItems removes its leading entries; the
     * cast holds because sampleItems returns either that list or a new ArrayList.
     */
    public void bind(ArrayList<KChartUSDTBean> datas, final BindReadyListener listener) {
        datas = (ArrayList<KChartUSDTBean>) sampleItems(datas);
        adapter.resetData(datas, true);
        ((TextView) findViewById(R.id.coin_name)).setText(coinEntity.getSymbol());
        ((TextView) findViewById(R.id.time)).setText(FormatUtils.time());
        ((TextView) findViewById(R.id.all_price)).setText("$" + coinEntity.getPrice());
        ((TextView) findViewById(R.id.exchange)).setText(coinEntity.getExchangeText());
        ((TextView) findViewById(R.id.high_text)).setText("--");
        ((TextView) findViewById(R.id.low_text)).setText("--");
        ((TextView) findViewById(R.id.volume_text)).setText(coinEntity.getVolumeText());
        ((TextView) findViewById(R.id.market)).setText(NumberFormatUtils.formatBigNumber(coinEntity.getCap()));//市值
        ((TextView) findViewById(R.id.rank_text)).setText("#" + coinEntity.getRank());
        ((TextView) findViewById(R.id.amount_text)).setText(NumberFormatUtils.formatBigNumber(coinEntity.getCirculate()));
        ImageLoader.instance().disCenterCrop(context, coinEntity.getCoin_icon(), (ImageView) findViewById(R.id.coin_icon));
        ((TextView) findViewById(R.id.time)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Called synchronously once the adapter and every text field have been set.
        listener.onBindReady();
    }

    //数据多于可显示条目数时,按间隔抽样
    private List<KChartUSDTBean> sampleItems(List<KChartUSDTBean> datas) {
        List<KChartUSDTBean> filterSelectedItemList = new ArrayList<>();
        Log.d(TAG, "computeItems: " + datas.size() + "chartitemcount" + chartItemCount);
        if (chartItemCount < datas.size()) {
            int divide = 1;
            int j = 1;
            for (; j < Integer.MAX_VALUE; j++) {
                int temp = chartItemCount * j;
                if (temp >= datas.size()) {
                    divide = j - 1;
                    break;
                }
            }
            Log.d(TAG, "computeItems: " + divide);
            int length = datas.size();
            for (int i = 0; i <= length - 1; i++) {
                // Stops removing once exactly size minus chartItemCount times divide entries have
                // been taken off the front.
                if (i == length - chartItemCount * divide) {
                    break;
                }
                datas.remove(0);
            }
            for (int i = 0; i < datas.size(); i++) {
                filterSelectedItemList.add(datas.get(i));
                // Together with the loop's own increment this advances i by divide per pass.
                i = i + divide - 1;
            }
            datas = filterSelectedItemList;
        }
        Log.d(TAG, "computeItems: +++" + datas);
        return datas;

    }


    /**
     * The day type switches the axis to MinuteTimeFormatter; every other TimeType uses
     * DateTimeFormatter.
     */
    public void switchConfig(CoinDetailFragment.TimeType timeType) {
        switch (timeType) {
            case day:
                chartView.setDateTimeFormatter(new MinuteTimeFormatter());
                break;
            default:
                chartView.setDateTimeFormatter(new DateTimeFormatter());
                break;
        }
    }

    /**
     * Lets the caller wait until bind has filled the card before using it.
     */
    public interface BindReadyListener {
        void onBindReady();
    }
}
