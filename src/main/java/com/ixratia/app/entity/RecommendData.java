/*
 * Holds one recommended feed entry: identity, titles, template and template_info, author or
 * followed user, column, images, audio, nested picks and counters. It also has client-side flags
 * such as isNewsFlash, isVideo, isAudio and isRead, which default to false. getTemplateForSensor
 * derives a single template label from template or template_info.
 */
package com.ixratia.app.entity;

import android.text.TextUtils;

import com.ixratia.app.entity.bean.ChoicenessBean;
import com.ixratia.app.player.model.Audio;

import java.util.List;

public class RecommendData {
    public String id;
    public String type;
    public String title; //文章 标题
    public String published_at;
    public String columnPublishAt;
    public String updated_at;
    public Tag tag;

    public String tagFirst;  //加精第一个标签
    public String tagSecond; //加精第二个标签
    public String focusTitle;//加精标题
    public String template;
    public String cover;
    public String url;
    public FollowUser follow_user; // 关注
    public FollowUser user; // 关注
    public String follow_type; // 关注是否已关注
    public String column_name; // 关注已关注人
    public Column column;
    public int pv_num;
    public String entity_id;
    public String entity_type;
    public List<String> images; // 组图图片
    public int order;
    public Audio audio;
    public List<ChoicenessBean> data; // 精选列表
    public String entity_flag;
    public boolean isNewsFlash = false; //是否是新闻快讯
    public boolean isVideo = false; //默认普通文章
    public String mTitleName; // 最新标题栏的提示 (NewestTitleHolder)
    public boolean isAudio = false; //是否有音频资源，默认没有
    public boolean isHiddenTag = false;
    public String newsflash_image = ""; // 快讯头像

    public int counter; // 文章已阅读次数
    public boolean isRead; // 是否已经读了
    public Counters counters; // 阅读次数，点赞等
    public TemplateInfo template_info; //该文章附属信息

    public int is_top;
    public int is_hot;

    public String getImageUrl() {
        return imageUrl;
    }

    public int favourite_num;

    public  String imageUrl;

    /**
     * Uses template when it is non-empty, else template_info.template_type, else "other" when
     * template_info or its type is missing or empty. From either source the value "unfold_text" is
     * reported as "spead_topic". For example, template "" with template_type "unfold_text" gives
     * "spead_topic", and template "video" gives "video".
     */
    public String getTemplateForSensor() {

        if(!TextUtils.isEmpty(template)){
            return "unfold_text".equals(template)?"spead_topic":template;
        }else{
            if (template_info == null || TextUtils.isEmpty(template_info.template_type)) {
                return "other";
            }else{
                return "unfold_text".equals(template_info.template_type)?"spead_topic":template_info.template_type;
            }
        }

    }
}
