// Stand-in for the LinkedME SDK (shrunk name): the key names of its tracking events and their JSON fields.
package com.microquation.linkedme.android.util;

public final class c_2 {

    private c_2() {
    }

    /** Custom event fields. */
    public enum b_2 {
        POINT_NAME("point_name"),
        POINT_PROPERTIES("point_properties");

        private final String key;

        b_2(String key) {
            this.key = key;
        }

        public String a() {
            return key;
        }
    }

    /** Payment fields. */
    public enum d_2 {
        PAY_ACCOUNT("pay_account"),
        ORDER_ID("order_id"),
        ORDER_DETAIL("order_detail"),
        ORDER_AMOUNT("order_amount");

        private final String key;

        d_2(String key) {
            this.key = key;
        }

        public String a() {
            return key;
        }
    }

    /** User fields. */
    public enum e {
        ACCOUNT("account");

        private final String key;

        e(String key) {
            this.key = key;
        }

        public String a() {
            return key;
        }
    }

    /** Tracking event names. */
    public enum g {
        TrackingRegister("register"),
        TrackingLogin("login"),
        TrackingPay("pay"),
        TrackingCustomPoint("custom_point");

        private final String key;

        g(String key) {
            this.key = key;
        }

        public String a() {
            return key;
        }
    }
}
