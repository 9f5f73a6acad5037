/*
 * Shows one coin's quotes across markets as a live list. newInstance stores the coin's full name
 * and base in the arguments, and initOnCreateView reads them back. initOnCreateView labels the
 * three filter headers, builds the RecyclerView and adapter, and then loads a REST snapshot
 * ordered by volume. Only after that snapshot succeeds does it open a websocket with the same
 * parameters, and each text frame replaces the whole list. Tapping a row opens the coin detail
 * screen with that row's bean, and onDestroyView cancels the socket subscription held in a field.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.LoadingSubscriber;
import app.rx.RxSchedulers;
import lib.websocket.client.WebSocketConfig;
import lib.websocket.client.WebSocketClient;
import lib.websocket.client.WebSocketCallback;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.MarketBaseQuoteEntity;
import com.ixratia.app.entity.WebSocketQuoteEntity;
import com.ixratia.app.module.tabMarket.holder.FilterTextView;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;

import okio.ByteString;

import rx.Subscription;

public class MarketBaseQuoteFragment extends BaseFragment implements View.OnClickListener, FilterTextView.FilterChangeListener {
    private static final String TAG = "MarketBaseQuoteFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.filter1)
    FilterTextView filter1;
    @BindView(R.id.filter2)
    FilterTextView filter2;
    @BindView(R.id.filter3)
    FilterTextView filter3;
    private static final String QUOTE_KEY = "quote";
    /**
     * Argument keys written by newInstance and read in loadMarketBaseQuote; the two must match, or
     * the request is sent with null values.
     */
    private static final String FULL_NAME_KEY = "full_name";
    private static final String BASE_KEY = "base";
    /**
     * Created in initOnCreateView before the first load, because both the REST callback and every
     * socket message call setList on it.
     */
    private BaseRefreshLoadMoreAdapter adapter;
    /**
     * Set only after the snapshot arrives, so it stays null when the request fails; onDestroyView
     * checks for null for that reason.
     */
    private Subscription subscription;

    @Override
    public int provideLayoutId() {
        return R.layout.market_base_quote_layout;
    }

    /**
     * getArguments() must be non-null, so the fragment has to be built through newInstance; the
     * "volume" and "1" arguments set the snapshot's ordering.
     */
    private void loadMarketBaseQuote() {
        String full_name = getArguments().getString(FULL_NAME_KEY);
        String base = getArguments().getString(BASE_KEY);
        ApiManager.getCoinAPI()
                .getMarketBaseQuoteList(full_name, base, "volume", "1")
                .compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.extractResponse())
                .subscribe(new LoadingSubscriber<MarketBaseQuoteEntity>(this) {
                    @Override
                    protected void handleOnNext(MarketBaseQuoteEntity data) {
                        // The snapshot is shown first and the socket is opened afterwards, so a
                        // failed request leaves no socket open.
                        adapter.setList(data.getBase());
                        // The query repeats the REST parameters (same full_name and base, volume
                        // order, sort 1), so pushed lists arrive in the same order as the snapshot
                        // they replace.
                        String url = "ws://ws.market.example/service/api/market-data/coin_market?" +
                                "full_name=" + full_name + "&base=" + base + "&order_by=volume&sort=1";

                        connectWebSocket(url);

                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        // Errors go only to LoadingSubscriber's handling; connectWebSocket is
                        // never reached on this path.
                        super.handleError(e, netWorkAvailable);
                    }
                });
    }

    /**
     * Packs full_name and base into the argument bundle that loadMarketBaseQuote later reads.
     */
    public static Fragment newInstance(String full_name, String base) {
        Fragment fragment = new MarketBaseQuoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FULL_NAME_KEY, full_name);
        bundle.putString(BASE_KEY, base);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initOnCreateView() {
        // All three headers hide their right drawable, and only the price and trend headers also
        // get setRightLayout.
        filter1.setRightDrawableGone();
        filter2.setRightDrawableGone();
        filter3.setRightDrawableGone();

        filter3.setRightLayout();
        filter2.setRightLayout();

        filter1.setText("交易所");
        filter2.setText("价格($)");
        filter3.setText("24h趋势");


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Each row holder receives this fragment's onClick, so row taps come back to onClick
        // below, carrying the bean the holder put in the view tag.
        adapter = new BaseRefreshLoadMoreAdapter(getActivity()) {
            @Override
            protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new MarketBaseQuoteHolder(MarketBaseQuoteFragment.this.getActivity(), parent, MarketBaseQuoteFragment.this::onClick);
            }
        };
        recyclerView.setAdapter(adapter);
        // Called last because its success callback writes into the adapter assigned just above.
        loadMarketBaseQuote();
    }

    @Override
    public void onClick(View v) {
        // Only taps on the row view (R.id.item) are handled; its tag is the BaseBean set in
        // MarketBaseQuoteHolder.bind. For example, base "ETH", quote "USDT" and market "M" give
        // the title "ETH/USDT (M)".
        if (v.getId() == R.id.item) {
            MarketBaseQuoteEntity.BaseBean item = (MarketBaseQuoteEntity.BaseBean) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putParcelable("coin_base_info", item);
            startActivity(ContainerToolbarActivity.newInstance(context,
                    item.getBase()+"/"+item.getQuote() + " ("+item.getMarket()+")",
                    MarketCoinDetailFragment.class.getName(),
                    bundle));
        }
    }


    private void connectWebSocket(String url) {

        // Logging is switched on twice, the second time with a tag; reconnect attempts are spaced
        // 5 seconds apart over the shared OkHttp client.
        WebSocketConfig config = new WebSocketConfig.WebSocketConfigBuilder()
                .setShowLog(true) // 设置是否显示日志
                .setClient(OkHttpUtils.getInstance().getOkHttpClient())
                .setShowLog(true, "===========")
                .setReconnectInterval(5L, TimeUnit.SECONDS).build();

        // The config goes to the static WebSocketClient.setConfig and must be in place before
        // get() opens the connection.
        WebSocketClient.setConfig(config);

        // Kept so that onDestroyView can cancel this connection.
        subscription = WebSocketClient.get(url)
                .subscribe(new WebSocketCallback() {
                    @Override
                    protected void onClose() {
                        Log.d("=====webSocket======","onClose:");

                    }

                    @Override
                    protected void onReconnect() {
                        Log.d("=====webSocket======","重连:");

                    }

                    @Override
                    public void onOpen(@NonNull WebSocket webSocket) {

                    }

                    @Override
                    public void onMessage(@NonNull String text) {
                        // Each text frame is parsed in full, and its data's base list replaces the
                        // adapter contents outright; nothing is merged with earlier rows.
                        WebSocketQuoteEntity websocket = JsonUtils.parseJson(text, WebSocketQuoteEntity.class);
                        adapter.setList(websocket.getData().getBase());
                        Log.d("=====webSocket======","返回数据:"+text);

                    }

                    @Override
                    public void onMessage(@NonNull ByteString bytes) {
                        // Binary frames are only logged and never change the list.
                        Log.d("=====webSocket======",TAG + bytes);
                    }
                });

    }

    @Override
    public void onChange(int state) {

    }

    /**
     * Unsubscribing before the base teardown stops onMessage from writing into an adapter whose
     * RecyclerView is gone.
     */
    @Override
    public void onDestroyView() {
        // A new view loads the snapshot and opens its own socket again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
