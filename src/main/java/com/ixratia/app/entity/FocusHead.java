/*
 * Public fields for one focus header entry: its title, link, cover, target entity, sort order and
 * template info.
 */
package com.ixratia.app.entity;

public class FocusHead {

    public String title;
    public String type;
    public String url;
    public String cover;
    public String entity_type;
    public String slug;
    public int column_id;
    public String entity_id;
    public int order;
    public TemplateInfo template_info;
}
