/*
 * Deprecated serializable base class that gives subclasses an integer _id primary key for LiteOrm.
 */
package com.ixratia.app.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Deprecated
public class BaseOrm implements Serializable {
    /**
     * AUTO_INCREMENT lets the database assign _id when a row is inserted.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int _id;
}
