/*
 * Caches one wrapper per SharedPreferences file name and offers chainable typed puts and typed
 * getters over it. get(name) opens the private file of that name through the application context,
 * keeps the wrapper in a static map, and returns the same instance on later calls until the map is
 * cleared. Each wrapper holds one Editor created at construction, so puts from every caller of an
 * instance build up in it until the next commit writes them all. Reads go straight to
 * SharedPreferences and do not see puts that are not yet committed.
 */
package com.ixratia.app.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixratia.app.app.KrApplication;

import java.util.WeakHashMap;

public final class PreferenceStore {

    public static final String USER_SPACE = "user";
    public static final String READ_SPACE = "read";
    public static final String AUDIO_SPACE = "audio";
    public static final String TEST_AB_SPACE = "testAB";
    public static final String WEBAPP_SPACE = "webapp";
    public static final String USER_RELATED_SPACE = "user_related";

    /**
     * Keys are file names; the map is created lazily and guarded by the synchronized get methods.
     */
    private static WeakHashMap<String, PreferenceStore> instances;
    /**
     * The size is checked before inserting, so the map can reach 11 entries; the next lookup
     * empties it and every name then gets a new wrapper.
     */
    private static final int MAX_CACHED_STORES = 10;
    private static final String DEFAULT_NAME = "preference";

    private final SharedPreferences preferences;
    /**
     * Shared by every caller holding this instance and reused after each commit, so puts left
     * without a commit are written by whoever commits next.
     */
    private final SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    private PreferenceStore(String name) {
        // MODE_PRIVATE limits the file to this app; the call needs the application from
        // KrApplication to exist.
        this.preferences = KrApplication.getBaseApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public static synchronized PreferenceStore get() {
        return get(DEFAULT_NAME);
    }

    public static synchronized PreferenceStore get(String name) {
        if (instances == null) {
            instances = new WeakHashMap<>();
        }
        // Clearing drops only the cached wrappers. A recreated wrapper gets a new editor, so puts
        // still pending on the old wrapper's editor are written only if its holder commits.
        if (instances.size() > MAX_CACHED_STORES) {
            instances.clear();
        }
        if (instances.get(name) == null || !instances.containsKey(name)) {
            PreferenceStore preferenceStore = new PreferenceStore(name);
            instances.put(name, preferenceStore);
        }
        // The name argument is still referenced here, so the weak key just put cannot have been
        // collected.
        return instances.get(name);
    }

    /**
     * Editor.clear takes effect before any puts made in the same edit, and the change is applied
     * asynchronously.
     */
    public void clear() {
        editor.clear();
        commit();
    }

    /**
     * isSync为true时同步提交，否则异步apply
     */
    public void commit(boolean isSync) {
        // The synchronous path ignores the boolean success result that Editor.commit returns; the
        // false path behaves exactly like commit().
        if (isSync) {
            editor.commit();
        } else {
            commit();
        }
    }

    /**
     * Despite its name, this uses apply: memory is updated at once and the disk write happens in
     * the background.
     */
    public void commit() {
        editor.apply();
    }

    public PreferenceStore remove(String key) {
        editor.remove(key);
        return this;
    }

    public PreferenceStore put(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public PreferenceStore put(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    public PreferenceStore put(String key, long value) {
        editor.putLong(key, value);
        return this;
    }

    public PreferenceStore put(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    public PreferenceStore put(String key, float value) {
        editor.putFloat(key, value);
        return this;
    }

    /**
     * Reads the committed value; a key saved with a different type makes SharedPreferences throw
     * ClassCastException.
     */
    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long get(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public float get(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }
}
