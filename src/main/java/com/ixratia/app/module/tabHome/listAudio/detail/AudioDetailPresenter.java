/*
 * Drives the audio detail screen for one audio at a time. start loads the detail by entityId and
 * maps it to AudioDetailInfo, and it also asks PostInteraction for the favorite status. The
 * mapping step itself starts a follow-status query for the audio's column. Results of favorite,
 * follow and status requests all come back through onPostStatus and go on to
 * View2.updateStatusView.
 */
package com.ixratia.app.module.tabHome.listAudio.detail;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.rx.ResponseUtils;
import app.rx.LoadingSubscriber;
import app.rx.RxSchedulers;
import app.api.ApiManager;
import app.tracking.MediaTracker;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.navigation.PostInteraction;
import com.ixratia.app.navigation.PostStatusListener;
import com.ixratia.app.entity.Columns;
import com.ixratia.app.entity.base.ShareData;
import com.ixratia.app.entity.detail.AudioDetail;
import com.ixratia.app.module.common.share.bean.ShareInfo;
import com.ixratia.app.player.KRAudioActivity;
import com.ixratia.app.utils.NetworkUtils;
import com.ixratia.login.entity.Status;

public class AudioDetailPresenter extends AudioDetailContract.Presenter implements PostStatusListener {
    /**
     * Compared by updateAudioMeta to detect a switch to another audio; entityId is the key that
     * every request uses.
     */
    private long audioId;
    private String entityId = "";
    /**
     * The entry source; only FROM_TYPE_TWO changes behavior, in start.
     */
    private int from;

    private PostInteraction postInteraction;

    public AudioDetailPresenter(long audioId, String entityId, int from) {
        this.audioId = audioId;
        this.entityId = entityId;
        this.from = from;
        postInteraction = new PostInteraction();
    }

    public void favorite(boolean isFavorite) {
        // Favorites or unfavorites the current entityId as an audio; the result arrives later in
        // onPostStatus.
        postInteraction.favorite(this, "audio", entityId, isFavorite);
    }

    public void follow(boolean isFollow, String id_type, String id_value) {
        // Sends the follow change, and records a tracking event with the same values whatever the
        // result.
        postInteraction.follow(this, id_type, id_value, isFollow);
        MediaTracker.trackMediaFollow("audio",id_type,id_value,isFollow);
    }

    public void followStatus(String id_type, String id_value) {
        postInteraction.followStatus(this, id_type, id_value);
    }

    public long getAudioId() {
        return audioId;
    }

    public String getEntityId() {
        return entityId;
    }

    public int getFrom() {
        return from;
    }

    /**
     * This is the single callback for favorite, follow and status requests; the view tells them
     * apart by type.
     */
    @Override public void onPostStatus(boolean success, int type, @Nullable Status status) {
        getMvpView().updateStatusView(success, type, status);
    }

    public void refreshCommentCount() {
        // Fetches the whole detail again but keeps only its comment count. Errors are ignored, so
        // the view keeps the count it already shows.
        ApiManager.newsApi().getAudioDetail(entityId)
                .map(ResponseUtils.extractResponse())
                .map(AudioDetail::getCommentCount)
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<String>(getMvpView()) {
                    @Override protected void handleOnNext(String string) {
                        getMvpView().updateCommentCount(string);
                    }

                    @Override protected void handleError(Throwable e, boolean netWorkAvailable) {

                    }
                });
    }

    /**
     * 获取分享链接
     */
    public void requestKKShareUrl(String shareId) {
        // The view gets exactly one doShareForKK call: the share URL, or an empty string when the
        // URL is missing or the request fails.
        ApiManager.newsApi().createShare("post", shareId)
                .compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.extractResponse())
                .map(share -> {
                    String url = share.getShareUrl();
                    if (!TextUtils.isEmpty(url)) return url;
                    return "";
                })
                .subscribe(s -> getMvpView().doShareForKK(s), throwable -> getMvpView().doShareForKK(""));
    }

    @Override public void start() {
        // Opened from FROM_TYPE_TWO while offline, the screen makes no requests and gets a null
        // detail at once. Otherwise the favorite-status query and the detail load run side by
        // side.
        if (from == KRAudioActivity.FROM_TYPE_TWO && !NetworkUtils.isAvailable()) {
            getMvpView().updateAudioDetail(null, from);
        } else {
            postInteraction.favoriteStatus(this, "audio", entityId);
            loadAudioDetail();
        }
    }

    public boolean updateAudioMeta(long audioId, String entityId) {
        // Returns false for the same audioId and leaves entityId untouched. Returning true only
        // records the new ids; no request is sent here.
        if (this.audioId == audioId) return false;
        this.audioId = audioId;
        this.entityId = entityId;
        return true;
    }

    private void loadAudioDetail() {
        ApiManager.newsApi().getAudioDetail(entityId)
                .map(ResponseUtils.extractResponse())
                .map(detail -> {
                    AudioDetailInfo info = new AudioDetailInfo();

                    info.setUrl(detail.getUrl());
                    info.setUrl64(detail.getUrl64());
                    info.setUrl128(detail.getUrl128());
                    info.setTitle(detail.getTitle());
                    info.setColumnName(detail.getColumnName());
                    Columns column = detail.getColumns();
                    if (column != null) {
                        // The follow state of the column arrives separately through onPostStatus,
                        // not in the returned info.
                        followStatus("column", String.valueOf(column.id));
                    }
                    info.setColumns(column);
                    info.setTime(ContentUtils.convertTime(detail.getPublishedAt()));
                    info.setCommentCount(detail.getCommentCount());
                    info.setFavorite(detail.isFavorite());
                    info.setFileSize(detail.getFileSize());
                    info.setDuration(detail.getDuration());
                    info.setCover(detail.getCover());

                    // The article fields come from the detail's linked entity.
                    info.setArticleId(detail.getEntityId());
                    info.setArticleTitle(detail.getEntityTitle());
                    info.setArticleType(detail.getArticleType());
                    info.setArticleCover(detail.getArticleCover());

                    ShareData shareData = detail.getShareData();
                    ShareData.Default shareInfo = shareData.getGeneral();
                    // Builds the share info from the general share data plus the title from
                    // getYoudao. Any exception thrown in this mapping goes to handleError, so the
                    // view gets a null detail.
                    info.setShare(new ShareInfo(entityId, shareInfo.getTitle(), shareData.getYoudao().getTitle(), shareInfo.getCover(), shareInfo.getUrl()));

                    return info;
                })
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<AudioDetailInfo>(getMvpView()) {
                    @Override protected void handleOnNext(AudioDetailInfo detailInfo) {
                        getMvpView().updateAudioDetail(detailInfo, from);
                    }

                    @Override protected void handleError(Throwable e, boolean netWorkAvailable) {
                        // A failed load reports a null detail, the same as the offline path in
                        // start.
                        getMvpView().updateAudioDetail(null, from);
                    }
                });
    }
}
