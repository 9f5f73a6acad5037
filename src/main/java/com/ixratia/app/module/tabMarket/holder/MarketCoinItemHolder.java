/*
 * Renders one coin row of a market list from a CoinBasicEntity; the tab name passed in as sortType
 * picks the extra column. bind fills the symbol, rank, total value, price, CNY price and icon. On
 * the market-cap tab it then shows a signed, colored change percent; on the turnover tab it hides
 * that and shows the turnover rate instead. Row clicks go to the shared listener, and the entity
 * is stored as the view's tag so the listener can read it back.
 */
package com.ixratia.app.module.tabMarket.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.CoinBasicEntity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.NumberFormatUtils;

import java.util.Locale;

public class MarketCoinItemHolder extends BaseViewHolder<CoinBasicEntity> {


    /**
     * Compared against the TAB_KEY_ constants in bind; tabs other than the second and fourth add
     * no extra column.
     */
    private final String sortType;
    @BindView(R.id.bit_name)
    TextView bitName;
    @BindView(R.id.bit_market)
    TextView bitMarket;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.money_tag)
    TextView moneyTag;
    @BindView(R.id.line_number)
    TextView lineNumber;
    @BindView(R.id.market_cap_volume)
    TextView marketCapVolume;
    @BindView(R.id.change_number)
    TextView changeNumber;
    @BindView(R.id.img)
    ImageView imageView;
    public static final String TAB_KEY_FIRST = "自选币";
    public static final String TAB_KEY_SECOND = "市值榜";
    public static final String TAB_KEY_THIRD = "成交额榜";
    public static final String TAB_KEY_FOURTH = "换手率榜";

    public MarketCoinItemHolder(String sortType, Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_market_coin_item, parent, listener);
        this.sortType = sortType;
    }

    @Override
    public void bind(CoinBasicEntity data) {
        bitName.setText(data.getSymbol());
        bitMarket.setText("");
        marketCapVolume.setText("#" + data.getRank() + " " + "市值: " + NumberFormatUtils.formatBigNumber(data.getTotal_value()));
        // Prices above 1 go through formatPrice and all others, e.g. 0.5 or exactly 1, through
        // formatPrice4.
        if (data.getPrice() > 1) {
            money.setText(NumberFormatUtils.formatPrice("" + data.getPrice()));
        } else {
            money.setText(NumberFormatUtils.formatPrice4("" + data.getPrice()));
        }
        // Applies the same threshold of 1 to the CNY price and prefixes the yuan sign.
        if (Double.valueOf(data.getCny_price()) > 1) {
            moneyTag.setText("¥" + NumberFormatUtils.formatPrice("" + data.getCny_price()) + "");
        } else {
            moneyTag.setText("¥" + NumberFormatUtils.formatPrice4("" + data.getCny_price()) + "");
        }
        ImageLoader.instance().disCenterCropWithError(mContext, data.getCoin_icon(), imageView, R.drawable.coin_error_icon);
        switch (sortType) {
            case TAB_KEY_SECOND:
                // The change is stored as a fraction and shown as a percent with two decimals in
                // Locale.US, so -0.01234 becomes -1.23.
                String percent = String.format(Locale.US, "%.2f", data.getChange_percent() * 100);
                // Rounding can produce "-0.00". It parses to a value equal to 0, so it is reset to
                // "0.00" and then shown as +0.00%.
                if (Float.valueOf(percent) == 0) percent = "0.00";
                // Non-negative changes get color_13b539 and an added plus sign; negative ones keep
                // the minus sign from the format.
                if (Float.valueOf(percent) >= 0) {
                    money.setTextColor(mContext.getResources().getColor(R.color.color_13b539));
                    lineNumber.setBackground(mContext.getResources().getDrawable(R.drawable.market_price_down_bg));
                    lineNumber.setText("+" + percent + "%");
                } else {
                    money.setTextColor(mContext.getResources().getColor(R.color.color_d81e1e));
                    lineNumber.setBackground(mContext.getResources().getDrawable(R.drawable.market_price_up_bg));
                    lineNumber.setText("" + percent + "%");
                }
                break;
            case TAB_KEY_FOURTH:
                // -16777216 is 0xFF000000, opaque black.
                marketCapVolume.setTextColor(-16777216);
                lineNumber.setVisibility(View.GONE);
                changeNumber.setVisibility(View.VISIBLE);
                // Formats with the default locale, unlike the change percent above; 0.0345 is
                // shown as 3.45%.
                changeNumber.setText(String.format("%.2f", data.getTurnover_rate() * 100) + "%");
                break;
        }

        itemView.setOnClickListener(mClickListener);
        itemView.setTag(data);
    }
}
