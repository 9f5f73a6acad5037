/*
 * Shows the detail screen of one chain, identified by an id passed in the fragment arguments.
 * loadData fetches the detail entity and a month of index points in parallel, then a chain of
 * setup methods fills the price chart, coin figures, notices, introduction and team rows,
 * articles, dapps and activities, hiding each block that has no data. A three-way switch under the
 * chart refetches only the line for the chosen range and redraws the axes and line. chainDetail
 * and chainLine are shared fields: the setup methods, the adapters, the axis formatter and onClick
 * all read whatever they hold at the time. Taps on the fixed rows and on cards made by the holders
 * all go through onClick, which opens other screens and records click tracking.
 */
package com.ixratia.app.module.tabChain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;
import com.github.mikephil.charting.formatter.DefaultFillFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.base.WebViewToolbarActivity;
import com.ixratia.app.base.fragment.LazyFragment;
import com.ixratia.app.entity.ChainDetailEntity;
import com.ixratia.app.entity.ChainDetailEntity.ActivityBean;
import com.ixratia.app.entity.ChainDetailEntity.DappBean;
import com.ixratia.app.entity.ChainLineEntity;
import com.ixratia.app.entity.ChainLineEntity.ChainBean.ItselfBean;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.MarketSearchHot;
import com.ixratia.app.module.tabMarket.MarketDetailActivity;
import com.ixratia.app.ui.widget.ChainLineSwitchButton;
import com.ixratia.app.ui.widget.FlipperTextView;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.NumberFormatUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.UrlRouter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Observable;

public class ChainDetailFragment extends LazyFragment {

