/*
 * Drives an audio column screen. start() loads the column header once, and onRefresh/onLoadingMore
 * page through the column's audio items, 20 at a time, in the order held by descending. Each
 * delivered page is turned into list rows, and its Audio objects are appended to audioList. The
 * play methods use audioList to open the player at a given item, or only remember lastAudio for a
 * later play(). Follow requests go through PostInteraction, which reports back through
 * onPostStatus.
 */
package com.ixratia.app.module.detail.column;

import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.ixratia.app.R;
import app.api.ApiManager;
import com.ixratia.app.base.list.activity.BaseListWithHeaderContract;
import com.ixratia.app.navigation.PostInteraction;
import com.ixratia.app.navigation.PostStatusListener;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.detail.AudioDetail;
import com.ixratia.app.module.common.view.sh.HeaderData;
import com.ixratia.app.player.KRAudioPlayer;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.player.model.AudioConverter;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.login.entity.Status;

import java.util.ArrayList;
import java.util.List;

class AudioHomePresenter extends BaseListWithHeaderContract.IListWithHeaderPresenter<List<CommonItem>> implements PostStatusListener {

    private String columnId = "";
    /**
     * Set only by play(audio, false); stays null until then, in which case play() does nothing.
     */
    private Audio lastAudio;
    /**
     * Id of the last item of the most recent non-empty page; empty means start from the beginning.
     * It is written inside the map step and read when the next request is built, hence volatile.
     */
    private volatile String cursor = "";
    /**
     * Every Audio delivered since the last refresh, in display order; the indexes passed to the
     * player refer to this list.
     */
    private List<Audio> audioList = new ArrayList<>();
    /**
     * True means the API sort argument 0, false means 1.
     */
    private boolean descending;
    private PostInteraction followManager;

    AudioHomePresenter(String id) {
        columnId = id;
        descending = true;
        followManager = new PostInteraction();
    }

    public void follow(boolean isFollow) {
        followManager.follow(this, "column", columnId, isFollow);
        MediaTracker.trackMediaFollow("audio", "column", columnId, isFollow);
    }

    public void followStatus() {
        followManager.followStatus(this, "column", columnId);
    }

    public String getId() {
        return columnId;
    }

    @Override
    public void onLoadingMore() {
        loadList(false, descending);
    }

    @Override
    public void onPostStatus(boolean isSucceed, int type, @Nullable Status dataEntity) {
        getMvpView().updateStatusView(isSucceed, type, dataEntity);
    }

    @Override
    public void onRefresh() {
        loadList(true, descending);
    }

    public void play() {
        Audio audio = lastAudio;
        if (audio != null) {
            play(audio);
        }
    }

    public void setDesc(boolean descending) {
        // Refreshing clears cursor and audioList, so the list is rebuilt from its first item in
        // the new order.
        this.descending = descending;
        onRefresh();
    }

    @Override
    public void start() {
        // On failure the header is not set and the shade view gets (false, true) instead of
        // (false, false).
        ApiManager.newsApi().columnDetail(columnId).map(ResponseUtils.extractResponse())
                .map(columnDetail -> new HeaderData.Builder().isAudio(true)
                        .id(columnDetail.getId())
                        .name(columnDetail.getName())
                        .intro(columnDetail.getIntro())
                        .isFollow(columnDetail.isFollow())
                        .cover(columnDetail.getCover())
                        .build()).compose(RxSchedulers.switchSchedulers())
                .subscribe(headerData -> {
                    ((BaseListWithHeaderContract.HeaderListView) getMvpView()).setHeaderView(headerData);
                    ((BaseListWithHeaderContract.HeaderListView) getMvpView()).setShadeView(false, false);
                }, e -> {
                    Logger.e(e.toString());
                    ((BaseListWithHeaderContract.HeaderListView) getMvpView()).setShadeView(false, true);
                });
    }

    public void play(Audio audio) {
        play(audio, true);
    }

