/*
 * Public-field holder for an album's id, title, cover, description and background picture, all
 * stored as strings.
 */
package com.ixratia.app.entity;

public class AlbumItem {

    public String id;
    public String title;
    /**
     * 封面图片
     */
    public String cover;
    /**
     * 专辑简介
     */
    public String description;
    /**
     * 专辑背景
     */
    public String background_pic;
}
