package com.ixratia.app.entity.tag;

/**
 * Header data of a tag page. Missing strings read as "".
 */
public class TagDetail {

    private String  id;
    private String  name;
    private String  cover;
    private int     fan;
    private boolean follow_status;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    /**
     * Plain digits with no unit conversion, for example 1500 gives "1500".
     */
    public String getFollowCount() {
        return String.valueOf(fan);
    }

    public boolean isFollow() {
        return follow_status;
    }
}
