package com.ixratia.app.module.userBusiness.comment;

/**
 * One row of "my comments": a comment of the user's, or one that replied to the user, with the
 * content it was made on.
 */
class MyCommentItem {
    String id;
    String authorName;
    String avatar;
    String content;
    String reply;
    String created_at;
    String cover;
    String title;
    String entityId;
    String entityType;
    int audit;
    /** The state of the comment the row answers to (its own for a top-level comment). */
    String parentState;
    boolean author;

    boolean isAuthor() {
        return author;
    }
}
