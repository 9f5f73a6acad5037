/*
 * Turns numbers and numeric strings into display text: thousands separators, trimmed or fixed
 * decimals, percentages, compact values with 万, 十万 or 亿 units, and a price with a resized currency
 * sign and decimals. Every method is static and independent of the others except that
 * formatPrencetNumber reuses formatPrice. Methods that parse their string throw
 * NumberFormatException when it is not a number.
 */
package com.ixratia.app.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class NumberFormatUtils {
    public static String addComma(String str) {
        boolean neg = false;
        if (str.startsWith("-")) { // 处理负数
            str = str.substring(1);
            neg = true;
        }
        String tail = null;
        if (str.indexOf(".") != -1) { // 处理小数点
            tail = str.substring(str.indexOf("."));
            str = str.substring(0, str.indexOf("."));
        }
        StringBuilder sb = new StringBuilder(str);
        sb.reverse(); // 先将字符串颠倒顺序
        // After reversing, a comma goes at every fourth index because each insert shifts the rest:
        // "-1234567.89" yields "1,234,567" before the sign and ".89" are restored, giving
        // "-1,234,567.89".
        for (int i = 3; i < sb.length(); i += 4) {
            sb.insert(i, ',');
        }
        sb.reverse();

        if (neg) {
            sb.insert(0, '-');
        }
        if (tail != null) {
            sb.append(tail);
        }
        return sb.toString();
    }

    public static String formarAfterZero(String s) {
        // Drops trailing zeros without exponent form, so "1.500" gives "1.5" and "100" stays
        // "100".
        return new BigDecimal(s).stripTrailingZeros().toPlainString();
    }

    /**
     * 格式化保留两位小数  四舍五入
     */
    public static String formatBigNumber(float num) {
        int[] divider = {10000, 100000000};
        String[] units = {"万", "亿"};
        String unit = "";
        // Tries the larger divisor first and needs a strictly greater value: 123456789 gives
        // "1.23亿", 50000 gives "5.00万", and exactly 10000 stays "10000.00".
        for (int i = divider.length - 1; i >= 0; i--) {
            if (num > divider[i]) {
                num = num / divider[i];
                unit = units[i];
                break;
            }
        }
        return String.format(Locale.getDefault(), "%.2f" , num) + unit;
    }

    public static String formatBigNumber1(float num) {
        int[] divider = {10000, 100000};
        String[] units = {"万", "十万"};
        String unit = "";
        for (int i = divider.length - 1; i >= 0; i--) {
            if (num > divider[i]) {
                num = num / divider[i];
                unit = units[i];
                break;
            }
        }
        return String.format(Locale.getDefault(), "%.1f", num) + unit;
    }

    public static String formatPrencetNumber(double rate, boolean sign) {
        // Negative rates get their minus sign from formatting, so only non-negative ones take "+":
        // 0.1234 with sign true gives "+12.34%".
        String signValue = (sign && rate >= 0) ? "+" : "";
        return signValue + formatPrice((rate * 100) + "") + "%";
    }

    /**
     * 对double类型的数据格式化，保留两位小数
     */
    public static String formatPrice(String f) {
        double aDouble = Double.parseDouble(f);
        DecimalFormat fnum = new DecimalFormat("#0.00");
        return fnum.format(aDouble);
    }

    /**
     * 对double类型的数据格式化，保留四位小数
     */
    public static String formatPrice4(String f) {
        // ROUND_UP rounds away from zero after zeros are stripped: "1.23451" gives "1.2346" and
        // "2.5" gives "2.5000".
        return new BigDecimal(f).stripTrailingZeros().setScale(4, BigDecimal.ROUND_UP).toPlainString();
    }

    public static SpannableStringBuilder setPriceSize(Context context, double mPriceYuan, int size) {
        String aDouble = "￥" + new DecimalFormat("#0.00").format(mPriceYuan);
        SpannableStringBuilder style = new SpannableStringBuilder(aDouble);
        style.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px((float) size)),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The currency sign and the part from the decimal point on get the given size; 12.5 gives
        // "￥12.50" with spans over [0,1) and [3,6).
        style.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px((float) size)),
                aDouble.indexOf("."),
                aDouble.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    public static String formatPrice(String f, boolean f1) {
        double aDouble = Double.parseDouble(f);
        double integer = aDouble;

        // Values of at least 10000 are divided by 10000 and cut to three decimals from their
        // integer digits: 56780 becomes "5.678", shown as "5.68亿"; smaller values keep their value
        // and get 万.
        if (aDouble >= 10000) {
            int intA = (int) aDouble;
            String doubleImp = (intA / 10000) + "." + (intA / 1000) % 10 + "" + ((intA / 100) % 10) + "" + (intA / 10) % 10;
            integer = Double.parseDouble(doubleImp);
        }

        DecimalFormat fnum = new DecimalFormat("#0.00");

        if (Double.parseDouble(f) >= 10000) {
            return fnum.format(integer) + "亿";
        } else {
            return fnum.format(integer) + "万";
        }
    }
}
