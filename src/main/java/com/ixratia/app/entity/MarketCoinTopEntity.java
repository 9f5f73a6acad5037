/*
 * Flat record of one coin's quote in a market, read and written through getters and setters, with
 * no Parcel support and no logic beyond field access. Its fields match
 * MarketBaseQuoteEntity.BaseBean by name, except that cny_price and the two icon fields are absent
 * and some types differ.
 */
package com.ixratia.app.entity;

public class MarketCoinTopEntity {
    /**
     * fiat : 0
     * ETHValue : 20
     * timestamp : 1512129900
     * price : 0.026
     * volume_to : 9.843720000000001e-14
     * high : 0
     * base : SNM
     * BTCValue : 5.23e-06
     * low : 0
     * full_name : SONM
     * quote : USD
     * change_percent : 0
     * market : Binance
     * volume : 3.8937600000000006e-12
     */

    private double fiat;
    /**
     * ETHValue is an int here, unlike the double of the same name in
     * MarketBaseQuoteEntity.BaseBean, so it can hold only whole numbers.
     */
    private int ETHValue;
    private long timestamp;
    private double price;
    private double volume_to;
    /**
     * high and low are double here, wider than the float used for the same names in BaseBean.
     */
    private double high;
    private String base;
    private double BTCValue;
    private double low;
    private String full_name;
    private String quote;
    private double change_percent;
    private String market;
    private double volume;

    public double getFiat() {
        return fiat;
    }

    public void setFiat(double fiat) {
        this.fiat = fiat;
    }

    public int getETHValue() {
        return ETHValue;
    }

    /**
     * Takes an int, so a caller holding a fractional value must convert it first; a cast drops the
     * fraction, e.g. (int) 20.9 stores 20.
     */
    public void setETHValue(int ETHValue) {
        this.ETHValue = ETHValue;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getVolume_to() {
        return volume_to;
    }

    public void setVolume_to(double volume_to) {
        this.volume_to = volume_to;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public double getBTCValue() {
        return BTCValue;
    }

    public void setBTCValue(double BTCValue) {
        this.BTCValue = BTCValue;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public double getChange_percent() {
        return change_percent;
    }

    public void setChange_percent(double change_percent) {
        this.change_percent = change_percent;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
