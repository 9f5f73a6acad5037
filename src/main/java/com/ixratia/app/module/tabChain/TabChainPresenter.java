/*
 * Loads a paged list for one chain tab and turns server records into CommonItem rows for a
 * RecommendView. It has two modes, chosen by useMonographicList: the combined feed (loadData) and
 * the monographic list (loadMonographicList). On refresh, the combined feed zips the feed page
 * with a focus-carousel request and a flashes-and-monograph request, and puts header rows before
 * the feed rows. Both modes drop duplicate entity ids, set view-type codes and tag labels, preload
 * post ids and record lastItemId. The page counter is shared state: onRefresh resets it through
 * the load methods, onLoadingMore raises it before a request, and a failed load-more lowers it
 * again.
 */
package com.ixratia.app.module.tabChain;

import android.text.TextUtils;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.ChainFlashAndMono;
import com.ixratia.app.entity.FocusHead;
import com.ixratia.app.entity.LoopVpData;
import com.ixratia.app.entity.MonographicEntity;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.TemplateInfo;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.module.tabHome.recommand.RecommendView;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.core.navigation.debug.DebugLogger;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.webcache.PreloadManager;
import com.ixratia.app.webcache.WebViewPool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.functions.Func3;

class TabChainPresenter extends BaseListContract.IRefreshPresenter<List<CommonItem>> {
    /**
     * Fixed at construction; onRefresh and onLoadingMore use it to pick loadMonographicList or
     * loadData.
     */
    private final boolean useMonographicList;
    final String channelId;
    private final String tabKey;
    private final String tabType;
    /**
     * 1-based page number sent with feed requests as a string; it is only reset to 1 inside the
     * load methods when isRefresh is true.
     */
    private int page = 1;
    /**
     * Id of the last non-ad record of the most recent page. It is written from the Rx callbacks,
     * and loadData resets it to an empty string on refresh.
     */
    private volatile String lastItemId;

    TabChainPresenter(String channelId, String tabKey, String tabType, boolean useMonographicList) {
        this.channelId = channelId;
        this.tabKey = tabKey;
        this.tabType = tabType;
        this.useMonographicList = useMonographicList;
    }

