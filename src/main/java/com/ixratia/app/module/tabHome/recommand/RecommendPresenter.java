/*
 * Builds one page of a home-tab recommendation feed for one channel and hands it to a
 * RecommendView. A refresh fetches two focus-banner lists and the feed list together, while a
 * load-more fetches only the feed list. The zip function turns the three results into typed
 * CommonItem rows, removes duplicates and works out display tags. It also records the cursor for
 * the next page and starts article preloading. The page counter and the cursor are kept between
 * calls, so each load-more goes on from where the last successful load stopped.
 */
package com.ixratia.app.module.tabHome.recommand;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.core.navigation.debug.DebugLogger;
import com.ixratia.app.webcache.PreloadManager;
import com.ixratia.app.webcache.WebViewPool;
import com.ixratia.app.entity.FocusHead;
import com.ixratia.app.entity.LoopVpData;
import com.ixratia.app.entity.MonographicEntity;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.TemplateInfo;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.functions.Func3;

class RecommendPresenter extends BaseListContract.IRefreshPresenter<List<CommonItem>> {

    /**
     * One-based page index used only by the hot feed request; it is reset to 1 on refresh and goes
     * up by one after each load that returns at least one row.
     */
    private int page = 1;

    /* 记录下一页的加载 */
    private volatile String nextCursor;

    /**
     * Compared with "视频" on every load; a match sets isHiddenTag on every feed item.
     */
    final String channel;

    private final String channelId;

    /**
     * Picks the feed endpoint: empty means recommendList by channelId, a non-empty value goes to
     * otherList, and one fixed hot-feed value switches to paged hotFeedList.
     */
    private final String feedSource;

