/*
 * Holds one reference entry: ids, state, content, bp and publish time, plus its Post, its linked
 * PostTovcDomain rows and a list of domain strings.
 */
package com.ixratia.app.entity;

import java.util.List;

public class ReferenceDetail {
    public String updated_at;
    public String create_at;
    public String user_id;
    public String user_id_edited;
    public String id;
    public String post_id;
    public Post post;
    public String state;
    public String content;
    public String bp;
    public String published_at;
    public List<PostTovcDomain> post_tovc_domain;
    public List<String> domains_arr;
}
