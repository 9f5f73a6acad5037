package com.ixratia.app.entity;

/**
 * A market total push of the market web socket.
 */
public class WebSocketTotalEntity {
    private MarketTotalInfo data;

    public MarketTotalInfo getData() {
        return data;
    }
}
