/*
 * Runs start-up and refresh jobs in an IntentService that promotes itself to a foreground service
 * in onCreate. Callers use the static start methods to send an intent, and its action picks one
 * job in onHandleIntent; an intent with no known action runs the default path, which fetches
 * feature switches and default values. Most jobs make Rx API calls, store results in AppCache,
 * PreferenceStore or the ORM database, and notify the UI with EventBus MessageEvents. Feed loading
 * zips three requests, sets each feed's hot and new flags, then merges each category into its
 * stored list through mergeFeeds.
 */
package com.ixratia.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;
import app.api.ApiManager;
import app.cache.OrmManager;
import com.orhanobut.logger.Logger;

import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.webcache.PreloadManager;
import com.ixratia.app.entity.Feed;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.ReferenceFilter;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.entity.base.DefaultValue;
import com.ixratia.app.entity.detail.AudioDetail;
import com.ixratia.app.entity.search.Hots;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.player.model.AudioConverter;
import com.ixratia.app.player.KRAudioPlayer;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.UserIdUtils;
import com.ixratia.app.utils.notification.NotificationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func3;

public class InitService extends IntentService {

    /**
     * Private, so only startActionFeed sends this action, and it always sets KEY_BOOLEAN as well.
     */
    private static final String ACTION_FEED = "com.ixratia.app.feed";
    /***
     * 获取当前用户
     */
    public static final String ACTION_USER = "com.ixratia.app.user";
    /***
     * 获取消息状态
     */
    public static final String ACTION_MESSAGE = "com.ixratia.app.message";
    /***
     * 获取搜索热词
     */
    public static final String ACTION_SEARCH = "com.ixratia.app.search";
    /***
     * 上报搜索服务
     */
    public static final String ACTION_SEARCH_EVENT = "com.ixratia.app.search.event";
    /**
     * 获取音频列表
     */
    public static final String ACTION_AUDIOS = "com.ixratia.app.kk.audios";
    /**
     * 更新当前用户数据
     */
    public static final String ACTION_USER_DATA_UPDATE = "com.ixratia.app.user.data.update";
    /***
     * 上报设备信息
     */
    public static final String ACTION_LOG = "com.ixratia.app.log";
    /**
     * 引用筛选器
     */
    public static final String ACTION_REFERENCE_FILTER = "com.ixratia.app.reference.filter";

    /**
     * Read with a default of -1 when absent, and loadAudioList returns at once for any negative
     * id.
     */
    public static final String EXTRA_AUDIO_ID = "extra_audio_id";
    public static final String EXTRA_COLUMN_ID = "extra_column_id";
    /**
     * Carries startActionFeed's forceUpdate flag; onHandleIntent reads it with a default of false.
     */
    public static final String KEY_BOOLEAN = "key_boolean";

