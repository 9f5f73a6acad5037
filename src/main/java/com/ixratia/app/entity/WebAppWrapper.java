/*
 * Holds a date and six WebApp entries by kind.
 */
package com.ixratia.app.entity;

import com.google.gson.annotations.SerializedName;

public class WebAppWrapper {
    public String date;
    public WebApp project;
    public WebApp topic;
    public WebApp monographic;
    /**
     * Java cannot name a field class, so Gson fills column from the "class" key.
     */
    @SerializedName("class")
    public WebApp column;
    public WebApp vote;
    public WebApp article;
}
