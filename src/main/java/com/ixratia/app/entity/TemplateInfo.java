/*
 * Template details used by StartUp and RecommendData: title, video, covers, extra data, flag, type
 * and ad links.
 */
package com.ixratia.app.entity;

import java.util.List;

public class TemplateInfo {
    public String template_title; //模版标题
    public String videoUrl;
    public List<String> template_cover;
    public TemplateExtra template_extra; // 模板额外信息
    public String flag; //标记类型
    public String template_type;

    public String adUrl;//广告链接
    public String h5ResourceUrl; //广告H5资源
}
