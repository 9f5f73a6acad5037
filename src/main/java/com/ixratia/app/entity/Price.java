/*
 * Holds one price entry for a goods id. Most fields are private and only a few have getters. The
 * string getters turn null into an empty string, so callers can show the values without null
 * checks.
 */
package com.ixratia.app.entity;

public class Price {

    private int id;
    private int goods_id;
    private String finished_at;
    private String sale_type;
    private String type; // 购买类型
    private int sale_restrition;
    private int sale_number;
    private String sale_unit;
    private String amount;
    private String description;
    private int user_id;
    private int user_id_edited;
    private String started_at;
    private String created_at;
    private String updated_at;
    /**
     * Public, yet getAmountOrigin also reads it and returns "" in place of null.
     */
    public String amount_origin;
    public String description_origin;

    /**
     * Returns amount exactly as stored, with no parsing; a missing amount gives "".
     */
    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getAmountOrigin() {
        return amount_origin == null ? "" : amount_origin;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public int getGoodsId() {
        return goods_id;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type == null ? "" : type;
    }
}
