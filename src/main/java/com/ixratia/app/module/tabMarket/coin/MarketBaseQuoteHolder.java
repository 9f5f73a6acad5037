/*
 * Renders one market row from a BaseBean: market name, base/quote pair, change-percent badge,
 * exchange icon, price and CNY price. The row view carries the bean as its tag and the fragment's
 * click listener, which is how MarketBaseQuoteFragment.onClick learns which row was tapped.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.MarketBaseQuoteEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.widget.FakeBoldTextView;
import com.ixratia.app.utils.NumberFormatUtils;
import com.ixratia.app.utils.ImageLoader;

import java.util.Locale;

public class MarketBaseQuoteHolder extends BaseViewHolder<MarketBaseQuoteEntity.BaseBean> {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.bit_base)
    TextView bitBase;
    @BindView(R.id.bit_quote)
    TextView bitQuote;
    @BindView(R.id.money)
    FakeBoldTextView money;
    @BindView(R.id.money_tag)
    TextView moneyTag;
    @BindView(R.id.line_number)
    FakeBoldTextView lineNumber;
    @BindView(R.id.change_number)
    FakeBoldTextView changeNumber;
    @BindView(R.id.market_name)
    FakeBoldTextView market_name;


    public MarketBaseQuoteHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        // setIsRecyclable(false) keeps each holder from being reused, so every row keeps its own
        // views.
        super(context, R.layout.item_market_base_quote_item, parent, listener, false);
        this.mClickListener = listener;
        setIsRecyclable(false);
    }

    @Override
    public void bind(MarketBaseQuoteEntity.BaseBean dataBean) {
        market_name.setText(dataBean.getMarket());
        bitBase.setText(dataBean.getBase());
        bitQuote.setText("/" + dataBean.getQuote());

        itemView.setOnClickListener(mClickListener);
        itemView.setTag(dataBean);

        // Locale.US keeps a '.' decimal separator so the value can be parsed back below
        String changePercent = String.format(Locale.US, "%.2f", (dataBean.getChange_percent() * 100.0));
        // change_percent is a fraction, for example 0.01234 becomes "1.23". A tiny negative such
        // as -0.00001 formats as "-0.00", which equals zero, so it is reset to "0.00" and shown as
        // "+0.00%" rather than "+-0.00%".
        if (Float.valueOf(changePercent) == 0) changePercent = "0.00";
        // Zero and positive changes get color_13b539 price text, the market_price_down_bg badge
        // and an explicit "+". Negative changes use color_d81e1e and market_price_up_bg, and their
        // minus sign comes from the formatted string.
        if (Float.valueOf(changePercent) >= 0) {
            money.setTextColor(mContext.getResources().getColor(R.color.color_13b539));
            lineNumber.setBackground(mContext.getResources().getDrawable(R.drawable.market_price_down_bg));
            lineNumber.setText("+" + changePercent + "%");
        } else {
            money.setTextColor(mContext.getResources().getColor(R.color.color_d81e1e));
            lineNumber.setBackground(mContext.getResources().getDrawable(R.drawable.market_price_up_bg));
            lineNumber.setText(changePercent + "%");
        }
        ImageLoader.instance().disCenterCropWithError(mContext, dataBean.getExchange_icon(), img, R.drawable.coin_error_icon);

        // Prices above 1 use formatPrice, while 1 and below use formatPrice4; the value is turned
        // into a string first.
        if (dataBean.getPrice() > 1) {
            money.setText(NumberFormatUtils.formatPrice(dataBean.getPrice() + ""));
        } else {
            money.setText(NumberFormatUtils.formatPrice4(dataBean.getPrice() + ""));
        }

        // The CNY price follows the same threshold, with exactly 1 going to formatPrice4, and gets
        // a "¥" prefix.
        if (Double.valueOf(dataBean.getCny_price()) > 1) {
            moneyTag.setText("¥" + NumberFormatUtils.formatPrice("" + dataBean.getCny_price()));
        } else {
            moneyTag.setText("¥" + NumberFormatUtils.formatPrice4("" + dataBean.getCny_price()));

        }
    }
}
