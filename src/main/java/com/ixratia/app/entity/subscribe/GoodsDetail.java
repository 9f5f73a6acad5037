/*
 * Models the response for one goods item: a code and message wrapping a DataBean. The DataBean
 * holds the item's names, covers, validity dates, subscription flags, configuration text, price
 * lists and share data. Most getters replace null strings with "" and null nested objects with
 * fresh empty instances, so screens can read deep values such as
 * getData().getGoodsConfig().getHeadCover() without null checks. Of the two price lists, only
 * prices_current is exposed, and only through its first entry.
 */
package com.ixratia.app.entity.subscribe;

import android.support.annotation.NonNull;

import com.ixratia.app.entity.CouponActivity;
import com.ixratia.app.entity.base.ShareData;

import java.util.List;

public class GoodsDetail {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    @NonNull
    public DataBean getData() {
        // A null data gives a new empty DataBean on each call; most of its getters then yield "",
        // 0 or false.
        return data == null ? new DataBean() : data;
    }

    /**
     * The message is returned as stored and may be null, unlike the defaulted getters.
     */
    public String getMessage() {
        return msg;
    }

    public static class DataBean {
        private CouponActivity brand_info;
        private String created_at;
        private boolean has_rights;
        private boolean is_subscribe;
        /**
         * counters, goods_config_web, goods_config_app, goods_config_h5 and unshelved_at are typed
         * Object, so no structure is assumed for them.
         */
        private Object counters;
        private String iban;
        private String updated_at;
        private String external_scale;
        private int user_id_edited;
        private Object goods_config_web;
        private String description;
        private Object goods_config_app;
        private GoodsConfigBean goods_config;
        private String name_mobile;
        private String list_cover;
        private int id;
        private String brief_intro;
        private String key;
        private Object goods_config_h5;
        private String type;
        private ExtensionBean extension;
        private String detail_cover;
        private String shelved_at;
        private String state;
        private String valid_at;
        private int user_id;
        private int weight;
        private String producer_intro;
        private String type_value;
        private String unvalid_at;
        private String name;
        private List<PricesBean> prices;
        private Object unshelved_at;
        private List<PricesCurrentBean> prices_current;
        private ShareData share_data;

        /**
         * brand_info is returned without a default and may be null.
         */
        public CouponActivity getBrand_info() {
            return brand_info;
        }

        @NonNull
        public String getDescription() {
            return description == null ? "" : description;
        }

        @NonNull
        public String getDetailCover() {
            return detail_cover == null ? "" : detail_cover;
        }

        @NonNull
        public GoodsConfigBean getGoodsConfig() {
            // A fresh GoodsConfigBean is returned when goods_config is null, so every config text
            // getter then gives "".
            return goods_config == null ? new GoodsConfigBean() : goods_config;
        }

        public int getId() {
            return id;
        }

        @NonNull
        public String getName() {
            return name == null ? "" : name;
        }

        /**
         * Returns the first current price, falling back to a new empty PricesCurrentBean when the
         * list is null, empty or starts with a null entry. For example, [null, p] gives an empty
         * bean, not p, because only index 0 is read.
         */
        @NonNull
        public PricesCurrentBean getPricesCurrent() {
            if (prices_current == null) {
                return new PricesCurrentBean();
            } else if (prices_current.isEmpty()) {
                return new PricesCurrentBean();
            } else {
                PricesCurrentBean currentBean = prices_current.get(0);
                return currentBean == null ? new PricesCurrentBean() : currentBean;
            }
        }

        /**
         * A null share_data is replaced by a new ShareData built with its no-argument constructor.
         */
        public ShareData getShareData() {
            return share_data == null ? new ShareData() : share_data;
        }

        @NonNull
        public String getType() {
            return type == null ? "" : type;
        }

        @NonNull
        public String getTypeValue() {
            return type_value == null ? "" : type_value;
        }

        @NonNull
        public String getUnvalidAt() {
            // Validity bounds are returned as the raw strings received, with "" for a missing
            // bound; no parsing or comparison happens here.
            return unvalid_at == null ? "" : unvalid_at;
        }

        @NonNull
        public String getValidAt() {
            return valid_at == null ? "" : valid_at;
        }

        /**
         * hasRights and isSubscribe return the flags as stored, and missing values read false by
         * Java's default.
         */
        public boolean hasRights() {
            return has_rights;
        }

        public boolean isSubscribe() {
            return is_subscribe;
        }

        public static class ExtensionBean {
            private int id;
            private String content;
            private int user_id;
            private int goods_id;
            private String created_at;
            private int user_id_edited;
            private String updated_at;
        }

        public static class PricesBean {
            private int id;
            private String sale_unit;
            private Object started_at;
            private String description;
            private int sale_limit;
            private int sale_number;
            private String type;
            private int goods_id;
            private int user_id;
            private String created_at;
            private int user_id_edited;
            private String updated_at;
            private String sale_type;
            private String amount;
            private Object finished_at;
        }

        /**
         * GoodsConfigBean holds the text blocks of the goods page, and each of its getters maps
         * null to "".
         */
        public static class GoodsConfigBean {
            private String suit_for;
            private String goods_intro;
            private String special_recommend;
            private String subscription_notice;
            private String goods_detail_bg;
            private String head_cover;
            private String author_intro;

            @NonNull
            public String getAuthorIntro() {
                return author_intro == null ? "" : author_intro;
            }

            @NonNull
            public String getGoodsDetailBg() {
                return goods_detail_bg == null ? "" : goods_detail_bg;
            }

            @NonNull
            public String getGoodsIntro() {
                return goods_intro == null ? "" : goods_intro;
            }

            @NonNull
            public String getHeadCover() {
                return head_cover == null ? "" : head_cover;
            }

            @NonNull
            public String getSpecialRecommend() {
                return special_recommend == null ? "" : special_recommend;
            }

            @NonNull
            public String getSubscriptionNotice() {
                return subscription_notice == null ? "" : subscription_notice;
            }

            @NonNull
            public String getSuitFor() {
                return suit_for == null ? "" : suit_for;
            }
        }

        /**
         * description_origin and amount_origin are public fields read directly and not defaulted,
         * while amount, description and id go through getters.
         */
        public static class PricesCurrentBean {
            public String description_origin;
            public String amount_origin;
            private int id;
            private String sale_unit;
            private String started_at;
            private String description;
            private int sale_limit;
            private int sale_number;
            private String type;
            private int goods_id;
            private int user_id;
            private String created_at;
            private int user_id_edited;
            private String updated_at;
            private String sale_type;
            private String amount;
            private String finished_at;

            public String getAmount() {
                return amount == null ? "" : amount;
            }

            @NonNull
            public String getDescription() {
                return description == null ? "" : description;
            }

            public int getId() {
                return id;
            }
        }
    }
}
