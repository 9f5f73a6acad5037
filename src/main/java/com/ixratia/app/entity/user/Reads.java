/*
 * Holds the browsing history list. Each Read keeps the read entity's id and type, a creation time
 * and an optional data block with pricing fields and a template title. getType sends the type and
 * pricing values through ContentUtils, and getTypeText turns that result into display text.
 */
package com.ixratia.app.entity.user;

import com.ixratia.app.navigation.ContentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 有痕浏览历史记录.
 */
public class Reads {

    public List<Read> items = new ArrayList<>();

    public static class Read {
        /**
         * May be null; the private helpers then give 0, false and 0, and getTitle gives "".
         */
        private Data readtable_data;
        private String created_at;
        private String id;
        private String readtable_id;
        private String readtable_type;
        /**
         * Public and never set in this class, so callers assign the header title and id
         * themselves.
         */
        public String headerTitle;
        public long headerId;

        private long goodsId() {
            return readtable_data == null ? 0 : readtable_data.goods_id;
        }

        private boolean isFree() {
            return readtable_data != null && readtable_data.is_free == 1;
        }

        private int isToVC() {
            return readtable_data == null ? 0 : readtable_data.is_tovc;
        }

        /**
         * Null becomes "", but the raw string is returned without any parsing or formatting.
         */
        public String getCreatedAt() {
            return created_at == null ? "" : created_at;
        }

        public String getEntityId() {
            return readtable_id;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return readtable_data == null ? "" : readtable_data.getTitle();
        }

        public String getType() {
            // is_free counts as free only when it equals 1; a missing data block sends 0, false
            // and 0.
            return ContentUtils.getType(readtable_type, goodsId(), isFree(), isToVC());
        }

        public String getTypeText() {
            return ContentUtils.getTypeText(getType());
        }

        private static class Data {
            private long goods_id;
            private int is_free;
            private int is_tovc;
            private TemplateInfo template_info;

            public String getTitle() {
                // "" when the data block, its template or the title is null.
                return template_info == null || template_info.template_title == null ? "" : template_info.template_title;
            }

            private static class TemplateInfo {
                String template_title;
            }
        }
    }
}
