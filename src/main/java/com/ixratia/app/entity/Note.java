/*
 * Holds one note. SerializedName maps the JSON keys entity_id, note, idea and source onto
 * articleId, crossedContent, noteContent and columnName. Goods, user, a QR code URL and header and
 * divider fields sit alongside.
 */
package com.ixratia.app.entity;

import com.google.gson.annotations.SerializedName;

public class Note {

    public String created_at;

    @SerializedName("entity_id")
    public int articleId;

    public String id;

    @SerializedName("note")
    public String crossedContent;

    @SerializedName("idea")
    public String noteContent;

    @SerializedName("source")
    public String columnName;

    public Goods goods;

    public User user;

    public String qrcode_url;

    public long headerId;

    public String headerTitle;

    public boolean showDivider;
}
