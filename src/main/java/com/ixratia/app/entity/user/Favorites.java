/*
 * Holds the user's favorites list. Each Favorite keeps the favorited entity's id and type plus an
 * optional data block with pricing fields and a template title. getType passes the type and
 * pricing values to ContentUtils, and getTypeText turns that result into display text.
 */
package com.ixratia.app.entity.user;

import com.ixratia.app.navigation.ContentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 收藏.
 */
public class Favorites {

    public List<Favorite> items = new ArrayList<>();

    public static class Favorite {
        /**
         * May be null; the private helpers then give 0, false and 0, and getTitle gives "".
         */
        private Data favoritable_data;
        private String favoritable_id;
        private String favoritable_type;
        private String id;

        private long goodsId() {
            return favoritable_data == null ? 0 : favoritable_data.goods_id;
        }

        private boolean isFree() {
            return favoritable_data != null && favoritable_data.is_free == 1;
        }

        private int isToVC() {
            return favoritable_data == null ? 0 : favoritable_data.is_tovc;
        }

        public String getEntityId() {
            return favoritable_id;
        }

        public String getId() {
            return id;
        }

        /**
         * Both a missing data block and a missing template or title produce "".
         */
        public String getTitle() {
            return favoritable_data == null ? "" : favoritable_data.getTitle();
        }

        /**
         * is_free counts as free only when it equals 1; with no data block the call gets 0, false
         * and 0.
         */
        public String getType() {
            return ContentUtils.getType(favoritable_type, goodsId(), isFree(), isToVC());
        }

        public String getTypeText() {
            // Depends on getType, so the text follows the same pricing values.
            return ContentUtils.getTypeText(getType());
        }

        private static class Data {
            private long goods_id;
            private int is_free;
            private int is_tovc;
            private TemplateInfo template_info;

            public String getTitle() {
                return template_info == null || template_info.template_title == null ? "" : template_info.template_title;
            }

            private static class TemplateInfo {
                String template_title;
            }
        }
    }
}
