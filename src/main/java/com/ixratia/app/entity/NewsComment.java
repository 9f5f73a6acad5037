/*
 * Wraps one comment record and turns its raw, possibly null fields into display-ready values. Most
 * getters replace a missing string with "" or the comment_name_default string resource. The nested
 * commentable_data block is read through getData, so a missing block still gives an empty cover
 * and title. The entity type comes from passing the goods id, the free flag and the is_tovc value
 * to ContentUtils.getType. Reply text is built from the parent's user name only when a parent
 * exists and ancestry is not "0".
 */
package com.ixratia.app.entity;

import android.text.TextUtils;

import com.ixratia.app.R;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.utils.ResourceUtils;

public class NewsComment {

    public String ancestry;

    public long user_id;

    public String content;

    public String created_at;

    public long id;

    public int audit = 1000;

    public String state;

    public NewsComment root;

    public Parent parent;

    public User user;

    private String commentable_id;

    private String commentable_type;

    private long commentable_user_id;

    private CommentTableData commentable_data;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getCover() {
        return getData().getCover();
    }

    public String getEntityId() {
        return commentable_id;
    }

    public String getEntityType() {
        // When commentable_data is absent, the helpers below pass 0, false and 0 into
        // ContentUtils.getType.
        return ContentUtils.getType(commentable_type, goodsId(), isFree(), isToVC());
    }

    public String getId() {
        return String.valueOf(id);
    }

    public String getAvatar() {
        if (user == null) return "";
        return user.avatar_url == null ? "" : user.avatar_url;
    }

    public String getName() {
        String noName = ResourceUtils.getString(R.string.comment_name_default);
        if (user == null) return noName;
        // user.name is null-checked here, and filterName then maps an empty name to the same
        // default string.
        return user.name != null ? filterName(user.name) : noName;
    }

    public boolean isAuthor() {
        // True when the commenter's user_id equals the owner id stored for the commented content.
        return commentable_user_id == user_id;
    }

    public String getTime() {
        return created_at == null ? "" : created_at;
    }

    public String getTitle() {
        return getData().getTitle();
    }

    public String getReply() {
        // A null parent, or an ancestry of exactly "0", means no reply prefix; a null ancestry
        // does not block the prefix.
        if (parent == null || "0".equals(ancestry)) return "";
        if (parent.user == null) return "";
        if (TextUtils.isEmpty(parent.user.name)) return "";
        // Formats the comment_reply_prefix resource with the parent user's name as its argument.
        return ResourceUtils.getString(R.string.comment_reply_prefix, filterName(parent.user.name));
    }

    private CommentTableData getData() {
        // Returns a new empty instance on each call without storing it, so getCover and getTitle
        // give "" instead of throwing when the data block is missing.
        return commentable_data == null ? new CommentTableData() : commentable_data;
    }

    private String filterName(String name) {
        return TextUtils.isEmpty(name) ? ResourceUtils.getString(R.string.comment_name_default) : name;
    }

    private long goodsId() {
        return commentable_data == null ? 0L : commentable_data.goods_id;
    }

    private boolean isFree() {
        // Only an is_free value of exactly 1 counts as free; 0, 2 or any other value gives false.
        return commentable_data != null && commentable_data.is_free == 1;
    }

    private int isToVC() {
        return commentable_data == null ? 0 : commentable_data.is_tovc;
    }

    /**
     * Data about the commented content; the outer class reads its private fields directly in
     * goodsId, isFree and isToVC.
     */
    private static class CommentTableData {
        private String cover; // 内容封面图

        private long goods_id;

        private int is_free;

        private int is_tovc;

        private TemplateInfo template_info;

        private TemplateInfo getTemplateInfo() {
            // Uses the same empty-default pattern as getData, so a missing template gives an empty
            // title.
            return template_info == null ? new TemplateInfo() : template_info;
        }

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public String getTitle() {
            return getTemplateInfo().getTitle();
        }
    }

    private static class TemplateInfo {

        private String template_title;

        public String getTitle() {
            return template_title == null ? "" : template_title;
        }
    }

}
