/*
 * Binds one CoinBasicEntity to a market list row: a name in base or base/quote form, an icon, a
 * signed percent change badge, and the price plus its CNY price with precision chosen by size. The
 * row view carries the entity as its tag, and clicks go to the listener given to the constructor.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.CoinBasicEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.widget.FakeBoldTextView;
import com.ixratia.app.utils.NumberFormatUtils;
import com.ixratia.app.utils.ImageLoader;

/**
 * 自选行情Holder
 */
public class MarketSelfHolder extends BaseViewHolder<CoinBasicEntity> {
    @BindView(R.id.img) ImageView img;
    @BindView(R.id.bit_base) TextView bitBase;
    @BindView(R.id.bit_quote) TextView bitQuote;
    @BindView(R.id.money) FakeBoldTextView money;
    @BindView(R.id.money_tag) TextView moneyTag;
    @BindView(R.id.line_number) FakeBoldTextView lineNumber;
    @BindView(R.id.change_number) FakeBoldTextView changeNumber;
    @BindView(R.id.market_name) FakeBoldTextView market_name;

    /**
     * Turns off recycling for this holder, so the RecyclerView does not reuse it for other
     * positions.
     */
    public MarketSelfHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.item_market_base_quote_item, parent, clickListener,false);
        this.mClickListener = clickListener;
        setIsRecyclable(false);
    }

    @Override
    public void bind(CoinBasicEntity data) {
        market_name.setText(data.getMarket());
        market_name.setTextSize(11);
        market_name.setTextColor(Color.parseColor("#a7a7a7"));
        bitBase.setTextSize(14);
        // A type of 0 shows only the base symbol; any other type shows "base/quote".
        if (data.getType() == 0) {
            bitBase.setText(data.getBase());
        } else {
            bitBase.setText(data.getBase()+"/"+data.getQuote());
        }
        bitBase.setTextColor(Color.BLACK);
        bitQuote.setText("");
        ImageLoader.instance().disCenterCropWithError(mContext, data.getIcon(), img, R.drawable.coin_error_icon);
        // The shared click listener reads the entity from the view tag set on the next line.
        itemView.setOnClickListener(mClickListener);
        itemView.setTag(data);
        // change_percent is a fraction, scaled to a percent and rounded to two decimals; Locale.US
        // keeps '.' as the decimal mark so Float.valueOf can parse it. For example, 0.01234
        // becomes "1.23".
        String value = String.format(Locale.US, "%.2f", data.getChange_percent()*100);
        // A tiny negative such as -0.00004 formats as "-0.00"; that parses to -0.0, which equals
        // 0, so it is replaced with "0.00" and shown as "+0.00%".
        if (Float.valueOf(value) == 0) value = "0.00";
        // Zero and gains both take the plus-sign branch with the color_13b539 text color.
        if (Float.valueOf(value) >= 0) {
            money.setTextColor(mContext.getResources().getColor(R.color.color_13b539));
            lineNumber.setBackground(mContext.getResources().getDrawable(R.drawable.market_price_down_bg));
            lineNumber.setText("+" + value + "%");
        } else {
            money.setTextColor(mContext.getResources().getColor(R.color.color_d81e1e));
            lineNumber.setBackground(mContext.getResources().getDrawable(R.drawable.market_price_up_bg));
            lineNumber.setText(value + "%");
        }
        // Prices above 1 use formatPrice; prices of 1 or less, 1 included, use formatPrice4.
        if (data.getPrice() > 1) {
            money.setText(NumberFormatUtils.formatPrice(data.getPrice()+""));
        } else {
            money.setText(NumberFormatUtils.formatPrice4(data.getPrice()+""));
        }
        // Applies the same above-1 rule to the CNY price and prefixes the result with ¥.
        if (Double.valueOf(data.getCny_price()) > 1){
            moneyTag.setText("¥"+ NumberFormatUtils.formatPrice(data.getCny_price()+""));
        }else {
            moneyTag.setText("¥"+ NumberFormatUtils.formatPrice4(data.getCny_price()+""));
        }
    }

}
