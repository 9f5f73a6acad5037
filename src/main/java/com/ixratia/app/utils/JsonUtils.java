package com.ixratia.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON with Gson.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Null for empty or malformed text. */
    public static <T> T parseJson(String json, Class<T> clz) {
        try {
            return GSON.fromJson(json, clz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
