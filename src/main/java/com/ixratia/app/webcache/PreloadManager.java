/*
 * Caches post-detail JSON keyed by "/pp/api/post/" plus the post id, in two in-memory LRU maps and
 * as ArticleItemInfo rows saved through OrmManager. preLoad fetches a batch of posts in one
 * request, tagging each id with its stored updated_at, and cacheListItems puts each returned item
 * into memory and the database. preloadPost answers from memory when it can; otherwise fetchPost
 * downloads the post, caches and persists it and extracts its share data. Cache reads and the
 * error listener depend on a static enable flag, while preloading has its own flag.
 */
package com.ixratia.app.webcache;

import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.ixratia.app.core.navigation.debug.DebugLogger;
import com.ixratia.app.entity.ArticleItemInfo;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.NetworkUtils;
import com.ixratia.app.utils.SystemInfoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 全局加速类
 */
public final class PreloadManager {
    public static final String TAG = "GlobalSpeedUpManager";
    private static final String POST_PATH_PREFIX = "/pp/api/post/";
    /**
     * LruCache counts entries here because sizeOf is not overridden, so each cache holds at most
     * 100 posts and evicts the least recently used beyond that.
     */
    private static final int MAX_CACHE_SIZE = 100;

    private final LruCache<String, String> memoryCache = new LruCache<>(MAX_CACHE_SIZE);
    private final LruCache<String, String> shareDataCache = new LruCache<>(MAX_CACHE_SIZE);

    // 错误事件监听器
    private Action1 errorListener;
    /**
     * Shared by persistPost and cacheListItems; its two threads run JSON parsing and database
     * saves off the caller's thread.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(2);
    private static boolean enabled;
    private static boolean preloadEnabled = false;

    private static final class PreloadManagerHolder {
        private static final PreloadManager instance = new PreloadManager();
    }

    public static PreloadManager getInstance() {
        return PreloadManagerHolder.instance;
    }

    private PreloadManager() {
    }

    public static boolean isEnable() {
        return enabled;
    }

    /**
     * Enabling takes effect only when SystemInfoUtils.isKitkat() is true. Inside the branch
     * enable_ is already true, so the conditional yields special_android; passing false always
     * stores false.
     */
    public static void setEnable(boolean enable) {
        boolean enable_ = enable;
        if (enable_) {
            boolean special_android = SystemInfoUtils.isKitkat();
            enable_ = !enable_ ? false : special_android;
        }

        enabled = enable_;
    }

    /**
     * Turning preloading off also asks OrmManager to delete the stored ArticleItemInfo entries.
     */
    public static void setEnablePreLoad(boolean enable) {
        PreloadManager.preloadEnabled = enable;
        if (!preloadEnabled) {
            app.cache.OrmManager.INSTANCE.delete(ArticleItemInfo.class);
        }
    }

    public void clearMemoryCache() {
        boolean is_enabled = PreloadManager.checkEnabled();
        if (!is_enabled) return;

        this.memoryCache.evictAll();
        this.shareDataCache.evictAll();
    }

    public String getCacheData(String url) {
        if (!PreloadManager.checkEnabled()) return null;

        return this.memoryCache.get(url);
    }

    /**
     * Builds the same key as a fetchPost path, so it finds share data only for posts fetched
     * singly; posts loaded through preLoad get none.
     */
    public String getShareDataById(String postId) {
        if (!PreloadManager.checkEnabled()) return null;

        String cacheKey = "/pp/api/post/" + postId;
        return this.shareDataCache.get(cacheKey);
    }

