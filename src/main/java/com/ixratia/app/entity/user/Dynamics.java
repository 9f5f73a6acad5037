/*
 * Holds an author's activity feed: each Event has an action, a follow type, a creation time and an
 * Extra describing the entity it refers to. Event.getType turns action and follow_type into an
 * integer list view type, while Extra combines its commentable type with pricing values from an
 * optional nested PostExtra to give a content type through ContentUtils. Most string getters
 * replace null with "", but Event.getId and Event.getState return their raw fields.
 */
package com.ixratia.app.entity.user;

import android.text.TextUtils;

import com.ixratia.app.R;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.TemplateInfo;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 作者的动态列表.
 */
public class Dynamics {

    private List<Event> items = new ArrayList<>();

    public List<Event> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public static class Extra {

        public String parent_content;
        public String parent_user_name;
        public String entity_type;

        public String album_name = "";

        /**
         * May be null; goodsId, isFree and isToVC then return 0, false and 0 instead of reading
         * it.
         */
        private PostExtra extra;

        private String id = "";
        private String title = "";
        private String cover = "";
        private String avatar_url = "";
        public String name = "";
        private String column_name = "";
        private String type;
        private String commentable_type = "";
        private String commentable_id = "";
        private int is_author;
        public String content = "";

        private long goodsId() {
            return extra == null ? 0 : extra.goods_id;
        }

        private boolean isFree() {
            return extra != null && extra.is_free == 1;
        }

        private int isToVC() {
            return extra == null ? 0 : extra.is_tovc;
        }

        public String getAvatar() {
            return avatar_url == null ? "" : avatar_url;
        }

        public String getColumnName() {
            return column_name == null ? "" : column_name;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public String getEntityId() {
            return commentable_id == null ? "" : commentable_id;
        }

        /**
         * Passes commentable_type, not the type field, along with the PostExtra pricing values;
         * with no PostExtra the values are 0, false and 0.
         */
        public String getEntityType() {
            return ContentUtils.getType(getType(), goodsId(), isFree(), isToVC());
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getReplayContent() {
            return parent_content == null ? "" : parent_content;
        }

        /**
         * A null or empty parent_user_name is replaced by the default comment-name resource, and
         * the result is then placed into the reply-suffix format string.
         */
        public String getReplayName() {
            String entityName = (TextUtils.isEmpty(parent_user_name) ?
                    ResourceUtils.getString(R.string.comment_name_default)
                    : parent_user_name);
            return ResourceUtils.getString(R.string.cmm_reply_suffix, entityName);
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        /**
         * Reads commentable_type; the separate type field is used only by isAudioColumn.
         */
        public String getType() {
            return commentable_type == null ? "" : commentable_type;
        }

        /**
         * Putting the literal first makes a null type return false.
         */
        public boolean isAudioColumn() {
            return "audio".equals(type);
        }

        public boolean isAuthor() {
            return is_author == 1;
        }

        public boolean isVideo() {
            return "video".equals(entity_type);
        }

        private static class PostExtra {
            private long goods_id;
            private int is_free;
            private int is_tovc;
        }
    }

    public static class Event {
        private String id = "";
        private String follow_type = "";
        private String action = "";
        private String created_at = "";
        private String state = "";
        public String basic_comment_state = "";
        public String follow_id = "";
        /**
         * getExtra returns a new empty Extra when this is null but does not store it, so changes
         * made to that object are not kept.
         */
        private Extra extra = new Extra();

        public TemplateInfo template_info;
        public String entity_id;
        public String entity_type;

        public Extra getExtra() {
            return extra == null ? new Extra() : extra;
        }

        public String getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        /**
         * created_at is parsed to a long and formatted in DateUtils' month-day dash pattern.
         */
        public String getTime() {
            return DateUtils.formatTime(DateUtils.stringToLong(created_at), DateUtils.MONTH_DAY_DASH_FORMAT);
        }

        /**
         * Maps the action and follow type to the list item view type.
         */
        public int getType() {
            // Worked cases: action "follow" with follow_type "tag" gives 3; "follow" with an
            // unrecognised follow_type falls through to 1; "comment" gives 5 whatever the
            // follow_type; any other action, null included, gives 1.
            if ("follow".equals(action)) {
                if ("user".equals(follow_type)) {
                    return 2;
                } else if ("column".equals(follow_type)) {
                    return 4;
                } else if ("tag".equals(follow_type)) {
                    return 3;
                } else if ("album".equals(follow_type)) {
                    return 6;
                }
            } else if ("comment".equals(action)) {
                return 5;
            }
            return 1;
        }

        public boolean isAuthor() {
            return getExtra().isAuthor();
        }

        /**
         * Checks follow_type rather than action.
         */
        public boolean isReplyComment() {
            return "reply_comment".equals(follow_type);
        }
    }
}
