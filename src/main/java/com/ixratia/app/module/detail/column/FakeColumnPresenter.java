/*
 * Loads a tag's header and its paged article list for FakeColumnHomeActivity, and handles
 * following that tag. start fetches the tag detail by the slug id and stores the name and the tag
 * id that the server returns. follow and followStatus send that tag id, so they depend on start
 * having succeeded. The view then calls onRefresh, and both onRefresh and onLoadingMore go through
 * loadData, which turns each post into a RecommendData row and tracks the next page number. Follow
 * results come back through onPostStatus and are forwarded to the view.
 */
package com.ixratia.app.module.detail.column;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;
import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.base.list.activity.BaseListWithHeaderContract;
import com.ixratia.app.navigation.PostInteraction;
import com.ixratia.app.navigation.PostStatusListener;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.entity.column.Column;
import com.ixratia.app.module.common.view.sh.HeaderData;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.login.entity.Status;

import java.util.ArrayList;
import java.util.List;

class FakeColumnPresenter extends BaseListWithHeaderContract.IListWithHeaderPresenter<List<CommonItem>> implements PostStatusListener {

    /**
     * Holds the slug id from the intent. It is used for the tag detail and post list requests and
     * is returned by getColumnId.
     */
    private String columnId;
    /**
     * Header name from the last successful start; the activity reads it for navigation tracking,
     * and it is null before then.
     */
    String columnName;

    /**
     * Next page to request: reset to 1 on refresh and advanced only after a non-empty page.
     */
    private int page;

    private PostInteraction followModel;
    /**
     * Tag id taken from the header response rather than the slug; null until start succeeds.
     */
    private String secondaryTagId;

    FakeColumnPresenter(@NonNull String slugId) {
        this.columnId = slugId;
        followModel = new PostInteraction();
    }

    @Override
    public void start() {
        String userId = UserManager.getInstance().getCurrentID();
        // The header is built here with intro and follow state, and setShadeView gets true as its
        // second argument only on failure.
        ApiManager.newsApi()
                .getTagDetail(columnId, userId)
                .map(ResponseUtils.extractResponse())
                .map(column -> new HeaderData.Builder().isColumn(true)
                        .id(column.getId())
                        .name(column.getName())
                        .followCount(column.getFollowCount())
                        .intro(column.getIntro())
                        .isFollow(column.isFollow())
                        .cover(column.getCover())
                        .build())
                .compose(RxSchedulers.<HeaderData>switchSchedulers())
                .subscribe(headerData -> {
                    columnName = headerData.getName();
                    secondaryTagId = headerData.getId();

                    getMvpView().setHeaderView(headerData);
                    getMvpView().setShadeView(false, false);
                }, e -> {
                    Logger.e(e.toString());

                    getMvpView().setShadeView(false, true);
                });
    }

