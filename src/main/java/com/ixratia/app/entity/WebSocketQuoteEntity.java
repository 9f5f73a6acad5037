package com.ixratia.app.entity;

/**
 * A quote push of the market web socket.
 */
public class WebSocketQuoteEntity {
    private MarketBaseQuoteEntity data;

    public MarketBaseQuoteEntity getData() {
        return data;
    }
}
