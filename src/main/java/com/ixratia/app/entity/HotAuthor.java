/*
 * Holds an author's display fields, view statistics and follow or read flags, and can tell whether
 * the author is the current user.
 */
package com.ixratia.app.entity;

import com.ixratia.app.user.UserManager;
import com.google.gson.annotations.SerializedName;

public class HotAuthor {

    public String   avatar_url;
    public String   id;
    public String   name;
    public int      order;
    public String   title;
    /**
     * Gson fills this field from the JSON key "view_sum" instead of "sum_view".
     */
    @SerializedName("view_sum")
    public int      sum_view;
    public String   viewCount;
    public String   introduction;
    public boolean  isFollow;
    public boolean  isRead;

    /**
     * String.valueOf turns a null id into "null" instead of throwing, and then compares it with
     * the id that UserManager reports for the current user.
     */
    public boolean isMe() {
        return String.valueOf(id).equals(UserManager.getInstance().getCurrentID());
    }
    
}
