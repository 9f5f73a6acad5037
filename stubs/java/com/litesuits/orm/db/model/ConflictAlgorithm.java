// Stand-in for LiteOrm: the SQLite ON CONFLICT clause an update uses.
package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAlgorithm {
    Fail(SQLiteDatabase.CONFLICT_FAIL);

    final int sqlite;

    ConflictAlgorithm(int sqlite) {
        this.sqlite = sqlite;
    }

    public int getSqliteAlgorithm() {
        return sqlite;
    }
}