    RecommendPresenter(String channel, String channelId, String feedSource) {
        this.channel = channel;
        this.channelId = channelId;
        this.feedSource = feedSource;
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * The cursor and page must be reset before getListObservable runs, because that method reads
     * nextCursor when it builds the request. On load-more the two focus streams are single null
     * values, so zip still has three sources but adds no banners.
     */
    protected void loadData(final boolean isRefresh) {
        Observable<DataList<FocusHead>> focus;
        Observable<DataList<FocusHead>> secondFocus;
        if (isRefresh) {
            page = 1;
            nextCursor = "";
            focus = ApiManager.newsApi()
                    .focus(channelId, "feed")
                    .map(ResponseUtils.extractResponse())
                    .compose(RxSchedulers.catchExceptionToNull());
            secondFocus = ApiManager.newsApi()
                    .focus(channelId, "feed_second_level")
                    .map(ResponseUtils.extractResponse())
                    .compose(RxSchedulers.catchExceptionToNull());
        } else {
            focus = Observable.just(null);
            secondFocus = Observable.just(null);
        }
        final Observable<DataList<RecommendData>> list = getListObservable();

        // For the hot source the cursor-based list built above is not subscribed; paging then goes
        // only by the page counter.
        final Observable<DataList<RecommendData>> listHot = "api.feed-source.example/service/api/hot".equals(feedSource) ?
                ApiManager.newsApi().hotFeedList(page).map(ResponseUtils.extractResponse()) :
                list;
        boolean equals = channel.equals("视频");
        // zip emits once, after all three sources have emitted, so a refresh shows nothing until
        // the banners and the list have all arrived.
        Observable.zip(listHot, focus, secondFocus, new Func3<DataList<RecommendData>, DataList<FocusHead>,
                DataList<FocusHead>, DataList<CommonItem>>() {
            @Override
            public DataList<CommonItem> call(DataList<RecommendData> baseItems, DataList<FocusHead> baseFocus,
                                             DataList<FocusHead> secondBaseFocus) {
                final List<CommonItem> itemEntities = new ArrayList<>();
                // Entity ids already shown on this page; buildFocusItems fills it with
                // first-banner ids so that the same article is not repeated in the list below.
                final HashSet<String> ids = new HashSet<>();
                //第一个焦点图
                if (baseFocus != null && !CollectionUtils.isEmpty(baseFocus.items)) {
                    CommonItem entity1 = new CommonItem();
                    entity1.type = 1;
                    entity1.object = buildFocusItems(baseFocus, ids);
                    itemEntities.add(entity1);
                }
                //第二个焦点图
                if (secondBaseFocus != null && !CollectionUtils.isEmpty(secondBaseFocus.items)) {
                    CommonItem item = new CommonItem();
                    // The second banner is not passed through buildFocusItems, so its ids are not
                    // added to the duplicate set; its items get one-based order values in place.
                    item.type = 20;
                    int size = secondBaseFocus.items.size();
                    for (int i = 0; i < size; i++) {
                        secondBaseFocus.items.get(i).order = i + 1;
                    }
                    item.object = secondBaseFocus.items;
                    itemEntities.add(item);
                }
                // With no feed list, any banners are still returned so that a refresh can show
                // them alone.
                if (baseItems == null || baseItems.items == null) {
                    final DataList<CommonItem> itemDataList = new DataList<>();
                    itemDataList.items = itemEntities;
                    return itemDataList;
                }
                //column数据
                List<RecommendData> items = baseItems.items;
                List<String> preloadList = new ArrayList<>();
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    RecommendData item = items.get(i);
                    // order is set before the duplicate check, so a skipped item leaves a gap:
                    // with list ids A, B, A the kept rows have order 1 and 2, and a second A
                    // (order 3) is dropped.
                    item.order = i + 1;
                    //资讯则过滤重复数据
                    if (!TextUtils.isEmpty(item.entity_id) && !"ad".equals(item.type)) {
                        if (ids.contains(item.entity_id)) {
                            Logger.d("过滤了: " + item.entity_id);
                            continue;
                        }
                        ids.add(item.entity_id);
                    }
                    CommonItem entity1 = new CommonItem();
                    item.columnPublishAt = PublishDateUtils.getPublishedTime(item.published_at);
                    item.title = item.template_info == null ? item.title : item.template_info.template_title;
                    item.isRead = ReadStatusStore.readArticle(item.entity_id);

                    // Template data, when present, replaces the plain title and images; imageUrl
                    // falls back to an empty string when there is no cover.
                    item.imageUrl = item.template_info == null || CollectionUtils.isEmpty(item.template_info.template_cover) ?
                            "" : item.template_info.template_cover.get(0);

                    item.images = item.template_info == null ? item.images : item.template_info.template_cover;
                    String entityType = item.entity_type;
                    item.isHiddenTag = equals;

                    if (!TextUtils.isEmpty(item.entity_id)) {
                        if ("post".equals(item.entity_type)) {
                            preloadList.add(item.entity_id);
                        }
                    }
                    // Maps the template name to a row view type; any other template leaves
                    // entity1.type at its initial value, and later checks for ads and albums may
                    // overwrite it.
                    String template = item.template_info == null ? item.template : item.template_info.template_type;
                    if ("small_image".equals(template)) {
                        entity1.type = 14;
                    } else if ("multi_image".equals(template)) {
                        entity1.type = 15;
                    } else if ("no_image".equals(template)) {
                        entity1.type = 2;
                    } else if ("big_image".equals(template)) {
                        entity1.type = 16;
                    } else if ("unfold_text".equals(template)) {
                        entity1.type = 19;
                    }
                    if ("audio".equals(entityType)) {
                        item.isAudio = true;
                    } else if ("video".equals(entityType)) {
                        item.isVideo = true;
                    } else if ("newsflash".equals(entityType)) {
                        item.isNewsFlash = true;
                        item.columnPublishAt = PublishDateUtils.getPublishedTime(item.published_at);
                    }
                    int isTop = item.is_top;
                    final String correct_flag = item.entity_flag;
                    // Pinned example: is_top 1 with an empty flag on a newsflash gives tags "置顶"
                    // and "快讯"; not pinned with flag F gives F and then the entity tag.
                    if (isTop == 1) {
                        item.tagFirst = "置顶";
                        item.tagSecond = TextUtils.isEmpty(correct_flag) ? getEntityTag(entityType, template) : correct_flag;
                    } else {
                        item.tagFirst = TextUtils.isEmpty(correct_flag) ? getEntityTag(entityType, template) : correct_flag;
                        item.tagSecond = TextUtils.isEmpty(correct_flag) ? "" : getEntityTag(entityType, template);
                    }
                    // Ads always show only the "广告" tag, and an ad whose template has a video URL
                    // becomes view type 18.
                    if ("ad".equals(item.type)) {
                        item.tagFirst = "广告";
                        item.tagSecond = "";
                        if (item.template_info != null && !TextUtils.isEmpty(item.template_info.videoUrl)) {
                            entity1.type = 18;
                        }
                    }
                    // An album without a nested entity list is dropped from the page; its id stays
                    // in the duplicate set.
                    if ("album".equals(item.entity_type)) {
                        if (item.template_info == null || item.template_info.template_extra == null ||
                                CollectionUtils.isEmpty(item.template_info.template_extra.entity_list)) {
                            continue;
                        }
                        for (MonographicEntity monographicEntity : item.template_info.template_extra.entity_list) {
                            // Each nested entity gets entity_id from its own id, and a title and
                            // cover from its template when one exists.
                            monographicEntity.entity_id = monographicEntity.id;
                            monographicEntity.title = monographicEntity.template_info == null ?
                                    monographicEntity.title :
                                    monographicEntity.template_info.template_title;
                            monographicEntity.cover = monographicEntity.template_info == null ||
                                    CollectionUtils.isEmpty(monographicEntity.template_info.template_cover) ?
                                    "" :
                                    monographicEntity.template_info.template_cover.get(0);
                        }

                        entity1.type = 21;
                    }
                    entity1.object = item;
                    itemEntities.add(entity1);
                }
                // Preloads only non-empty ids of items whose entity_type is "post", counting items
                // kept after duplicate removal but before albums are dropped.
                if (preloadList.size() > 0) {
                    //预加载文章
                    PreloadManager.getInstance().preLoad(preloadList);
                }
                // The cursor is the id of the last non-ad item in the raw response, including
                // skipped duplicates, so paging follows the server's order and not the shown rows;
                // if every item is an ad the old cursor stays.
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (!"ad".equals(items.get(i).type)) {
                        nextCursor = items.get(i).id;
                        break;
                    }
                }
                final DataList<CommonItem> dataList = new DataList<>();
                // total_items comes from the feed response and is used after a refresh to count
                // new articles.
                dataList.total_items = baseItems.total_items;
                dataList.items = itemEntities;
                return dataList;
            }

        }).compose(RxSchedulers.<DataList<CommonItem>>switchSchedulers()).subscribe(new LoadingSubscriber<DataList<CommonItem>>(getMvpView()) {
            @Override
            protected void handleOnNext(DataList<CommonItem> data) {

                if (data == null) {
                    getMvpView().showErrorPage("点击屏幕，重新加载");
                }
                List<CommonItem> items = data.items;
                // An empty result means an empty page on refresh, or footer state 1 when loading
                // more.
                if (CollectionUtils.isEmpty(items)) {
                    if (isRefresh) {
                        getMvpView().showEmptyPage("暂无数据");
                    } else {
                        getMvpView().showFooter(1);
                    }
                } else {
                    page++;
                    getMvpView().showContent(items, isRefresh);
                }

                if (isRefresh) {
                    int totalItems = data.total_items;
                    // The last total is stored per channelId, and -1 marks that none has been
                    // saved yet.
                    int lastTotalItems = PreferenceStore.get().get("key_main_tab_total_items" + channelId, -1);
                    if (lastTotalItems == -1) {//第一次安装，不做更新数据提示
                        getMvpView().dismissLoadingIndicator(null);
                    } else {
                        // Example: a stored 100 and a new total of 103 show the update message
                        // with 3; 0 or fewer shows the no-update message.
                        int updateItemCount = totalItems - lastTotalItems;
                        if (updateItemCount > 0) {
                            getMvpView().dismissLoadingIndicator(
                                    ResourceUtils.getString(R.string.refresh_info_update, updateItemCount));
                        } else {
                            getMvpView().dismissLoadingIndicator(ResourceUtils.getString(R.string.refresh_info_no_update));
                        }
                    }
                    // Saved after the comparison so that the next refresh compares against this
                    // one.
                    PreferenceStore.get().put("key_main_tab_total_items" + channelId, totalItems).commit();
                }
            }

            @Override
            protected void handleError(Throwable error, boolean netWorkAvailable) {
                // On failure the loading indicator is hidden, and then either the retry page
                // (refresh) or footer state 2 (load-more) is shown.
                getMvpView().showLoadingIndicator(false);
                DebugLogger.logDebugInfo("推荐列表： " + error.toString());
                if (isRefresh) {
                    getMvpView().showErrorPage("点击屏幕，重新加载");
                } else {
                    getMvpView().showFooter(2);
                }
            }
        });
    }

    @Override
    public void onLoadingMore() {
        loadData(false);
        MediaTracker.pageHomeList(channel, "slideloading");
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @NonNull
    private Observable<DataList<RecommendData>> getListObservable() {
        Observable<DataList<RecommendData>> listObservable;
        if (TextUtils.isEmpty(feedSource)) {
            listObservable = ApiManager.newsApi().recommendList(channelId, 20, nextCursor).map(ResponseUtils.extractResponse());
        } else {
            listObservable = ApiManager.newsApi().otherList(feedSource, 20, nextCursor).map(ResponseUtils.extractResponse());
        }
        return listObservable;
    }

    @Override
    public void start() {
        getMvpView().showLoadingIndicator(true);
        //预热webview
        WebViewPool.warmWebView();
    }

    /**
     * Order matters: newsflash wins over the big_image rule, big_image gives an empty tag before
     * the other types are checked, and an unmatched pair returns null.
     */
    private static String getEntityTag(String entityType, String template) {
        if ("newsflash".equals(entityType)) {
            return "快讯";
        }
        if ("big_image".equals(template)) {
            return "";
        }
        if ("theme".equals(entityType)) {
            return "话题";
        }
        if ("vote".equals(entityType)) {
            return "投票";
        }
        if ("monographic".equals(entityType)) {
            return "专题";
        }
        return null;
    }

    @Override
    public RecommendView getMvpView() {
        return (RecommendView) super.getMvpView();
    }

    @NonNull
    private List<LoopVpData> buildFocusItems(DataList<FocusHead> baseFocus, HashSet<String> ids) {
        final List<LoopVpData> data = new ArrayList<>();
        int size = baseFocus.items.size();
        for (int i = 0; i < size; i++) {
            FocusHead item = baseFocus.items.get(i);
            if (item != null) {
                LoopVpData loopVpData = new LoopVpData();
                loopVpData.order = i + 1;
                String entityType = item.entity_type;
                // An ad fills its image, title, URL and isAd only when it has template info. A
                // non-ad uses its own fields, puts its url in adUrl, and adds its id to the
                // duplicate set.
                if ("ad".equals(item.type)) {
                    TemplateInfo templateInfo = item.template_info;
                    loopVpData.entity_type = entityType;
                    loopVpData.entity_id = item.entity_id;
                    if (templateInfo != null) {
                        loopVpData.imageUrl = CollectionUtils.isEmpty(templateInfo.template_cover) ?
                                "" : templateInfo.template_cover.get(0);
                        loopVpData.title = templateInfo.template_title;
                        loopVpData.adUrl = templateInfo.adUrl;
                        loopVpData.isAd = true;
                    }
                } else {
                    loopVpData.entity_type = entityType;
                    loopVpData.entity_id = item.entity_id;
                    loopVpData.title = item.title;
                    loopVpData.imageUrl = item.cover;
                    loopVpData.isAd = false;
                    loopVpData.adUrl = item.url;
                    if (!TextUtils.isEmpty(loopVpData.entity_id)) {
                        ids.add(loopVpData.entity_id);
                    }
                }
                data.add(loopVpData);
            }
        }
        return data;
    }
}
