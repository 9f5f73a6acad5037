/*
 * Holds the shared pay constants (pay types, request codes, the WeChat app id) and turns server
 * coupon and order data into CouponEntity and CouponHolder objects. It also formats prices,
 * discounted totals and amounts left to pay as strings. Every numeric helper goes through
 * formatPrice, and a price that cannot be parsed becomes an empty string.
 */
package com.ixratia.app.pay;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixratia.app.R;
import com.ixratia.app.entity.CouponActivity;
import com.ixratia.app.entity.CouponBatch;
import com.ixratia.app.entity.CouponData;
import com.ixratia.app.entity.Goods;
import com.ixratia.app.entity.subscribe.TradeList;
import com.ixratia.app.pay.bean.CouponEntity;
import com.ixratia.app.pay.bean.CouponHolder;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class CouponUtils {

  /**
   * App id that WxPay passes to WXAPIFactory.createWXAPI and registerApp.
   */
  static final String wxAppId = "YOUR_WX_APP_ID";

  public static final int MODE_DEFAULT = 0;
  public static final int MODE_ALTERNATE = 1;

  public static final int RESULT_OK = 0;
  public static final int RESULT_ERROR = -1;


  static final String EXTRA_PAY_ENTITY = "extra_pay_entity";

  static final int PAY_TYPE_ALIPAY = 4;

  static final int PAY_TYPE_WXPAY = 9;

  static final int PAY_TYPE_BALANCE = 13;

  /**
   * Set to one above the balance type, which makes it 14.
   */
  public static final int PAY_TYPE_OTHER = PAY_TYPE_BALANCE + 1;


  public static final int REQUEST_CODE_PAY_1 = 11111;
  public static final int REQUEST_CODE_PAY_2 = 22222;

  /**
   * Uses BigDecimal built from the float's string form to get the fractional part without binary
   * error. For example, 12.0 gives "12", 12.5 gives differ 0.5 and 50 % 10 == 0, so "%.1f" gives
   * "12.5", and 12.25 gives 25 % 10 != 0, so "%.2f" gives "12.25". A fraction under 0.01, such as
   * 12.004, prints as "12".
   */
  private static String formatPrice(float price) {
    BigDecimal source = new BigDecimal(String.valueOf(price));
    BigDecimal integer = new BigDecimal(String.valueOf((int) price));
    float differ = source.subtract(integer).floatValue();
    if (Math.abs(differ) < 0.01f) {
      return String.valueOf((int) price);
    } else {
      String format = ((int) (differ * 100)) % 10 == 0 ? "%.1f" : "%.2f";
      return String.format(Locale.CHINA, format, price);
    }
  }

  @Nullable
  public static CouponEntity convert(CouponData data) {
    if (data == null) {
      return null;
    }
    CouponEntity.CouponBuilder builder = new CouponEntity.CouponBuilder();
    builder.setId(data.id);
    CouponActivity activity = data.coupon_activity;

    // A missing activity and a blank brand name count the same; the title is the brand name, the
    // coupon name, both joined by " · ", or a fixed default when both are empty.
    boolean isActivityEmpty = activity == null || TextUtils.isEmpty(activity.brand_name);
    boolean isNameEmpty = TextUtils.isEmpty(data.name);
    if (isActivityEmpty && isNameEmpty) {
      builder.setTitle("会员优惠券");
    } else if (isActivityEmpty) {
      builder.setTitle(data.name);
    } else if (isNameEmpty) {
      builder.setTitle(activity.brand_name);
    } else {
      builder.setTitle(activity.brand_name + " · " + data.name);
    }
    builder.setAmount(convertPrice(data.amount));
    CouponBatch batch = data.coupon_batch;
    // Without a batch, the expiry text and the availability flag are left at whatever the builder
    // defaults to.
    if (batch != null) {
      builder.setTime(ResourceUtils.getString(R.string.expired_at, PublishDateUtils.toYYMD(batch.unvalidate_at)));
      // The coupon counts as available only while the batch expired value is below 2.
      builder.isAvailable(batch.expired < 2);
    }
    // A goods_id of 0 marks a coupon for every column; otherwise the description is set only if
    // the goods object is present.
    if (data.goods_id == 0) {
      builder.setDescription("所有专栏可用");
    } else {
      Goods goods = data.goods;
      if (goods != null) {
        builder.setDescription(ResourceUtils.getString(R.string.coupon_description, goods.getName()));
      }
    }
    return builder.build();
  }

  @NonNull
  public static CouponHolder convertOrder(TradeList.ItemsBean itemsBean) {
    int orderId = itemsBean.getId();
    List<CouponData> coupons = itemsBean.getCoupons();
    // Only the first coupon of the order is used; a null or empty list gives a null entity.
    CouponData couponData = coupons == null || coupons.isEmpty() ? null : coupons.get(0);
    CouponEntity entity = convert(couponData);
    CouponHolder holder = new CouponHolder();
    // An order id of 0 returns a holder with no id and no coupon. Any other id always gets a
    // coupon, an empty one if none was found, marked as not modified.
    if (orderId != 0) {
      holder.setId(orderId);
      if (entity == null) {
        entity = new CouponEntity.CouponBuilder().build();
      }
      entity.setModified(false);
      holder.setCoupon(entity);
    }
    return holder;
  }

  public static String convertPrice(String price) {
    try {
      return formatPrice(Float.parseFloat(price));
    } catch (NumberFormatException ignored) {
      return "";
    }
  }

  /**
   * Subtracts the deduction and floors the result at "0"; for example "30" and "5" give "25", and
   * "5" and "30" give "0". Unparsable input gives "".
   */
  public static String realPrice(String source, String deduct) {
    String realPrice = "";
    try {
      float price = Float.parseFloat(source) - Float.parseFloat(deduct);
      realPrice = price < 0 ? "0" : formatPrice(price);
    } catch (NumberFormatException ignored) {
    }
    return realPrice;
  }

  /**
   * Returns the amount still owed after the balance. A difference that is negative, or zero within
   * 0.000001, returns ""; for example "50" and "30.5" give "19.5".
   */
  public static String recharge(String source, String real) {
    try {
      float price = Float.parseFloat(source) - Float.parseFloat(real);
      boolean negative = Math.abs(price) < 0.000001f;
      if (price < 0 || negative) {
        return "";
      } else {
        return formatPrice(price);
      }
    } catch (NumberFormatException ignored) {
      return "";
    }
  }


}
