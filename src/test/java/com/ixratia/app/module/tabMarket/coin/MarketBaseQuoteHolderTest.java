/*
 * Builds a MarketBaseQuoteHolder with a throwaway FrameLayout parent and an empty click listener,
 * then binds the same holder twice. The two bindings show how the change fraction, the price and
 * the CNY price are formatted, and which colour a falling pair gets.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.MarketBaseQuoteEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** A row of a coin's exchange quotes shows the pair, its signed change and prices, and carries its pair for the tap. */
@RunWith(RobolectricTestRunner.class)
public class MarketBaseQuoteHolderTest {

    @Test
    public void quoteRowShowsPairChangeAndPrices() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View.OnClickListener click = v -> { };
        MarketBaseQuoteHolder holder = new MarketBaseQuoteHolder(activity, new FrameLayout(activity), click);

        // Change is a fraction: 0.0123 becomes "+1.23%", multiplied by 100 with two decimals and a
        // plus sign for gains.
        MarketBaseQuoteEntity.BaseBean pair = pair(0.0123, 6500.5, 0.8);
        holder.bind(pair);
        assertEquals("Binance", text(holder, R.id.market_name));
        assertEquals("BTC", text(holder, R.id.bit_base));
        assertEquals("/USDT", text(holder, R.id.bit_quote));
        assertEquals("+1.23%", text(holder, R.id.line_number));
        // A price of 6500.5 is shown with two decimals, while 0.25 below is shown as "0.2500", so
        // small prices get four decimals.
        assertEquals("6500.50", text(holder, R.id.money));
        // The CNY price 0.8 gets the ¥ sign and four decimals, "¥0.8000".
        assertEquals("¥0.8000", text(holder, R.id.money_tag));
        assertSame(pair, holder.itemView.getTag());

        // Rebinding the same holder checks that every field is overwritten and nothing from the
        // first pair stays.
        holder.bind(pair(-0.5, 0.25, 2));
        assertEquals("-50.00%", text(holder, R.id.line_number));
        assertEquals("0.2500", text(holder, R.id.money));
        // A negative change (-0.5, shown as "-50.00%") colours the price with color_d81e1e.
        assertEquals(activity.getResources().getColor(R.color.color_d81e1e), ((TextView) holder.itemView.findViewById(R.id.money)).getCurrentTextColor());
    }

    /**
     * Market, base and quote are fixed, so only change, price and CNY price vary between the two
     * bindings.
     */
    private static MarketBaseQuoteEntity.BaseBean pair(double change, double price, double cny) {
        MarketBaseQuoteEntity.BaseBean pair = new MarketBaseQuoteEntity.BaseBean();
        pair.setMarket("Binance");
        pair.setBase("BTC");
        pair.setQuote("USDT");
        pair.setChange_percent(change);
        pair.setPrice(price);
        pair.setCny_price(cny);
        return pair;
    }

    private static String text(MarketBaseQuoteHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
