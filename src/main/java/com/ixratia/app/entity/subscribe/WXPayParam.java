/*
 * Holds a trade type and a set of payment parameters: app id, partner id, prepay id, package,
 * timestamp, nonce and signature. Getters return "" or a new empty ParametersBean instead of null.
 */
package com.ixratia.app.entity.subscribe;

import com.google.gson.annotations.SerializedName;

public class WXPayParam {

    private String trade_type;
    private ParametersBean parameters;

    public ParametersBean getParameters() {
        return parameters == null ? new ParametersBean() : parameters;
    }

    public static class ParametersBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Gson maps the JSON key "package" to this field because package is a reserved word in
         * Java and cannot be a field name.
         */
        @SerializedName("package")
        private String packageX;
        private String timestamp;
        private String noncestr;
        private String sign;

        public String getAppId() {
            return appid == null ? "" : appid;
        }

        public String getNonceStr() {
            return noncestr == null ? "" : noncestr;
        }

        public String getPackageValue() {
            return packageX == null ? "" : packageX;
        }

        public String getPartnerId() {
            return partnerid == null ? "" : partnerid;
        }

        public String getPrepayId() {
            return prepayid == null ? "" : prepayid;
        }

        public String getSign() {
            return sign == null ? "" : sign;
        }

        public String getTimestamp() {
            return timestamp == null ? "" : timestamp;
        }
    }
}
