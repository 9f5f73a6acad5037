/*
 * Plain model for the free-read list: a list wrapper plus a nested item with id, goods id, cover,
 * title, description and time. The fragment's presenter fills items from the goods-list response,
 * and the view holder reads them back to draw each row.
 */
package com.ixratia.app.module.tabSubscribe.freelist;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class FreeReadListData {

    /**
     * Starts as an empty list, so getItems returns a list even before setItems is called.
     */
    private List<FreeReadItem> items = new ArrayList<>();

    @NonNull
    public List<FreeReadItem> getItems() {
        return items;
    }

    public void setItems(@NonNull List<FreeReadItem> items) {
        this.items = items;
    }

    public static class FreeReadItem {
        private int id, goodsId;
        /**
         * Strings default to empty rather than null, so an item whose setters never ran still
         * binds empty text.
         */
        private String cover = "", title = "", description = "", time = "";

        public String getCover() {
            return cover;
        }

        public String getDescription() {
            return description;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public void setCover(@NonNull String cover) {
            this.cover = cover;
        }

        public void setDescription(@NonNull String description) {
            this.description = description;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTime(@NonNull String time) {
            this.time = time;
        }

        public void setTitle(@NonNull String title) {
            this.title = title;
        }
    }
}
