/*
 * Fills a horizontal row with one card per goods item, each showing a title, a rounded cover and a
 * price line. bind builds the cards once and skips later calls while the row already has cards,
 * unless setRefresh(true) was called, in which case the row is rebuilt. Every card carries its
 * Goods as tag and the id layout_goods, so the shared click listener can tell cards apart and read
 * the item.
 */
package com.ixratia.app.module.tabSubscribe.subscribeAll;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.FontSizeSpan;
import com.ixratia.app.entity.Goods;
import com.ixratia.app.entity.Price;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ScreenUtils;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ImageLoader;

import java.util.List;

/**
 * 横向滚动的咖啡站 Holder
 */

class CoffeeKrHorizontalHolder extends BaseViewHolder<List<Goods>> {
    @BindView(R.id.container) LinearLayout container;
    /**
     * bind never resets this flag, so once it is set to true every later bind rebuilds the row.
     */
    private boolean refresh = false;

    CoffeeKrHorizontalHolder(Context context, ViewGroup parent, View.OnClickListener mClickListener) {
        super(context, R.layout.holder_horizontal, parent, mClickListener, false);
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public void bind(List<Goods> data) {
        // A null or empty list leaves the current cards as they are.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        if (container.getChildCount() > 0 && !refresh) {
            return;
        }

        container.removeAllViews();
        // Card width is two fifths of the screen width minus 45dp, rounded to the nearest pixel;
        // for example, a 1080px screen where dp(45) is 135px gives (1080 − 135) / 5 × 2 = 378, and
        // adding 0.5 before truncating keeps 378.
        int width = (int) ((ScreenUtils.getScreenWidth(mContext) - ResourceUtils.dp(45)) / 5f * 2 + 0.5f);
        for (Goods goods : data) {
            // Null entries are skipped, so the row can hold fewer cards than the list has entries.
            if (goods == null) {
                continue;
            }
            View itemView = ResourceUtils.inflate(mContext, R.layout.holder_coffee_kr);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            TextView tv_column_price_origin = (TextView) itemView.findViewById(R.id.tv_column_price_origin);
            TextView tv_column_price = (TextView) itemView.findViewById(R.id.tv_column_price);
            TextView tv_on_sale = (TextView) itemView.findViewById(R.id.tv_on_sale);

            itemView.setId(R.id.layout_goods);
            itemView.setTag(goods);
            itemView.setOnClickListener(mClickListener);

            tv_title.setText(goods.getNameMobile());
            ImageLoader.instance().disCropRound(mContext, goods.getListCover(), imageView, false);
            List<Price> prices = goods.getPricesCurrent();
            // With no current price, both price texts are cleared and the badge is hidden.
            if (CollectionUtils.isEmpty(prices)) {
                tv_column_price.setText("");
                tv_column_price_origin.setText("");
                tv_on_sale.setVisibility(View.GONE);
            } else {
                // Only the first current price is shown.
                Price price = prices.get(0);
                String amount = price.getAmount();
                String amountOrigin = price.getAmountOrigin();
                // When isLessThan holds for the current and original amounts, the current amount
                // is shown in colour c_F95355 with the price type as a badge and the original
                // amount struck through; otherwise only the original amount is shown, in c_4285F4.
                if (SubscribeColumnViewHolder.isLessThan(amount, amountOrigin)) {
                    String priceUnit = mContext.getString(R.string.subscribe_list_money_unit, price.getDescription());
                    SpannableString spannable = new SpannableString(amount + priceUnit);
                    // The amount digits get 16dp bold text and the unit suffix gets
                    // FontSizeSpan(12); for example, amount "99" has length 2, so the spans cover
                    // [0,2) and [2,end).
                    int length = amount.length();
                    spannable.setSpan(new AbsoluteSizeSpan(16, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new FontSizeSpan(12), length, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_column_price.setText(spannable);
                    tv_column_price.setTextColor(ResourceUtils.getColor(R.color.c_F95355));
                    tv_on_sale.setText(price.getType());
                    tv_on_sale.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) tv_on_sale.getLayoutParams();
                    // The badge's bottom margin is set to the price paint's descent, which is
                    // measured at the TextView's own text size, not at the 16dp span size.
                    mLayoutParams.bottomMargin = (int) tv_column_price.getPaint().descent();
                    tv_on_sale.setLayoutParams(mLayoutParams);

                    SpannableString spanString = new SpannableString(amountOrigin);
                    StrikethroughSpan span = new StrikethroughSpan();
                    spanString.setSpan(span, 0, amountOrigin.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_column_price_origin.setText(spanString);
                } else {
                    // This branch takes the unit from description_origin, matching the original
                    // amount it shows.
                    String priceUnit = mContext.getString(R.string.subscribe_list_money_unit, price.description_origin);
                    SpannableString spannable = new SpannableString(amountOrigin + priceUnit);
                    int length = amountOrigin.length();
                    spannable.setSpan(new AbsoluteSizeSpan(16, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new FontSizeSpan(12), length, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_column_price.setText(spannable);
                    tv_column_price.setTextColor(ResourceUtils.getColor(R.color.c_4285F4));
                    tv_on_sale.setVisibility(View.GONE);
                    tv_column_price_origin.setText("");
                }
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each card gets a 15dp left margin, and cards are added in list order.
            layoutParams.leftMargin = ResourceUtils.dp(15);

            container.addView(itemView, layoutParams);
        }
    }
}