    /**
     * Checks run in this order, so a newsflash gets its label even with a big_image template,
     * while any other type with a big_image template gets an empty string. Types that match
     * nothing return null, so a tag built from this method can be null.
     */
    private static String getTagLabel(String entityType, String templateType) {
        if ("newsflash".equals(entityType)) {
            return "快讯";
        }
        if ("big_image".equals(templateType)) {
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
    public void detachView() {
        super.detachView();
    }

    /**
     * Builds a single zipped request. The feed page is always fetched, and the focus and flash
     * sources are only fetched on refresh.
     */
    protected void loadData(final boolean isRefresh) {
        Observable<DataList<FocusHead>> focusObservable;
        Observable<ChainFlashAndMono> flashObservable;
        // Refresh restarts paging: page 1 goes out in the chainFeeds call below.
        if (isRefresh) {
            this.page = 1;
            this.lastItemId = "";
            // The two header requests are composed with RxSchedulers.catchExceptionToNull(), which
            // the null checks in the zip function below allow for. The feed request has no such
            // step, so its error ends the zip and reaches handleError.
            focusObservable = ((ApiManager) null).newsApi().chainNewsLoopView(this.channelId).map(ResponseUtils.extractResponse()).compose(RxSchedulers.catchExceptionToNull());
            flashObservable = ((ApiManager) null).newsApi().chainFlashesAndMonograph(this.tabKey).map(ResponseUtils.extractResponse()).compose(RxSchedulers.catchExceptionToNull());
        } else {
            // On load-more, zip still needs three sources, so null placeholders stand in for the
            // headers and no header rows are built.
            focusObservable = Observable.just(null);
            flashObservable = Observable.just(null);
        }
        // Zip emits once the feed page and both header values are present. The function then
        // builds rows in a fixed order: focus carousel, newsflash strip, monograph strip, then
        // feed entries.
        Observable.zip(((ApiManager) null).newsApi().chainFeeds(this.tabKey, this.page + "").map(ResponseUtils.extractResponse()), focusObservable, flashObservable, new Func3<DataList<RecommendData>, DataList<FocusHead>, ChainFlashAndMono, DataList<CommonItem>>() {

            @Override
            public DataList<CommonItem> call(DataList<RecommendData> feeds, DataList<FocusHead> focusHeads, ChainFlashAndMono flashAndMono) {
                String tagLabel;
                ArrayList commonItems = new ArrayList();
                HashSet seenIds = new HashSet();
                // The focus carousel must be built before the feed loop, because buildFocusItems
                // fills seenIds with the carousel's non-ad entity ids, and the loop checks that
                // set.
                if (focusHeads != null && !CollectionUtils.isEmpty(focusHeads.items)) {
                    CommonItem focusItem = new CommonItem();
                    focusItem.type = 1;
                    // The whole carousel becomes one row of type 1 whose object is the LoopVpData
                    // list.
                    focusItem.object = TabChainPresenter.this.buildFocusItems(focusHeads, seenIds);
                    commonItems.add(focusItem);
                }
                // The newsflash list from the flash response becomes one row of type 22 that holds
                // the raw list.
                if (!(flashAndMono == null || CollectionUtils.isEmpty(flashAndMono.newsflash))) {
                    CommonItem flashItem = new CommonItem();
                    flashItem.type = 22;
                    flashItem.object = flashAndMono.newsflash;
                    commonItems.add(flashItem);
                }
                // The monograph list becomes one row of type 23, placed after the newsflash row
                // when both are present.
                if (!(flashAndMono == null || CollectionUtils.isEmpty(flashAndMono.monograph))) {
                    CommonItem monographItem = new CommonItem();
                    monographItem.type = 23;
                    monographItem.object = flashAndMono.monograph;
                    commonItems.add(monographItem);
                }
                if (!(feeds == null || feeds.items == null)) {
                    List<RecommendData> records = feeds.items;
                    ArrayList postIds = new ArrayList();
                    int size = records.size();
                    for (int i = 0; i < size; i++) {
                        RecommendData data = records.get(i);
                        // order is set before any skip, so it keeps the server position. If record
                        // 2 is dropped, record 3 still gets order 3.
                        data.order = i + 1;
                        // Entries already shown in the focus carousel are skipped
                        if (!TextUtils.isEmpty(data.entity_id) && !"ad".equals(data.type)) {
                            // The same set also catches repeats within this page: a second non-ad
                            // record with an entity_id already seen is dropped. Ad records are
                            // never dropped this way.
                            if (seenIds.contains(data.entity_id)) {
                                Logger.d("过滤了: " + data.entity_id);
                                continue;
                            } else {
                                seenIds.add(data.entity_id);
                            }
                        }
                        CommonItem item = new CommonItem();
                        // columnPublishAt reads "column name · time" when a column exists,
                        // otherwise the time alone. Newsflash entries overwrite it further down.
                        data.columnPublishAt = (data.column == null ? "" : data.column.name + " · ") + ContentUtils.convertTimeForSearch(data.published_at);
                        data.title = data.template_info == null ? data.title : data.template_info.template_title;
                        // Read status is looked up by the entity_id the server sent. This must run
                        // before the next lines replace entity_id with data.id.
                        data.isRead = ReadStatusStore.readArticle(data.entity_id);
                        data.imageUrl = data.template_info == null || CollectionUtils.isEmpty(data.template_info.template_cover) ? "" : data.template_info.template_cover.get(0);
                        data.images = data.template_info == null ? data.images : data.template_info.template_cover;
                        String entityType = data.type;
                        data.entity_type = entityType;
                        // From here on entity_type mirrors type and entity_id mirrors id, so the
                        // post-id list and later consumers see the normalized values.
                        data.entity_id = data.id;
                        // A template_info block takes precedence, and the bare template field is
                        // only the fallback.
                        String template_type = data.template_info == null ? data.template : data.template_info.template_type;
                        if (!TextUtils.isEmpty(data.entity_id) && "post".equals(data.entity_type)) {
                            postIds.add(data.entity_id);
                        }
                        // Maps the template type to a view-type code. An unmatched template leaves
                        // item.type as the new CommonItem set it. The ad and album checks below
                        // can still replace the code.
                        if ("small_image".equals(template_type)) {
                            item.type = 14;
                        } else if ("multi_image".equals(template_type)) {
                            item.type = 15;
                        } else if ("no_image".equals(template_type)) {
                            item.type = 2;
                        } else if ("big_image".equals(template_type)) {
                            item.type = 16;
                        } else if ("unfold_text".equals(template_type)) {
                            item.type = 19;
                        }
                        // Flags are exclusive by entity type. Only a newsflash also switches
                        // columnPublishAt to the bare published time without the column prefix.
                        if ("audio".equals(entityType)) {
                            data.isAudio = true;
                        } else if ("video".equals(entityType)) {
                            data.isVideo = true;
                        } else if ("newsflash".equals(entityType)) {
                            data.isNewsFlash = true;
                            data.columnPublishAt = PublishDateUtils.getPublishedTime(data.published_at);
                        }
                        int isTop = data.is_top;
                        String entityFlag = data.entity_flag;
                        // A pinned record (is_top 1) always shows the pinned label first. The
                        // second tag is the entity flag if present, otherwise the type label from
                        // getTagLabel.
                        if (isTop == 1) {
                            data.tagFirst = "置顶";
                            if (TextUtils.isEmpty(entityFlag)) {
                                tagLabel = TabChainPresenter.getTagLabel(entityType, template_type);
                            } else {
                                tagLabel = entityFlag;
                            }
                            data.tagSecond = tagLabel;
                        } else {
                            // Unpinned example: with an empty flag and type "theme", tagFirst is
                            // the topic label and tagSecond is "". With flag "X" and type "vote",
                            // tagFirst is "X" and tagSecond is the vote label.
                            data.tagFirst = TextUtils.isEmpty(entityFlag) ? TabChainPresenter.getTagLabel(entityType, template_type) : entityFlag;
                            data.tagSecond = TextUtils.isEmpty(entityFlag) ? "" : TabChainPresenter.getTagLabel(entityType, template_type);
                        }
                        // Ads override both tags whatever the pinned state, and an ad with a video
                        // URL gets view type 18 in place of its template code.
                        if ("ad".equals(data.type)) {
                            data.tagFirst = "广告";
                            data.tagSecond = "";
                            if (!(data.template_info == null || TextUtils.isEmpty(data.template_info.videoUrl))) {
                                item.type = 18;
                            }
                        }
                        // Album entries need a non-empty nested entity_list. Without one the
                        // record is dropped entirely, even though its id has already entered
                        // seenIds.
                        if ("album".equals(data.entity_type)) {
                            if (data.template_info == null || data.template_info.template_extra == null || CollectionUtils.isEmpty(data.template_info.template_extra.entity_list)) {
                                continue;
                            }
                            // Each nested entity is normalized the same way as top-level records:
                            // id becomes entity_id, the template title wins, and the first
                            // template cover, or "", becomes the cover.
                            for (MonographicEntity monographicEntity : data.template_info.template_extra.entity_list) {
                                monographicEntity.entity_id = monographicEntity.id;
                                monographicEntity.title = monographicEntity.template_info == null ? monographicEntity.title : monographicEntity.template_info.template_title;
                                monographicEntity.cover = monographicEntity.template_info == null || CollectionUtils.isEmpty(monographicEntity.template_info.template_cover) ? "" : monographicEntity.template_info.template_cover.get(0);
                            }
                            item.type = 21;
                        }
                        item.object = data;
                        commonItems.add(item);
                    }
                    // Posts on this page are handed to PreloadManager in one batch after the loop,
                    // never one by one.
                    if (postIds.size() > 0) {
                        PreloadManager.getInstance().preLoad(postIds);
                    }
                    // Remember the id of the last non-ad entry of this page
                    int index = records.size() - 1;
                    // Scans the raw records, including dropped duplicates, from the end. If the
                    // page is empty or holds only ads, lastItemId keeps its earlier value.
                    while (true) {
                        if (index < 0) {
                            break;
                        } else if (!"ad".equals(records.get(index).type)) {
                            TabChainPresenter.this.lastItemId = records.get(index).id;
                            break;
                        } else {
                            index--;
                        }
                    }
                    // total_items comes from the feed response and is used by handleOnNext to
                    // count new items on refresh.
                    DataList<CommonItem> result = new DataList<>();
                    result.total_items = feeds.total_items;
                    result.items = commonItems;
                    return result;
                }
                // With no feed items, the result holds only whatever header rows were built, and
                // total_items is not set.
                DataList<CommonItem> emptyResult = new DataList<>();
                emptyResult.items = commonItems;
                return emptyResult;
            }
        }).compose(RxSchedulers.switchSchedulers()).subscribe(new LoadingSubscriber<DataList<CommonItem>>(getMvpView()) {

            @Override
            protected void handleError(Throwable throwable, boolean netWorkAvailable) {
                // On refresh an error page replaces the list. On load-more the page counter steps
                // back, so the next attempt asks for the same page again, and footer state 2 is
                // shown.
                TabChainPresenter.this.getMvpView().showLoadingIndicator(false);
                DebugLogger.logDebugInfo("推荐列表： " + throwable.toString());
                if (isRefresh) {
                    TabChainPresenter.this.getMvpView().showErrorPage("点击屏幕，重新加载");
                } else {
                    TabChainPresenter.this.page--;
                    TabChainPresenter.this.getMvpView().showFooter(2);
                }
            }

            @Override
            protected void handleOnNext(DataList<CommonItem> result) {
                if (result == null) {
                    TabChainPresenter.this.getMvpView().showErrorPage("点击屏幕，重新加载");
                }
                List<CommonItem> list = result.items;
                // Emptiness counts header rows too, so a refresh with only a focus carousel still
                // shows content.
                if (CollectionUtils.isEmpty(list)) {
                    if (isRefresh) {
                        TabChainPresenter.this.getMvpView().showEmptyPage("暂无数据");
                    } else {
                        TabChainPresenter.this.getMvpView().showFooter(1);
                    }
                } else {
                    TabChainPresenter.this.getMvpView().showContent(list, isRefresh);
                }
                // Only refreshes compare totals. Load-more pages never touch the stored count.
                if (isRefresh) {
                    int total = result.total_items;
                    // The stored total is kept per tab through the tabKey suffix, and -1 means no
                    // refresh has been recorded for this tab yet.
                    int previousTotal = PreferenceStore.get().get("key_main_tab_total_items" + TabChainPresenter.this.tabKey, -1);
                    if (previousTotal == -1) {
                        TabChainPresenter.this.getMvpView().dismissLoadingIndicator(null);
                    } else {
                        // For example, a stored 120 and a new total of 125 give 5, which is shown
                        // through refresh_info_update. A total of 120 or less shows
                        // refresh_info_no_update.
                        int newCount = total - previousTotal;
                        if (newCount > 0) {
                            TabChainPresenter.this.getMvpView().dismissLoadingIndicator(ResourceUtils.getString(R.string.refresh_info_update, Integer.valueOf(newCount)));
                        } else {
                            TabChainPresenter.this.getMvpView().dismissLoadingIndicator(ResourceUtils.getString(R.string.refresh_info_no_update));
                        }
                    }
                    // The new total is always saved, even if it dropped, so the next refresh
                    // compares against this one.
                    PreferenceStore.get().put("key_main_tab_total_items" + TabChainPresenter.this.tabKey, total).commit();
                }
            }
        });
    }

    /**
     * Converts focus heads into carousel entries. The caller's seenIds is changed here, and only
     * non-ad entries with an entity id are added to it.
     */
    @android.support.annotation.NonNull
    private List<LoopVpData> buildFocusItems(DataList<FocusHead> dataList, HashSet<String> seenIds) {
        ArrayList focusItems = new ArrayList();
        int size = dataList.items.size();
        for (int i = 0; i < size; i++) {
            FocusHead focusHead = dataList.items.get(i);
            // Null heads are skipped, but order still uses the list index, so the positions after
            // a null head keep a gap.
            if (focusHead != null) {
                LoopVpData loopVpData = new LoopVpData();
                loopVpData.order = i + 1;
                String entityType = focusHead.entity_type;
                // Ad heads take title, image and link from template_info. Without template_info
                // only the entity fields are set and isAd is not set here.
                if ("ad".equals(focusHead.type)) {
                    TemplateInfo templateInfo = focusHead.template_info;
                    loopVpData.entity_type = entityType;
                    loopVpData.entity_id = focusHead.entity_id;
                    if (templateInfo != null) {
                        loopVpData.imageUrl = CollectionUtils.isEmpty(templateInfo.template_cover) ? "" : templateInfo.template_cover.get(0);
                        loopVpData.title = templateInfo.template_title;
                        loopVpData.adUrl = templateInfo.adUrl;
                        loopVpData.isAd = true;
                    }
                } else {
                    loopVpData.entity_type = entityType;
                    loopVpData.entity_id = focusHead.entity_id;
                    loopVpData.title = focusHead.title;
                    loopVpData.imageUrl = focusHead.cover;
                    loopVpData.isAd = false;
                    loopVpData.adUrl = focusHead.url;
                    // Adding the id lets the feed loop in loadData drop the same article from the
                    // list below the carousel.
                    if (!TextUtils.isEmpty(loopVpData.entity_id)) {
                        seenIds.add(loopVpData.entity_id);
                    }
                }
                focusItems.add(loopVpData);
            }
        }
        return focusItems;
    }

    /**
     * The page advances before the request, and a failed request undoes this in handleError. The
     * tracking event is sent whether or not the load succeeds.
     */
    @Override
    public void onLoadingMore() {
        this.page++;
        if (this.useMonographicList) {
            loadMonographicList(false);
        } else {
            loadData(false);
        }
        MediaTracker.pageHomeList(this.channelId, "slideloading");
    }

    /**
     * The page reset happens inside the chosen load method, not here.
     */
    @Override
    public void onRefresh() {
        if (this.useMonographicList) {
            loadMonographicList(true);
        } else {
            loadData(true);
        }
    }

    /**
     * Only shows the loading indicator and warms the WebView pool; the first data load comes
     * through onRefresh.
     */
    @Override
    public void start() {
        getMvpView().showLoadingIndicator(true);
        WebViewPool.warmWebView();
    }

    /**
     * The cast requires the attached view to be a RecommendView, or this throws
     * ClassCastException.
     */
    @Override
    public RecommendView getMvpView() {
        return (RecommendView) super.getMvpView();
    }

    private void loadMonographicList(final boolean isRefresh) {
        // Unlike loadData, this mode does not reset lastItemId on refresh and fetches no header
        // rows.
        if (isRefresh) {
            this.page = 1;
        }
        ((ApiManager) null).newsApi().getChainMonographicList(this.tabKey, this.page + "").map(ResponseUtils.extractResponse()).compose(RxSchedulers.switchSchedulers()).subscribe(new LoadingSubscriber<DataList<RecommendData>>(getMvpView()) {

            @Override
            protected void handleError(Throwable throwable, boolean netWorkAvailable) {
                TabChainPresenter.this.getMvpView().showLoadingIndicator(false);
                if (isRefresh) {
                    TabChainPresenter.this.getMvpView().showErrorPage("点击屏幕，重新加载");
                } else {
                    TabChainPresenter.this.page--;
                    TabChainPresenter.this.getMvpView().showFooter(2);
                }
            }

            @Override
            protected void handleOnNext(DataList<RecommendData> dataList) {
                ArrayList commonItems = new ArrayList();
                HashSet seenIds = new HashSet();
                DataList result = new DataList();
                // Conversion happens in the subscriber rather than in an operator, so the records
                // are turned into rows and shown in one step.
                if (dataList == null || dataList.items == null) {
                    result.items = commonItems;
                } else {
                    List<RecommendData> records = dataList.items;
                    ArrayList postIds = new ArrayList();
                    int size = records.size();
                    for (int i = 0; i < size; i++) {
                        RecommendData data = records.get(i);
                        data.order = i + 1;
                        // seenIds is new for each response, so duplicates are only filtered within
                        // one page.
                        if (!TextUtils.isEmpty(data.entity_id) && !"ad".equals(data.type)) {
                            if (seenIds.contains(data.entity_id)) {
                                Logger.d("过滤了: " + data.entity_id);
                                continue;
                            } else {
                                seenIds.add(data.entity_id);
                            }
                        }
                        CommonItem item = new CommonItem();
                        // This mode formats the time with PublishDateUtils.getPublishedTime, where
                        // the combined feed uses ContentUtils.convertTimeForSearch.
                        data.columnPublishAt = (data.column == null ? "" : data.column.name + " · ") + PublishDateUtils.getPublishedTime(data.published_at);
                        data.title = data.template_info == null ? data.title : data.template_info.template_title;
                        data.isRead = ReadStatusStore.readArticle(data.entity_id);
                        data.imageUrl = data.template_info == null || CollectionUtils.isEmpty(data.template_info.template_cover) ? "" : data.template_info.template_cover.get(0);
                        data.images = data.template_info == null ? data.images : data.template_info.template_cover;
                        // Here entity_type and entity_id are used as the server sent them; they
                        // are not copied from type and id as in loadData.
                        String entityType = data.entity_type;
                        String template_type = data.template_info == null ? data.template : data.template_info.template_type;
                        if (!TextUtils.isEmpty(data.entity_id) && "post".equals(data.entity_type)) {
                            postIds.add(data.entity_id);
                        }
                        if ("small_image".equals(template_type)) {
                            // Same mapping as the combined feed, except small_image gives 24 and
                            // big_image gives 25.
                            item.type = 24;
                        } else if ("multi_image".equals(template_type)) {
                            item.type = 15;
                        } else if ("no_image".equals(template_type)) {
                            item.type = 2;
                        } else if ("big_image".equals(template_type)) {
                            item.type = 25;
                        } else if ("unfold_text".equals(template_type)) {
                            item.type = 19;
                        }
                        if ("audio".equals(entityType)) {
                            data.isAudio = true;
                        } else if ("video".equals(entityType)) {
                            data.isVideo = true;
                        } else if ("newsflash".equals(entityType)) {
                            data.isNewsFlash = true;
                            data.columnPublishAt = PublishDateUtils.getPublishedTime(data.published_at);
                        }
                        int isTop = data.is_top;
                        String entityFlag = data.entity_flag;
                        if (isTop == 1) {
                            data.tagFirst = "置顶";
                            if (TextUtils.isEmpty(entityFlag)) {
                                // Replacing entityFlag only affects tagSecond, because it is set
                                // after tagFirst.
                                entityFlag = TabChainPresenter.getTagLabel(entityType, template_type);
                            }
                            data.tagSecond = entityFlag;
                        } else {
                            data.tagFirst = TextUtils.isEmpty(entityFlag) ? TabChainPresenter.getTagLabel(entityType, template_type) : entityFlag;
                            data.tagSecond = TextUtils.isEmpty(entityFlag) ? "" : TabChainPresenter.getTagLabel(entityType, template_type);
                        }
                        if ("ad".equals(data.type)) {
                            data.tagFirst = "广告";
                            data.tagSecond = "";
                            if (!(data.template_info == null || TextUtils.isEmpty(data.template_info.videoUrl))) {
                                item.type = 18;
                            }
                        }
                        // Albums are checked and normalized exactly as in loadData, and an album
                        // with an empty entity_list is dropped.
                        if ("album".equals(data.entity_type)) {
                            if (data.template_info == null || data.template_info.template_extra == null || CollectionUtils.isEmpty(data.template_info.template_extra.entity_list)) {
                                continue;
                            }
                            for (MonographicEntity monographicEntity : data.template_info.template_extra.entity_list) {
                                monographicEntity.entity_id = monographicEntity.id;
                                monographicEntity.title = monographicEntity.template_info == null ? monographicEntity.title : monographicEntity.template_info.template_title;
                                monographicEntity.cover = monographicEntity.template_info == null || CollectionUtils.isEmpty(monographicEntity.template_info.template_cover) ? "" : monographicEntity.template_info.template_cover.get(0);
                            }
                            item.type = 21;
                        }
                        item.object = data;
                        commonItems.add(item);
                    }
                    if (postIds.size() > 0) {
                        PreloadManager.getInstance().preLoad(postIds);
                    }
                    // The same backward scan as in loadData: the last non-ad record sets
                    // lastItemId.
                    int index = records.size() - 1;
                    while (true) {
                        if (index < 0) {
                            break;
                        } else if (!"ad".equals(records.get(index).type)) {
                            TabChainPresenter.this.lastItemId = records.get(index).id;
                            break;
                        } else {
                            index--;
                        }
                    }
                }
                // A null response yields a total of 0 and an empty row list, which leads to the
                // empty page on refresh or footer state 1 on load-more.
                result.total_items = dataList == null ? 0 : dataList.total_items;
                result.items = commonItems;
                List shownItems = result.items;
                if (CollectionUtils.isEmpty(shownItems)) {
                    if (isRefresh) {
                        TabChainPresenter.this.getMvpView().showEmptyPage("暂无数据");
                    } else {
                        TabChainPresenter.this.getMvpView().showFooter(1);
                    }
                } else {
                    TabChainPresenter.this.getMvpView().showContent(shownItems, isRefresh);
                }
                // The indicator is always dismissed without a message, since this mode keeps no
                // stored totals to compare.
                TabChainPresenter.this.getMvpView().dismissLoadingIndicator(null);
            }
        });
    }
}
