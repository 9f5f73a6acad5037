/*
 * Project tag holding a name, a cover and its list of NewsProjectSubTag entries. getSubTags
 * creates and stores an empty list on first use so callers never get null, while toString prints
 * the raw field, which can still be null.
 */
package com.ixratia.app.entity;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目属性
 */
public class NewsProjectTag {

    private String name = ""; // 一级属性名称
    private String cover = ""; // 一级属性图标
    private List<NewsProjectSubTag> sub_tags; // 二级属性

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    @NonNull
    public List<NewsProjectSubTag> getSubTags() {
        if (sub_tags == null) {
            // The new list is stored, so items added to the returned list stay on this tag.
            sub_tags = new ArrayList<>();
        }
        return sub_tags;
    }

    @Override
    public String toString() {
        return "NewsProjectTag{" +
                "name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", sub_tags=" + sub_tags +
                '}';
    }
}
