/*
 * Bundles several home-page lists from one response: focus entries, hot searches, hot posts,
 * chosen posts, newsflashes and tags. Each list getter returns a new empty ArrayList when its key
 * was absent, so callers can iterate without null checks, but additions to that list do not reach
 * the object. Every scalar in the nested classes is a String, including ids that look numeric, and
 * only a few fields per class have getters.
 */
package com.ixratia.app.entity.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MergeDAO {
  private List<Focus>     focusList;
  private List<SearchHot> searchHot;
  private List<PostHot>   postHot;
  private List<Post>      postChoiceness;
  private List<NewsFlash> newsflashList;
  private List<Tag>       tagList;

  public List<Focus> getFocusList() {
    return focusList == null ? new ArrayList<>() : focusList;
  }

  public List<NewsFlash> getNewsflashList() {
    return newsflashList == null ? new ArrayList<>() : newsflashList;
  }

  /**
   * Exposes the postChoiceness field under a different name; with Gson's default naming, the JSON
   * key read is still postChoiceness.
   */
  public List<Post> getPostEntityList() {
    return postChoiceness == null ? new ArrayList<>() : postChoiceness;
  }

  public List<PostHot> getPostHot() {
    return postHot == null ? new ArrayList<>() : postHot;
  }

  /**
   * Likewise returns the searchHot field under the SearchHotEntityList name; the JSON key read is
   * still searchHot.
   */
  public List<SearchHot> getSearchHotEntityList() {
    return searchHot == null ? new ArrayList<>() : searchHot;
  }

  public List<Tag> getTagList() {
    return tagList == null ? new ArrayList<>() : tagList;
  }

  /**
   * Only cover, entity_id, id and url have getters, and each turns null into "". The ids stay
   * strings, so numeric use needs parsing.
   */
  public static class Focus {

    private String id;
    private String column;
    private String column_id;
    private String title;
    private String user_id;
    private String type;
    private String state;
    private String operate_comment;
    private String published_at;
    private String order;
    private String entity_id;
    private String entity_type;
    private String user_id_old;
    private String project_id;
    private String user_id_edited;
    private String user_id_edited_old;
    private String cover;
    private String source_name;
    private String url;
    private String hidden_title;
    private String feed_id;
    private String tag;
    private String created_at;
    private String updated_at;
    private String finished_at;
    private String bg_color;
    private String slug;

    public String getCover() {
      return cover == null ? "" : cover;
    }

    public String getEntityId() {
      return entity_id == null ? "" : entity_id;
    }

    public String getId() {
      return id == null ? "" : id;
    }

    public String getUrl() {
      return url == null ? "" : url;
    }
  }

  /**
   * getKeyword returns the raw value and may be null, unlike most getters in this file.
   */
  public static class SearchHot {

    private String id;
    private String keyword;
    private String weight;
    private String search_num;
    private String month_search_num;
    private String state;
    private String published_at;
    private String user_id_edited;
    private String project_id;
    private String created_at;
    private String updated_at;

    public String getKeyword() {
      return keyword;
    }
  }

  public static class PostHot {

    private String cid;
    private String c_create;
    private String cover;
    private String title;
    @SerializedName("e_id") private String eId;

    public String getCCreate() {
      return c_create == null ? "" : c_create;
    }

    public String getCid() {
      return cid;
    }

    public String getCover() {
      return cover == null ? "" : cover;
    }

    /**
     * Falls back to "0" rather than "", so a missing e_id still yields a string that
     * Integer.parseInt accepts. getCid, by contrast, returns null as is.
     */
    public String getEId() {
      return eId == null ? "0" : eId;
    }

    public String getTitle() {
      return title == null ? "" : title;
    }
  }

  public static class NewsFlash {

    private String id;
    private String published_at;
    private String title;

    /**
     * getId returns the raw value and may be null, while title and published_at default to "".
     */
    public String getId() {
      return id;
    }

    public String getPublishedAt() {
      return published_at == null ? "" : published_at;
    }

    public String getTitle() {
      return title == null ? "" : title;
    }
  }

  public static class Tag {

    private String id;
    private String slug;
    private String name;
    private String introduction;
    private String status;
    private String cover;
    private String is_recommend;
    private String is_post_show;
    private String order_num;
    private String created_at;
    private String updated_at;
    private String bg_color;

    public String getName() {
      return name == null ? "" : name;
    }
  }

  /**
   * Both getters return raw values that may be null; the order field is kept with no getter.
   */
  public static class Post {
    private String order;
    private String post_id;
    private String title;

    public String getPostId() {
      return post_id;
    }

    public String getTitle() {
      return title;
    }
  }
}
