/*
 * Renders one row of a market home list from a MarketSearchHot. Unless tabType is 自选, the row
 * shows a top-three badge chosen by its adapter position. bind fills the symbol, name, price with
 * trailing zeros removed, market cap with a unit suffix and turnover rate. It then hides the cap
 * text and the trend icon, and sends clicks on the item frame to the shared listener with the
 * entity as the frame's tag.
 */
package com.ixratia.app.module.tabMarket.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.MarketSearchHot;
import com.ixratia.app.ui.holder.BaseViewHolder;

import java.math.BigDecimal;

public class MarketHomeSelfHolder extends BaseViewHolder<MarketSearchHot> {

    private String tabType;

    @BindView(R.id.top_tag)
    ImageView topTag;
    @BindView(R.id.bit_name)
    TextView bitName;
    @BindView(R.id.bit_market)
    TextView bitMarket;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.money_tag)
    TextView moneyTag;
    @BindView(R.id.line_tag)
    ImageView lineTag;
    @BindView(R.id.line_number)
    TextView lineNumber;
    @BindView(R.id.item)
    FrameLayout item;

    public MarketHomeSelfHolder(String tabType, Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_market_page_self, parent, listener);
        this.tabType = tabType;
    }


    @Override
    public void bind(MarketSearchHot data) {
        updateTopTag();
        bitName.setText(data.getSymbol());
        bitMarket.setText(data.getName());
        // stripTrailingZeros plus toPlainString drops trailing zeros without scientific notation:
        // 12.5000 prints as 12.5, and 100.0 prints as 100, not 1E+2.
        money.setText("¥ " + new BigDecimal(data.getPrice()).stripTrailingZeros().toPlainString());
        // cap_unit 1 appends 亿 and any other value 万, so a cap of 3.2 with unit 1 shows as ¥ 3.2亿.
        String s = data.getCap_unit() == 1 ? "¥ " + data.getMarket_cap() + "亿" : "¥ " + data.getMarket_cap() + "万";
        moneyTag.setText(s);
        lineNumber.setText(data.getTurnover_rate() + "%");
        moneyTag.setVisibility(View.GONE);
        // INVISIBLE keeps the trend icon's space in the row, where GONE would remove it.
        lineTag.setVisibility(View.INVISIBLE);
        item.setOnClickListener(mClickListener);
        item.setTag(data);
    }

    /**
     * Type 0 uses opaque black (0xFF000000) and no sign, 1 uses a plus and color_00bc39, and 2 a
     * minus and color_fc0000. Any other type leaves the text unchanged.
     */
    private void updateLineNumber(String percent, int type) {
        switch (type) {
            case 0:
                lineNumber.setTextColor(-16777216);
                lineNumber.setText("  " + percent + "%");
                break;
            case 1:
                lineNumber.setTextColor(mContext.getResources().getColor(R.color.color_00bc39));
                lineNumber.setText("+ " + percent + "%");
                break;
            case 2:
                lineNumber.setTextColor(mContext.getResources().getColor(R.color.color_fc0000));
                lineNumber.setText("- " + percent + "%");
                break;
        }
    }

    /**
     * Type 0 hides the icon with GONE. Types 1 and 2 only change the image and leave visibility as
     * it is.
     */
    private void updateLineTag(int lineType) {
        switch (lineType) {
            case 0:
                lineTag.setVisibility(View.GONE);
                break;
            case 1:
                lineTag.setImageResource(R.drawable.market_line_down);
                break;
            case 2:
                lineTag.setImageResource(R.drawable.market_line_up);
                break;
        }
    }

    private void updateTopTag() {

        // TextUtils.equals is null-safe, so a null tabType takes the badge branch.
        if (TextUtils.equals(tabType, "自选")) {
            topTag.setVisibility(View.GONE);
        } else {
            topTag.setVisibility(View.VISIBLE);
            // Rows 0 to 2 get top1 to top3. Any other position, including RecyclerView's
            // NO_POSITION of -1, hides the badge.
            switch (this.getAdapterPosition()) {
                case 0:
                    topTag.setImageResource(R.drawable.top1);
                    break;
                case 1:
                    topTag.setImageResource(R.drawable.top2);
                    break;
                case 2:
                    topTag.setImageResource(R.drawable.top3);
                    break;
                default:
                    topTag.setVisibility(View.GONE);
                    break;
            }
        }

    }

}
