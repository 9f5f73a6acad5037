package com.ixratia.app.entity;

import java.util.List;

/**
 * One page of the user's subscribed goods.
 */
public class SubscribeGoodsList {
    public List<SubscribeGoods> items;
}
