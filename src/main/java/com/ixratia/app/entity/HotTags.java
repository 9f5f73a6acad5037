/*
 * A LiteOrm entity for a hot tag, with its column, favorite flag and promotion fields.
 */
package com.ixratia.app.entity;

import com.litesuits.orm.db.annotation.Unique;

public class HotTags extends BaseOrm {

    @Unique
    public int      id;
    public String   name;
    public String   slug;
    public String   cover;
    public Column   column;
    public boolean  is_favorite;
    public int      isPromotion;
    public String   materielName;
    public String   adUrl;
    public String   promotionUrl;
}
