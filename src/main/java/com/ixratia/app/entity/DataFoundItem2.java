/*
 * Same layout as DataFoundItem, but with slug added and follow_status held as an int. Title is
 * read from "title" or "name", isAudio gives false for a null type, and toString returns id.
 */
package com.ixratia.app.entity;

import com.google.gson.annotations.SerializedName;

public class DataFoundItem2 {
    public String entity_id;
    public String entity_type;
    public String id;
    public String cover;
    @SerializedName(value = "title", alternate = "name")
    public String title;
    public String url;
    public String introduction;
    public int order;
    public String slug;
    public int follow_status;
    private String type;

    public boolean isAudio() {
        return "audio".equals(type);
    }

    @Override public String toString() {
        return id;
    }
}
