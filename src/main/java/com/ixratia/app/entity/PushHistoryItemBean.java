/*
 * Models one page of push-history records as Gson reads them from JSON, with each @SerializedName
 * tying a field to a snake_case key such as "page_size" or "total_count". The outer object carries
 * the paging counters and the list of Item entries. Each Item carries identifiers, text and
 * timestamp strings for one pushed entry. Getters return the parsed values, except that the list
 * and two Item strings are replaced by empty values when absent.
 */
package com.ixratia.app.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PushHistoryItemBean implements Serializable {
    @SerializedName("items") private List<Item> items;

    /**
     * Returns a new empty ArrayList when no items were parsed, so callers can iterate without a
     * null check; anything added to that returned list is lost because the field stays null.
     */
    public List<Item> getItems() {
        return items == null ? new ArrayList<Item>() : items;
    }

    /**
     * The paging values are boxed Integer, so a key missing from the JSON leaves them null, and
     * unboxing them into an int throws NullPointerException.
     */
    @SerializedName("page") private Integer page;

    public Integer getPage() {
        return page;
    }

    @SerializedName("page_size") private Integer pageSize;

    public Integer getPageSize() {
        return pageSize;
    }

    @SerializedName("total_count") private Integer totalCount;

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Prints the raw fields, so a missing list shows as "null" here even though getItems would
     * return an empty list.
     */
    @Override
    public String toString() {
        return "PushHistoryItemBean{" +
            "totalCount=" + totalCount +
            ", page=" + page +
            ", pageSize=" + pageSize +
            ", items=" + items +
            '}';
    }

    /**
     * Describes one pushed entry; getDescription and getEntityType turn null into "", while every
     * other getter may return null.
     */
    public static class Item {
        @SerializedName("cover") private String cover;

        public String getCover() {
            return cover;
        }

        @SerializedName("created_at") private String createdAt;

        public String getCreatedAt() {
            return createdAt;
        }

        @SerializedName("description") private String description;

        public String getDescription() {
            return description == null ? "" : description;
        }

        @SerializedName("entity_id") private Integer entityId;

        public Integer getEntityId() {
            return entityId;
        }

        @SerializedName("entity_type") private String entityType;

        public String getEntityType() {
            return entityType == null ? "" : entityType;
        }

        @SerializedName("id") private Integer id;

        public Integer getId() {
            return id;
        }

        /**
         * Timestamps such as push_at, created_at and updated_at stay as the raw strings from the
         * JSON, with no date parsing here.
         */
        @SerializedName("push_at") private String pushAt;

        public String getPushAt() {
            return pushAt;
        }

        @SerializedName("title") private String title;

        public String getTitle() {
            return title;
        }

        @SerializedName("updated_at") private String updatedAt;

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEntityId(Integer entityId) {
            this.entityId = entityId;
        }

        public void setEntityType(String entityType) {
            this.entityType = entityType;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setPushAt(String pushAt) {
            this.pushAt = pushAt;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        @Override
        public String toString() {
            return "Item{" +
                "id=" + id +
                ", entityId=" + entityId +
                ", entityType='" + entityType + '\'' +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", pushAt='" + pushAt + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", description='" + description + '\'' +
                '}';
        }
    }

}
