/*
 * Holds the search module's constants and turns the server's result type strings into view type
 * numbers and into localized section titles. getType and getTitle both check the same string
 * constants in turn, and anything unmatched falls back to the post case.
 */
package com.ixratia.app.module.tabHome.search;

import com.ixratia.app.R;
import com.ixratia.app.utils.ResourceUtils;

/**
 * 搜索模块的静态值
 */
public class SearchTypes {

    public static final int pageSize = 10;
    public static final int tabCount = 3;
    public static final int typeHeader = 1;
    public static final int typeFooter = 2;
    public static final int typeTitle = 3;
    public static final int typeContent = 4;
    public static final int typeMedia = 5;
    public static final int typeSummary = 6;
    public static final int typeExtra = 7;
    public static final int typeAvatar = 8;
    public static final int typeMore = 9;

    public static final int maxHistory = 10;
    public static final int typePostImage = 1010;

    //搜索结果的各种类型...
    public static final String typePost = "post";
    public static final String typeNewsflash = "newsflash";
    public static final String typeVideo = "video";
    public static final String typeAudio = "audio";
    public static final String typeMonographic = "monographic";
    public static final String typeTheme = "theme";
    public static final String typeVote = "vote";
    public static final String typeUser = "user";
    public static final String typePostImg = "post_img";

    /**
     * Maps a result type string to a view type number. Post and any unknown or null string give 2,
     * the same number as typeFooter. For example, "audio" gives typeMedia (5) and "post_img" gives
     * typePostImage (1010). Because equals is called on the constants, a null argument does not
     * throw.
     */
    public static int getType(String type) {
        int value = 2;
        if (typePost.equals(type)) {
            value = 2;
        } else if (typeNewsflash.equals(type)) {
            value = typeTitle;
        } else if (typeVideo.equals(type)) {
            value = typeContent;
        } else if (typeAudio.equals(type)) {
            value = typeMedia;
        } else if (typeMonographic.equals(type)) {
            value = typeSummary;
        } else if (typeTheme.equals(type)) {
            value = typeExtra;
        } else if (typeVote.equals(type)) {
            value = typeAvatar;
        } else if (typeUser.equals(type)) {
            value = typeMore;
        } else if (typePostImg.equals(type)) {
            value = typePostImage;
        }
        return value;
    }

    /**
     * Builds a section title in two steps: pick the label for the type, then pass that label as
     * the argument of the search_entity_title resource. Post, post_img, null and unknown keys all
     * get the search_post label.
     */
    public static String getTitle(String key) {
        String type = ResourceUtils.getString(R.string.search_post);
        if (typeNewsflash.equals(key)) {
            type = ResourceUtils.getString(R.string.search_newsflash);
        } else if (typeVideo.equals(key)) {
            type = ResourceUtils.getString(R.string.search_video);
        } else if (typeAudio.equals(key)) {
            type = ResourceUtils.getString(R.string.search_audio);
        } else if (typeMonographic.equals(key)) {
            type = ResourceUtils.getString(R.string.search_monographic);
        } else if (typeTheme.equals(key)) {
            type = ResourceUtils.getString(R.string.search_theme);
        } else if (typeVote.equals(key)) {
            type = ResourceUtils.getString(R.string.search_vote);
        } else if (typeUser.equals(key)) {
            type = ResourceUtils.getString(R.string.search_user);
        }
        // Only this last lookup takes an argument; the earlier lookups just choose the label.
        return ResourceUtils.getString(R.string.search_entity_title, type);
    }
}
