/*
 * Turns the trade id string into an int: "42" gives 42, while null, "", "abc" or an out-of-range
 * value give -1.
 */
package com.ixratia.app.entity.subscribe;

import android.text.TextUtils;

public class TradeResult {

    private String id;

    public int getId() {
        try {
            if (!TextUtils.isEmpty(id)) {
                return Integer.parseInt(id);
            }
        } catch (NumberFormatException ignored) {
        }
        return -1;
    }

}
