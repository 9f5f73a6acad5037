/*
 * Public-field record; entity_type and entity_id are API fields held as strings.
 */
package com.ixratia.app.entity;

public class MaterialData {
    public String entity_type;//接口字段
    public String entity_id;//接口字段
    public String title;
    public String imgUrl;
}
