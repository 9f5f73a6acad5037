/*
 * Drives a general column screen. start() loads the header and remembers the column name, and
 * refreshHeader() reloads it and updates the view in place. loadData pages the column's entries by
 * page number, 20 per page, turning each one into a RecommendData inside a CommonItem whose row
 * type comes from the entry's display template. The page counter is reset on refresh and advances
 * only when a non-empty page is delivered. Follow requests and their results pass through
 * PostInteraction and onPostStatus.
 */
package com.ixratia.app.module.detail.column;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.ixratia.app.R;
import app.api.ApiManager;
import com.ixratia.app.base.list.activity.BaseListWithHeaderContract;
import com.ixratia.app.navigation.PostInteraction;
import com.ixratia.app.navigation.PostStatusListener;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.entity.column.Column;
import com.ixratia.app.module.common.view.sh.HeaderData;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.login.entity.Status;

import java.util.ArrayList;
import java.util.List;

class ColumnHomePresenter extends BaseListWithHeaderContract.IListWithHeaderPresenter<List<CommonItem>> implements PostStatusListener {

    private String columnId;
    private PostInteraction followManager;
    /**
     * Null until the header from start() arrives; package-visible so other code in the package can
     * read it.
     */
    String columnName;
    /**
     * Next page number to request. It is 0 until the first refresh sets it to 1.
     */
    private int page;

    ColumnHomePresenter(@NonNull String id) {
        columnId = id;
        followManager = new PostInteraction();
    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        ApiManager.newsApi().searchColumnNew(columnId, page, 20)
                .map(ResponseUtils.filterResponseT())
                .map(column -> {
                    DataList<CommonItem> dataList = new DataList<>();
                    // Returns a DataList without items assigned; handleOnNext tests the list with
                    // CollectionUtils.isEmpty, so this lands in the empty branch.
                    if (CollectionUtils.isEmpty(column.getItems())) {
                        return dataList;
                    }
                    List<CommonItem> list = new ArrayList<>();
                    for (Column.Item item : column.getItems()) {
                        RecommendData recommend = new RecommendData();
                        CommonItem commonItem = new CommonItem();
                        recommend.entity_id = item.getId();
                        // Read state is looked up per entity id, so rows already read can be shown
                        // as read.
                        recommend.isRead = ReadStatusStore.readArticle(recommend.entity_id);
                        recommend.columnPublishAt = item.getTime();
                        recommend.title = item.getTitle();
                        recommend.imageUrl = item.getFirstCover();
                        recommend.images = item.getCovers();
                        String entityType = item.getType();
                        recommend.entity_type = entityType;
                        recommend.template = item.getDisplayType();
                        // small_image becomes 14, multi_image 15, no_image 2 and big_image 16; any
                        // other or null template falls back to 14, the same as small_image.
                        if ("small_image".equals(recommend.template)) {
                            commonItem.type = 14;
                        } else if ("multi_image".equals(recommend.template)) {
                            commonItem.type = 15;
                        } else if ("no_image".equals(recommend.template)) {
                            commonItem.type = 2;
                        } else if ("big_image".equals(recommend.template)) {
                            commonItem.type = 16;
                        } else {
                            commonItem.type = 14;
                        }
                        // At most one media flag is set, and entity types other than these three
                        // set none.
                        if ("audio".equals(entityType)) {
                            recommend.isAudio = true;
                        } else if ("video".equals(entityType)) {
                            recommend.isVideo = true;
                        } else if ("newsflash".equals(entityType)) {
                            recommend.isNewsFlash = true;
                        }
                        commonItem.object = recommend;
                        list.add(commonItem);
                    }
                    dataList.items = list;
                    dataList.total_items = column.getTotalCount();
                    return dataList;
                })
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<DataList<CommonItem>>(getMvpView()) {
                    @Override
                    protected void handleOnNext(DataList<CommonItem> data) {
                        List<CommonItem> list = data.items;
                        if (CollectionUtils.isEmpty(list)) {
                            if (refresh) {
                                ColumnHomePresenter.this.getMvpView().showEmptyPage(ResourceUtils.getString(R.string.home_empty));
                            } else {
                                ColumnHomePresenter.this.getMvpView().showFooter(1);
                            }
                        } else {
                            // Advancing only on a delivered non-empty page means an empty or
                            // failed load-more asks for the same page again. For example, refresh
                            // requests page 1 and sets page to 2, and the next load-more requests
                            // 2 and sets it to 3.
                            ColumnHomePresenter.this.page++;
                            ((BaseListWithHeaderContract.HeaderListView) ColumnHomePresenter.this.getMvpView()).showContent(list, refresh);
                        }
                        // The total count is pushed on every refresh delivery, even when the page
                        // is empty.
                        if (refresh) {
                            ColumnHomePresenter.this.getMvpView().setExtraView(String.valueOf(data.total_items));
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean isNetwork) {
                        // Same error split as the audio presenter: an error page on refresh,
                        // footer state 2 on load-more.
                        ColumnHomePresenter.this.getMvpView().showLoadingIndicator(false);
                        if (refresh) {
                            ColumnHomePresenter.this.getMvpView().showErrorPage("\u70b9\u51fb\u5c4f\u5e55\uff0c\u91cd\u65b0\u52a0\u8f7d");
                        } else {
                            ColumnHomePresenter.this.getMvpView().showFooter(2);
                        }
                    }
                });
    }

