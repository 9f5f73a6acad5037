/*
 * Shows the market detail for the coin passed in through the arguments. loadData fetches the
 * coin's market rows and its favourite status in one zipped request. fileTitleData then fills the
 * header from one row, and a left and a right RecyclerView list the same rows through their own
 * adapters. Scroll listeners installed in onResume keep the two lists vertically aligned. The
 * heart icon sets or clears the favourite on the server and, once the server answers, posts an
 * event so listeners reload the user's own list; liked is shared by the load, the header and the
 * click handler.
 */
package com.ixratia.app.module.tabMarket;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.base.fragment.LazyFragment;
import com.ixratia.app.entity.MarketSearchHot;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.bean.MarkDetailValueBean;
import com.ixratia.app.entity.bean.MarketBean;
import com.ixratia.app.module.tabMarket.adapter.MarketDetailLeftAdapter;
import com.ixratia.app.module.tabMarket.adapter.MarketDetailRightAdapter;
import com.ixratia.app.ui.widget.BindableScrollView;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.DensityUtils;
import com.ixratia.app.utils.NumberFormatUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

import org.greenrobot.eventbus.EventBus;

public class MarketDetailFragment extends LazyFragment {

    public static final String INFO_KEY = "MarketDetailFragment.info";

    @BindView(R.id.tv_max_price) TextView tvMaxPrice;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_max_deal_price) TextView tvMaxDealPrice;
    @BindView(R.id.tv_min_deal_price) TextView tvMinDealPrice;
    @BindView(R.id.tv_deal_price) TextView tvDealPrice;
    @BindView(R.id.rv_left) RecyclerView rvLeft;
    @BindView(R.id.rv_right) RecyclerView rvRight;
    @BindView(R.id.title_scroll_view) BindableScrollView titleScrollView;
    @BindView(R.id.value_scroll_view) BindableScrollView valueScrollView;
    @BindView(R.id.iv_more) ImageView ivMore;
    @BindView(R.id.loadFrameLayout) LoadFrameLayout loadFrameLayout;
    @BindView(R.id.tv_par) TextView textView;
    @BindView(R.id.like_tag) ImageView likeTag;
    @BindView(R.id.text1) TextView textView1;
    @BindView(R.id.text2) TextView textView2;
    private MarketSearchHot marketSearchHot;
    private MarketDetailLeftAdapter leftAdapter;
    private MarketDetailRightAdapter rightAdapter;

    private List<MarkDetailValueBean> marketValueBeans;
    /**
     * Rows from the last non-empty load; null until then, so fileTitleData must not run before
     * loadData has delivered data.
     */
    private List<MarketBean> marketBeans;
    private Subscription subscription;

    /**
     * Total vertical pixels each list has scrolled since the listeners were last installed; the
     * listeners compare the two to pull a lagging list back into line.
     */
    private int leftScrollOffset;
    private int rightScrollOffset;
    private RecyclerView.OnScrollListener leftScrollListener;
    private RecyclerView.OnScrollListener rightScrollListener;
    /**
     * Favourite state: set from the server in loadData, read by fileTitleData for the icon, and
     * flipped by each accepted logged-in tap.
     */
    private boolean liked = false;

    /**
     * Stores the coin as a Serializable under INFO_KEY; initOnCreateView reads it back from there,
     * so a fragment built any other way has a null marketSearchHot and loadData fails on
     * getSymbol.
     */
    public static Fragment newInstance(MarketSearchHot hot) {
        Fragment fragment = new MarketDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(INFO_KEY, hot);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Fills the header from marketBeans at position (loadData passes 0) and sets the heart from
     * liked; position must lie inside the list. Prices get a ¥ or $ in front of the formatted
     * value, volume gets no sign.
     */
    public void fileTitleData(int position) {
        if (liked) {
            likeTag.setImageResource(R.drawable.detail_like_red);
        } else {
            likeTag.setImageResource(R.drawable.detail_like_empty);
        }
        MarketBean marketBean = marketBeans.get(position);
        tvMaxPrice.setText("¥" + NumberFormatUtils.formatPrice(marketBean.getCNY_newest()));
        //最大成交
        tvMaxDealPrice.setText("¥" + NumberFormatUtils.formatPrice(marketBean.getCNY_highest()));
        //最低成交
        tvMinDealPrice.setText("¥" + NumberFormatUtils.formatPrice(marketBean.getCNY_lowest()));
        //成交量
        tvDealPrice.setText(NumberFormatUtils.formatPrice(marketBean.getVol(), true));

        tvPrice.setText("$" + NumberFormatUtils.formatPrice(marketBean.getUSD_newest()));
        tvTitle.setText(marketBean.getTitle());
        // The change is read by removing the percent sign and parsing the rest: "2.5%" gives 2.5,
        // so the label reads "+2.5%" on the green shape, while "-1.2%" is shown as is on the other
        // shape; zero counts as a rise. Text that is still not a number after that makes
        // parseFloat throw.
        if (Float.parseFloat(marketBean.getPercent_change().replace("%", "")) >= 0) {
            textView.setText("+" + marketBean.getPercent_change());
            textView.setBackgroundResource(R.drawable.market_shape_green);
        } else {
            textView.setText(marketBean.getPercent_change());
            textView.setBackgroundResource(R.drawable.market_shape_par);
        }
    }


    @Override
    public int provideLayoutId() {
        return R.layout.fragment_market_detail;
    }

    @Override
    protected void initOnCreateView() {
        marketSearchHot = (MarketSearchHot) getArguments().getSerializable(INFO_KEY);
        rvLeft.setLayoutManager(new LinearLayoutManager(context));
        rvRight.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.rv_line));
        rvRight.addItemDecoration(divider);
        rvLeft.addItemDecoration(divider);
        leftAdapter = new MarketDetailLeftAdapter(context, this);
        rvLeft.setAdapter(leftAdapter);
        rightAdapter = new MarketDetailRightAdapter(context, this);
        rvRight.setAdapter(rightAdapter);
        titleScrollView.bindView(valueScrollView);
        valueScrollView.bindView(titleScrollView);
        loadFrameLayout.setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        valueScrollView.setScrollChanged(new BindableScrollView.ScrollChangedListener() {

            @Override
            public void onScroll(int l, int t) {
                if (l > DensityUtils.dip2px(50)){
                    ivMore.setVisibility(View.GONE);
                }else {
                    ivMore.setVisibility(View.GONE);
                }
            }
        });
        // Taps within 500 ms of an accepted tap are dropped, so a quick double tap can't flip
        // liked twice. liked is toggled after the handler runs, so the handler sees the state from
        // before the tap. A logged-out tap only opens the login and leaves liked as it is.
        RxView.clicks(likeTag)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(Click -> {
                    if (UserManager.getInstance().goLogin(context)) return;
                    if(!liked){
                        onLikeAdded();
                    }else {
                        onLikeRemoved();
                    }
                    liked = !liked;
                });
    }

    /**
     * Sends the add request; the red icon and the refresh event come only when the request emits,
     * whereas liked was already flipped by the click handler.
     */
    private void onLikeAdded(){
        if (UserManager.getInstance().goLogin(context)) return;
        MarketSearchPresenter.favorite(marketSearchHot, true).subscribe(new LoadingSubscriber<ApiResponse>(this) {
            @Override
            protected void handleOnNext(ApiResponse data) {
                likeTag.setImageResource(R.drawable.detail_like_red);
                EventBus.getDefault().post(new MessageEvent(MessageEventCode.REFRESH_MARKET_SELF_LIST));
            }
        });
    }

    private void onLikeRemoved(){
        MarketSearchPresenter.favorite(marketSearchHot, false).subscribe(new LoadingSubscriber<ApiResponse>(this) {
            @Override
            protected void handleOnNext(ApiResponse data) {
                likeTag.setImageResource(R.drawable.detail_like_empty);
                EventBus.getDefault().post(new MessageEvent(MessageEventCode.REFRESH_MARKET_SELF_LIST));
            }
        });
    }

    @Override
    protected void loadData() {
        // The frame shows loading first; the subscriber below moves it to CONTENT, EMPTY or ERROR.
        loadFrameLayout.bind(LoadFrameLayout.LOADING);
        // zip waits for both requests and emits once with their pair; if either fails, handleError
        // shows the error state, and tapping it reruns this method. The combiner stores the
        // favourite status in liked and passes on only the market response, so liked is set before
        // fileTitleData reads it. That response is then turned into the List<MarketBean> the
        // subscriber takes.
        Observable.zip(
                ApiManager.newsApi().marketDetail(marketSearchHot.getSymbol().toLowerCase()),
                ApiManager.newsApi().isMarketChecked(marketSearchHot.getCoin_id()),
                (marketBeenList, checkStatusApiResponse) -> {
                    liked = checkStatusApiResponse.data.status;
                    return marketBeenList;
                }
        ).map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<List<MarketBean>>(this) {
                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        Logger.e(e.toString());
                        loadFrameLayout.bind(LoadFrameLayout.ERROR);
                    }

                    @Override
                    protected void handleOnNext(List<MarketBean> response) {
                        // A null or empty list shows the empty state and leaves marketBeans as it
                        // was; otherwise the header is filled from the first row and both adapters
                        // get the same list.
                        if (response != null && response.size() > 0) {
                            marketBeans = response;
                            fileTitleData(0);
                            leftAdapter.addMoreData(marketBeans);
                            rightAdapter.addMoreData(marketBeans);
                            loadFrameLayout.bind(LoadFrameLayout.CONTENT);
                        } else {
                            loadFrameLayout.bind(LoadFrameLayout.EMPTY);
                        }

                    }

                });
    }

    @Override
    public void onDestroyView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Listeners are rebuilt on every resume; syncScrollListeners removes the previous pair
        // first so they do not stack up.
        syncScrollListeners(rvLeft, rvRight);
    }

    /**
     * While the user moves one list and the other is idle, each scroll step is copied to the other
     * list. The copied step updates the other list's counter but is not copied back, because the
     * source list is not idle. When a scroll settles, the difference between the counters is
     * applied as a correction.
     */
    private void syncScrollListeners(RecyclerView leftRecyclerView, RecyclerView rightRecyclerView) {
        // Both counters restart at zero and only their difference is used, so this assumes the
        // lists are aligned when it runs.
        leftScrollOffset = 0;
        rightScrollOffset = 0;
        if (leftScrollListener != null) rvLeft.removeOnScrollListener(leftScrollListener);
        if (rightScrollListener != null) rvRight.removeOnScrollListener(rightScrollListener);

        leftScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Worked case: left has counted 300 px and right 290 px, so right is scrolled by
                // 300 - 290 = 10 px to catch up.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || rvRight.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    rvRight.scrollBy(rvLeft.getScrollX(), leftScrollOffset - rightScrollOffset);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                leftScrollOffset += dy;
                // Only user-driven movement is copied: this list must be scrolling and the right
                // one idle, so the two lists don't feed each other's scrolls back and forth.
                if (rvRight.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvRight.scrollBy(dx, dy);
                }
            }

        };
        leftRecyclerView.addOnScrollListener(leftScrollListener);    //添加滚动事件监听

        rightScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE || rvLeft.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    rvLeft.scrollBy(0, rightScrollOffset - leftScrollOffset);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                rightScrollOffset += dy;
                if (rvLeft.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvLeft.scrollBy(dx, dy);
                }
            }
        };
        rightRecyclerView.addOnScrollListener(rightScrollListener);
    }
}
