package com.ixratia.app.entity;

import java.io.Serializable;

/**
 * 推送信息
 */
public class KrNotModel implements Serializable{
    /**
     * Fixed so serialized instances stay readable after compatible field changes; changing a
     * field's type still breaks them.
     */
    private static final long serialVersionUID = 1L;
    /**
     * type = info（推送普通信息，无跳转）
     * type = search（跳转到搜索）
     * type = campus_live（跳转到公开课）
     * type = follow（跳转到头条：新消息列表）
     * type = invest（跳转到投资新闻大类）
     * type = invest_details（parameter = post_id 打开投资的某一篇文章）
     * type = pay（parameter = post_id 打开付费的某一篇文章）
     * type = entrepreneur（parameter = post_id 打开创业的某一篇文章）
     * type = playbook（parameter = ebook_id 打开Ebook的某一篇文章）
     * type = info_details（parameter = post_id 打开资讯的某一篇文章）
     * type = vc（打开融资的某一篇文章）
     */
    public String type;
    public int topic_id = 0;
    public int tovc_id = -1;
    public String parameter;
    private String title;
    private String content;
    /**
     * 推送文章类型
     */
    private String post_type;
    /**
     * 提示音
     */
    private String sound;

    public KrNotModel(){
    }

    public KrNotModel(String title, String content){
        this.title = title;
        this.content = content;
    }

    /**
     * Null title and content read as empty strings, so callers need no null check.
     */
    public String getContent(){
        return content == null ? "" : content;
    }

    public String getTitle(){
        return title == null ? "" : title;
    }

    /**
     * 是否为付费类型
     *
     * @return post_type 为 pay 时返回 true
     */
    public boolean isPay(){
        // Constant first, so a null post_type gives false instead of throwing.
        return "pay".equals(post_type);
    }

    /**
     * 设置提示音
     *
     * @return 是否有提示音，true为有提示音
     */

    public boolean isSound(){
        // Only that exact value turns sound off; a null or missing sound counts as audible.
        return !"com.gexin.ios.silence".equals(sound);
    }

    @Override
    public String toString(){
        return "KrNotModel{type='" + type + "', topic_id=" + topic_id + ", parameter='" + parameter + "', title='"
                + title + "', content='" + content + "'}";
    }

}