    /**
     * Argument key under which the caller must put the chain id; initOnCreateView reads it back.
     */
    public static final String chainIdKey = "chain_id";
    /**
     * Three-position range switch under the chart; setupChart maps positions 0, 1 and 2 to month,
     * quarter and year.
     */
    @BindView(R.id.bottom_layout)
    ChainLineSwitchButton bottomLayout;
    /**
     * Holds the horizontal activity cards built in setupActivityList; the two article rows are
     * separate fixed views further down.
     */
    @BindView(R.id.article_recycler_view)
    RecyclerView articleRecyclerView;
    @BindView(R.id.dapp_recycler_view)
    RecyclerView dappRecyclerView;
    @BindView(R.id.chain_detail_layout)
    LinearLayout chainDetailLayout;
    @BindView(R.id.rl_team)
    RelativeLayout rlTeam;
    @BindView(R.id.rl_introduction)
    RelativeLayout rlIntroduction;
    @BindView(R.id.notice_layout)
    LinearLayout noticeLayout;
    @BindView(R.id.flipper_view)
    ViewFlipper viewFlipper;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.news_arrow_right)
    ImageView newsArrowRight;
    @BindView(R.id.news_article_title)
    RelativeLayout newsArticleTitle;
    @BindView(R.id.tv_news_article1)
    TextView tvNewsArticle1;
    @BindView(R.id.news_article_img1)
    ImageView newsArticleImg1;
    @BindView(R.id.rl_news_article1)
    RelativeLayout rlNewsArticle1;
    @BindView(R.id.tv_news_article2)
    TextView tvNewsArticle2;
    @BindView(R.id.news_article_img2)
    ImageView newsArticleImg2;
    @BindView(R.id.rl_news_article2)
    RelativeLayout rlNewsArticle2;
    @BindView(R.id.news_article_layout)
    LinearLayout newsArticleLayout;
    /**
     * Switches between loading, content and error states; a tap in the error state reruns
     * loadData.
     */
    @BindView(R.id.loadFrameLayout)
    LoadFrameLayout loadFrameLayout;
    @BindView(R.id.active_layout)
    LinearLayout activeLayout;
    @BindView(R.id.dapp_layout)
    LinearLayout dappLayout;
    /**
     * Container of the full detail blocks; setupSimpleView hides it when every one of those blocks
     * would be empty.
     */
    @BindView(R.id.all_layout)
    LinearLayout allLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_simple_price)
    TextView tvSimplePrice;
    @BindView(R.id.change_pre)
    TextView tvChangePre;
    @BindView(R.id.change_price)
    TextView tvChangePrice;
    @BindView(R.id.simple_change_pre)
    TextView simpleChangePre;
    @BindView(R.id.simple_change_price)
    TextView simpleChangePrice;
    /**
     * Compact coin-only panel shown in place of allLayout in that empty case.
     */
    @BindView(R.id.simple_layout)
    LinearLayout simpleLayout;
    @BindView(R.id.volume)
    TextView volume;
    @BindView(R.id.tv_simple_volume)
    TextView tvSimpleVolume;
    @BindView(R.id.market_cap)
    TextView marketCap;
    @BindView(R.id.tv_simple_market_cap)
    TextView tvSimpleMarketCap;
    @BindView(R.id.market_rank)
    TextView marketRank;
    @BindView(R.id.tv_simple_market_rank)
    TextView tvSimpleMarketRank;
    @BindView(R.id.coin_layout)
    RelativeLayout coinLayout;

    /**
     * Detail entity from the latest successful load, read lazily by the adapters and onClick, so
     * they always reflect the current value.
     */
    public ChainDetailEntity chainDetail;
    private String chainId;
    /**
     * Range used when the line is refetched; it starts as month to match the range the first
     * zipped request asks for.
     */
    private String timeRange = "month";
    /**
     * Line points and extrema for the current range; written both by the zip combiner in loadData
     * and by loadChainLine, and read on every draw by the x-axis formatter.
     */
    private ChainLineEntity chainLine;
    private LineData chartData;

    @Override
    protected void initOnCreateView() {
        // Requires an argument bundle holding the chain id; without one, getArguments returns null
        // and this throws.
        chainId = getArguments().getString(chainIdKey);
        ((SwipeBackActivity) getActivity()).setSwipeBackEnabled(false);
        loadData();
        loadFrameLayout.setOnErrorClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after a failed load runs the whole combined fetch again, not just the part
                // that failed.
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // Shows the loading state until both requests below have finished.
        loadFrameLayout.bind(LoadFrameLayout.LOADING);
        // zip emits only after both the detail and the month line have arrived; if either request
        // fails, the whole stream fails and neither result is used.
        Observable.zip(ApiManager.newsApi().chainDetail(chainId).map(ResponseUtils.extractResponse()), ApiManager
                .newsApi().chainDetailLine(chainId, "month").map(ResponseUtils.extractResponse()), (chainDetail, chainLine) -> {
            // The combiner stores the line in the field as a side effect and passes only the
            // detail on, so chainLine is already set when handleOnNext runs setupChart.
            ChainDetailFragment.this.chainLine = chainLine;
            return chainDetail;
        }).compose(RxSchedulers.switchSchedulers()).subscribe(new LoadingSubscriber<ChainDetailEntity>(this) {
            @Override
            protected void handleOnNext(ChainDetailEntity entity) {
                chainDetail = entity;
                // The content state is bound before the setup calls, so each setup method can
                // still hide its own block afterwards.
                loadFrameLayout.bind(LoadFrameLayout.CONTENT);
                // setupChart has to come first among these calls because it is the only one that
                // reads chainLine; the rest read only chainDetail.
                setupChart();
                setupSimpleView();
                setupCoinInfo();
                setupIntroAndTeam();
                setupNoticeList();
                setupArticles();
                setupDappList();
                setupActivityList();
            }
        });
    }

    /**
     * Lists dapps in a horizontal RecyclerView, or hides the dapp block when the list is null or
     * empty.
     */
    private void setupDappList() {
        if (chainDetail.getDapp() == null || chainDetail.getDapp()
                                                       .isEmpty()) {
            dappLayout.setVisibility(View.GONE);
            return;
        }
        dappRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        Adapter adapter = new Adapter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each holder gets a callback into onClick, where a dapp_card click reads its
                // DappBean from the view's tag.
                return new ChainDappHolder(context, R.layout.holder_chain_dapp, parent, view -> onClick(view));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ((ChainDappHolder) holder).bind(chainDetail.getDapp()
                                                           .get(position));
            }

            @Override
            public int getItemCount() {
                // The count and the bound item are read from chainDetail on each call, so the
                // adapter follows whatever entity the field holds.
                return chainDetail.getDapp()
                                  .size();
            }
        };
        dappRecyclerView.setAdapter(adapter);
    }

    /**
     * Adds one flipping text view per notice and starts the automatic cycling, or hides the notice
     * block when there are none.
     */
    private void setupNoticeList() {
        if (chainDetail.getNoticeList() == null || chainDetail.getNoticeList()
                                                              .isEmpty()) {
            noticeLayout.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < chainDetail.getNoticeList()
                                       .size(); i++) {
            FlipperTextView flipperTextView = new FlipperTextView(context, chainDetail.getNoticeList()
                                                                                      .get(i));
            viewFlipper.addView(flipperTextView);
        }
        // Starts cycling only after every child view has been added.
        viewFlipper.startFlipping();
    }

    /**
     * The whole block is hidden only when the introduction is null and the team is empty;
     * otherwise each row is hidden separately.
     */
    private void setupIntroAndTeam() {
        if (chainDetail.getIntroduction() == null && (chainDetail.getTeam() == null || chainDetail.getTeam()
                                                                .isEmpty())) {
            chainDetailLayout.setVisibility(View.GONE);
            return;
        }
        // The introduction row also needs a non-empty URL, because onClick opens that URL when the
        // row is tapped.
        if (chainDetail.getIntroduction() == null || TextUtils.isEmpty(chainDetail.getIntroduction()
                                                                                  .getIntroduction_url())) {
            rlIntroduction.setVisibility(View.GONE);
        }
        if (chainDetail.getTeam() == null || chainDetail.getTeam()
                                                        .isEmpty()) {
            rlTeam.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the bottom axis from the current chainLine; it runs again after every range
     * reload because the axis maximum depends on the number of points.
     */
    private void setupXAxis() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_a6white));
        xAxis.setAxisLineWidth(0.3f);
        xAxis.setTextColor(Color.WHITE);

        // The x values are point indexes 0 to size minus 1, so the axis ends exactly on the last
        // point.
        xAxis.setAxisMaximum(chainLine.getChain()
                                      .getItself()
                                      .size() - 1);
        // With the label count forced, three labels are placed at the minimum, the middle and the
        // maximum: for 30 points these are 0, 14.5 and 29, and the int cast below reads the points
        // at index 0, 14 and 29.
        xAxis.setLabelCount(3, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setYOffset(5);
        // Labels are built lazily at draw time from whatever chainLine holds at that moment, not
        // from the data this method was called with.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try {
                    // `!(value >= 0)` is also true for NaN, so NaN, negative, MAX_VALUE and
                    // infinite positions all get an empty label instead of an index lookup.
                    if (!(value >= 0) || value == Float.MAX_VALUE || Float.valueOf(value) == Float.POSITIVE_INFINITY) {
                        return "";
                    } else {
                        // label is the point's date without its leading year part
                        String created_at = chainLine.getChain()
                                                     .getItself()
                                                     .get((int) value)
                                                     .getCreated_at();
                        // Keeps the date from its sixth character on.
                        return created_at.substring(5, created_at.length());
                    }
                } catch (IndexOutOfBoundsException e) {
                    // A position beyond the last point lands here; granularity is switched off on
                    // the axis and the label is left empty.
                    axis.setGranularityEnabled(false);
                }
                return "";
            }
        });
    }

    /**
     * Fixes the left axis to the exact minimum and maximum that the server reports for the current
     * range.
     */
    private void setupYAxis() {
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setStartAtZero(true);
        // The explicit minimum set here comes after the start-at-zero call above, so the axis
        // starts at the reported minimum.
        leftAxis.setAxisMinimum((float) chainLine.getExtrema()
                                                 .getMin());
        leftAxis.setAxisMaximum((float) chainLine.getExtrema()
                                                 .getMax());
        // Five forced labels split the range into four equal steps, e.g. min 10 and max 50 give
        // labels 10, 20, 30, 40 and 50.
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.color_a6white));
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setGridLineWidth(0.3f);
    }

    @NonNull
    private ArrayList<Entry> createRandomEntries() {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int index = 0; index < 10; index++) {
            Random random = new Random();
            Entry entry = new Entry();
            entry.setX(index);
            entry.setY(random.nextInt(50));
            entries.add(entry);
        }
        return entries;
    }

    /**
     * When no line data is present the chart is emptied and the range switch gets no listener, so
     * the range can't be changed on this screen.
     */
    private void setupChart() {
        if (chainLine == null) {
            lineChart.clearValues();
            lineChart.clear();
            return;
        }
        // Style and axes are set before refreshChart so that the first draw already uses them.
        setupChartStyle();
        setupXAxis();
        setupYAxis();
        refreshChart();
        bottomLayout.setOnTextSwitchListener(position -> {
            switch (position) {
                case 0:
                    timeRange = "month";
                    MediaTracker.trackClick("CHAIN_DETAIL_MONTH");
                    break;
                case 1:
                    timeRange = "quarter";
                    MediaTracker.trackClick("CHAIN_DETAIL_QUARTER");
                    break;
                case 2:
                    timeRange = "year";
                    MediaTracker.trackClick("CHAIN_DETAIL_YEAR");
                    break;
            }
            // Runs for any position; a position outside 0 to 2 leaves timeRange as it was and
            // refetches that same range.
            loadChainLine();
        });
    }

    /**
     * Fetches only the line for timeRange and leaves chainDetail and the other blocks untouched.
     */
    private void loadChainLine() {
        ApiManager.newsApi().chainDetailLine(chainId, timeRange).map(ResponseUtils.extractResponse()).compose
                (RxSchedulers.switchSchedulers()).subscribe(new LoadingSubscriber<ChainLineEntity>(this) {
            @Override
            protected void handleOnNext(ChainLineEntity entity) {
                chainLine = entity;
                // Both axes are rebuilt because the axis maximum and the extrema change with the
                // number and values of the new points.
                setupXAxis();
                setupYAxis();
                refreshChart();
            }

            @Override
            protected boolean shouldInterceptError(Throwable ex, boolean netWorkAvailable) {
                // On failure the chart is cleared, so it shows its no-data text, and true is
                // returned to LoadingSubscriber from shouldInterceptError.
                lineChart.clear();
                return true;
            }
        });
    }

    /**
     * Replaces the chart data with one fresh data set built from chainLine, then plays a 500 ms
     * horizontal animation.
     */
    private void refreshChart() {
        // Clearing first drops the previous LineData so old points are not kept next to the new
        // ones.
        lineChart.clear();
        chartData = new LineData();
        chartData.addDataSet(createChainLine());
        lineChart.setData(chartData);
        lineChart.animateX(500);
        lineChart.invalidate();
    }


    /**
     * Simple mode applies only when notices, activities, articles and team are all null or empty
     * and the introduction is null; otherwise nothing here changes.
     */
    private void setupSimpleView() {
        if ((chainDetail.getNoticeList() == null || chainDetail.getNoticeList().isEmpty())
                && (chainDetail.getActivity() == null || chainDetail.getActivity().isEmpty())
                && (chainDetail.getArticleList() == null || chainDetail.getArticleList().isEmpty())
                && (chainDetail.getTeam() == null || chainDetail.getTeam().isEmpty()) && chainDetail
                .getIntroduction() == null) {
            allLayout.setVisibility(View.GONE);
            // Without coin data the full layout stays hidden and the simple panel stays as the
            // layout sets it.
            if (chainDetail.getChainCoin() == null || chainDetail.getChainCoin().getGet_coin() == null) {
                return;
            }
            simpleLayout.setVisibility(View.VISIBLE);
            tvSimplePrice.setText("¥ " + NumberFormatUtils.formarAfterZero(chainDetail
                    .getChainCoin().getGet_coin()
                    .getPrice()));

            // Change amount and percent are both formatted with formatPrice4 and then passed
            // through formarAfterZero before the sign is put in front.
            String changePrice = NumberFormatUtils.formatPrice4(chainDetail.getChainCoin()
                                                                           .getGet_coin()
                                                                           .getChange_volume() + "");
            String percentChange = NumberFormatUtils.formatPrice4(chainDetail.getChainCoin()
                                                                             .getGet_coin()
                                                                             .getChange_percent());
            // Status 1 gives green backgrounds and a plus sign; every other status value gives red
            // and a minus sign.
            if (chainDetail.getChainCoin()
                           .getGet_coin()
                           .getStatus() == 1) {
                simpleChangePre.setBackground(getResources().getDrawable(R.drawable.shape_conner_chain_green));
                simpleChangePrice.setBackground(getResources().getDrawable(R.drawable.shape_conner_chain_green));
                simpleChangePrice.setText("+" + NumberFormatUtils.formarAfterZero(changePrice));
                simpleChangePre.setText("+" + NumberFormatUtils.formarAfterZero(percentChange) + "%");
            } else {
                simpleChangePrice.setBackground(getResources().getDrawable(R.drawable.shape_conner_chain_red));
                simpleChangePrice.setText("-" + NumberFormatUtils.formarAfterZero(changePrice));

                simpleChangePre.setBackground(getResources().getDrawable(R.drawable.shape_conner_chain_red));
                simpleChangePre.setText("-" + NumberFormatUtils.formarAfterZero(percentChange) + "%");
            }
            // Unit flag 1 appends the Chinese hundred-million suffix, any other value the
            // ten-thousand suffix; the number itself is shown unscaled.
            if (chainDetail.getChainCoin()
                           .getGet_coin()
                           .getVolume_unit() == 1) {
                tvSimpleVolume.setText("¥" + chainDetail.getChainCoin()
                                                        .getGet_coin()
                                                        .getVolume() + "亿");
            } else {
                tvSimpleVolume.setText("¥" + chainDetail.getChainCoin()
                                                        .getGet_coin()
                                                        .getVolume() + "万");
            }
            if (chainDetail.getChainCoin()
                           .getGet_coin()
                           .getCap_unit() == 1) {
                tvSimpleMarketCap.setText("¥" + chainDetail.getChainCoin()
                                                           .getGet_coin()
                                                           .getMarket_cap() + "亿");
            } else {
                tvSimpleMarketCap.setText("¥" + chainDetail.getChainCoin()
                                                           .getGet_coin()
                                                           .getMarket_cap() + "万");
            }
            // Wraps the rank in the Chinese ordinal pattern, so rank 3 becomes 第3名.
            tvSimpleMarketRank.setText("第" + chainDetail.getChainCoin()
                                                       .getGet_coin()
                                                       .getMarket_rank() + "名");
        }
    }

    /**
     * Sets touch and look for the chart: dragging moves the highlighted point, scaling and pinch
     * zoom are off, and the right axis is hidden.
     */
    private void setupChartStyle() {
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setBackgroundColor(Color.TRANSPARENT);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.getAxisRight()
                 .setEnabled(false);
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setPinchZoom(false);
        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(6f);
        l.setTextColor(Color.WHITE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        // Shifts the legend 5 dp to the left of its centered position.
        l.setXOffset(-ResourceUtils.dp(5));
        lineChart.setDescription(null);
        // Text shown whenever the chart has no data, including after the clears in setupChart and
        // on a failed reload.
        lineChart.setNoDataText("暂无数据");
        lineChart.setNoDataTextColor(Color.WHITE);
        // Tapping the chart opens the developer ranking screen inside a container activity,
        // passing this chain id under the key coin_id.
        lineChart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putString("coin_id", chainId);
                Intent intent = ContainerToolbarActivity.newInstance(context, "开发者指数", ChainDevRankFragment
                        .class.getName(), args);
                context.startActivity(intent);
                MediaTracker.trackClick("CHAIN_DEVELOPER_EXPONENT");
            }
        });
    }

    /**
     * Builds a red line from random points, with no fill, dots, values or highlight.
     */
    private LineDataSet createOtherLine() {
        LineDataSet lineDataSet = new LineDataSet(createRandomEntries(), "其他自定义指标");
        lineDataSet.setColor(getResources().getColor(R.color.color_fd4a3d));

        lineDataSet.setValueTextColor(getResources().getColor(R.color.color_fd4a3d));
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(2);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setFillFormatter(new DefaultFillFormatter());
        lineDataSet.setDrawFilled(false);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        return lineDataSet;
    }

    @SuppressWarnings("unused")
    private LineDataSet emptyDataSet() {
        return null;
    }

    /**
     * Maps each point in chainLine to an entry whose x is its list index and whose y is its
     * exponent cast to float.
     */
    private LineDataSet createChainLine() {
        List<ItselfBean> itselfBeans = chainLine.getChain()
                                                .getItself();
        if (itselfBeans == null || itselfBeans.isEmpty()) {
            // Returns null when the current range has no points.
            return null;
        }
        ArrayList<Entry> entries = new ArrayList<>();
        for (int index = 0; index < itselfBeans.size(); index++) {
            Entry entry = new Entry();
            entry.setY((float) itselfBeans.get(index)
                                          .getExponent());
            entry.setX(index);
            entries.add(entry);
        }

        LineDataSet lineDataSet = new LineDataSet(entries, "本公链");

        lineDataSet.setColor(getResources().getColor(R.color.color_b1f421));

        lineDataSet.setValueTextColor(getResources().getColor(R.color.color_b1f421));
        lineDataSet.setDrawCircles(false);
        lineDataSet.setFillFormatter(new DefaultFillFormatter());
        // The area under the line is filled with a drawable instead of a flat color.
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawValues(false);
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.chain_line_white_bg));
        lineDataSet.setLineWidth(2);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        // Highlight is enabled so dragging can select a point, while the highlight indicator lines
        // are not drawn.
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setDrawHighlightIndicators(false);
        return lineDataSet;
    }

    /**
     * Lists activity cards horizontally, or hides the activity block when there are none.
     */
    private void setupActivityList() {
        if (chainDetail.getActivity() == null || chainDetail.getActivity()
                                                            .isEmpty()) {
            activeLayout.setVisibility(View.GONE);
            return;
        }
        // a single activity is padded with an empty one
        if (chainDetail.getActivity()
                       .size() == 1) {
            // The empty bean is added to the entity's own list, so getItemCount then returns 2.
            chainDetail.getActivity()
                       .add(new ActivityBean());
        }
        articleRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        Adapter adapter = new Adapter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each holder gets a callback into onClick, where an active_card click reads its
                // ActivityBean from the view's tag.
                return new ChainActiveHolder(context, parent, view -> onClick(view));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ((ChainActiveHolder) holder).bind(chainDetail.getActivity()
                                                             .get(position));
            }

            @Override
            public int getItemCount() {
                return chainDetail.getActivity()
                                  .size();
            }
        };
        articleRecyclerView.setAdapter(adapter);


    }

    /**
     * Fills the two fixed article rows from the first two articles, or hides the article block
     * when the list is null or empty.
     */
    private void setupArticles() {
        if (chainDetail.getArticleList() == null || chainDetail.getArticleList()
                                                               .isEmpty()) {
            newsArticleLayout.setVisibility(View.GONE);
            return;
        }
        // This is always true after the empty check above; it shows the first article and hides
        // the second row until the next check turns it back on.
        if (chainDetail.getArticleList()
                       .size() >= 1) {
            rlNewsArticle2.setVisibility(View.GONE);
            ImageLoader.instance()
                       .disCropRound(context, chainDetail.getArticleList()
                                                         .get(0)
                                                         .getImg_url(), newsArticleImg1, 2, R.drawable
                               .audio_bar_cover_default);
            tvNewsArticle1.setText(chainDetail.getArticleList()
                                              .get(0)
                                              .getTitle());
        }
        // The second row is made visible only when a second article exists.
        if (chainDetail.getArticleList()
                       .size() >= 2) {
            rlNewsArticle2.setVisibility(View.VISIBLE);
            ImageLoader.instance()
                       .disCropRound(context, chainDetail.getArticleList()
                                                         .get(1)
                                                         .getImg_url(), newsArticleImg2, 2, R.drawable
                               .audio_bar_cover_default);
            tvNewsArticle2.setText(chainDetail.getArticleList()
                                              .get(1)
                                              .getTitle());
        }
        // The arrow is hidden in exactly the cases where onClick ignores a tap on the title, i.e.
        // two articles or fewer.
        if (chainDetail.getArticleList()
                       .size() <= 2) {
            newsArrowRight.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the full coin panel with the same figures and sign, color and unit rules as
     * setupSimpleView, or hides it when there is no coin data.
     */
    private void setupCoinInfo() {
        if (chainDetail.getChainCoin() == null || chainDetail.getChainCoin()
                       .getGet_coin() == null) {
            coinLayout.setVisibility(View.GONE);
            return;
        }
        tvPrice.setText("¥ " + NumberFormatUtils.formarAfterZero(chainDetail.getChainCoin()
                                                                            .getGet_coin()
                                                                            .getPrice()));
        String changePrice = NumberFormatUtils.formatPrice4(chainDetail.getChainCoin()
                                                                       .getGet_coin()
                                                                       .getChange_volume() + "");
        String percentChange = NumberFormatUtils.formatPrice4(chainDetail.getChainCoin()
                                                                         .getGet_coin()
                                                                         .getChange_percent());
        if (chainDetail.getChainCoin()
                       .getGet_coin()
                       .getStatus() == 1) {
            tvChangePre.setBackground(getResources().getDrawable(R.drawable.shape_conner_chain_green));
            tvChangePrice.setBackground(getResources().getDrawable(R.drawable.shape_conner_chain_green));
            tvChangePre.setText("+" + NumberFormatUtils.formarAfterZero(percentChange) + "%");
            tvChangePrice.setText("+" + NumberFormatUtils.formarAfterZero(changePrice));
        } else {
            tvChangePrice.setText("-" + NumberFormatUtils.formarAfterZero(changePrice));
            tvChangePrice.setBackground(getResources().getDrawable(R.drawable.shape_conner_chain_red));

            tvChangePre.setBackground(getResources().getDrawable(R.drawable.shape_conner_chain_red));
            tvChangePre.setText("-" + NumberFormatUtils.formarAfterZero(percentChange) + "%");
        }
        if (chainDetail.getChainCoin()
                       .getGet_coin()
                       .getVolume_unit() == 1) {
            volume.setText("¥" + chainDetail.getChainCoin()
                                            .getGet_coin()
                                            .getVolume() + "亿");
        } else {
            volume.setText("¥" + chainDetail.getChainCoin()
                                            .getGet_coin()
                                            .getVolume() + "万");
        }
        if (chainDetail.getChainCoin()
                       .getGet_coin()
                       .getCap_unit() == 1) {
            marketCap.setText("¥" + chainDetail.getChainCoin()
                                               .getGet_coin()
                                               .getMarket_cap() + "亿");
        } else {
            marketCap.setText("¥" + chainDetail.getChainCoin()
                                               .getGet_coin()
                                               .getMarket_cap() + "万");
        }

        marketRank.setText("第" + chainDetail.getChainCoin()
                                           .getGet_coin()
                                           .getMarket_rank() + "名");
    }

    /**
     * Handles the bound rows and the card callbacks passed to the holders; active_card and
     * dapp_card are not in the annotation and arrive only through those callbacks.
     */
    @OnClick({R.id.news_article_title, R.id.rl_news_article1, R.id
            .rl_news_article2, R.id.coin_layout, R.id.rl_introduction, R.id.rl_team})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.coin_layout:
                MarketSearchHot hot = new MarketSearchHot();
                // Builds a search-hot item holding only the name, symbol and coin id, which
                // MarketDetailActivity.start receives.
                hot.setName(chainDetail.getChainCoin().getGet_coin().getName());
                hot.setSymbol(chainDetail.getChainCoin().getGet_coin().getSymbol());
                hot.setCoin_id(chainDetail.getChainCoin().getGet_coin().getCoin_id());
                MarketDetailActivity.start(context, hot);
                MediaTracker.trackClick("CHAIN_DETAIL_COIN_INFO");
                break;
            case R.id.active_card:
                // The cast requires the holder to have set the card's tag to its ActivityBean; an
                // empty padding bean opens whatever URL it holds.
                ActivityBean activityBean = (ActivityBean) view.getTag();
                WebViewToolbarActivity.loadHtml(context, activityBean.getActivity_url());
                MediaTracker.trackChainActive(activityBean.getId() + "");
                break;
            case R.id.news_article_title:
                // The full article list opens only when there are more than the two articles
                // already shown inline.
                if (chainDetail.getArticleList()
                               .size() <= 2) {
                    return;
                }
                ChainNewsArticleFragment.start(context, chainDetail.getArticleList());
                MediaTracker.trackClick("CHAIN_DETAIL_ARTICLE_ALL");
                break;
            case R.id.dapp_card:
                DappBean dappBean = (DappBean) view.getTag();
                WebViewToolbarActivity.loadHtml(context, dappBean.getApp_url());
                MediaTracker.trackChainDapp(dappBean.getId() + "");
                break;
            case R.id.rl_news_article1:
                // Builds a tracking payload of type article with the article id, which UrlRouter
                // gets next to the post route and that same id.
                ForSensor forSensor = ForSensor.create("article", "AcmeFeed", chainDetail.getArticleList()
                                                                                         .get(0)
                                                                                         .getArticle_id() + "");
                UrlRouter.jumpTo(context, "post", chainDetail.getArticleList()
                                                            .get(0)
                                                            .getArticle_id() + "", null, forSensor);
                break;
            case R.id.rl_news_article2:
                ForSensor forSensor1 = ForSensor.create("article", "AcmeFeed", chainDetail.getArticleList()
                                                                                          .get(1)
                                                                                          .getArticle_id() + "");
                UrlRouter.jumpTo(context, "post", chainDetail.getArticleList()
                                                             .get(1)
                                                             .getArticle_id() + "", null, forSensor1);
                break;
            case R.id.rl_team:
                // Passes both the team and the coin data to the team screen.
                ChainTeamFragment.start(context, chainDetail.getTeam(), chainDetail.getChainCoin());
                MediaTracker.trackClick("CHAIN_DETAIL_RECORD_TEAM");
                break;
            case R.id.rl_introduction:
                // Only reachable when setupIntroAndTeam left this row visible, which needs a
                // non-null introduction with a non-empty URL.
                WebViewToolbarActivity.loadHtml(context, chainDetail.getIntroduction()
                                                                    .getIntroduction_url());
                MediaTracker.trackClick("CHAIN_DETAIL_RECORD_INTRO");
                break;
        }
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_chain_detail;
    }

    /**
     * Marker view that shows the y value of the highlighted point above it.
     */
    public class CustomMarkView extends MarkerView {

        /**
         * Field initializers run after the MarkerView constructor has inflated the layout, so this
         * lookup finds the text view.
         */
        private TextView markerText = findViewById(R.id.marker_text);

        public CustomMarkView(Context context, int layoutResource) {
            super(context, layoutResource);
        }

        @Override
        public MPPointF getOffset() {
            // Centers the marker horizontally on the point and puts its bottom edge 4 pixels above
            // it.
            return new MPPointF(-getWidth() / 2, -getHeight() - 4);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlightInfo) {
            // stripTrailingZeros with toPlainString turns 40.0 into "40" instead of "4E+1", and
            // 12.5 stays "12.5".
            markerText.setText(new BigDecimal(e.getY()).stripTrailingZeros()
                                                       .toPlainString());
        }
    }
}
