/*
 * Builds the audio home tab as one flat list of typed CommonItem rows from four parallel requests:
 * banner focus items, latest audios, editor-chosen audios and audio columns. loadData zips the
 * four results and appends rows in a fixed order through the add helpers. The helpers share an
 * int[1] counter that each of them bumps; the count becomes total_items and then the totalItems
 * field. While building the list, the helpers also store converted Audio lists in latestAudios and
 * chosenAudios. start shows the loading indicator and refreshes, onRefresh reloads everything, and
 * no paging is done here.
 */
package com.ixratia.app.module.tabHome.listAudio;

import app.rx.ResponseUtils;
import app.rx.LoadingSubscriber;
import app.rx.RxSchedulers;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.base.list.fragment.BaseListContract.BaseListView;
import app.api.ApiManager;
import com.ixratia.app.entity.AudioColumn;
import com.ixratia.app.entity.FocusHead;
import com.ixratia.app.entity.LoopVpData;
import com.ixratia.app.entity.TemplateInfo;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.entity.detail.AudioDetail;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.player.model.AudioConverter;
import com.ixratia.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func4;

class AudioListPresenter extends BaseListContract.IRefreshPresenter<List<CommonItem>> {
    final String title;
    private final String channelId;

    /**
     * Every latest audio converted to a player Audio, including those beyond the five shown in the
     * card. It is replaced on each load that returns latest items and left as it was when that
     * section is empty.
     */
    List<Audio> latestAudios;
    /**
     * Chosen audios converted in display order, so position i matches the row whose AudioDetail
     * got setIndex(i).
     */
    List<Audio> chosenAudios;
    /**
     * Copied from total_items on each successful load. It is the number of rows counted up to and
     * including the all-columns section title; column rows are not counted.
     */
    int totalItems;

    AudioListPresenter(String title, String channelId) {
        this.title = title;
        this.channelId = channelId;
    }

    /**
     * Hides the indicator before the superclass detaches, while getMvpView still returns the view.
     */
    @Override public void detachView() {
        getMvpView().showLoadingIndicator(false);
        super.detachView();
    }

    @Override public void onRefresh() {
        loadData();
    }

    @Override public void onLoadingMore() {

    }

    @Override public void start() {
        getMvpView().showLoadingIndicator(true);
        onRefresh();
    }

    /**
     * A type 3 row holds the title string and counts as one row.
     */
    private void addSectionTitle(List<CommonItem> commonList, String sectionTitle, int[] index) {
        CommonItem item = new CommonItem();
        item.type = 3;
        item.object = sectionTitle;
        commonList.add(item);
        index[0]++;
    }

    /**
     * Emits one type 1 row holding all banner entries as LoopVpData, and counts it once however
     * many entries there are. Null entries are skipped, but order still comes from the source
     * position, so entries [a, null, b] get orders 1 and 3. An ad entry without template_info is
     * still added, carrying only its order and entity fields.
     */
    private void addFocusHeads(List<CommonItem> commonList, List<FocusHead> items, int[] index) {
        if (CollectionUtils.isEmpty(items)) return;
        index[0]++;
        List<LoopVpData> loopVpDataList = new ArrayList<>();
        for (int i = 0, size = items.size(); i < size; i++) {
            FocusHead focusHead = items.get(i);
            if (focusHead == null) continue;
            LoopVpData data = new LoopVpData();
            data.order = i + 1;
            data.entity_type = focusHead.entity_type;
            data.entity_id = focusHead.entity_id;
            if ("ad".equals(focusHead.type)) {
                // 广告
                TemplateInfo templateInfo = focusHead.template_info;
                if (templateInfo != null) {
                    // Uses the first cover image, or an empty string when the ad has none.
                    data.imageUrl = CollectionUtils.isEmpty(templateInfo.template_cover) ? "" : templateInfo.template_cover.get(0);
                    data.title = templateInfo.template_title;
                    data.adUrl = templateInfo.adUrl;
                    data.isAd = true;
                }
            } else {
                data.title = focusHead.title;
                data.imageUrl = focusHead.cover;
                data.isAd = false;
                data.adUrl = focusHead.url;
            }
            loopVpDataList.add(data);
        }
        CommonItem item = new CommonItem();
        item.type = 1;
        item.object = loopVpDataList;
        commonList.add(item);
    }

    /**
     * Adds one type 2 card holding at most the first five AudioDetail entries, while latestAudios
     * keeps all of them. With 8 items the card shows items 0 to 4 and latestAudios holds 8;
     * subList gives a view backed by the response list.
     */
    private void addLatestAudios(List<CommonItem> commonList, List<AudioDetail> items, int[] index) {
        if (CollectionUtils.isEmpty(items)) return;
        index[0]++;
        List<Audio> audios = new ArrayList<>();
        for (AudioDetail item : items) {
            audios.add(AudioConverter.convertAudioDetail(item));
        }
        latestAudios = audios;
        CommonItem item = new CommonItem();
        item.type = 2;
        item.object = items.size() < 5 ? items : items.subList(0, 5);
        commonList.add(item);
    }

