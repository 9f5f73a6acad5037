/*
 * Plain mutable record with public fields and no logic; cover and url are marked as the API's own
 * field names.
 */
package com.ixratia.app.entity;

public class LoopVpData {
    public int id;
    public String imageUrl;
    public String cover;//接口字段
    public String title;
    public String adUrl;
    public String url;//接口字段
    public boolean isAd;//广告轮播
    public int columnID;//栏目id
    public String entity_type;//实体类型
    public String entity_id;//实体ID
    public int order;

}
