/*
 * Records which articles and references have been read as boolean flags in the "read" preference
 * store, keyed "article_" or "reference_" plus the id. Empty or null ids read as unread and are
 * never saved; clear removes every flag in that store.
 */
package com.ixratia.app.utils;

import android.text.TextUtils;

import com.ixratia.app.preference.PreferenceStore;

public class ReadStatusStore {
    public static void clear() {
        PreferenceStore.get("read").clear();
    }

    public static boolean readArticle(String articleId) {
        return !TextUtils.isEmpty(articleId) && PreferenceStore.get("read").get("article_" + articleId, false);
    }

    public static boolean readReference(String referenceId) {
        return !TextUtils.isEmpty(referenceId) && PreferenceStore.get("read").get("reference_" + referenceId, false);
    }

    public static void saveReadArticle(String articleId) {
        if (!TextUtils.isEmpty(articleId)) {
            PreferenceStore.get("read").put("article_" + articleId, true).commit();
        }
    }

    public static void saveReadReference(String referenceId) {
        if (!TextUtils.isEmpty(referenceId)) {
            PreferenceStore.get("read").put("reference_" + referenceId, true).commit();
        }
    }
}
