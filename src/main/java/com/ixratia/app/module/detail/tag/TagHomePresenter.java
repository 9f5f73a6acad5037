/*
 * Loads a tag's header details and its paged article list, and passes follow actions on to the tag
 * screen. loadData requests 20 items per page from searchTag and maps each item to a CommonItem
 * that wraps a RecommendData, choosing the row type from its display template. pageNum moves
 * forward only after a non-empty page. start() loads the full header and records tagName, while
 * loadHeader() reloads only the follow count. follow and followStatus go through PostInteraction,
 * and its results return through onPostStatus to the view's updateStatusView.
 */
package com.ixratia.app.module.detail.tag;

import android.support.annotation.Nullable;

import app.rx.ResponseUtils;
import app.rx.LoadingSubscriber;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;
import app.api.ApiManager;
import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.base.list.activity.BaseListWithHeaderContract;
import com.ixratia.app.navigation.PostInteraction;
import com.ixratia.app.navigation.PostStatusListener;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.entity.tag.Tag;
import com.ixratia.app.entity.tag.TagDetail;
import com.ixratia.app.module.common.view.sh.HeaderData;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.login.entity.Status;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class TagHomePresenter extends
        BaseListWithHeaderContract.IListWithHeaderPresenter<List<CommonItem>> implements PostStatusListener {

    /**
     * Read by the activity for tracking; it stays null until start() succeeds.
     */
    String tagName;
    private String tagId;
    /**
     * The next page to request. Refresh sets it to 1, and each non-empty page adds 1.
     */
    private int pageNum;
    /**
     * Reports results back through onPostStatus, because this presenter is the listener passed in
     * each call.
     */
    private PostInteraction followHelper;

    TagHomePresenter(String tagId) {
        this.tagId = tagId;
        followHelper = new PostInteraction();
    }

    private void loadData(final boolean refresh) {
        // Example: a refresh asks for page 1 and leaves pageNum at 2 if items came back. A later
        // load-more asks for page 2, and if that page is empty pageNum stays 2, so the next
        // load-more asks for page 2 again.
        if (refresh) {
            pageNum = 1;
        }
        final int pageCount = 20;
        Observable<DataList<CommonItem>> observable = ApiManager.newsApi()
                .searchTag(tagId, pageNum, pageCount)
                .map(ResponseUtils.<Tag>extractResponse())
                .map(new Func1<Tag, DataList<CommonItem>>() {
                    @Override
                    public DataList<CommonItem> call(Tag tag) {
                        DataList<CommonItem> dataList = new DataList<>();
                        List<CommonItem> commonItems = new ArrayList<>();
                        for (Tag.Item i : tag.getItems()) {
                            RecommendData recommendData = new RecommendData();
                            CommonItem commonItem = new CommonItem();
                            recommendData.entity_id = i.getId();
                            // The read flag comes from the local store, so articles opened earlier
                            // show as read when the list is rebuilt.
                            recommendData.isRead = ReadStatusStore.readArticle(recommendData.entity_id);
                            recommendData.columnPublishAt = i.getTime();
                            recommendData.title = i.getTitle();
                            recommendData.imageUrl = i.getFirstCover();
                            recommendData.images = i.getCovers();
                            final String entity_type = i.getType();
                            recommendData.entity_type = entity_type;
                            recommendData.template = i.getDisplayType();
                            // list item type follows the item's display template
                            if ("small_image".equals(recommendData.template)) {
                                commonItem.type = 14;
                            } else if ("multi_image".equals(recommendData.template)) {
                                commonItem.type = 15;
                            } else if ("no_image".equals(recommendData.template)) {
                                commonItem.type = 2;
                            } else if ("big_image".equals(recommendData.template)) {
                                commonItem.type = 16;
                            }
                            // These flags follow the entity type; other types set none, and any
                            // template not matched above leaves commonItem.type as this code found
                            // it.
                            if ("audio".equals(entity_type)) {
                                recommendData.isAudio = true;
                            } else if ("video".equals(entity_type)) {
                                recommendData.isVideo = true;
                            } else if ("newsflash".equals(entity_type)) {
                                recommendData.isNewsFlash = true;
                            }
                            commonItem.object = recommendData;
                            commonItems.add(commonItem);
                        }
                        dataList.items = commonItems;
                        // The total count feeds the header's extra view on refresh only.
                        dataList.total_items = tag.getTotalCount();
                        return dataList;
                    }
                });
        observable.compose(RxSchedulers.switchSchedulers()).subscribe(new LoadingSubscriber<DataList<CommonItem>>(getMvpView()) {
            @Override
            protected void handleOnNext(DataList<CommonItem> data) {
                List<CommonItem> itemList = data.items;
                // An empty first page shows the empty page, but an empty later page only changes
                // the footer, which keeps the rows already loaded.
                if (CollectionUtils.isEmpty(itemList)) {
                    if (refresh) {
                        getMvpView().showEmptyPage(ResourceUtils.getString(R.string.home_empty));
                    } else {
                        getMvpView().showFooter(1);
                    }
                } else {
                    pageNum++;
                    getMvpView().showContent(itemList, refresh);
                }
                // Sent even when the page is empty, so the header count can read "0".
                if (refresh) {
                    getMvpView().setExtraView(String.valueOf(data.total_items));
                }
            }

            @Override
            protected void handleError(Throwable e, boolean netWorkAvailable) {
                // The loading indicator is hidden explicitly on error before the error page or
                // footer is shown.
                getMvpView().showLoadingIndicator(false);
                if (refresh) {
                    getMvpView().showErrorPage("点击屏幕，重新加载");
                } else {
                    getMvpView().showFooter(2);
                }
            }
        });
    }

    /**
     * Builds header data with only isTag and followCount and passes it to updateHeaderView, so the
     * tag's name, cover and follow state are left alone; errors are only logged.
     */
    void loadHeader() {
        ApiManager.newsApi()
                .tagDetail(tagId)
                .map(ResponseUtils.<TagDetail>extractResponse())
                .map(new Func1<TagDetail, HeaderData>() {
                    @Override
                    public HeaderData call(TagDetail tagDetail) {
                        return new HeaderData.Builder()
                                .isTag(true)
                                .followCount(tagDetail.getFollowCount())
                                .build();
                    }
                })
                .compose(RxSchedulers.<HeaderData>switchSchedulers())
                .subscribe(headerData -> {
                    getMvpView().updateHeaderView(headerData);
                }, e -> Logger.e(e.toString()));
    }

    /**
     * The tracking call runs as soon as the request is sent, whatever the request's result later
     * turns out to be.
     */
    public void follow(boolean flag) {
        followHelper.follow(this, "tag", tagId, flag);
        MediaTracker.trackMediaFollow("tag", "tag", tagId, flag);
    }

    public void followStatus() {
        followHelper.followStatus(this, "tag", tagId);
    }

    @Override
    public void onLoadingMore() {
        loadData(false);
    }

    @Override
    public void onPostStatus(boolean isSuccess, int type, @Nullable Status status) {
        getMvpView().updateStatusView(isSuccess, type, status);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void start() {
        // Unlike loadHeader, this fills every header field. On success it records tagName before
        // setHeaderView, which in the activity starts the list refresh. The two outcomes call
        // setShadeView with different second arguments.
        ApiManager.newsApi()
                .tagDetail(tagId)
                .map(ResponseUtils.<TagDetail>extractResponse())
                .map(new Func1<TagDetail, HeaderData>() {
                    @Override
                    public HeaderData call(TagDetail tagDetail) {
                        return new HeaderData.Builder()
                                .isTag(true)
                                .id(tagDetail.getId())
                                .name(tagDetail.getName())
                                .followCount(tagDetail.getFollowCount())
                                .isFollow(tagDetail.isFollow())
                                .cover(tagDetail.getCover())
                                .build();
                    }
                })
                .compose(RxSchedulers.<HeaderData>switchSchedulers())
                .subscribe(headerData -> {
                    tagName = headerData.getName();
                    getMvpView().setHeaderView(headerData);
                    getMvpView().setShadeView(false, false);
                }, e -> {
                    Logger.e(e.toString());
                    getMvpView().setShadeView(false, true);
                });
    }

    String getTagId() {
        return tagId;
    }
}
