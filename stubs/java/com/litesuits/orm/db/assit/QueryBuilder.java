// Stand-in for LiteOrm: builds a SELECT on an entity's table, values passed as bound arguments.
package com.litesuits.orm.db.assit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.EntityTable;

import java.util.ArrayList;

public class QueryBuilder<T> {
    private final Class<T> clazz;
    private String[] columns;
    private final StringBuilder where = new StringBuilder();
    private final ArrayList<String> whereArgs = new ArrayList<>();
    private String groupBy;
    private String orderBy;

    public QueryBuilder(Class<T> clazz) {
        this.clazz = clazz;
    }

    public Class<T> getQueryClass() {
        return clazz;
    }

    /** Selects only these columns; the entity's other fields keep their constructor values. */
    public QueryBuilder<T> columns(String[] columns) {
        this.columns = columns;
        return this;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        where.append(column).append("=?");
        whereArgs.add(EntityTable.toArg(value));
        return this;
    }

    public QueryBuilder<T> whereAppendAnd() {
        where.append(" AND ");
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy = (orderBy == null ? "" : orderBy + ", ") + column + " DESC";
        return this;
    }

    public QueryBuilder<T> groupBy(String column) {
        groupBy = column;
        return this;
    }

    public Cursor query(SQLiteDatabase db, String table) {
        return db.query(table, columns, where.length() == 0 ? null : where.toString(),
                whereArgs.toArray(new String[0]), groupBy, null, orderBy);
    }
}
