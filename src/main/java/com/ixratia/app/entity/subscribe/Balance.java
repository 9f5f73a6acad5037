/*
 * Holds a coin balance as a string, and getBalance returns "" when the value is absent.
 */
package com.ixratia.app.entity.subscribe;

public class Balance {

    private int id;
    private String remain_coin_num_not_ios;

    public String getBalance() {
        return remain_coin_num_not_ios == null ? "" : remain_coin_num_not_ios;
    }

    public int getId() {
        return id;
    }
}
