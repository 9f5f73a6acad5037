/*
 * Public-field record whose ids are held as strings, with a nested EntryTemplateInfo holding the
 * template covers, title and type.
 */
package com.ixratia.app.entity;

import java.util.List;

public class MonographicEntity {

    public String id;
    public String entity_id;
    public String entity_type;
    public String column_id;
    public String column_name;
    public EntryTemplateInfo template_info;
    public String published_at;
    public String title;
    public String cover;
    public String type;

    public static class EntryTemplateInfo {

        public List<String> template_cover;
        public String template_title;
        public String template_type;
        /**
         * Plain boolean flag that reads false until set.
         */
        public boolean template_title_isSame;
    }
}
