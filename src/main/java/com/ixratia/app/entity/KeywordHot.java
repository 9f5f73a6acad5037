package com.ixratia.app.entity;

/**
 * A hot keyword with its text, ad link and material name.
 */
public class KeywordHot {
    public String name;   //内容
    public String adUrl;   //跳转的广告链接
    public String materielName;    //加热词
}
