/*
 * Wraps one LiteOrm database, opened at version 2 in the enum's constructor, behind a single enum
 * instance whose methods forward to it for counting, querying, saving, updating, deleting and
 * dropping tables. Most methods are synchronized on the instance, so those calls run one at a
 * time. liteOrm() hands out the underlying object, and calls made through it skip that lock. The
 * enum is also the upgrade listener, so opening a database file stored at an older version runs
 * onUpdate first.
 */
package app.cache;

import android.database.sqlite.SQLiteDatabase;

import com.ixratia.app.entity.ArticleItemInfo;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.orhanobut.logger.Logger;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum  OrmManager implements SQLiteHelper.OnUpdateListener {
    /**
     * 实例
     */
    INSTANCE;

    //数据库版本
    private static final int VERSION_1 = 1,VERSION_2 = 2;

    private final LiteOrm orm;

    OrmManager() {
        DataBaseConfig config = new DataBaseConfig(ResourceUtils.getContext());
        config.dbName = "orm_list.db";
        // Raising this above the version stored in the file makes the library call onUpdate with
        // both numbers; VERSION_1 stays as the step the upgrade loop matches.
        config.dbVersion = VERSION_2;
        config.onUpdateListener = this;
        orm = LiteOrm.newSingleInstance(config);
        orm.setDebugged(false); //true可以打印日志
    }

    //错误检查
    private static void checkError(int result) {
        // Only -1 counts as a failed operation, and even then it is just logged, not thrown, so
        // callers never see the failure.
        if (result == -1) {
            //数据库操作异常
            Logger.e("sth error");
        }
    }

    /**
     * Counts by loading every row of the class and taking the list size, so the cost grows with
     * the table; a null class gives 0.
     */
    public synchronized <T> int count(Class<T> clz) {
        if (clz == null) return 0;
        List<T> list = orm.query(clz);
        int size = list != null ? list.size() : 0;
        list.clear();
        return size;
    }

    /**
     * 清理数据
     *
     * @param clz class
     * @param <T> class
     */
    public synchronized <T> void delete(Class<T> clz) {
        if (clz == null) return;
        orm.deleteAll(clz);
    }

    public synchronized <T> void deleteWhere(Class<T> zlass, String column, Object value) {
        orm.delete(WhereBuilder.create(zlass).equals(column, value));
    }

    public synchronized <T> void deleteWhere(Class<T> zlass, String column, Object[] value) {
        orm.delete(WhereBuilder.create(zlass).where(column + "=?", value));
    }

    public synchronized <T> void delete(Object object) {
        orm.delete(object);
    }

    /**
     * 删除所有
     *
     * @param clz class
     * @param <T> class
     */
    public synchronized <T> void dropTable(Class<T> clz) {
        if (clz == null) return;
        orm.dropTable(clz);
    }

    /**
     * Works the same as count(Class) but loads only the rows the builder matches; a null builder
     * gives 0.
     */
    public synchronized <T> int count(QueryBuilder<T> where) {
        if (where == null) return 0;
        List<T> list = orm.query(where);
        int size = list != null ? list.size() : 0;
        list.clear();
        return size;
    }

    public synchronized <T> List<T> getQueryAnyUwant(Class<T> zlass, String[] columns) {
        return orm.query(new QueryBuilder<T>(zlass).columns(columns));
    }

    /**
     * Unlike the other writes this method is not synchronized; an empty list is skipped, and a -1
     * result is only logged.
     */
    public <T> void save(List<T> list) {
        if (CollectionUtils.isEmpty(list)) return;
        int result = orm.save(list);
        checkError(result);
    }

    public synchronized <T> T getQueryById(Class<T> zlass, String id) {
        return orm.queryById(id, zlass);
    }

    public synchronized <T> T getQueryById(Class<T> zlass, long id) {
        return orm.queryById(id, zlass);
    }

    public synchronized <T> List<T> getQueryByWhere(Class<T> zlass, String field, String value) {
        return orm.query(new QueryBuilder<T>(zlass).whereEquals(field, value));
    }

    /**
     * Returns the first matching row, or null when none match; no ordering is added, so "first"
     * follows the query's default order.
     */
    public synchronized <T> T getQueryByValue(Class<T> zlass, String field, Object value) {
        List<T> list = orm.query(new QueryBuilder<T>(zlass).whereEquals(field, value));
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The value parameter is a column name to sort by in descending order; no filter is applied,
     * so every row of the class comes back.
     */
    public synchronized <T> List<T> getQueryByWhereValueGroup(Class<T> zlass, String value) {
        return orm.query(new QueryBuilder<T>(zlass).appendOrderDescBy(value));
    }

    public synchronized <T> List<T> query(QueryBuilder<T> qb) {
        if (qb == null) return null;
        return orm.query(qb);
    }

    public synchronized <T> List<T> queryAll(Class<T> clz) {
        if (clz == null) return null;
        return orm.query(clz);
    }

    /**
     * The id returned by the save is used only in the log line for article entities; other types
     * are saved without logging.
     */
    public synchronized void save(Object entity) {
        if (entity == null) return;
        long save = orm.save(entity);
        if (entity instanceof ArticleItemInfo) {
            ArticleItemInfo tags = (ArticleItemInfo) entity;
            Logger.e("GlobalSpeedUpManager", "orm save id " + save + "id " + tags.id + ",,," + tags
                    .updateTime);
        }
    }

    /**
     * Sets one column to a value on rows whose id column equals idValue; e.g. id "id", idValue
     * "7", key "is_favorite" builds WHERE id=? bound to 7 with a single column in the update, and
     * the Fail conflict algorithm applies if the update breaks a constraint.
     */
    public synchronized <T> void updata(Class<T> clz, String id, String idValue, String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        orm.update(WhereBuilder.create(clz).where(id + "=?", idValue), new ColumnsValue(map), ConflictAlgorithm.Fail);
    }

    public synchronized <T> void updata(Object entity) {
        orm.update(entity);
    }

    @Override
    public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps through each version from old up to new, so an upgrade from 1 to 2 runs the
        // version-1 step once and drops the Feed table.
        for (int i = oldVersion; i < newVersion; i++) {
            if (i == VERSION_1) {
                Logger.d("数据库升级");
                db.execSQL("DROP TABLE IF EXISTS Feed");
            }
        }
    }

    /**
     * Calls made on the returned instance do not take this enum's lock.
     */
    public LiteOrm liteOrm() {
        return orm;
    }
}
