/*
 * Sets a field by name through reflection, including private and inherited fields. setFieldValue
 * finds the field, opens access when needed and writes the value, throwing
 * IllegalArgumentException when no field matches.
 */
package com.ixratia.app.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 反射工具类.
 *
 */
public class ReflectionUtils {

    private ReflectionUtils() {
    }

    protected static Field findField(Object object, String name) {
        return findField(object.getClass(), name);
    }

    /**
     * 设置对象的私有属性的值.
     */
    public static void setFieldValue(Object object, String fieldName, Object fieldValue) {
        Field field = findField(object, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Could not find field [" + fieldName + "] on target [" + object + "]");
        }

        makeAccessible(field);

        try {
            field.set(object, fieldValue);
        } catch (IllegalAccessException ignored) {
        }
    }

    protected static Field findField(Class clazz, String name) {
        Class searchType = clazz;
        // Walks from the class up to, but not into, Object and returns the first declaration
        // found, so a subclass field hides one of the same name above it; null if none.
        while (Object.class != searchType) {
            try {
                return searchType.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
            searchType = searchType.getSuperclass();
        }
        return null;
    }

    protected static void makeAccessible(Field field) {
        if (!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
            field.setAccessible(true);
        }
    }
}
