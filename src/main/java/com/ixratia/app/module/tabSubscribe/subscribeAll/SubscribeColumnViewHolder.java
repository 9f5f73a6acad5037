/*
 * Binds one goods item: name, intro, author line, rounded cover and a price block. It then tags
 * the card with the goods so the shared click listener knows which item was tapped. Only the first
 * entry of the current price list is shown. When that entry's amount parses below its original
 * amount, the price is drawn large and red with a sale badge and a struck-through original price.
 * Otherwise the original amount is drawn in blue on its own.
 */
package com.ixratia.app.module.tabSubscribe.subscribeAll;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.widget.FontSizeSpan;
import com.ixratia.app.entity.Goods;
import com.ixratia.app.entity.Price;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

/**
 * 专栏商品条目
 *
 */
public class SubscribeColumnViewHolder extends BaseViewHolder<Goods> {

    @BindView(R.id.tv_column_name)
    TextView mNameView;
    @BindView(R.id.tv_column_desc)
    TextView mDescView;
    @BindView(R.id.tv_column_author)
    TextView mAuthorView;
    @BindView(R.id.iv_column_cover)
    ImageView mCoverView;
    @BindView(R.id.layout_goods)
    RelativeLayout mGoodsView;

    @BindView(R.id.tv_column_price)
    TextView mPriceView;
    @BindView(R.id.tv_column_price_origin)
    TextView tv_column_price_origin;
    @BindView(R.id.tv_on_sale)
    TextView tv_on_sale;

    public SubscribeColumnViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.item_subcribe_column_recommend, parent, clickListener, false);
    }

    /**
     * Compares two decimal strings as floats. Any parse failure, such as a null or non-numeric
     * string, is logged and counts as not less, so the item falls back to the plain price.
     * Example: "9.9" and "19.9" give true; "19.9" and "19.9" give false.
     */
    public static boolean isLessThan(String amount, String amountOrigin) {
        boolean lessThan = false;
        try {
            lessThan = Float.parseFloat(amount) < Float.parseFloat(amountOrigin);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return lessThan;
    }

    @Override
    public void bind(Goods column) {
        // Nothing in the views is changed for a null item.
        if (column == null) return;
        mNameView.setText(column.getNameMobile());
        mDescView.setText(column.getBriefIntro());
        mAuthorView.setText(column.getProducerIntro());
        ImageLoader.instance().disCropRound(mContext, column.getListCover(), mCoverView, false);
        List<Price> pricesCurrent = column.getPricesCurrent();
        // With no price, all three price views are cleared so a reused holder keeps no price from
        // an earlier item.
        if (CollectionUtils.isEmpty(pricesCurrent)) {
            mPriceView.setText("");
            tv_column_price_origin.setText("");
            tv_on_sale.setVisibility(View.GONE);
        } else {
            String amount;
            String amountOrigin;
            String unit;
            Price price = pricesCurrent.get(0);
            amount = price.getAmount();
            amountOrigin = price.getAmountOrigin();

            if (isLessThan(amount, amountOrigin)) {
                unit = mContext.getString(R.string.subscribe_list_money_unit, price.getDescription());
                // 拼接金额
                SpannableString spanString = new SpannableString(amount + unit);
                // start marks where the amount ends inside amount + unit. With amount "9.9", start
                // is 3, so characters 0 to 2 get 18dp bold (the true flag makes 18 a dp size) and
                // the unit, from index 3 to the end, gets the smaller font span.
                int start = amount.length();
                int end = spanString.length();

                spanString.setSpan(new AbsoluteSizeSpan(18, true), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new FontSizeSpan(12), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mPriceView.setText(spanString);
                mPriceView.setTextColor(ResourceUtils.getColor(R.color.c_F95355));

                // The badge text is the price's type field.
                tv_on_sale.setText(price.getType());
                tv_on_sale.setVisibility(View.VISIBLE);
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_on_sale.getLayoutParams();
                // Raises the badge by the price paint's descent, the depth the text reaches below
                // its baseline.
                layoutParams.bottomMargin = (int) mPriceView.getPaint().descent();
                tv_on_sale.setLayoutParams(layoutParams);

                String priceOrigin = ResourceUtils.getString(R.string.subscribe_list_money_unit_origin
                        , amountOrigin, price.description_origin);
                SpannableString spannableString = new SpannableString(priceOrigin);
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                // The strike covers the whole formatted original price, unit included.
                spannableString.setSpan(strikethroughSpan, 0, priceOrigin.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_column_price_origin.setText(spannableString);
            } else {
                // Not discounted: the original amount is shown with the original description. The
                // badge is hidden and the original-price line is cleared, so nothing from a
                // previous sale item remains.
                unit = mContext.getString(R.string.subscribe_list_money_unit, price.description_origin);
                // 拼接金额
                SpannableString spanString = new SpannableString(amountOrigin + unit);
                int start = amountOrigin.length();
                int end = spanString.length();

                spanString.setSpan(new AbsoluteSizeSpan(18, true), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new FontSizeSpan(12), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mPriceView.setText(spanString);
                mPriceView.setTextColor(ResourceUtils.getColor(R.color.c_4285F4));
                tv_on_sale.setVisibility(View.GONE);
                tv_column_price_origin.setText("");
            }
        }

        // The goods itself is the tag, which the shared click listener can read back from the
        // clicked view.
        mGoodsView.setTag(column);
        mGoodsView.setOnClickListener(mClickListener);
    }
}
