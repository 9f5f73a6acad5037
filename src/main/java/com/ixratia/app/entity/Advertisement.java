/*
 * Public-field holder for an advertisement's link, title, images and material name.
 */
package com.ixratia.app.entity;

public class Advertisement {

    public String adUrl;
    public String title;
    public String imgUrl;
    /** 首页信息流广告图片 */
    public String smallImgUrl;
    public String materielName;
}
