/*
 * Groups four lists of DataFoundItem, each null when absent from the JSON; Gson fills
 * discover_top_model from the key discover_top_new.
 */
package com.ixratia.app.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 发现 数据
 * 特惠专栏、活动中心、发现置顶 数据
 */
public class DataFound {
    public List<DataFoundItem> activity_centre;
    public List<DataFoundItem> chosen_monographic;
    public List<DataFoundItem> laokr;
    @SerializedName("discover_top_new")
    public List<DataFoundItem> discover_top_model;
}
