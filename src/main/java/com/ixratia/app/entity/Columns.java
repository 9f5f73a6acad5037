/*
 * Column record stored in the litesuits ORM table "Columns", with id marked @Unique so the table
 * keeps one row per id value; the only logic is the audio check on the private type string.
 */
package com.ixratia.app.entity;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

@Table("Columns")
public class Columns extends BaseOrm {

    public Column column;
    public String title;
    public String name;
    @Unique public int id;
    public String slug;
    public String cover;
    public String cover_thumb;
    public int posts_count;
    public String bg_color;
    public String adUrl;
    public String introduction;
    public int isPromotion;
    public String promotionUrl;
    public String imgUrl;
    public String materielName;
    public String smallImgUrl;
    private String type;

    /**
     * Calls equals on the literal, so a null type gives false rather than throwing.
     */
    public boolean isAudio() {
        return "audio".equals(type);
    }

}