    /**
     * Does nothing while audioList is empty. With an audio, it is located by indexOf (equals), and
     * nothing happens if it is absent. With null, the whole list is opened without an index, or
     * its first item is remembered.
     */
    public void play(Audio audio, boolean shouldSwitch) {
        if (!audioList.isEmpty()) {
            if (audio != null) {
                int index;
                // Any exception from the lookup ends the call silently.
                try {
                    index = audioList.indexOf(audio);
                } catch (Exception e) {
                    return;
                }
                if (index != -1) {
                    if (shouldSwitch) {
                        KRAudioPlayer.openAudioList(audioList, index);
                    } else {
                        lastAudio = audio;
                    }
                }
            } else {
                if (shouldSwitch) {
                    KRAudioPlayer.openAudioList(audioList);
                } else {
                    lastAudio = audioList.get(0);
                }
            }
        }
    }

    private void loadList(final boolean refresh, boolean descending) {
        if (refresh) {
            cursor = "";
            audioList.clear();
        }
        // Page size is 20; the cursor is empty on refresh and otherwise continues after the last
        // loaded id.
        ApiManager.newsApi().getAudioList(columnId, descending ? 0 : 1, "0", cursor, 20)
                .map(ResponseUtils.extractResponse())
                .map(data -> {
                    List<CommonItem> list = new ArrayList<>();
                    List<AudioDetail> items = data.getItems();
                    if (items.isEmpty()) {
                        return list;
                    }
                    // An empty page returns before this, so the cursor stays where it was and the
                    // next load-more repeats the same request.
                    cursor = items.get(items.size() - 1).getId();
                    CommonItem titleItem = new CommonItem();
                    // The type 1 row is added only on refresh, so it appears once, at the top.
                    if (refresh) {
                        titleItem.type = 1;
                        list.add(titleItem);
                    }
                    List<Audio> tmpAudio = new ArrayList<>();
                    for (AudioDetail audioDetail : items) {
                        CommonItem item = new CommonItem();
                        item.type = 2;
                        Audio audio = AudioConverter.convertAudioDetail(audioDetail);
                        tmpAudio.add(audio);
                        item.object = audio;
                        list.add(item);
                    }
                    // Load-more pages are also appended to the player's queue; refresh pages are
                    // not.
                    if (!refresh) {
                        KRAudioPlayer.addAudioList(tmpAudio);
                    }
                    return list;
                }).compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<List<CommonItem>>(getMvpView()) {
                    @Override
                    protected void handleError(Throwable e, boolean isNetwork) {
                        // Refresh failures replace the page with an error view, while load-more
                        // failures only set footer state 2.
                        AudioHomePresenter.this.getMvpView().showLoadingIndicator(false);
                        if (refresh) {
                            AudioHomePresenter.this.getMvpView().showErrorPage("\u70b9\u51fb\u5c4f\u5e55\uff0c\u91cd\u65b0\u52a0\u8f7d");
                        } else {
                            AudioHomePresenter.this.getMvpView().showFooter(2);
                        }
                    }

                    @Override
                    protected void handleOnNext(List<CommonItem> result) {
                        // An empty refresh shows the empty page; an empty load-more sets footer
                        // state 1.
                        if (result.isEmpty()) {
                            if (refresh) {
                                AudioHomePresenter.this.getMvpView().showEmptyPage(ResourceUtils.getString(R.string.home_empty));
                            } else {
                                AudioHomePresenter.this.getMvpView().showFooter(1);
                            }
                        } else {
                            // Only type 2 rows carry an Audio. For example, a refresh of 20 items
                            // gives 21 rows and an audioList of 20, and a following page of 20
                            // gives 20 rows and an audioList of 40.
                            for (CommonItem item : result) {
                                if (item.type == 2) {
                                    audioList.add((Audio) item.object);
                                }
                            }
                            ((BaseListWithHeaderContract.HeaderListView) AudioHomePresenter.this.getMvpView()).showContent(result, refresh);
                        }
                    }
                });
    }
}
