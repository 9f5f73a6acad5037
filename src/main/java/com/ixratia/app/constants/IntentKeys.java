/*
 * Shared string constants used as keys, so a value written under one of these names can be read
 * back under the same name.
 */
package com.ixratia.app.constants;

public class IntentKeys {
    public static final String KEY_REFERENCE_ID = "REFERENCE_ID";
    public static final String KEY_REFERENCE = "REFERENCE";
    public static final String KEY_TYPE = "TYPE";
    public static final String KEY_ID = "ID";
    public static final String KEY_INFO = "INFO";
    public static final String KEY_NEWS_PAY = "NEWS_PAY";           // 支付参数
    public static final String KEY_URL = "URL";                     // 链接网址
    public static final String KEY_ROUTER = "ROUTER";               // 链接路由器
    public static final String KEY_NEWS = "NEWS";
    /**
     * Unlike the other keys, this value is camel case and does not match the upper-case form of
     * its constant name.
     */
    public static final String KEY_ME_TO_LOGIN = "meToLogin";
}
