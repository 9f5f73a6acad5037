/*
 * Binds CoinBasicEntity rows to MarketCoinItemHolder in two tab modes chosen by a constructor key.
 * The market-cap mode shows a signed, coloured change and a rank-and-cap line; the turnover mode
 * hides the change and shows the turnover rate.
 */
package com.ixratia.app.module.tabMarket.holder;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.CoinBasicEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** A coin row of the market-cap list shows the signed 24h change, the turnover list the turnover rate. */
@RunWith(RobolectricTestRunner.class)
public class MarketCoinItemHolderTest {

    /**
     * JUnit makes a new test instance per method, so each test gets its own activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void marketCapRowColoursTheChangeBySign() {
        // TAB_KEY_SECOND selects the market-cap row; the view given the click listener is tagged
        // with the bound coin.
        MarketCoinItemHolder holder = new MarketCoinItemHolder(MarketCoinItemHolder.TAB_KEY_SECOND, activity, new FrameLayout(activity), v -> { });
        CoinBasicEntity rise = coin("BTC", 0.0345f, 0f);
        holder.bind(rise);
        assertEquals("BTC", text(holder, R.id.bit_name));
        // 0.0345f becomes "+3.45%": times 100, two decimals, plus sign on a gain.
        assertEquals("+3.45%", text(holder, R.id.line_number));
        // A rise colours money with color_13b539; the fall below switches it to color_d81e1e.
        assertEquals(activity.getResources().getColor(R.color.color_13b539), ((TextView) holder.itemView.findViewById(R.id.money)).getCurrentTextColor());
        // The expected cap text is built with the same formatBigNumber call, so this checks the
        // "#rank 市值: " layout, not the number format.
        assertEquals("#1 市值: " + com.ixratia.app.utils.NumberFormatUtils.formatBigNumber(rise.getTotal_value()), text(holder, R.id.market_cap_volume));
        assertSame(rise, holder.itemView.getTag());

        holder.bind(coin("ETH", -0.012f, 0f));
        assertEquals("-1.20%", text(holder, R.id.line_number));
        assertEquals(activity.getResources().getColor(R.color.color_d81e1e), ((TextView) holder.itemView.findViewById(R.id.money)).getCurrentTextColor());

        // A loss too small to show rounds to zero, which reads as no change.
        holder.bind(coin("XRP", -0.00001f, 0f));
        // -0.00001f is -0.001%, which rounds to 0.00 and is shown with a plus sign.
        assertEquals("+0.00%", text(holder, R.id.line_number));
    }

    @Test
    public void turnoverRowShowsTheRateInsteadOfTheChange() {
        // TAB_KEY_FOURTH switches the row to turnover: line_number is hidden and change_number
        // shows 0.1234f as "12.34%", unsigned.
        MarketCoinItemHolder holder = new MarketCoinItemHolder(MarketCoinItemHolder.TAB_KEY_FOURTH, activity, new FrameLayout(activity), v -> { });
        holder.bind(coin("EOS", 0.05f, 0.1234f));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.line_number).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.change_number).getVisibility());
        assertEquals("12.34%", text(holder, R.id.change_number));
    }

    /**
     * Rank 1 and a total value of 1.5e9 are the same for every coin, so only symbol, change and
     * turnover vary.
     */
    private static CoinBasicEntity coin(String symbol, float change, float turnover) {
        CoinBasicEntity coin = new CoinBasicEntity();
        coin.setSymbol(symbol);
        coin.setRank(1);
        coin.setTotal_value(1.5e9f);
        coin.setPrice(2.5f);
        coin.setCny_price("17.5");
        coin.setChange_percent(change);
        coin.setTurnover_rate(turnover);
        return coin;
    }

    private static String text(MarketCoinItemHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