    public InitService() {
        super("InitService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On Android O and later the start methods use startForegroundService, which expects the
        // service to call startForeground soon after starting. Doing it in onCreate covers every
        // action. The first argument is the notification id and the notification comes from the
        // quiet builder.
        startForeground(3000001, NotificationHelper.getQuietNotificationBuilder(this).build());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or an action that matches no branch, falls through to the default refresh
        // after this block.
        if (intent != null) {
            String action = intent.getAction();
            // Every matching branch returns, so one intent runs exactly one job and the default
            // work below runs only when nothing matched.
            if (ACTION_FEED.equals(action)) {
                loadFeeds(intent.getBooleanExtra(KEY_BOOLEAN, false));
                return;
            } else if (ACTION_USER.equals(action)) {
                syncCurrentUser();
                return;
            } else if (ACTION_MESSAGE.equals(action)) {
                checkMessageStatus();
                return;
            } else if (ACTION_SEARCH.equals(action)) {
                loadSearchHots();
                return;
            } else if (ACTION_SEARCH_EVENT.equals(action)) {
                // The default path also ends with this same call, so an intent without an action
                // reports it too.
                MediaTracker.pageSearchComplete();
                return;
            } else if (ACTION_AUDIOS.equals(action)) {
                // A missing audio id becomes -1, which makes loadAudioList skip the request.
                loadAudioList(intent.getLongExtra(EXTRA_AUDIO_ID, -1L), intent.getStringExtra(EXTRA_COLUMN_ID));
                return;
            } else if (ACTION_LOG.equals(action)) {
                reportDeviceInfo();
                return;
            } else if (ACTION_USER_DATA_UPDATE.equals(action)) {
                refreshCurrentUser();
                return;
            } else if (ACTION_REFERENCE_FILTER.equals(action)) {
                actionReferenceFilter();
                return;
            }
        }
        // Default path. The third-party video switch goes to AppCache, the two preload flags go to
        // PreloadManager, and the two score flags are written to PreferenceStore in one commit. A
        // failed request is only logged, so values stored earlier stay in place.
        ApiManager.newsApi().getFunctionSwitch().map(ResponseUtils.simpleExtractResponse())
                .subscribe(fs -> {
                    AppCache.setVideoUrlSwitch(fs.enableThirdPartyVideo());
                    PreloadManager.setEnable(fs.enableWebViewOptimization());//是否打开预加载
                    PreloadManager.setEnablePreLoad(fs.enablePreLoad());//是否允许预加载原文
                    PreferenceStore.get().put("is_read_add_score", fs.enableReadAddScore())
                            .put("is_share_add_score", fs.enableShareAddScore())
                            .commit(true);
                }, e -> Logger.e(e.toString()));
        //获取默认值
        ApiManager.newsApi().getDefaultValue("document", "")
                .map(ResponseUtils.simpleExtractResponse())
                .subscribe(AppCache::saveDefaultValue, e -> Logger.e(e.toString()));
        // Runs right after both requests are subscribed and does not wait for their results.
        MediaTracker.pageSearchComplete();
    }

    /***
     * 获取我的更多消息状态
     */
    private void checkMessageStatus() {
        // Posts only when a message is pending. A false status posts nothing, so this method never
        // clears the home indicator.
        ApiManager.newsApi().messageStatus().map(ResponseUtils.extractResponse())
                .subscribe(status -> {
                    if (status.hasMessage()) {
                        EventBus.getDefault().post(new MessageEvent(MessageEventCode.SHOW_MESSAGE_IN_HOME));
                    }
                }, e -> Logger.e(e.toString()));
    }

    /***
     * 引用筛选器
     */
    public void actionReferenceFilter() {
        // Exactly one of onError or onNext acts on the stored filters: an error deletes them, and
        // a result replaces them and notifies listeners.
        ApiManager.newsApi().getReferenceFilter(40).map(ResponseUtils.extractResponse())
                .subscribe(new Subscriber<List<ReferenceFilter>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch clears the stored filters rather than keeping the old
                        // ones.
                        ReferenceFilter.deleteFilters();
                    }

                    @Override
                    public void onNext(List<ReferenceFilter> referenceFilters) {
                        // A null result becomes an empty list, so the leading entry below is still
                        // saved; a null response stores a one-item list.
                        if (referenceFilters == null) {
                            referenceFilters = new ArrayList<>();
                        }
                        // Inserted at index 0 as the selected entry with id "-1", in front of the
                        // server's filters.
                        ReferenceFilter filter = new ReferenceFilter();
                        filter.name = "全部";
                        filter.isSelect = true;
                        filter.id = "-1";
                        referenceFilters.add(0, filter);
                        ReferenceFilter.saveFilters(referenceFilters);
                        EventBus.getDefault().post(new MessageEvent(MessageEventCode.ACTION_REFERENCE_FILTER));
                    }
                });
    }

    /***
     * 获取搜索热词
     */
    private void loadSearchHots() {
        ApiManager.newsApi().getSearchHot().map(ResponseUtils.extractResponse())
                .subscribe(hots -> {
                    // With an empty item list nothing is saved or posted, so the cached hot words
                    // from before stay in use.
                    List<Hots.Hot> items = hots.getItems();
                    if (!items.isEmpty()) {
                        AppCache.saveSearchHots(hots);
                        EventBus.getDefault().post(new MessageEvent(MessageEventCode.SEARCH_HOT));
                        // Only the first item is checked. The keyword event is posted only when
                        // that item is a search item with a non-empty ad name.
                        Hots.Hot hot = items.get(0);
                        if (hot.isSearch()) {
                            String adName = hot.getAdName();
                            if (!TextUtils.isEmpty(adName)) {
                                EventBus.getDefault().post(new MessageEvent(MessageEventCode.SEARCH_KEYWORD, adName));
                            }
                        }
                    }
                }, e -> Logger.e(e.toString()));
    }

    /***
     * 启动初始化服务
     */
    public static void start() {
        // Sends an intent with no action, so onHandleIntent runs the default refresh. Only
        // SecurityException is caught and logged here.
        try {
            Intent intent = new Intent(ResourceUtils.getContext(), InitService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ResourceUtils.getContext().startForegroundService(intent);
            } else {
                ResourceUtils.getContext().startService(intent);
            }
        } catch (SecurityException e) {
            Logger.e("Start Service Error because of SecurityException");
        }
    }

    /**
     * Unlike start(), this catches any Exception, so every failure to start the service is logged
     * and swallowed.
     */
    public static void start(String action) {
        try {
            Intent intent = new Intent(ResourceUtils.getContext(), InitService.class);
            intent.setAction(action);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ResourceUtils.getContext().startForegroundService(intent);
            } else {
                ResourceUtils.getContext().startService(intent);
            }
        } catch (Exception e) {
            Logger.e("Start Service Error because of SecurityException");
        }
    }

    /***
     * 获取音频列表
     */
    public static void start(String action, long audioId, String columnId) {
        // Used for ACTION_AUDIOS. The extras are read back in onHandleIntent with -1 and null as
        // defaults.
        try {
            Intent intent = new Intent(ResourceUtils.getContext(), InitService.class);
            intent.setAction(action);
            intent.putExtra(EXTRA_AUDIO_ID, audioId);
            intent.putExtra(EXTRA_COLUMN_ID, columnId);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ResourceUtils.getContext().startForegroundService(intent);
            } else {
                ResourceUtils.getContext().startService(intent);
            }
        } catch (Exception e) {
            Logger.e("Start Service Error because of SecurityException");
        }
    }

    /**
     * The only way to send ACTION_FEED, because that constant is private.
     */
    public static void startActionFeed(boolean forceUpdate) {
        try {
            Intent intent = new Intent(ResourceUtils.getContext(), InitService.class);
            intent.setAction(ACTION_FEED);
            intent.putExtra(KEY_BOOLEAN, forceUpdate);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ResourceUtils.getContext().startForegroundService(intent);
            } else {
                ResourceUtils.getContext().startService(intent);
            }
        } catch (Exception e) {
            Logger.e("Start Service Error because of SecurityException");
        }
    }

    /**
     * 获取可用的音频播放列表
     *
     * @param nextId   音频id
     * @param columnId 专栏id
     */
    private void loadAudioList(long nextId, String columnId) {
        // Negative ids, including the -1 default from a missing extra, make no request.
        if (nextId < 0) {
            return;
        }
        // The id is sent to getAudioList as a string along with the column id.
        ApiManager.newsApi().getAudioList(columnId, 0, 20, String.valueOf(nextId), 1)
                .map(ResponseUtils.extractResponse())
                .map(data -> {
                    // The map step returns null in every case; its work is the side effect of
                    // opening the list in the player.
                    List<AudioDetail> items = data.getItems();
                    if (items.isEmpty()) {
                        return null;
                    }
                    List<Audio> audioList = new ArrayList<>();
                    for (AudioDetail audioDetail : items) {
                        audioList.add(AudioConverter.convertAudioDetail(audioDetail));
                    }
                    // Converts each AudioDetail to an Audio in server order and hands the whole
                    // list to the player in one call. An empty page leaves the player untouched.
                    KRAudioPlayer.openAudioList(audioList);
                    return null;
                })
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(audioData -> {
                }, error -> {
                });
    }

    /**
     * 获取当前用户信息
     */
    private void syncCurrentUser() {
        // Does the same thing as refreshCurrentUser: both delegate to
        // UserManager.getNetCurrentUserFromDB.
        UserManager.getInstance().getNetCurrentUserFromDB();
    }

    private void refreshCurrentUser() {
        UserManager.getInstance().getNetCurrentUserFromDB();
    }

    private void loadFeeds(final boolean isForce) {
        // Zips the default feed, the industry feed and the default values. Each source goes
        // through RxSchedulers.catchExceptionToNull, and the combiner treats a null from any
        // source as missing.
        Observable.zip(ApiManager.newsApi()
                .feed("")
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.catchExceptionToNull()), ApiManager
                        .newsApi()
                        .feed("industry")
                        .map(ResponseUtils.extractResponse())
                        .compose(RxSchedulers.catchExceptionToNull()),
                ApiManager.newsApi()
                        .getDefaultValue("document", "")
                        .map(ResponseUtils.extractResponse())
                        .compose(RxSchedulers.catchExceptionToNull()),
                new Func3<DataList<Feed>, DataList<Feed>, DefaultValue, Pair<List<Feed>, List<Feed>>>() {
                    @Override
                    public Pair<List<Feed>, List<Feed>> call(DataList<Feed> defaultFeed, DataList<Feed> industryFeed, DefaultValue value) {
                        List<Feed> defaultFeeds = defaultFeed == null ? null : defaultFeed.items;
                        List<Feed> industryFeeds = industryFeed == null ? null : industryFeed.items;
                        // Without default values, feeds count as new when published within 3 days.
                        int newDays = value == null ? 3 : value.getNewDays();
                        // Loads every stored Feed of both categories. contains and indexOf below
                        // match through Feed.equals.
                        List<Feed> localFeeds = OrmManager.INSTANCE.queryAll(Feed.class);
                        // Each default feed is unselected and tagged with its source, for example
                        // id 12 gives whereFromId "defaultC_12". showHot is true only when mark
                        // equals "hot".
                        if (!CollectionUtils.isEmpty(defaultFeeds)) {// 在菜单列表里显示“新”标签
                            for (Feed feed : defaultFeeds) {
                                feed.selected = false;
                                feed.whereFrom = "defaultC";
                                feed.whereFromId = String.format("%s_%s", "defaultC", feed.id);
                                feed.showHot = TextUtils.equals("hot", feed.mark);
                                // A stored feed keeps showNew only if its stored copy still had it
                                // and it was published within newDays, so a badge cleared locally
                                // stays cleared. A feed not yet stored is judged by date alone.
                                if (localFeeds.contains(feed)) {
                                    feed.showNew = localFeeds.get(localFeeds.indexOf(feed)).showNew && PublishDateUtils
                                            .isLatest(feed.published_at, newDays);
                                } else {
                                    feed.showNew = PublishDateUtils.isLatest(feed.published_at, newDays);
                                }
                            }
                        }
                        // Same marking as the default feeds, tagged "industryC".
                        if (!CollectionUtils.isEmpty(industryFeeds)) {
                            for (Feed feed : industryFeeds) {
                                feed.selected = false;
                                feed.whereFrom = "industryC";
                                feed.whereFromId = String.format("%s_%s", "industryC", feed.id);
                                feed.showHot = TextUtils.equals("hot", feed.mark);
                                if (localFeeds.contains(feed)) {
                                    feed.showNew = localFeeds.get(localFeeds.indexOf(feed)).showNew && PublishDateUtils
                                            .isLatest(feed.published_at, newDays);
                                } else {
                                    feed.showNew = PublishDateUtils.isLatest(feed.published_at, newDays);
                                }
                            }
                        }
                        // Either list may be null; mergeFeeds ignores a null or empty remote list.
                        return Pair.create(defaultFeeds, industryFeeds);
                    }
                })
                .subscribe(pair -> {
                    List<Feed> defaultFeeds = pair.first;
                    List<Feed> industryFeeds = pair.second;
                    // Each category is merged against its own stored list, and each change posts
                    // its own refresh event.
                    List<Feed> defaultLocalFeeds = Feed.queryListDepart("defaultC");
                    List<Feed> industryLocalFeeds = Feed.queryListDepart("industryC");
                    mergeFeeds(defaultLocalFeeds, defaultFeeds, "defaultC");
                    mergeFeeds(industryLocalFeeds, industryFeeds, "industryC");
                }, e -> Logger.e(e.toString()));
    }

    /***
     * 合并更新数据
     * @param localFeeds 本地缓存的数据
     * @param remoteFeeds 网络请求下来的数据
     * @param type 数据标识（默认，行业）
     */
    private static void mergeFeeds(List<Feed> localFeeds, List<Feed> remoteFeeds, @Feed.FeedFromWhere String type) {
        // A null or empty remote list changes nothing, so a failed fetch keeps the stored menu.
        if (!CollectionUtils.isEmpty(remoteFeeds)) {
            boolean listChanged = false;
            boolean isShowHot = false;
            // With nothing stored, the remote list is saved as it is and every feed is marked
            // selected.
            if (CollectionUtils.isEmpty(localFeeds)) {// 暂无本地数据，直接使用网络数据
                listChanged = true;
                localFeeds = remoteFeeds;// 直接存本地
                for (Feed feed : localFeeds) {
                    feed.selected = true;
                }
            } else if (localFeeds.size() == remoteFeeds.size() && localFeeds.containsAll(remoteFeeds)) { // 不变，只更新hot
                for (int i = 0, size = localFeeds.size(); i < size; i++) {
                    Feed localFeed = localFeeds.get(i);
                    Feed remoteFeed = remoteFeeds.get(remoteFeeds.indexOf(localFeed));
                    if (localFeed.showHot != remoteFeed.showHot) {
                        localFeed.showHot = remoteFeed.showHot;
                        listChanged = true;
                    }
                }
            } else {// list changed
                // Local order and selection are kept. name, showHot and showNew come from the
                // matching remote feed, local feeds missing from the remote list are removed
                // through the iterator, and null entries are skipped and stay in the list.
                listChanged = true;
                ListIterator<Feed> iterator = localFeeds.listIterator();
                while (iterator.hasNext()) {
                    Feed local = iterator.next();
                    if (local == null) {
                        continue;
                    }
                    int indexR = remoteFeeds.indexOf(local);
                    if (indexR > -1) {// remote中还有local
                        Feed download = remoteFeeds.get(indexR);
                        local.name = download.name;
                        local.showHot = download.showHot;
                        local.showNew = download.showNew;
                        isShowHot = isShowHot | local.showHot;
                    } else {
                        iterator.remove();// 本地有但remoteFeeds里没有的数据
                    }
                }
                // Remote feeds missing locally are inserted at their remote index, capped at the
                // current list size. Example: pruned local [A,B], remote [A,C,B,D]: C goes in at
                // 1, giving [A,C,B]; D goes in at 3, giving [A,C,B,D].
                for (int i = 0, size = remoteFeeds.size(); i < size; i++) {
                    Feed remote = remoteFeeds.get(i);
                    if (!localFeeds.contains(remote)) {
                        int index = i;
                        // 插入位置不超过本地列表长度
                        while (index > localFeeds.size()) {
                            index--;
                        }
                        if (index < 0) {
                            index = 0;
                        }
                        localFeeds.add(index, remote);
                    }
                }
            }
            // The category's rows are deleted before saving, so removed feeds do not remain in the
            // database.
            if (listChanged) {// 更新DB
                Feed.delete(type);
                for (Feed feed : localFeeds) {
                    // Recomputed over the whole final list, so the flag is true when any saved
                    // feed is hot; null entries count as not hot.
                    isShowHot = isShowHot | (feed != null && feed.showHot);
                }
                // For example, the key is "is_menu_show_hot_defaultC" for the default category.
                PreferenceStore.get().put("is_menu_show_hot_" + type, isShowHot).commit(true);
                OrmManager.INSTANCE.save(localFeeds);
                if ("defaultC".equals(type)) {
                    EventBus.getDefault().post(new MessageEvent(MessageEventCode.ACTION_FEED_REFRESH_MAIN));
                } else if ("industryC".equals(type)) {
                    EventBus.getDefault().post(new MessageEvent(MessageEventCode.ACTION_FEED_REFRESH_INVEST));
                }
            }
        }
    }

    private void reportDeviceInfo() {
        // Collects several device identifiers into one JSON object. If a put throws, the keys
        // after it are skipped and the partly filled object is still sent.
        String deviceId = UserIdUtils.getID(ResourceUtils.getContext());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("IMEI_ID", UserIdUtils.getIMEIID(ResourceUtils.getContext()));
            jsonObject.put("Pseudo_ID", UserIdUtils.getPseudo_Unique_ID());
            jsonObject.put("WLAN_MAC_ID", UserIdUtils.getWLAN_MAC_ID(ResourceUtils.getContext()));
            jsonObject.put("BT_MAC_ID", UserIdUtils.getBT_MAC_ID());
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("Android_ID", UserIdUtils.getAndroidId(ResourceUtils.getContext()));
            jsonObject.put("old_device_id", UserIdUtils.getOldId(ResourceUtils.getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String currentID = UserManager.getInstance().getCurrentID();
        // 已登录时上报用户id，否则上报设备id
        String oldId = !TextUtils.isEmpty(currentID) ? currentID : deviceId;
        // retry(2) allows up to three attempts in total before the error is logged.
        ApiManager.getPersonalAPI().log(1, oldId, jsonObject.toString())
                .map(ResponseUtils.filterResponse())
                .retry(2)
                .subscribe(response -> {
                }, e -> Logger.e(e.toString()));
    }
}
