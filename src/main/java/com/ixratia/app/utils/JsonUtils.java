package com.ixratia.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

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

    /** The key's value as text; "" when the text is not a JSON object or has no such key. */
    public static String parseStrValue(String json, String key) {
        try {
            return new org.json.JSONObject(json).optString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /** The key's value as a boolean; false when the text is not a JSON object or has no such key. */
    public static boolean parseValue(String json, String key) {
        try {
            return new org.json.JSONObject(json).optBoolean(key);
        } catch (Exception e) {
            return false;
        }
    }

    /** A JSON array of strings; null for empty or malformed text. */
    public static ArrayList<String> parseArray(String json) {
        try {
            return GSON.fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