    public void follow(boolean isFollow) {
        followManager.follow(this, "column", columnId, isFollow);
        // Tracked with media type "column", where the audio presenter passes "audio".
        MediaTracker.trackMediaFollow("column", "column", columnId, isFollow);
    }

    public void followStatus() {
        followManager.followStatus(this, "column", columnId);
    }

    String getColumnId() {
        return columnId;
    }

    @Override
    public void onLoadingMore() {
        loadData(false);
    }

    @Override
    public void onPostStatus(boolean isSucceed, int type, @Nullable Status dataEntity) {
        getMvpView().updateStatusView(isSucceed, type, dataEntity);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void start() {
        // Builds the full header, with id and intro, and on failure shows the shade view with
        // (false, true).
        ApiManager.newsApi().columnDetail(columnId).map(ResponseUtils.extractResponse())
                .map(columnDetail -> new HeaderData.Builder().isColumn(true)
                        .id(columnDetail.getId())
                        .name(columnDetail.getName())
                        .followCount(columnDetail.getFollowCount())
                        .intro(columnDetail.getIntro())
                        .isFollow(columnDetail.isFollow())
                        .cover(columnDetail.getCover())
                        .build()).compose(RxSchedulers.switchSchedulers())
                .subscribe(headerData -> {
                    columnName = headerData.getName();
                    ((BaseListWithHeaderContract.HeaderListView) getMvpView()).setHeaderView(headerData);
                    ((BaseListWithHeaderContract.HeaderListView) getMvpView()).setShadeView(false, false);
                }, e -> {
                    Logger.e(e.toString());
                    ((BaseListWithHeaderContract.HeaderListView) getMvpView()).setShadeView(false, true);
                });
    }

    /**
     * Header refetch that leaves out id and intro and calls updateHeaderView instead of
     * setHeaderView. Errors are only logged, and the shade view is left unchanged.
     */
    void refreshHeader() {
        ApiManager.newsApi().columnDetail(columnId).map(ResponseUtils.extractResponse())
                .map(columnDetail -> new HeaderData.Builder().isColumn(true)
                        .name(columnDetail.getName())
                        .followCount(columnDetail.getFollowCount())
                        .isFollow(columnDetail.isFollow())
                        .cover(columnDetail.getCover())
                        .build()).compose(RxSchedulers.switchSchedulers())
                .subscribe(headerData -> ((BaseListWithHeaderContract.HeaderListView) getMvpView()).updateHeaderView(headerData),
                        e -> Logger.e(e.toString()));
    }
}
