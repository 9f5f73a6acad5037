// Stand-in for LiteOrm: the WHERE clause and bound arguments of a delete or update on an entity's table.
package com.litesuits.orm.db.assit;

import com.litesuits.orm.db.EntityTable;

public class WhereBuilder {
    private final Class<?> tableClass;
    private String where;
    private String[] whereArgs;

    private WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    public WhereBuilder where(String where, Object... args) {
        this.where = where;
        whereArgs = new String[args == null ? 0 : args.length];
        for (int i = 0; i < whereArgs.length; i++) {
            whereArgs[i] = EntityTable.toArg(args[i]);
        }
        return this;
    }

    /**
     * Replaces any clause and arguments set before, unlike LiteOrm, where equals appends its
     * condition to the clause built so far.
     */
    public WhereBuilder equals(String column, Object value) {
        return where(column + "=?", value);
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }
}