    /**
     * The first three requests pass through catchExceptionToNull, and the zip function treats a
     * null result as a missing section. The column request has no such step, so its failure ends
     * the zip and reaches handleError. latestAudios("") asks for the first page.
     */
    private void loadData() {
        Observable<DataList<FocusHead>> bannerObs = ApiManager.newsApi().focus(channelId, "feed")
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.catchExceptionToNull());

        Observable<DataList<AudioDetail>> newObs = ApiManager.newsApi().latestAudios("")
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.catchExceptionToNull());

        Observable<DataList<AudioDetail>> chosenObs = ApiManager.newsApi().choosenAudios()
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.catchExceptionToNull());

        Observable<List<AudioColumn>> AudioColumnObs = ApiManager.newsApi().audioColumns()
                .map(ResponseUtils.extractResponse());
        addSubscription(Observable.zip(
                bannerObs,
                newObs,
                chosenObs,
                AudioColumnObs,
                new Func4<DataList<FocusHead>, DataList<AudioDetail>, DataList<AudioDetail>, List<AudioColumn>, DataList<CommonItem>>() {
                    @Override public DataList<CommonItem> call(DataList<FocusHead> bannerList, DataList<AudioDetail> audioDetailList,
                                                               DataList<AudioDetail> chosenList, List<AudioColumn> audioColumnList) {
                        List<CommonItem> list = new ArrayList<>();
                        // A one-element array so every helper can increment the same running
                        // count.
                        int[] index = {0};
                        addFocusHeads(list, bannerList == null ? null : bannerList.items, index);
                        addLatestAudios(list, audioDetailList == null ? null : audioDetailList.items, index);
                        // The section title and chosen rows appear only when the chosen response
                        // has items.
                        if (chosenList != null && !CollectionUtils.isEmpty(chosenList.items)) {
                            addSectionTitle(list, "\u5c0f\u7f16\u7cbe\u9009", index);
                            addChosenAudios(list, chosenList.items, index);
                        }
                        if (!CollectionUtils.isEmpty(audioColumnList)) {
                            // The type 6 more row sits between the chosen rows and the column
                            // title, and only when both sections are present.
                            if (chosenList != null && !CollectionUtils.isEmpty(chosenList.items)) addMoreItem(list, index);
                            addSectionTitle(list, "\u5168\u90e8\u680f\u76ee", index);
                            addAudioColumns(list, audioColumnList);
                        }
                        DataList<CommonItem> data = new DataList<>();
                        data.items = list;
                        // Example: banner present, 8 latest, 3 chosen and columns present gives 1
                        // + 1 + 1 + 3 + 1 + 1 = 8. That is the position of the first column row,
                        // since column rows add nothing.
                        data.total_items = index[0];
                        return data;
                    }
                })
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.dismissLoadingIndicator(getMvpView()))
                .subscribe(new LoadingSubscriber<DataList<CommonItem>>(getMvpView()) {
                    // An empty list shows the empty page. Otherwise the rows replace the shown
                    // content and the footer is set to state 1.
                    @Override protected void handleOnNext(DataList<CommonItem> data) {
                        List<CommonItem> items = data.items;
                        totalItems = data.total_items;
                        if (CollectionUtils.isEmpty(items)) {
                            getMvpView().showEmptyPage("\u6682\u65e0\u6570\u636e");
                        } else {
                            ((BaseListView) getMvpView()).showContent(items, true);
                            getMvpView().showFooter(1);
                        }
                    }

                    // Hides the indicator here because the error page replaces the list.
                    @Override protected void handleError(Throwable e, boolean netWorkAvailable) {
                        getMvpView().showLoadingIndicator(false);
                        getMvpView().showErrorPage("\u70b9\u51fb\u5c4f\u5e55\uff0c\u91cd\u65b0\u52a0\u8f7d");
                    }
                }));
    }

    // 更多按钮
    private void addMoreItem(List<CommonItem> allItems, int[] index) {
        // A type 6 row carries no object but is counted.
        CommonItem item = new CommonItem();
        item.type = 6;
        allItems.add(item);
        index[0]++;
    }

    // 精选音频
    private void addChosenAudios(List<CommonItem> commonList, List<AudioDetail> items, int[] index) {
        // Each chosen item becomes a type 4 row and adds one to the counter. The source
        // AudioDetail itself is changed: it gets its position, and the final item gets isLast set.
        if (CollectionUtils.isEmpty(items)) return;
        int size = items.size();
        List<Audio> audios = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            AudioDetail item = items.get(i);
            item.setIndex(i);
            item.isLast = i == size - 1;
            CommonItem commonItem = new CommonItem();
            commonItem.type = 4;
            commonItem.object = item;
            commonList.add(commonItem);
            audios.add(AudioConverter.convertAudioDetail(item));
            index[0]++;
        }
        chosenAudios = audios;
    }

    // 全部栏目
    private void addAudioColumns(List<CommonItem> commonList, List<AudioColumn> items) {
        // One type 5 row per column. These rows are never counted, so this helper takes no
        // counter.
        if (CollectionUtils.isEmpty(items)) return;
        for (int i = 0, size = items.size(); i < size; i++) {
            CommonItem commonItem = new CommonItem();
            commonItem.type = 5;
            commonItem.object = items.get(i);
            commonList.add(commonItem);
        }
    }
}
