package com.ixratia.app.entity;

import java.util.List;

/**
 * A coin list push of the market web socket.
 */
public class WebSocketCoinBasicEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CoinBasicEntity> items;

        public List<CoinBasicEntity> getItems() {
            return items;
        }
    }
}
