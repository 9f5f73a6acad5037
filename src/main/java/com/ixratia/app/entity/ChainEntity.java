package com.ixratia.app.entity;

/**
 * A chain in the developer ranking, with its developer index.
 */
public class ChainEntity {
    private int    id;
    private String chain_name;
    private String chain_icon;
    private int    exponent;

    public int getId() {
        return id;
    }

    public String getChain_name() {
        return chain_name;
    }

    public String getChain_icon() {
        return chain_icon;
    }

    public int getExponent() {
        return exponent;
    }
}
