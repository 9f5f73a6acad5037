/*
 * Carries one coin or trading-pair row for a ranking list and implements Parcelable so a row can
 * be passed through an Intent or Bundle. Values come in through setters or through the Parcel
 * constructor. Getters return them unchanged, except getBase and getMarket, which branch on type.
 * writeToParcel and the protected Parcel constructor must handle the same fields in the same
 * order, and CREATOR is how Android reaches that constructor.
 */
package com.ixratia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 币 排行榜
 */
public class CoinBasicEntity implements Parcelable {

    private float cap;
    private float cap_percent;
    private float change_percent;
    private float change_percent_180d;
    private float change_percent_1h;
    private float change_percent_30d;
    private float change_percent_7d;
    private float change_percent_90d;
    private float change_price;
    private float circulate;
    private String cny_price;
    private String coin_icon;
    private String coinmarketcap_name;
    private float exchange;
    private String full_name;
    private String icon;
    private int inrank;
    private String local_name;
    private String name;
    private float price;
    private float supply;
    private String symbol;
    private float total_value;
    private float turnover_rate;
    private int update_time;
    private float volume_24h;
    /**
     * Only getBase and getMarket read this. 0 picks the coin-level answers, and every other value,
     * not just 1, picks the pair fields base and market. The class has no setter for type, so in
     * this code it changes only through the Parcel constructor.
     */
    private int type = 0; // 0 默认币    1 市场
    private String quote;   //交易对 与type = 1 配合使用   BTCUSDT
    private String base;    //交易货币（意思就是买进的币）与type = 1 配合使用  BTCUSD
    private String market;  //交易市场 与type = 1 配合使用
    private int rank;
    /**
     * These five display strings start as "", so on a new object their getters return "" rather
     * than null; their setters store whatever is passed, null included.
     */
    private String exchangeText = "";
    private String lowText = "";
    private String highText = "";
    private String volumeText = "";
    private String amountText = "";
    /**
     * Leaves every number at 0 and every string null except the five text fields; with type 0,
     * getBase returns symbol and getMarket returns the fixed label.
     */
    public CoinBasicEntity() {}

    public String getAmountText() {
        return amountText;
    }

    /**
     * For type 0 the symbol stands in for the base, so an object with symbol "BTC" and base "ETH"
     * returns "BTC"; with type 1 the same object returns "ETH", or null if base was never filled.
     */
    public String getBase() {
        return type == 0 ? symbol : base;
    }

    public float getCap() {
        return cap;
    }

    public float getCap_percent() {
        return cap_percent;
    }

    public float getChange_percent() {
        return change_percent;
    }

    public float getChange_percent_180d() {
        return change_percent_180d;
    }

    public float getChange_percent_1h() {
        return change_percent_1h;
    }

    public float getChange_percent_30d() {
        return change_percent_30d;
    }

    public float getChange_percent_7d() {
        return change_percent_7d;
    }

    public float getChange_percent_90d() {
        return change_percent_90d;
    }

    public float getChange_price() {
        return change_price;
    }

    public float getCirculate() {
        return circulate;
    }

    public String getCny_price() {
        return cny_price;
    }

    public String getCoin_icon() {
        return coin_icon;
    }

    public String getCoinmarketcap_name() {
        return coinmarketcap_name;
    }

    public float getExchange() {
        return exchange;
    }

    public String getExchangeText() {
        return exchangeText;
    }

    /**
     * The class has no setter for full_name, so in this class's code it is filled only by the
     * Parcel constructor.
     */
    public String getFull_name() {
        return full_name;
    }

    public String getHighText() {
        return highText;
    }

    public String getIcon() {
        return icon;
    }

    public int getInrank() {
        return inrank;
    }

    public String getLocal_name() {
        return local_name;
    }

    public String getLowText() {
        return lowText;
    }

