/*
 * Holds one push message's id, title, url, target entity and push time as strings.
 */
package com.ixratia.app.entity;

/**
 * 推送消息实体
 */
public class PushMessage {

    public String id;

    public String title;

    public String url;

    public String entity_id;

    public String entity_type;

    public String push_time;

}
