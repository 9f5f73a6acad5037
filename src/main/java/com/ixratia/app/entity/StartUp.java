/*
 * Holds one startup placement: template type, target entity, template_info, keyword, time window
 * and placement id. The getters read template_info and turn missing parts into "", except
 * getH5ResourceUrl, which can return null.
 */
package com.ixratia.app.entity;

import android.text.TextUtils;

import com.ixratia.app.utils.PublishDateUtils;

import java.util.List;

public class StartUp {
    private String type;             // 模版类型
    private String entity_id;
    private String entity_type;
    private TemplateInfo template_info; // 模板信息
    private String keyword;
    private String start_time;
    private String end_time;
    private String placement_id;

    public String getCover() {
        // Returns the first template cover, or "" when template_info, its cover list or any list
        // entry is missing.
        return template_info == null ? "" : template_info.template_cover == null ? "" : template_info.template_cover.isEmpty() ? "" : template_info.template_cover.get(0);
    }

    public String getAdUrl() {
        return template_info == null ? "" : template_info.adUrl == null ? "" : template_info.adUrl;
    }

    public String getFlag() {
        if (template_info == null || TextUtils.isEmpty(template_info.flag)) {
            return "";
        }
        return template_info.flag;
    }

    /**
     * True only when the current time lies strictly between start and end, as parsed by
     * PublishDateUtils.getAccurateTime. A current time equal to either bound counts as outside the
     * window.
     */
    public boolean inDuration() {
        long endTime = PublishDateUtils.getAccurateTime(end_time);
        long startTime = PublishDateUtils.getAccurateTime(start_time);
        long currentTime = System.currentTimeMillis();
        return currentTime > startTime && currentTime < endTime;
    }

    public String getH5ResourceUrl() {
        if (template_info == null) {
            return null;
        }
        return template_info.h5ResourceUrl;
    }

}
