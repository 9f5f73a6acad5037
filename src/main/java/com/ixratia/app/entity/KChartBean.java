/*
 * Adapts one candlestick record to KLineData. Gson fills the five float prices and volumes and the
 * date from their JSON keys. getDate converts the stored seconds into milliseconds by appending
 * "000" to the decimal text and parsing the result back.
 */
package com.ixratia.app.entity;

import chart.kline.base.model.KLineData;

import com.google.gson.annotations.SerializedName;

public class KChartBean extends KLineData {
    @SerializedName(value = "open")
    private float open;
    @SerializedName(value = "close")
    private float close;
    @SerializedName(value = "high")
    private float high;
    @SerializedName(value = "low")
    private float low;
    @SerializedName(value = "volume")
    private float volume;
    @SerializedName(value = "date")
    //10位Unix时间戳，需要处理成13位毫秒时间戳
    public long date;

    public void setDate(long date) {
        this.date = date;
    }

    public float getOpen() {
        return open;

    }

    public void setOpen(float open) {
        this.open = open;
    }

    public float getHigh() {
        return high;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public float getLow() {
        return low;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public float getClose() {
        return close;
    }

    public void setClose(float close) {
        this.close = close;
    }

    /**
     * Supplies the volume to KLineData from the Gson-filled field.
     */
    @Override
    public float getVolume() {

        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /**
     * These four overrides give KLineData the same values as getOpen, getHigh, getLow and
     * getClose.
     */
    @Override
    public float getOpenPrice() {
        return open;
    }

    @Override
    public float getHighPrice() {
        return high;
    }

    @Override
    public float getLowPrice() {
        return low;
    }

    @Override
    public float getClosePrice() {
        return close;
    }

    /**
     * Writes the same close field as setClose, under the name used by getClosePrice.
     */
    public void setClosePrice(float close) {
        this.close = close;

    }

    /**
     * Equal to date times 1000, for example 42 becomes "42000" and then 42000. A date larger than
     * Long.MAX_VALUE / 1000 makes parseLong throw NumberFormatException instead of overflowing.
     */
    @Override
    public Long getDate() {
        // 需要毫秒时间戳
        return Long.parseLong(date + "000");
    }
}
