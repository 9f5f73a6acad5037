/*
 * Public-field record for an activity entry, with its cover, popup cover, popup flag and link.
 */
package com.ixratia.app.entity;

import com.google.gson.annotations.SerializedName;

public class ActivityCenter {

    public String id;
    /**
     * Gson fills this field from the JSON key subject.
     */
    @SerializedName("subject")
    public String title;
    public String cover;
    public String cover_popup;
    public boolean cover_popup_show;
    public String url;
}
