package com.ixratia.app.entity;

/**
 * Per-article summary built by NewsMTADB.getReport. All counts are decimal strings.
 */
public class NewsMTA {
    public String newsID; // 文章ID
    public String deviceId; // 设备ID
    public String openNum; // 打开
    public String closeNum; // 关闭
    public String commentNum; // 评论点击
    public String contentLinkNum; // 内容链接
}