    /**
     * Type 0 always yields the literal label below, whatever market holds, so setMarket has no
     * visible effect until type is non-zero; otherwise market is returned, possibly null.
     */
    public String getMarket() {
        return type == 0 ? "全网" : market;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    /**
     * Returned as stored whatever type is, unlike getBase and getMarket; this class has no setter
     * for quote.
     */
    public String getQuote() {
        return quote;
    }

    public int getRank() {
        return rank;
    }

    public float getSupply() {
        return supply;
    }

    /**
     * Raw symbol, independent of type; getBase returns this same value when type is 0.
     */
    public String getSymbol() {
        return symbol;
    }

    public float getTotal_value() {
        return total_value;
    }

    public float getTurnover_rate() {
        return turnover_rate;
    }

    public int getType() {
        return type;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public String getVolumeText() {
        return volumeText;
    }

    public float getVolume_24h() {
        return volume_24h;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public void setCap(float cap) {
        this.cap = cap;
    }

    public void setCap_percent(float cap_percent) {
        this.cap_percent = cap_percent;
    }

    public void setChange_percent(float change_percent) {
        this.change_percent = change_percent;
    }

    public void setChange_percent_180d(float change_percent_180d) {
        this.change_percent_180d = change_percent_180d;
    }

    public void setChange_percent_1h(float change_percent_1h) {
        this.change_percent_1h = change_percent_1h;
    }

    public void setChange_percent_30d(float change_percent_30d) {
        this.change_percent_30d = change_percent_30d;
    }

    public void setChange_percent_7d(float change_percent_7d) {
        this.change_percent_7d = change_percent_7d;
    }

    public void setChange_percent_90d(float change_percent_90d) {
        this.change_percent_90d = change_percent_90d;
    }

    public void setCirculate(float circulate) {
        this.circulate = circulate;
    }

    public void setCny_price(String cny_price) {
        this.cny_price = cny_price;
    }

    public void setCoin_icon(String coin_icon) {
        this.coin_icon = coin_icon;
    }

    public void setCoinmarketcap_name(String coinmarketcap_name) {
        this.coinmarketcap_name = coinmarketcap_name;
    }

    public void setExchange(float exchange) {
        this.exchange = exchange;
    }

    public void setExchangeText(String exchangeText) {
        this.exchangeText = exchangeText;
    }

    public void setHighText(String highText) {
        this.highText = highText;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInrank(int inrank) {
        this.inrank = inrank;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public void setLowText(String lowText) {
        this.lowText = lowText;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSupply(float supply) {
        this.supply = supply;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTotal_value(float total_value) {
        this.total_value = total_value;
    }

    public void setTurnover_rate(float turnover_rate) {
        this.turnover_rate = turnover_rate;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setVolumeText(String volumeText) {
        this.volumeText = volumeText;
    }

    public void setVolume_24h(float volume_24h) {
        this.volume_24h = volume_24h;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor or other special object.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed sequence that does not follow their declaration order, and the
     * Parcel constructor reads that exact sequence back; flags is not consulted. Adding a field
     * means adding a write here and a read at the same position there, or every later value
     * shifts.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.supply);
        dest.writeInt(this.rank);
        dest.writeInt(this.inrank);
        dest.writeFloat(this.change_percent_90d);
        dest.writeFloat(this.change_percent_1h);
        dest.writeFloat(this.turnover_rate);
        dest.writeFloat(this.exchange);
        dest.writeFloat(this.volume_24h);
        dest.writeFloat(this.change_percent_180d);
        dest.writeFloat(this.price);
        dest.writeFloat(this.circulate);
        dest.writeInt(this.update_time);
        dest.writeFloat(this.cap_percent);
        dest.writeFloat(this.total_value);
        dest.writeString(this.symbol);
        dest.writeString(this.coinmarketcap_name);
        dest.writeFloat(this.change_percent_30d);
        dest.writeString(this.name);
        dest.writeFloat(this.change_percent_7d);
        dest.writeFloat(this.change_percent);
        dest.writeString(this.local_name);
        dest.writeString(this.cny_price);
        dest.writeString(this.coin_icon);
        dest.writeString(this.icon);
        // type sits between the icon strings and the pair strings; moving this write without
        // moving its read would make the constructor take a string slot as an int.
        dest.writeInt(this.type);
        dest.writeString(this.quote);
        dest.writeString(this.base);
        dest.writeString(this.market);
        dest.writeString(this.full_name);
        dest.writeFloat(this.change_price);
        dest.writeFloat(this.cap);
        // A null text field written here comes back as null, not "", because the constructor
        // overwrites the "" defaults.
        dest.writeString(this.exchangeText);
        dest.writeString(this.lowText);
        dest.writeString(this.highText);
        dest.writeString(this.volumeText);
        dest.writeString(this.amountText);
    }

    /**
     * Rebuilds an object from a Parcel made by writeToParcel, reading in the same sequence.
     * Reading out of step does not stop with an error: a float read where an int was written
     * reinterprets the bits, and every later read lands on the wrong field.
     */
    protected CoinBasicEntity(Parcel in) {
        this.supply = in.readFloat();
        this.rank = in.readInt();
        this.inrank = in.readInt();
        this.change_percent_90d = in.readFloat();
        this.change_percent_1h = in.readFloat();
        this.turnover_rate = in.readFloat();
        this.exchange = in.readFloat();
        this.volume_24h = in.readFloat();
        this.change_percent_180d = in.readFloat();
        this.price = in.readFloat();
        this.circulate = in.readFloat();
        this.update_time = in.readInt();
        this.cap_percent = in.readFloat();
        this.total_value = in.readFloat();
        this.symbol = in.readString();
        this.coinmarketcap_name = in.readString();
        this.change_percent_30d = in.readFloat();
        this.name = in.readString();
        this.change_percent_7d = in.readFloat();
        this.change_percent = in.readFloat();
        this.local_name = in.readString();
        this.cny_price = in.readString();
        this.coin_icon = in.readString();
        this.icon = in.readString();
        // Restoring type here keeps getBase and getMarket returning the same answers after the
        // object crosses a Parcel.
        this.type = in.readInt();
        this.quote = in.readString();
        this.base = in.readString();
        this.market = in.readString();
        this.full_name = in.readString();
        this.change_price = in.readFloat();
        this.cap = in.readFloat();
        this.exchangeText = in.readString();
        this.lowText = in.readString();
        this.highText = in.readString();
        this.volumeText = in.readString();
        this.amountText = in.readString();
    }

    /**
     * Static factory required by Parcelable: createFromParcel delegates to the protected
     * constructor, and newArray returns an array of the given size with every slot null.
     */
    public static final Creator<CoinBasicEntity> CREATOR = new Creator<CoinBasicEntity>() {
        @Override public CoinBasicEntity createFromParcel(Parcel source) {return new CoinBasicEntity(source);}

        @Override public CoinBasicEntity[] newArray(int size) {return new CoinBasicEntity[size];}
    };
}
