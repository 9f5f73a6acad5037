/*
 * Mutable holder for one market entry: CNY and USD high, low and latest values, a percent change,
 * a volume and a title. Every accessor reads or writes a single field with no checks.
 */
package com.ixratia.app.entity.bean;

public class MarketBean {
    /**
     * Prices, change and volume are kept as strings, so any numeric parsing or formatting is left
     * to callers.
     */
    private String CNY_highest;
    private String CNY_lowest;
    private String CNY_newest;
    /**
     * The only numeric field; it stays 0 until set.
     */
    private int id;
    private String percent_change;
    private String title;
    private String USD_highest;
    private String USD_lowest;
    private String USD_newest;
    private String vol;
    public String getCNY_highest() {
        return CNY_highest;
    }
    public String getCNY_lowest() {
        return CNY_lowest;
    }
    public String getCNY_newest() {
        return CNY_newest;
    }
    public int getId() {
        return id;
    }
    public String getPercent_change() {
        return percent_change;
    }
    public String getTitle() {
        return title;
    }
    public String getUSD_highest() {
        return USD_highest;
    }
    public String getUSD_lowest() {
        return USD_lowest;
    }
    public String getUSD_newest() {
        return USD_newest;
    }
    public String getVol() {
        return vol;
    }
    /**
     * Setters accept null or any text, and nothing keeps highest above lowest or the two
     * currencies consistent.
     */
    public void setCNY_highest(String CNY_highest) {
        this.CNY_highest = CNY_highest;
    }
    public void setCNY_lowest(String CNY_lowest) {
        this.CNY_lowest = CNY_lowest;
    }
    public void setCNY_newest(String CNY_newest) {
        this.CNY_newest = CNY_newest;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setPercent_change(String percent_change) {
        this.percent_change = percent_change;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setUSD_highest(String USD_highest) {
        this.USD_highest = USD_highest;
    }
    public void setUSD_lowest(String USD_lowest) {
        this.USD_lowest = USD_lowest;
    }
    public void setUSD_newest(String USD_newest) {
        this.USD_newest = USD_newest;
    }
    public void setVol(String vol) {
        this.vol = vol;
    }
}
