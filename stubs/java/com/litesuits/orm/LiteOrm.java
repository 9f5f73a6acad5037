// Stand-in for LiteOrm: a small ORM over SQLiteDatabase that saves, queries, updates and deletes entity objects.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.EntityTable;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each table is created on the first call that names its class. Writes that fail are logged and
 * return -1; queries throw.
 */
public class LiteOrm {
    private static final String TAG = "LiteOrm";

    private final SQLiteHelper helper;
    private final Set<String> created = Collections.synchronizedSet(new HashSet<String>());
    private boolean debugged;

    private LiteOrm(DataBaseConfig config) {
        helper = new SQLiteHelper(config.context, config.dbName, config.dbVersion, config.onUpdateListener);
        helper.getWritableDatabase();
    }

    /** Opens the database, running the config's upgrade listener if its version grew. */
    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    private EntityTable table(Class<?> type) {
        EntityTable t = EntityTable.get(type);
        if (created.add(t.name)) {
            try {
                String sql = t.createSql();
                if (debugged) Log.d(TAG, sql);
                db().execSQL(sql);
            } catch (RuntimeException e) {
                created.remove(t.name);
                throw e;
            }
        }
        return t;
    }

    private long insert(Object entity) throws IllegalAccessException {
        EntityTable t = table(entity.getClass());
        long id = db().insertWithOnConflict(t.name, null, t.toValues(entity), SQLiteDatabase.CONFLICT_REPLACE);
        if (t.autoKey && id != -1) t.setKey(entity, id);
        return id;
    }

    /** Inserts the entity, replacing a row with the same key or unique value; returns the row id or -1. */
    public long save(Object entity) {
        try {
            return insert(entity);
        } catch (Exception e) {
            Log.e(TAG, "save failed", e);
            return -1;
        }
    }

    /** Saves all in one transaction; returns how many, or -1 when one fails and none are kept. */
    public <T> int save(Collection<T> list) {
        for (T entity : list) {
            table(entity.getClass()); // outside the transaction, so a rollback keeps the table
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (T entity : list) {
                insert(entity);
            }
            db.setTransactionSuccessful();
            return list.size();
        } catch (Exception e) {
            Log.e(TAG, "save failed", e);
            return -1;
        } finally {
            db.endTransaction();
        }
    }

    /** Writes every column of the entity to the row with its key; returns the rows changed or -1. */
    public int update(Object entity) {
        try {
            EntityTable t = table(entity.getClass());
            return db().update(t.name, t.toValues(entity), t.keyWhere(),
                    new String[]{EntityTable.toArg(t.key.get(entity))});
        } catch (Exception e) {
            Log.e(TAG, "update failed", e);
            return -1;
        }
    }

    public int update(WhereBuilder where, ColumnsValue values, ConflictAlgorithm conflict) {
        try {
            ContentValues cv = new ContentValues();
            for (Map.Entry<String, Object> e : values.map.entrySet()) {
                EntityTable.put(cv, e.getKey(), e.getValue());
            }
            return db().updateWithOnConflict(table(where.getTableClass()).name, cv, where.getWhere(),
                    where.getWhereArgs(), conflict.getSqliteAlgorithm());
        } catch (Exception e) {
            Log.e(TAG, "update failed", e);
            return -1;
        }
    }

    /** Deletes the row with the entity's key. */
    public int delete(Object entity) {
        try {
            EntityTable t = table(entity.getClass());
            return db().delete(t.name, t.keyWhere(), new String[]{EntityTable.toArg(t.key.get(entity))});
        } catch (Exception e) {
            Log.e(TAG, "delete failed", e);
            return -1;
        }
    }

    public int delete(WhereBuilder where) {
        try {
            return db().delete(table(where.getTableClass()).name, where.getWhere(), where.getWhereArgs());
        } catch (Exception e) {
            Log.e(TAG, "delete failed", e);
            return -1;
        }
    }

    /** Deletes every row and keeps the table. */
    public <T> int deleteAll(Class<T> type) {
        return db().delete(table(type).name, null, null);
    }

    public boolean dropTable(Class<?> type) {
        EntityTable t = EntityTable.get(type);
        db().execSQL("DROP TABLE IF EXISTS \"" + t.name + "\"");
        created.remove(t.name);
        return true;
    }

    public <T> ArrayList<T> query(Class<T> type) {
        return query(new QueryBuilder<>(type));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        EntityTable t = table(qb.getQueryClass());
        return read(t, qb.query(db(), t.name), qb.getQueryClass());
    }

    public <T> T queryById(long id, Class<T> type) {
        return queryById(String.valueOf(id), type);
    }

    /** The row whose key equals id, or null. */
    public <T> T queryById(String id, Class<T> type) {
        EntityTable t = table(type);
        ArrayList<T> list = read(t, db().query(t.name, null, t.keyWhere(), new String[]{id}, null, null, null, "1"), type);
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> ArrayList<T> read(EntityTable t, Cursor cursor, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(type.cast(t.read(cursor)));
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + type.getName(), e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
