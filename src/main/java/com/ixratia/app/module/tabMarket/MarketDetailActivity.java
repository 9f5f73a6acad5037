/*
 * Shows a coin detail screen: start passes a MarketSearchHot in the intent, provideLayoutId reads
 * it back while returning the layout, and initData2 sets up the toolbar with a name(symbol) title
 * and adds a MarketDetailFragment built from that coin. initData2 dereferences coinInfo, so it
 * relies on provideLayoutId having run first.
 */
package com.ixratia.app.module.tabMarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.base.fragment.LazyFragment;
import com.ixratia.app.entity.MarketSearchHot;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.ui.statusbar.StatusBarHelper;

/**
 * 币种详情页
 * Use {@link #start(Context, MarketSearchHot)}
 */
public class MarketDetailActivity extends BaseActivity {

    private MarketSearchHot coinInfo;

    public static void start(Context context, MarketSearchHot marketSearchHot) {
        Intent starter = new Intent(context, MarketDetailActivity.class);
        starter.putExtra("COIN_INFO", marketSearchHot);
        context.startActivity(starter);
    }

    @Override protected void initData2(Bundle savedInstanceState) {
        StatusBarHelper.enableAdjustment(findViewById(R.id.c_toolbar), this, 1);
        findViewById(R.id.c_back).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
               finish();
            }
        });
        ((TextView)findViewById(R.id.c_title)).setText(coinInfo.getName() + "(" + coinInfo.getSymbol() + ")");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        LazyFragment fragment = (MarketDetailFragment) MarketDetailFragment.newInstance(coinInfo);
        // The fragment is added directly rather than through a pager, so its visible hint is set
        // by hand, since nothing else here marks it visible.
        fragment.setUserVisibleHint(true);
        fragmentTransaction.add(R.id.container, fragment);
        // Unlike commit(), this does not throw if the activity's state has already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override public int provideLayoutId() {
        coinInfo = (MarketSearchHot) getIntent().getSerializableExtra("COIN_INFO");
        return R.layout.activity_market_detail;
    }
}
