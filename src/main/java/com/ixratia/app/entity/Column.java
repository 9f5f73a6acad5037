package com.ixratia.app.entity;

/**
 * A column (or secondary tag) as it is embedded in articles and follow items. A null type counts as
 * not audio.
 */
public class Column {

    public String id;
    public String name;
    public String slug;
    public String cover;
    private String type;

    public boolean isAudio() {
        return "audio".equals(type);
    }
}
