/*
 * Models one comment that can link to a parent, child replies and counters, and derives display
 * facts from its fields. The helpers give a fallback user name, tell whether user_id matches
 * commentable_user_id or the current user id, and toggle likes while keeping like_status and the
 * like count in step.
 */
package com.ixratia.app.entity;

import android.text.TextUtils;

import com.ixratia.app.R;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

/**
 * 评论
 */
public class Comment2 {
    public String id;
    public User user;
    public String first_level_id;
    public boolean isFirstChild = false;
    public List<Comment2> child;
    public String user_id = "";
    public String commentable_user_id = "";
    public String content;
    public int like_status;
    public boolean isChild;
    public int child_total;
    public String created_at = "";
    public String updated_at = "";
    public String state;
    public int ancestry;
    public int audit = 1000;
    public boolean deleted = false;
    public Counters counters;
    public Comment2 parent;
    public int answer_level_one;
    public String child_total_string;

    /**
     * Falls back to the default name string resource when user is missing or its name is null or
     * empty.
     */
    public String getUserName() {
        if (user == null || TextUtils.isEmpty(user.name)) {
            return ResourceUtils.getString(R.string.comment_name_default);
        } else {
            return user.name;
        }
    }

    /**
     * Both ids default to "", and the emptiness check makes two empty ids count as no match.
     */
    public boolean isAuthor() {
        return !TextUtils.isEmpty(commentable_user_id) && commentable_user_id.equals(user_id);
    }

    public boolean isLike() {
        return like_status == 1;
    }

    /**
     * String.valueOf turns a null user_id into "null" instead of throwing, so the comparison never
     * fails on a missing id.
     */
    public boolean isSelf() {
        return String.valueOf(user_id).equals(UserManager.getInstance().getCurrentID());
    }

    /**
     * Creates counters on first use, then moves like by one on each call without checking
     * like_status. For example, like 5 followed by two setLikeStatus(true) calls becomes 7.
     */
    public void setLikeStatus(boolean is) {
        if (counters == null) {
            counters = new Counters();
        }
        int counter = is ? counters.like + 1 : counters.like - 1;
        counters.like = counter;
        like_status = (is ? 1 : 0);
    }
}
