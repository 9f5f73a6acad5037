/*
 * Holds a list of message items and gives null-tolerant access to them. Each Item reads its sender
 * through a nested User, and its target through Extra, which in turn reads ExtraInternal. Private
 * helpers put in a blank object when a nested one is null, and most string getters return an empty
 * string for null. getState and getCommentType return their fields unchanged. getRealType hands
 * the target's type, goods id and flags to ContentUtils.getType, and getTime passes the publish
 * timestamp to ContentUtils.convertTime.
 */
package com.ixratia.app.entity.message;

import android.text.TextUtils;

import com.ixratia.app.R;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class Messages {
    private List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        // A null list yields a fresh empty list that is not stored, so anything added to it does
        // not reach this object.
        return items == null ? new ArrayList<Item>() : items;
    }

    public static class Item {
        public int id;
        public String basic_comment_state = "";
        public String entity_type = "";
        public String entity_id = "";
        private String action;
        /**
         * Read flag kept as an int: any nonzero value counts as read, and setRead writes 1.
         */
        private int is_read;
        private String state = "";
        private User user_created = new User();
        private String content = "";
        private String published_at = "";
        private String url = "";
        private Extra extra = new Extra();

        public String getContent() {
            return content == null ? "" : content;
        }

        /**
         * Numeric id rendered as text, so 42 becomes "42" and an unset id gives "0".
         */
        public String getId() {
            return String.valueOf(id);
        }

        public String getState() {
            return state;
        }

        public void setRead() {
            is_read = 1;
        }

        public boolean isRead() {
            return is_read != 0;
        }

        public String getCommentType() {
            return entity_type;
        }

        public String getUserId() {
            return getUser().getId();
        }

        public String getUserAvatar() {
            return getUser().getAvatar();
        }

        public String getUserName() {
            String name = getUser().getName();
            // A null or empty name falls back to the localized default user name, so a blank
            // sender name is replaced.
            return TextUtils.isEmpty(name) ? ResourceUtils.getString(R.string.message_user_name_default) : name;
        }

        public String getTime() {
            return ContentUtils.convertTime(published_at);
        }

        public String getRealType() {
            return getExtra().getRealType();
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public String getEntityId() {
            return getExtra().getEntityId();
        }

        public String getEntityType() {
            return getExtra().getEntityType();
        }

        /**
         * Maps action to a display type: "like" gives 2, "follow" gives 3, and anything else,
         * including null, gives 1. Putting the literal on the left keeps a null action from
         * throwing.
         */
        public int getType() {
            if ("like".equals(action)) {
                return 2;
            } else if ("follow".equals(action)) {
                return 3;
            }
            return 1;
        }

        private User getUser() {
            // Puts in a blank User so the user getters can chain without null checks; the blank
            // object is not stored, so nothing written to it persists.
            return user_created == null ? new User() : user_created;
        }

        private Extra getExtra() {
            return extra == null ? new Extra() : extra;
        }
    }

    private static class User {
        private String id = "";
        private String name = "";
        private String avatar_url = "";

        String getId() {
            return id == null ? "" : id;
        }

        String getName() {
            return name == null ? "" : name;
        }

        String getAvatar() {
            return avatar_url == null ? "" : avatar_url;
        }
    }

    /**
     * Target of the message: commentable_id and commentable_type name the entity, while the inner
     * extra carries the goods id and flags used to work out the real type.
     */
    private static class Extra {
        private ExtraInternal extra;
        private int commentable_id;
        private String commentable_type;

        private long goodsId() {
            // A missing inner extra yields defaults across these three helpers: goods id 0, not
            // free, and to-VC flag 0.
            return extra == null ? 0 : extra.goodsId();
        }

        private boolean isFree() {
            return extra != null && extra.isFree();
        }

        private int isToVC() {
            return extra == null ? 0 : extra.isToVC();
        }

        String getEntityId() {
            // An unset commentable_id yields "0" rather than an empty string.
            return String.valueOf(commentable_id);
        }

        String getEntityType() {
            // A null type defaults to "post".
            return commentable_type == null ? "post" : commentable_type;
        }

        String getRealType() {
            // Passes the raw commentable_type, which may be null, not the "post" default that
            // getEntityType applies.
            return ContentUtils.getType(commentable_type, goodsId(), isFree(), isToVC());
        }
    }

    private static class ExtraInternal {
        private long goods_id;
        private int is_free;
        private int is_tovc;

        long goodsId() {
            return goods_id;
        }

        boolean isFree() {
            // Only the exact value 1 counts as free; 0, 2 or -1 all give false.
            return is_free == 1;
        }

        int isToVC() {
            // Returns the raw int with no mapping, 0 when absent.
            return is_tovc;
        }
    }
}