    /**
     * Reloads the header after a profile change. The built data carries id, name, follow count and
     * cover but no intro or follow state, and errors are only logged.
     */
    void refreshHeader() {
        String userId = UserManager.getInstance().getCurrentID();
        ApiManager.newsApi()
                .getTagDetail(columnId, userId)
                .map(ResponseUtils.extractResponse())
                .map(column -> new HeaderData.Builder().isColumn(true)
                        .id(column.getId())
                        .name(column.getName())
                        .followCount(column.getFollowCount())
                        .cover(column.getCover())
                        .build())
                .compose(RxSchedulers.<HeaderData>switchSchedulers())
                .subscribe(headerData -> getMvpView().updateHeaderView(headerData), e -> Logger.e(e.toString()));
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadingMore() {
        loadData(false);
    }

    private void loadData(boolean showLoading) {
        // Refresh example: page becomes 1, the request asks for page 1, ten items arrive and page
        // becomes 2. A following load-more asks for page 2; if that page is empty, page stays 2
        // and footer 1 is shown.
        if (showLoading) page = 1;
        ApiManager.newsApi()
                .getPostListByTag(columnId, page)
                .map(ResponseUtils.<Column>filterResponseT())
                .map(columnList -> {
                    DataList<CommonItem> dataList = new DataList<>();
                    // An empty server list yields a DataList with no items, which handleOnNext
                    // treats as an empty page.
                    if (CollectionUtils.isEmpty(columnList.getItems())) return dataList;
                    List<CommonItem> dataT = new ArrayList<>();
                    for (Column.Item item : columnList.getItems()) {
                        CommonItem recommendItem = new CommonItem();
                        RecommendData recommendData = new RecommendData();
                        recommendData.entity_id = item.getId();

                        // Read state comes from the local read store, so articles opened earlier
                        // show as read.
                        boolean isRead = ReadStatusStore.readArticle(recommendData.entity_id);
                        recommendData.isRead = isRead;

                        recommendData.columnPublishAt = item.getTime();
                        recommendData.title = item.getTitle();

                        recommendData.imageUrl = item.getFirstCover();
                        recommendData.images = item.getCovers();

                        recommendData.entity_type = item.getType();

                        recommendData.template = item.getDisplayType();


                        // The display template picks the row type; anything not matched, a null
                        // template included, falls back to the same type as small_image.
                        if ("small_image".equals(recommendData.template)) {
                            recommendItem.type = 14;
                        } else if ("multi_image".equals(recommendData.template)) {
                            recommendItem.type = 15;
                        } else if ("no_image".equals(recommendData.template)) {
                            recommendItem.type = 2;
                        } else if ("big_image".equals(recommendData.template)) {
                            recommendItem.type = 16;
                        } else {
                            // unknown templates use the small image layout
                            recommendItem.type = 14;
                        }

                        // The entity type sets at most one of the audio, video and newsflash
                        // flags; any other type sets none.
                        if ("audio".equals(recommendData.entity_type)) {
                            recommendData.isAudio = true;
                        } else if ("video".equals(recommendData.entity_type)) {
                            recommendData.isVideo = true;
                        } else if ("newsflash".equals(recommendData.entity_type)) {
                            recommendData.isNewsFlash = true;
                        }
                        recommendItem.object = recommendData;
                        dataT.add(recommendItem);
                    }
                    dataList.items = dataT;
                    dataList.total_items = columnList.getTotalCount();
                    return dataList;
                })
                .compose(RxSchedulers.<DataList<CommonItem>>switchSchedulers())
                .subscribe(new LoadingSubscriber<DataList<CommonItem>>(getMvpView()) {
                    @Override
                    protected void handleOnNext(DataList<CommonItem> dataList) {
                        List<CommonItem> items = dataList.items;
                        if (CollectionUtils.isEmpty(items)) {
                            if (showLoading) {
                                getMvpView().showEmptyPage(ResourceUtils.getString(R.string.home_empty));
                            } else {
                                getMvpView().showFooter(1);
                            }
                        } else {
                            page++;
                            getMvpView().showContent(items, showLoading);
                        }
                        // The total count is shown only on refresh, even when that page is empty.
                        if (showLoading)
                            getMvpView().setExtraView(String.valueOf(dataList.total_items));
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        // On failure, a refresh replaces the list with an error page showing a
                        // fixed message. A load-more only changes the footer and keeps the items
                        // already shown.
                        getMvpView().showLoadingIndicator(false);

                        if (showLoading) {
                            getMvpView().showErrorPage("\u70b9\u51fb\u5c4f\u5e55\uff0c\u91cd\u65b0\u52a0\u8f7d");
                        } else {
                            getMvpView().showFooter(2);
                        }
                    }
                });
    }

    public void follow(boolean follow) {
        // Sends the follow change for the secondary tag; the result comes back through
        // onPostStatus.
        followModel.follow(this, "secondary_tag", secondaryTagId, follow);
        MediaTracker.trackMediaFollow("column", "secondary_tag", secondaryTagId, follow);
    }

    public void followStatus() {
        followModel.followStatus(this, "secondary_tag", secondaryTagId);
    }

    @Override
    public void onPostStatus(boolean success, int type, @Nullable Status resultData) {
        // Both follow and follow-status results reach the view here, carrying the action type that
        // the view filters on.
        getMvpView().updateStatusView(success, type, resultData);
    }

    String getColumnId() {
        return columnId;
    }
}
