/*
 * Maps filter entries to the ReferenceFilter table through OrmManager. The caller assigns id, and
 * isSelect is not stored, so rows returned by queryFilters have it false.
 */
package com.ixratia.app.entity;

import app.cache.OrmManager;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.List;

@Table("ReferenceFilter")
public class ReferenceFilter {
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;

    @com.litesuits.orm.db.annotation.Column("name")
    public String name;

    @Ignore
    public boolean isSelect;

    /**
     * Replaces the table: deleting every row before saving drops filters absent from data instead
     * of only updating matching ids.
     */
    public static void saveFilters(List<ReferenceFilter> data) {
        deleteFilters();
        OrmManager.INSTANCE.save(data);
    }

    public static void deleteFilters() {
        OrmManager.INSTANCE.delete(ReferenceFilter.class);
    }

    public static List<ReferenceFilter> queryFilters() {
        return OrmManager.INSTANCE.queryAll(ReferenceFilter.class);
    }
}
