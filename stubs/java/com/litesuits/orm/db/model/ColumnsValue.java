// Stand-in for LiteOrm: the column names and new values an update sets.
package com.litesuits.orm.db.model;

import java.util.Map;

public class ColumnsValue {
    public final Map<String, Object> map;

    public ColumnsValue(Map<String, Object> map) {
        this.map = map;
    }
}
