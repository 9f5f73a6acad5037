/*
 * Adapts a single-price series to KLineData. High, low and close all report the same price, and
 * open is always 0. Volume comes from volume_usd, not from volume_coin. Gson fills date,
 * volume_coin and price from their keys and fills the other two fields by field name. The
 * Parcelable methods carry all five fields in one fixed order.
 */
package com.ixratia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import chart.kline.base.model.KLineData;

import com.google.gson.annotations.SerializedName;

public class KChartUSDTBean extends KLineData implements Parcelable {

    @SerializedName("date")
    public long  date;
    @SerializedName("volume_coin")
    private float volume_coin;//交易量

    @SerializedName("price")
    private float price;

    private float price_btc;
    private float volume_usd;

    public KChartUSDTBean() {
    }

    /**
     * Each point has only one price, so open is reported as 0.
     */
    @Override
    public float getOpenPrice() {
        return 0;
    }

    /**
     * High, low and close all return price, so each candle has zero height.
     */
    @Override
    public float getHighPrice() {
        return price;
    }

    @Override
    public float getLowPrice() {
        return price;
    }

    @Override
    public float getClosePrice() {
        return price;
    }

    /**
     * Writes price, which in turn changes the high and low reported for this point.
     */
    public void setClosePrice(float close) {
        this.price = close;
    }

    /**
     * Appends "000" just as KChartBean does, turning seconds into milliseconds, for example 42
     * becomes 42000.
     */
    @Override
    public Long getDate() {
        return Long.parseLong(date + "000");
    }

    /**
     * Reports the USD volume. The Gson-mapped volume_coin is parcelled but never returned here.
     */
    @Override
    public float getVolume() {
        return volume_usd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes date, price, volume_coin, price_btc and volume_usd. The Parcel constructor reads them
     * in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.date);
        dest.writeFloat(this.price);
        dest.writeFloat(this.volume_coin);
        dest.writeFloat(this.price_btc);
        dest.writeFloat(this.volume_usd);
    }

    protected KChartUSDTBean(Parcel in) {
        this.date = in.readLong();
        this.price = in.readFloat();
        this.volume_coin = in.readFloat();
        this.price_btc = in.readFloat();
        this.volume_usd = in.readFloat();
    }

    public static final Parcelable.Creator<KChartUSDTBean> CREATOR = new Parcelable
            .Creator<KChartUSDTBean>() {
        @Override
        public KChartUSDTBean createFromParcel(Parcel source) {
            return new KChartUSDTBean(source);
        }

        @Override
        public KChartUSDTBean[] newArray(int size) {
            return new KChartUSDTBean[size];
        }
    };
}
