/*
 * Holds an author's fan list. Each Fan pairs a follow flag with a nested User, and reads its
 * avatar, name, title, user id and author flag through a null-safe private getter. isMe compares
 * the fan's user id with the id UserManager reports for the current user.
 */
package com.ixratia.app.entity.user;

import com.ixratia.app.user.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 作者的粉丝列表.
 */
public class Fans {

    private List<Fan> items = new ArrayList<>();

    public List<Fan> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public static class Fan {
        public String id = "";
        private boolean follow_status;
        private User user = new User();

        /**
         * Returns a new empty User when user is null, without storing it, so every delegated
         * getter then yields "" or false.
         */
        private User getUser() {
            return user == null ? new User() : user;
        }

        public String getAvatar() {
            return getUser().getAvatar();
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return getUser().getName();
        }

        public String getTitle() {
            return getUser().getTitle();
        }

        public String getUserId() {
            return getUser().getId();
        }

        public boolean isAuthor() {
            return getUser().isAuthor();
        }

        public boolean isFollow() {
            return follow_status;
        }

        /**
         * getUserId never returns null, because User.getId maps null to "", so equals always has
         * an object to be called on.
         */
        public boolean isMe() {
            return getUserId().equals(UserManager.getInstance().getCurrentID());
        }

        /**
         * Only changes the local flag, for example after the caller changes the follow state.
         */
        public void setFollow(boolean status) {
            follow_status = status;
        }
    }

    public static class User {
        private String id = "";
        private String avatar_url = "";
        private String name = "";
        private String title = "";
        private int is_author;

        public String getAvatar() {
            return avatar_url == null ? "" : avatar_url;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public boolean isAuthor() {
            // Counts as an author only when is_author is exactly 1; 0 or any other value gives
            // false.
            return is_author == 1;
        }
    }
}
