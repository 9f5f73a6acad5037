/*
 * Pairs a post_tovc_id with a domain_id, with ids and timestamps as strings.
 */
package com.ixratia.app.entity;

public class PostTovcDomain {
    public String created_at;
    public String updated_at;
    public String user_id;
    public String user_id_edited;
    public String post_tovc_id;
    public String id;
    public String domain_id;
}
