/*
 * Discover-page item that Gson fills with title from either the "title" or the "name" key. isAudio
 * tests the private type, and toString returns id, which can be null.
 */
package com.ixratia.app.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 发现 数据项
 */
public class DataFoundItem {
    public boolean follow_status;

    public String entity_id;
    public String entity_type;
    public String id;
    public String cover;
    @SerializedName(value = "title", alternate = "name")
    public String title;
    public String url;
    public String introduction;
    public int order;
    private String type;

    /**
     * Equals is called on the literal, so a null type gives false instead of throwing.
     */
    public boolean isAudio() {
        return "audio".equals(type);
    }

    @Override
    public String toString() {
        return id;
    }
}
