/*
 * Row mapped by LiteOrm to the table Monographics, with id marked unique.
 */
package com.ixratia.app.entity;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

@Table("Monographics")
public class Monographic extends BaseOrm {

    public int user_id;
    public String created_at;
    public String updated_at;
    @Unique
    public int id;
    public String cover;
    public String adUrl;
    public String title;
    public String summary;
    public String type;
    public String imgUrl;
    public String published_at;
    public boolean isRead;

    public Column column;
    public String finished_at;

    public TemplateInfo template_info;
}
