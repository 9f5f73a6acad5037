/*
 * A fragment that loads a coin's team and description text from the coin API and shows it in two
 * text views, with placeholder text for empty fields or a failed request. newInstance stores the
 * two arguments and initOnCreateView reads them back to build the request.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.CoinTeamInfoEntity;
import com.ixratia.app.ui.base.BaseFragment;

public class MarketAboutFragment extends BaseFragment {

    public static final String EXTRA_SYMBOL = "symbol";
    public static final String EXTRA_FULL_NAME = "full_name";

    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.team_about)
    TextView teamAbout;
    public String symbol;
    public String fullName;

    /**
     * The first argument is stored under EXTRA_SYMBOL and the second under EXTRA_FULL_NAME,
     * whatever the parameter names suggest.
     */
    public static Fragment newInstance(String kind, String symbol) {
        Fragment fragment = new MarketAboutFragment();
        Bundle b = new Bundle();
        b.putString(EXTRA_FULL_NAME, symbol);
        b.putString(EXTRA_SYMBOL, kind);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    protected void initOnCreateView() {
        symbol = getArguments().getString(EXTRA_SYMBOL);
        fullName = getArguments().getString(EXTRA_FULL_NAME);
        // The request starts as soon as the view is created, using the two argument strings as
        // stored.
        ApiManager.getCoinAPI().getTeamInfo(symbol, fullName)
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<CoinTeamInfoEntity>(this) {
                    @Override
                    protected void handleOnNext(CoinTeamInfoEntity data) {
                        // Each text view falls back to the placeholder on its own when its field
                        // is null or empty.
                        teamAbout.setText(TextUtils.isEmpty(data.getZh_team_info()) ? "暂无信息" : data.getZh_team_info());
                        info.setText(!TextUtils.isEmpty(data.getZh_descriptions()) ? data.getZh_descriptions() : "暂无信息");
                    }

                    @Override
                    protected boolean shouldInterceptError(Throwable e, boolean netWorkAvailable) {
                        teamAbout.setText("暂无信息");
                        info.setText("暂无信息");
                        return true;
                    }
                });

    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_coin_team_info;
    }
}
