/*
 * Holds a tag or company entry, as the type field marks, with its column id, name, slug, secondary
 * tag and follow count. Every field sits behind plain getters and setters that do no checks or
 * conversion, so callers see exactly what was set, including null.
 */
package com.ixratia.app.entity;

/**
 * 标签实体
 */
public class TagBasicEntity {

    /**
     * Defaults to 0 until setType is called.
     */
    private int type; //类型：公司或标签
    private String column_id;

    private String name; //公司/标签名称
    private String slug;
    private String secondary_tag; //所属二次标签
    private int follow_num;

    public String getColumn_id() {
        return column_id;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public String getName() {
        return name;
    }

    public String getSecondary_tag() {
        return secondary_tag;
    }

    public String getSlug() {
        return slug;
    }

    public int getType() {
        return type;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondary_tag(String secondary_tag) {
        this.secondary_tag = secondary_tag;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setType(int type) {
        this.type = type;
    }
}
