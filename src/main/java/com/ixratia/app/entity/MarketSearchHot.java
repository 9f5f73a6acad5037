package com.ixratia.app.entity;

import java.io.Serializable;

/**
 * A coin as listed by the market search and watch list. It travels to the detail screen as a
 * Serializable extra. optional is non-zero when the coin is on the user's watch list; cap_unit 1
 * means market_cap is in hundred millions, otherwise in ten thousands.
 */
public class MarketSearchHot implements Serializable {
    private int    coin_id;
    private String symbol;
    private String name;
    private int    optional;
    private String price;
    private String market_cap;
    private int    cap_unit;
    private String turnover_rate;
    /**
     * Developer index and rank, filled by the chain developer detail call.
     */
    public int     exponent;
    public int     rank;

    public int getCoin_id() {
        return coin_id;
    }

    public void setCoin_id(int coin_id) {
        this.coin_id = coin_id;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOptional() {
        return optional;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_cap() {
        return market_cap;
    }

    public int getCap_unit() {
        return cap_unit;
    }

    public String getTurnover_rate() {
        return turnover_rate;
    }
}