    /**
     * Runs only with preloading on, a non-empty list and Wi-Fi. Each id is sent as id_updatedAt
     * from the stored map, or id_0 when none is stored. For ids 12 and 34 with only 12 stored at
     * "5", the query becomes ?ids=12_5,34_0&per_page=20.
     */
    public void preLoad(List<String> postIds) {
        if (!preloadEnabled) return;
        if (CollectionUtils.isEmpty(postIds)) return;
        if (!NetworkUtils.isWifi()) return;

        HashMap map = ArticleItemInfo.queryList();
        List ids = new ArrayList();

        for (String next : postIds) {
            String updatedAt = (String) map.get("/pp/api/post/" + next);

            if (!TextUtils.isEmpty(updatedAt)) {
                ids.add(next + "_" + updatedAt);
            } else {
                ids.add(next + "_0");
            }
        }

        long startTime = System.currentTimeMillis();
        final String query = "?ids=" + TextUtils.join(",", ids) + "&per_page=20";
        final String queryUri = "pp/api/post-by-ids" + query;

        String param = "https://api.newsapp.example/" + queryUri;
        Logger.e(PreloadManager.TAG, "....request url " + param);
        DebugLogger.logDebugInfo("WebDetailAct: patch接口: " + param);

        // The body goes to cacheListItems, which parses it on the executor. Failures are only
        // logged, leaving existing cache entries untouched.
        OkHttpUtils.get().url(param).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.toString());
                DebugLogger.logDebugInfo("WebDetailAct: patch接口: " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                long endTime = System.currentTimeMillis();
                Logger.e(PreloadManager.TAG, "--------preLoadIDs cost dx Time--" + (endTime - startTime));

                PreloadManager.this.cacheListItems(response);
            }
        });
    }

    /**
     * Skips the enable check. A non-empty memory entry goes to the callback at once; otherwise the
     * post is fetched with read=1, and the callback gets the response only when its code is 0.
     */
    public void preloadPost(String postId, Action1<String> callback) {
        String fullUrl = "/pp/api/post/" + postId;
        String data = this.memoryCache.get(fullUrl);

        if (!TextUtils.isEmpty(data)) {
            if (callback != null) {
                callback.call(data); // 成功回调
            }
            Logger.e(PreloadManager.TAG, String.format("url[%s] Memory is hit!", fullUrl));
            DebugLogger.logDebugInfo("WebDetailAct: 内存缓存有数据: true");
        } else {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("read", "1");

            this.fetchPost(fullUrl, maps, callback);
        }
    }

    /**
     * Ignored while the enable flag is off, so a listener set then is not kept. The listener
     * receives Integer codes from fetchPost: a server code other than 0, 500 for an unparsable
     * body, or 500/504 for a failed request.
     */
    public void setErrorListener(Action1 errorListener) {
        if (!PreloadManager.checkEnabled()) return;
        this.errorListener = errorListener;
    }

    /**
     * Stores data.share_data as text under the post key. If data exists but share_data does not,
     * String.valueOf stores the string "null"; parse errors are dropped.
     */
    private void cacheShareData(String url, String response) {
        if (!TextUtils.isEmpty(response) && !TextUtils.isEmpty(url)) {
            try {
                JSONObject json = new JSONObject(response);
                JSONObject data = json.optJSONObject("data");

                if (data != null) {
                    JSONObject share_data = data.optJSONObject("share_data");
                    this.shareDataCache.put(url, String.valueOf(share_data));
                }
            } catch (JSONException ex) {
            }
        }
    }

    private void fetchPost(final String path, Map<String, String> parameterMap, final Action1<String> callback) {
        String param = "https://api.newsapp.example/";
        // path begins with a slash, which substring(1) removes because the base URL already ends
        // in one.
        GetBuilder builder = OkHttpUtils.get().url(param + path.substring(1, path.length()));
        builder.params(parameterMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Reports 504 when the request URL contains "/post/", as every preloadPost path
                // does, and 500 otherwise.
                int fault_code = 500;
                HttpUrl url = call.request().url();
                Object o = url.toString();
                boolean is_contains = ((String) o).contains("/post/");
                if (is_contains) {
                    fault_code = 504;
                }
                if (null != PreloadManager.this.errorListener) {
                    PreloadManager.this.errorListener.call(Integer.valueOf(fault_code));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject root = new JSONObject(response);
                    int code = root.optInt("code");

                    // Only code 0 is cached. The memory put comes before the database write is
                    // queued, so a following preloadPost hits memory at once.
                    if (code == 0) {
                        PreloadManager.this.memoryCache.put(path, response);
                        PreloadManager.this.persistPost(path, response);
                        PreloadManager.this.cacheShareData(path, response);

                        if (callback != null) {
                            callback.call(response);
                        }
                    } else if (null != PreloadManager.this.errorListener) {
                        PreloadManager.this.errorListener.call(Integer.valueOf(code));
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    if (null != PreloadManager.this.errorListener) {
                        PreloadManager.this.errorListener.call(Integer.valueOf(500));
                    }
                }
            }
        });
    }

    // 从本地持久数据库拿缓存
    private String loadFromDb(String url) {
        // Looks up a stored ArticleItemInfo by key and returns its content, or null when none is
        // found, logging the lookup time on a hit.
        long startTime = System.currentTimeMillis();
        String data = null;
        ArticleItemInfo item = ArticleItemInfo.queryById(url);

        if (item != null) {
            data = item.content;
            Logger.e(PreloadManager.TAG, String.format("url[%s] DB is hit %d!", url, System.currentTimeMillis() - startTime));
        }
        return data;
    }

    // 持久化到 DB
    private void persistPost(final String key, final String data) {
        // Recreates the pool if the static field is null, so the write below has an executor.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(2);
        }
        executor.execute(new Runnable() {
            public void run() {
                try {
                    JSONObject root = new JSONObject(data);
                    int code = root.getInt("code");

                    // A row is saved only for code 0 with data.updated_at present. A missing field
                    // throws JSONException, which is logged, and nothing is saved.
                    if (code != 0) return;
                    JSONObject article = root.getJSONObject("data");
                    String updated_at = article.getString("updated_at");

                    ArticleItemInfo item = new ArticleItemInfo(key, data, updated_at);
                    app.cache.OrmManager.INSTANCE.save(item);
                } catch (JSONException ex) {
                    Logger.e(PreloadManager.TAG, ex);
                }
            }
        });
    }

    // 内置开关判定
    private static boolean checkEnabled() {
        return PreloadManager.isEnable();
    }

    /**
     * Each element of data.items is wrapped as {"code":0,"data":item}, the same shape as a
     * single-post response, so preloadPost later hands it out as if fetchPost had loaded it. Items
     * without an id are skipped, and the batch is saved in one call after the loop. A
     * JSONException, such as a missing updated_at, ends the loop and skips the save, though
     * entries already put in memory stay.
     */
    private void cacheListItems(final String data) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(2);
        }
        executor.execute(new Runnable() {
            public void run() {
                try {
                    JSONObject wrapper = new JSONObject(data);
                    int errno = wrapper.getInt("code");
                    if (errno != 0) return;

                    JSONObject post = wrapper.getJSONObject("data");
                    JSONArray entities = post.getJSONArray("items");
                    List items = new ArrayList();

                    for (int i = 0; i < entities.length(); ++i) {
                        JSONObject item = entities.getJSONObject(i);
                        JSONObject unit = new JSONObject();
                        unit.put("code", 0);
                        unit.put("data", item);
                        String key;

                        if (item != null && item.has("id")) {
                            key = "/pp/api/post/" + item.getString("id");
                            String d = unit.toString();
                            String updatedAt = item.getString("updated_at");

                            PreloadManager.this.memoryCache.put(key, d);
                            items.add(new ArticleItemInfo(key, d, updatedAt));
                        }
                    }
                    app.cache.OrmManager.INSTANCE.save(items);
                } catch (JSONException ex) {
                    Logger.e(TAG, Log.getStackTraceString(ex));
                }
            }
        });
    }

}
