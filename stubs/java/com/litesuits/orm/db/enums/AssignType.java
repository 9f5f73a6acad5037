// Stand-in for LiteOrm: who assigns the primary key, the app (BY_MYSELF) or SQLite (AUTO_INCREMENT).
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF,
    AUTO_INCREMENT
}
