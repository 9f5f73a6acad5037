/*
 * Wraps a list of per-market quote rows and lets a single row travel between Android components as
 * a Parcel. The outer class only holds the list through its getter and setter and is not itself
 * Parcelable. Each BaseBean writes its seventeen fields to a Parcel in a fixed sequence, and its
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence.
 */
package com.ixratia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MarketBaseQuoteEntity {
    /**
     * fiat : 0
     * ETHValue : 1397.68315262
     * timestamp : 1513764900
     * price : 7.059100504
     * volume_to : 2.7925000000375747e-12
     * high :
     * base : BTC
     * BTCValue : 1.00000000
     * low :
     * full_name : 比特币 Bitcoin
     * quote : BNB
     * change_percent : 0
     * market : Binance
     * volume : 8.39750000006242e-13
     * cny_price : 51407.070646179255
     * exchange_icon : 交易所图标，发布时的 url
     * coin_icon : 币种图标，发布时的 url
     */

    private List<BaseBean> base;

    /**
     * Returns the stored list itself, not a copy, and returns null if setBase was never called.
     */
    public List<BaseBean> getBase() {
        return base;
    }

    public void setBase(List<BaseBean> base) {
        this.base = base;
    }

    /**
     * One quote row. Android rebuilds it through the static CREATOR field, so that field must keep
     * this exact name and the Parcel constructor must mirror writeToParcel.
     */
    public static class BaseBean implements Parcelable {
        private double fiat;
        private double ETHValue;
        private long timestamp;
        private double price;
        private double volume_to;
        /**
         * high and low are float while the other prices are double, so they keep only about seven
         * significant digits, and they round-trip through writeFloat and readFloat.
         */
        private float high;
        /**
         * This String field shares the name base with the outer list but is a separate field of
         * the row.
         */
        private String base;
        private double BTCValue;
        private float low;
        private String full_name;
        private String quote;
        private double change_percent;
        private String market;
        private double volume;
        private double cny_price;
        private String exchange_icon;
        private String coin_icon;

        public double getFiat() {
            return fiat;
        }

        public void setFiat(double fiat) {
            this.fiat = fiat;
        }

        public double getETHValue() {
            return ETHValue;
        }

        public void setETHValue(double ETHValue) {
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

        public float getHigh() {
            return high;
        }

        public void setHigh(float high) {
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

        public float getLow() {
            return low;
        }

        public void setLow(float low) {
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

        public double getCny_price() {
            return cny_price;
        }

        public void setCny_price(double cny_price) {
            this.cny_price = cny_price;
        }

        public String getExchange_icon() {
            return exchange_icon;
        }

        public void setExchange_icon(String exchange_icon) {
            this.exchange_icon = exchange_icon;
        }

        public String getCoin_icon() {
            return coin_icon;
        }

        public void setCoin_icon(String coin_icon) {
            this.coin_icon = coin_icon;
        }

        /**
         * Leaves every number at 0 and every string at null until the setters are called.
         */
        public BaseBean() {
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the wire format. Adding, removing or reordering a field here
            // needs the same change in the Parcel constructor, or each later read picks up the
            // wrong bytes; swapping price and volume_to here alone would silently exchange their
            // values.
            dest.writeDouble(this.fiat);
            dest.writeDouble(this.ETHValue);
            dest.writeLong(this.timestamp);
            dest.writeDouble(this.price);
            dest.writeDouble(this.volume_to);
            dest.writeFloat(this.high);
            // writeString accepts null and readString then returns null, so missing strings
            // survive the round trip.
            dest.writeString(this.base);
            dest.writeDouble(this.BTCValue);
            dest.writeFloat(this.low);
            dest.writeString(this.full_name);
            dest.writeString(this.quote);
            dest.writeDouble(this.change_percent);
            dest.writeString(this.market);
            dest.writeDouble(this.volume);
            dest.writeDouble(this.cny_price);
            dest.writeString(this.exchange_icon);
            dest.writeString(this.coin_icon);
        }

        /**
         * Reads in exactly the order writeToParcel wrote: double, double, long, double, double,
         * float, String, and so on. Being protected, it is reached from outside the package and
         * subclasses only through CREATOR.
         */
        protected BaseBean(Parcel in) {
            this.fiat = in.readDouble();
            this.ETHValue = in.readDouble();
            this.timestamp = in.readLong();
            this.price = in.readDouble();
            this.volume_to = in.readDouble();
            this.high = in.readFloat();
            this.base = in.readString();
            this.BTCValue = in.readDouble();
            this.low = in.readFloat();
            this.full_name = in.readString();
            this.quote = in.readString();
            this.change_percent = in.readDouble();
            this.market = in.readString();
            this.volume = in.readDouble();
            this.cny_price = in.readDouble();
            this.exchange_icon = in.readString();
            this.coin_icon = in.readString();
        }

        public static final Parcelable.Creator<MarketBaseQuoteEntity.BaseBean> CREATOR = new Parcelable.Creator<MarketBaseQuoteEntity.BaseBean>() {
            @Override
            public MarketBaseQuoteEntity.BaseBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which consumes the fields from the parcel's
                // current read position.
                return new MarketBaseQuoteEntity.BaseBean(source);
            }

            @Override
            public MarketBaseQuoteEntity.BaseBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null, as the Parcelable
                // contract expects.
                return new MarketBaseQuoteEntity.BaseBean[size];
            }
        };
    }
}
