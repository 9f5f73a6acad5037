/*
 * Loads the followed-content feed page by page for a HomeFocusView, but only for a logged-in user;
 * otherwise it shows the login page. requestData sends the feed API path, a page size of 20 and a
 * cursor, and on a refresh it first resets the cursor and the set of seen keys. convertToList
 * drops items already delivered since the last refresh and fills display fields on the rest.
 * handleData then stores the last item's id as the cursor for the next page. When the constructor
 * gets no API path, it is looked up in the local Feed table on first use.
 */
package com.ixratia.app.module.tabHome.focus;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.Feed;
import com.ixratia.app.entity.HomeFocus;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.api.ApiManager;
import app.cache.OrmManager;
import app.tracking.MediaTracker;
import com.orhanobut.logger.Logger;
import rx.Observable;

public class HomeFocusPresenter extends IPageRefreshPresenter2<DataList<HomeFocus>, HomeFocus> {

    // 分页游标：上一页最后一条的 id
    private volatile String       nextCursor;
    /**
     * Passed to MediaTracker when a load-more page is requested.
     */
    final            String       channelId;
    private          String       feedApi;
    /**
     * Holds keys of the form entity_id_entity_type for items delivered since the last refresh;
     * they are cleared only in requestData when clearData is true.
     */
    private final    HashSet<String> loadedKeys;

    HomeFocusPresenter(String channelId, String feedApi) {
        this.channelId = channelId;
        this.feedApi = feedApi;
        loadedKeys = new HashSet<>();
    }

    /**
     * Queries the Feed rows whose name column equals feedName and returns the first row's api, or
     * null when nothing matches.
     */
    public static String queryFeedApi(String feedName) {
        ArrayList<Feed> feeds =
                OrmManager.INSTANCE.liteOrm().query(new QueryBuilder<>(Feed.class).whereEquals("name", feedName));
        return CollectionUtils.isEmpty(feeds) ? null : feeds.get(0).api;
    }

    @Override
    protected void loadData(boolean clearData) {
        // Without a login, no request is made at all.
        if (!UserManager.getInstance().isLogin()) {
            getMvpView().showLoadingIndicator(false);
            getMvpView().showLoginPage(true);
        } else {
            getMvpView().showLoginPage(false);
            super.loadData(clearData);
            // clearData false means an appended page, and that is the only case tracked as a slide
            // load.
            if (!clearData) {
                // 埋点上滑加载更多
                MediaTracker.pageHomeList(channelId, "slideloading");
            }
        }
    }

    @Override
    protected Observable<ApiResponse<DataList<HomeFocus>>> requestData(boolean clearData) {
        if (clearData) {
            // A refresh restarts from the first page, so the cursor is emptied and duplicates are
            // judged afresh.
            nextCursor = "";
            loadedKeys.clear();
        }
        if (TextUtils.isEmpty(feedApi)) {
            // The path is resolved lazily and kept in the field, so the database is queried again
            // only while the path is still empty.
            feedApi = queryFeedApi("关注");
        }
        return ApiManager.newsApi().homeFocus(feedApi, 20, nextCursor);
    }

    @Override
    public HomeFocusView getMvpView() {
        return (HomeFocusView) super.getMvpView();
    }

    @Override
    protected List<HomeFocus> convertToList(@NonNull DataList<HomeFocus> entityList) {
        List<HomeFocus> items = entityList.items;
        Logger.d(items.size() + ", " + loadedKeys);

        Iterator<HomeFocus> iterator = items.iterator();
        // Order is 1-based within the page and also counts removed duplicates. If the second of
        // three items is a repeat, the kept items get orders 1 and 3.
        int positionIndex = 1;
        while (iterator.hasNext()) {
            HomeFocus homeFocus = iterator.next();
            homeFocus.order = positionIndex++;
            // The same id with a different type counts as a different item, e.g. 42_audio and
            // 42_video.
            String key = homeFocus.entity_id + "_" + homeFocus.entity_type;
            if (loadedKeys.contains(key)) {
                iterator.remove();
            } else {
                loadedKeys.add(key);
                // Gives "ColumnName · time" when extra is present, and otherwise just the
                // formatted updated_at time.
                homeFocus.columnPublishAt = (homeFocus.extra == null ? "" : homeFocus.extra.getColumnName() + " · ")
                                            + PublishDateUtils.getPublishedTime(homeFocus.updated_at);
                // 有模板信息时标题使用 template_title
                homeFocus.title = homeFocus.template_info == null ? homeFocus.title : homeFocus.template_info.template_title;
                homeFocus.isRead = ReadStatusStore.readArticle(homeFocus.entity_id);
                // Uses the first template cover, or an empty string when there is no template or
                // the cover list is empty.
                homeFocus.imageUrl = homeFocus.template_info == null || CollectionUtils.isEmpty(homeFocus.template_info.template_cover)
                        ? "" : homeFocus.template_info.template_cover.get(0);

                if ("audio".equals(homeFocus.entity_type)) {
                    homeFocus.isAudio = true;
                } else if ("video".equals(homeFocus.entity_type)) {
                    homeFocus.isVideo = true;
                }

                // focusTitle is set only for a known follow_type with a non-empty name; otherwise
                // it keeps whatever value the item arrived with.
                if ("user".equals(homeFocus.follow_type)) {
                    String userName = homeFocus.follow_user != null ? homeFocus.follow_user.name : "";
                    if (!TextUtils.isEmpty(userName)) {
                        homeFocus.focusTitle = ResourceUtils.getString(R.string.from_follow_user, userName);
                    }
                } else if ("tag".equals(homeFocus.follow_type)) {
                    String tagName = homeFocus.tag != null ? homeFocus.tag.name : "";
                    if (!TextUtils.isEmpty(tagName)) {
                        homeFocus.focusTitle = ResourceUtils.getString(R.string.from_tag, tagName);
                    }
                } else if ("column".equals(homeFocus.follow_type)) {
                    String columnName = homeFocus.column != null ? homeFocus.column.name : "";
                    if (!TextUtils.isEmpty(columnName)) {
                        homeFocus.focusTitle = ResourceUtils.getString(R.string.from_column, columnName);
                    }
                } else if ("album".equals(homeFocus.follow_type)) {
                    String albumName = homeFocus.extra != null ? homeFocus.extra.album_name : "";
                    if (!TextUtils.isEmpty(albumName)) {
                        homeFocus.focusTitle = ResourceUtils.getString(R.string.from_album, albumName);
                    }
                }
            }
        }
        return items;
    }

    @Override
    protected void handleData(List<HomeFocus> list, boolean clearData) {
        // The last item's id becomes the cursor that the next requestData sends.
        nextCursor = list.get(list.size() - 1).id;
    }

}
