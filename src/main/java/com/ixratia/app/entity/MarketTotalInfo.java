/*
 * Whole-market summary made of four percentage changes over different time windows, a total held
 * as a BigDecimal and two counts, all reached through plain getters and setters.
 */
package com.ixratia.app.entity;

import java.math.BigDecimal;

/**
 * 行情页面数据对象
 */

public class MarketTotalInfo {
    /**
     * cap_change_percent_1h : -7.2
     * cap_change_percent_24h : -2.11
     * cap_change_percent_30d : -12.81
     * cap_change_percent_7d : -12.68
     * cap_total : 270089984469
     * coin_count : 1048
     * market_count : 99
     */

    private double cap_change_percent_1h;
    /**
     * Each percentage field starts at 0.0 when never set, which cannot be told apart from a real
     * zero change.
     */
    private double cap_change_percent_24h;
    private double cap_change_percent_30d;
    private double cap_change_percent_7d;
    /**
     * cap_total is a BigDecimal rather than a double, so a large integer total keeps every digit.
     * The getter returns null until the setter runs, so callers must check before calling methods
     * on it.
     */
    private BigDecimal cap_total;
    /**
     * The counts are int, so they hold values up to 2147483647 and read as 0 if never set.
     */
    private int coin_count;
    private int market_count;

    public double getCap_change_percent_1h() {
        return cap_change_percent_1h;
    }

    public void setCap_change_percent_1h(double cap_change_percent_1h) {
        this.cap_change_percent_1h = cap_change_percent_1h;
    }

    public double getCap_change_percent_24h() {
        return cap_change_percent_24h;
    }

    public void setCap_change_percent_24h(double cap_change_percent_24h) {
        this.cap_change_percent_24h = cap_change_percent_24h;
    }

    public double getCap_change_percent_30d() {
        return cap_change_percent_30d;
    }

    public void setCap_change_percent_30d(double cap_change_percent_30d) {
        this.cap_change_percent_30d = cap_change_percent_30d;
    }

    public double getCap_change_percent_7d() {
        return cap_change_percent_7d;
    }

    public void setCap_change_percent_7d(double cap_change_percent_7d) {
        this.cap_change_percent_7d = cap_change_percent_7d;
    }

    public BigDecimal getCap_total() {
        return cap_total;
    }

    public void setCap_total(BigDecimal cap_total) {
        this.cap_total = cap_total;
    }

    public int getCoin_count() {
        return coin_count;
    }

    public void setCoin_count(int coin_count) {
        this.coin_count = coin_count;
    }

    public int getMarket_count() {
        return market_count;
    }

    public void setMarket_count(int market_count) {
        this.market_count = market_count;
    }
}
