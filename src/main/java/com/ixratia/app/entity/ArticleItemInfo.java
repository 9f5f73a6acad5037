/*
 * Persists article list rows in a LiteOrm table keyed by id, storing each row's content and update
 * time as strings. queryById fetches one row through OrmManager. queryList loads only the id and
 * updateTime columns and turns them into an id-to-updateTime map.
 */
package com.ixratia.app.entity;

import android.support.annotation.NonNull;

import app.cache.OrmManager;

import com.ixratia.app.utils.CollectionUtils;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.HashMap;
import java.util.List;

/**
 * 保存首页文章列表Item
 */
@Table("ArticleItemInfo")
public class ArticleItemInfo {
    /**
     * This must equal the primary key column name declared on the id field.
     */
    private static final String QUERY_ID = "id";
    public ArticleItemInfo(String id, String content, String updateTime) {
        this.id = id;
        this.content = content;
        this.updateTime = updateTime;
    }
    /**
     * With BY_MYSELF the caller must supply the id; LiteOrm does not generate one.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    @com.litesuits.orm.db.annotation.Column("content")
    public String content;
    @com.litesuits.orm.db.annotation.Column("updateTime")
    public String updateTime;


    /**
     * Matches the id column against the given value through the shared OrmManager instance.
     */
    public static ArticleItemInfo queryById(String id) {
        return OrmManager.INSTANCE.getQueryByValue(ArticleItemInfo.class, QUERY_ID, id);
    }

    @NonNull
    public static HashMap<String,String> queryList() {
        HashMap<String,String> result = new HashMap<String,String>();
        List<ArticleItemInfo> list = OrmManager.INSTANCE.getQueryAnyUwant(ArticleItemInfo.class, new String[]{
                "id", "updateTime"});
        if(CollectionUtils.isEmpty(list)){
            return result;
        }
        for(ArticleItemInfo item: list){
            // If two rows shared an id, the later one would overwrite the earlier time in the map.
            result.put(item.id,item.updateTime);
        }
        // After copying, the row objects are released and only the map is returned.
        list.clear();
        return result;
    }

}
