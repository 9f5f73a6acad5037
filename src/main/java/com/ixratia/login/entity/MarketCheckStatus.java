package com.ixratia.login.entity;

/**
 * Whether the signed-in user has added a coin to the watch list.
 */
public class MarketCheckStatus {
    public boolean status;
}
