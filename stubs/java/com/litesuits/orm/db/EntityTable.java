// Stand-in for LiteOrm: maps an entity class to its table by reflection and converts rows to and from entities.
package com.litesuits.orm.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EntityTable {
    private static final Map<Class<?>, EntityTable> CACHE = new ConcurrentHashMap<>();

    public final Class<?> type;
    /** Table name: the @Table value, else the class's simple name. */
    public final String name;
    /** Column name (the @Column value, else the field name) to field, own fields before inherited ones. */
    public final Map<String, Field> columns = new LinkedHashMap<>();
    /** The @PrimaryKey field and its column, or null when the class has none. */
    public final Field key;
    public final String keyColumn;
    public final boolean autoKey;

    public static EntityTable get(Class<?> type) {
        EntityTable t = CACHE.get(type);
        if (t == null) {
            t = new EntityTable(type);
            CACHE.put(type, t);
        }
        return t;
    }

    private EntityTable(Class<?> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.value() : type.getSimpleName();
        Field k = null;
        String kc = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields of any other type, such as a Date or a Serializable object, get no column
                // in this stub, while LiteOrm itself also stores those.
                if (Modifier.isStatic(m) || Modifier.isFinal(m) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class) || sqlType(f.getType()) == null) {
                    continue;
                }
                Column column = f.getAnnotation(Column.class);
                String cn = column != null ? column.value() : f.getName();
                if (columns.containsKey(cn)) continue;
                f.setAccessible(true);
                columns.put(cn, f);
                if (k == null && f.isAnnotationPresent(PrimaryKey.class)) {
                    k = f;
                    kc = cn;
                }
            }
        }
        key = k;
        keyColumn = kc;
        autoKey = k != null && k.getAnnotation(PrimaryKey.class).value() == AssignType.AUTO_INCREMENT;
    }

    /** SQLite type of a field type; null for a type that cannot be stored. */
    private static String sqlType(Class<?> c) {
        if (c == boolean.class || c == Boolean.class || c == int.class || c == Integer.class
                || c == long.class || c == Long.class || c == short.class || c == Short.class
                || c == byte.class || c == Byte.class) return "INTEGER";
        if (c == float.class || c == Float.class || c == double.class || c == Double.class) return "REAL";
        if (c == String.class || c == char.class || c == Character.class) return "TEXT";
        if (c == byte[].class) return "BLOB";
        return null;
    }

    private static String quote(String column) {
        return "\"" + column + "\"";
    }

    public String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
        String sep = "";
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            Field f = e.getValue();
            sb.append(sep).append(quote(e.getKey())).append(' ').append(sqlType(f.getType()));
            if (f == key) sb.append(autoKey ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            if (f.isAnnotationPresent(Unique.class)) sb.append(" UNIQUE");
            sep = ", ";
        }
        return sb.append(')').toString();
    }

    public String keyWhere() {
        return quote(keyColumn) + "=?";
    }

    /** Every column of the entity; an AUTO_INCREMENT key of 0 is left out so SQLite assigns it. */
    public ContentValues toValues(Object entity) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            Object v = e.getValue().get(entity);
            if (e.getValue() == key && autoKey && (v == null || ((Number) v).longValue() == 0)) continue;
            put(cv, e.getKey(), v);
        }
        return cv;
    }

    public static void put(ContentValues cv, String column, Object v) {
        if (v == null) cv.putNull(column);
        else if (v instanceof Boolean) cv.put(column, (Boolean) v ? 1L : 0L);
        else if (v instanceof Float || v instanceof Double) cv.put(column, ((Number) v).doubleValue());
        else if (v instanceof Number) cv.put(column, ((Number) v).longValue());
        else if (v instanceof String || v instanceof Character) cv.put(column, v.toString());
        else cv.put(column, (byte[]) v);
    }

    /** A where-clause argument as SQLite compares it: booleans as 1 and 0. */
    public static String toArg(Object v) {
        if (v instanceof Boolean) return (Boolean) v ? "1" : "0";
        return v == null ? null : String.valueOf(v);
    }

    public void setKey(Object entity, long id) throws IllegalAccessException {
        Class<?> c = key.getType();
        if (c == int.class || c == Integer.class) key.set(entity, (int) id);
        else if (c == long.class || c == Long.class) key.set(entity, id);
    }

    /** The entity at the cursor's current row; columns the cursor lacks keep the constructor's values. */
    public Object read(Cursor cursor) throws Exception {
        Object entity = newInstance();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            Field f = columns.get(cursor.getColumnName(i));
            if (f == null) continue;
            Class<?> c = f.getType();
            if (cursor.isNull(i)) {
                if (!c.isPrimitive()) f.set(entity, null);
            } else if (c == boolean.class || c == Boolean.class) f.set(entity, cursor.getLong(i) != 0);
            else if (c == int.class || c == Integer.class) f.set(entity, cursor.getInt(i));
            else if (c == long.class || c == Long.class) f.set(entity, cursor.getLong(i));
            else if (c == short.class || c == Short.class) f.set(entity, cursor.getShort(i));
            else if (c == byte.class || c == Byte.class) f.set(entity, (byte) cursor.getInt(i));
            else if (c == float.class || c == Float.class) f.set(entity, cursor.getFloat(i));
            else if (c == double.class || c == Double.class) f.set(entity, cursor.getDouble(i));
            else if (c == String.class) f.set(entity, cursor.getString(i));
            else if (c == char.class || c == Character.class) f.set(entity, cursor.getString(i).charAt(0));
            else f.set(entity, cursor.getBlob(i));
        }
        return entity;
    }

    /** Built with the no-argument constructor, else with the first constructor given nulls and zeros. */
    private Object newInstance() throws Exception {
        Constructor<?>[] all = type.getDeclaredConstructors();
        Constructor<?> ctor = all[0];
        for (Constructor<?> c : all) {
            if (c.getParameterTypes().length == 0) ctor = c;
        }
        Class<?>[] params = ctor.getParameterTypes();
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            if (params[i].isPrimitive()) args[i] = zero(params[i]);
        }
        ctor.setAccessible(true);
        return ctor.newInstance(args);
    }

    private static Object zero(Class<?> p) {
        if (p == boolean.class) return false;
        if (p == char.class) return '\0';
        if (p == long.class) return 0L;
        if (p == short.class) return (short) 0;
        if (p == byte.class) return (byte) 0;
        if (p == float.class) return 0f;
        if (p == double.class) return 0d;
        return 0;
    }
}
