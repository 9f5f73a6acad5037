/*
 * Holds configuration values behind getters that turn missing text into an empty string and an
 * unparsable day count into 3.
 */
package com.ixratia.app.entity.base;

public class DefaultValue {

    /**
     * 新鲜资讯的新鲜度
     */
    private String feed_new_days;

    private String score_mall_text;
    /**
     * 积分分享次数
     */
    private int integral_share_times;
    /**
     * 积分阅读次数
     */
    private int integral_read_times;
    /**
     * 客服微信号
     */
    private String wei_chat;
    /**
     * 举报客服平台
     */
    private String report_service_platform;

    /**
     * Parses on every call; null or text such as "abc" makes parseInt throw NumberFormatException,
     * caught here, so the result is 3, while "7" yields 7.
     */
    public int getNewDays() {
        try {
            return Integer.parseInt(feed_new_days);
        } catch (Exception e) {
            return 3;
        }
    }

    public int getShareTimesLimit() {
        return integral_share_times;
    }

    public int getReadTimesLimit() {
        return integral_read_times;
    }

    public String getWeiChat() {
        return wei_chat == null ? "" : wei_chat;
    }

    public String getReportServicelatform() {
        return report_service_platform == null ? "" : report_service_platform;
    }

    public String getScoreMallText() {
        // Unlike the other text getters, returns null when unset.
        return score_mall_text;
    }
}
