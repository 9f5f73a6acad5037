/*
 * Drives the album page: start fetches the album detail to build the header, while refresh and
 * load-more page through the album's entries using the last entry id as a cursor. Each refresh
 * that returns entries triggers a second album detail fetch, whose follow list becomes the
 * follower row. Each entry gets its read state and formatted publish time and is wrapped in a
 * CommonItem whose type comes from its template. Follow taps go through a PostInteraction helper
 * that reports back to onPostStatus, which passes the result to the view.
 */
package com.ixratia.app.module.detail.album;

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
import com.ixratia.app.entity.FollowUser;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.SubscribeAlbumItem;
import com.ixratia.app.entity.User;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.module.common.view.sh.HeaderData;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.login.entity.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the album header, its entries page by page (b_id of the last entry), and the row of its
 * followers, and passes follow results from PostInteraction to the view.
 */
class AlbumDetailPresenter extends BaseListWithHeaderContract.IListWithHeaderPresenter<List<CommonItem>>
        implements PostStatusListener {

    /**
     * Entries asked for per page; only an empty page ends paging, so a short page does not.
     */
    private static final int PAGE_SIZE = 20;

    final String albumId;
    /** Set from the header in start(); null until it has loaded. */
    String albumTitle;
    /** The followers last shown; null until the first follower row is added. */
    DataList<User> followers;
    /**
     * Cursor for albumList: empty for the first page, then the id of the last entry of the latest
     * non-empty page.
     */
    private String lastId = "";
    /**
     * One helper per presenter; follow passes this presenter to it as the PostStatusListener.
     */
    private final PostInteraction followHelper = new PostInteraction();

    AlbumDetailPresenter(String albumId) {
        this.albumId = albumId;
    }

    @Override
    public void start() {
        ApiManager.newsApi().albumDetail(albumId)
                .map(ResponseUtils.extractResponse())
                .map(album -> new HeaderData.Builder().isAlbum(true)
                        .id(album.id)
                        .name(album.title)
                        .intro(album.description)
                        .cover(album.cover)
                        .isFollow(album.follow_status)
                        .build())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(headerData -> {
                    albumTitle = headerData.getName();
                    getMvpView().setHeaderView(headerData);
                    // The second flag is false here and true only in the failure branch below.
                    getMvpView().setShadeView(false, false);
                }, e -> {
                    Logger.e(e.toString());
                    getMvpView().setShadeView(false, true);
                });
    }

    @Override
    public void onRefresh() {
        loadList(true);
    }

    @Override
    public void onLoadingMore() {
        loadList(false);
    }

    private void loadList(final boolean refresh) {
        if (refresh) {
            // Refresh restarts paging by clearing the cursor; load-more keeps it.
            lastId = "";
        }
        ApiManager.newsApi().albumList(albumId, lastId, PAGE_SIZE)
                .map(ResponseUtils.extractResponse())
                .map(data -> {
                    List<CommonItem> list = new ArrayList<>();
                    // An empty or missing items list returns an empty list and skips the cursor
                    // update, so lastId keeps its old value.
                    if (CollectionUtils.isEmpty(data.items)) return list;
                    for (RecommendData recommendData : data.items) {
                        recommendData.isRead = ReadStatusStore.readArticle(recommendData.entity_id);
                        recommendData.columnPublishAt = PublishDateUtils.getPublishedTime(recommendData.published_at);
                        CommonItem item = new CommonItem();
                        // Template to row type: small_image 14, multi_image 15, no_image 2,
                        // big_image 16; any other template, for example "video", leaves item.type
                        // as CommonItem set it.
                        if ("small_image".equals(recommendData.template)) {
                            item.type = 14;
                        } else if ("multi_image".equals(recommendData.template)) {
                            item.type = 15;
                        } else if ("no_image".equals(recommendData.template)) {
                            item.type = 2;
                        } else if ("big_image".equals(recommendData.template)) {
                            item.type = 16;
                        }
                        item.object = recommendData;
                        list.add(item);
                    }
                    // The cursor moves to the id of the last entry in response order; entries with
                    // ids a, b, c make the next load-more send c.
                    lastId = data.items.get(data.items.size() - 1).id;
                    return list;
                })
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<List<CommonItem>>(getMvpView()) {
                    @Override
                    protected void handleOnNext(List<CommonItem> list) {
                        // An empty result shows the empty page on refresh but only footer state 1
                        // on load-more.
                        if (list.isEmpty()) {
                            if (refresh) {
                                getMvpView().showEmptyPage(ResourceUtils.getString(R.string.home_empty));
                            } else {
                                getMvpView().showFooter(1);
                            }
                        } else {
                            getMvpView().showContent(list, refresh);
                            // The follower row goes above the first page, so it is loaded once
                            // that page is shown.
                            if (refresh) loadFollowers();
                        }
                    }

                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        // The loading indicator is turned off first; then a failed refresh shows
                        // the error page and a failed load-more sets footer state 2.
                        getMvpView().showLoadingIndicator(false);
                        if (refresh) {
                            getMvpView().showErrorPage(ResourceUtils.getString(R.string.empty_view_error));
                        } else {
                            getMvpView().showFooter(2);
                        }
                    }
                });
    }

    /** The followers come with the album detail; each is shown as a User. */
    void loadFollowers() {
        ApiManager.newsApi().albumDetail(albumId)
                .map(ResponseUtils.extractResponse())
                .map(album -> {
                    // Built locally: total_items is the number of converted followers rather than
                    // a server total, so 3 followers give 3 and an album without a follow list
                    // gives an empty list with 0.
                    DataList<User> users = new DataList<>();
                    users.items = new ArrayList<>();
                    if (album.follow != null) {
                        for (FollowUser followUser : album.follow) {
                            users.items.add(toUser(followUser));
                        }
                    }
                    users.total_items = users.items.size();
                    return users;
                })
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(users -> {
                    ((AlbumDetailView) getMvpView()).showFollowers(users);
                    followers = users;
                }, e -> Logger.e(e.toString()));
    }

    private static User toUser(FollowUser followUser) {
        // A follower that embeds a user is returned as that object; only otherwise is a User built
        // from the follower's id, name and avatar_url.
        if (followUser.user != null) return followUser.user;
        User user = new User();
        try {
            // "123" becomes 123, while null or "abc" throws NumberFormatException and the id is
            // left as is.
            user.id = Long.parseLong(followUser.id);
        } catch (NumberFormatException ignored) {
            // a follower without a numeric id keeps 0 and opens no one's page
        }
        user.name = followUser.name;
        user.avatar_url = followUser.avatar_url;
        return user;
    }

    void follow(boolean isFollow) {
        // "album" names the entity kind; the result arrives later through onPostStatus.
        followHelper.follow(this, "album", albumId, isFollow);
    }

    @Override
    public void onPostStatus(boolean isSuccess, int type, @Nullable Status status) {
        // Passed on unchanged with its action type, so the view can tell which action the result
        // belongs to.
        getMvpView().updateStatusView(isSuccess, type, status);
    }
}
