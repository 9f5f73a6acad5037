/*
 * Column profile with id, cover, name, introduction, fan count and follow state; text getters
 * return "" instead of null.
 */
package com.ixratia.app.entity.column;

import com.ixratia.app.navigation.ContentUtils;

public class ColumnDetail {

    private String id;
    private String cover;
    private String name;
    private String introduction;
    private int fan;
    private boolean follow_status;

    public ColumnDetail() {
        id = "";
        name = "";
        introduction = "";
        cover = "";
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    /**
     * Converts the int fan count to text, so 0 becomes "0" and 1200 becomes "1200".
     */
    public String getFollowCount() {
        return String.valueOf(fan);
    }

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * Only a non-null introduction passes through ContentUtils.filterSpecial; null gives "".
     */
    public String getIntro() {
        return introduction == null ? "" : ContentUtils.filterSpecial(introduction);
    }

    public String getName(){
        return name == null ? "" : name;
    }

    public boolean isFollow() {
        return follow_status;
    }

}
