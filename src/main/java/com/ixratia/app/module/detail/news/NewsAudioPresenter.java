/*
 * Runs the audio side of a news detail screen: it fetches audio metadata per media id into a map
 * and reports a summary to a JS bridge callback, then builds a one-item playlist from that map
 * when playback is toggled. It also handles favoriting, sending and deleting comments, and
 * claiming read or share mission points, which are capped per day by counters kept in preferences.
 * The article id from setId feeds the favorite, comment, playback and mission calls, so it must be
 * set first. Playback only works for media ids that loadAudioDetail has already cached.
 * contentType is read here but never assigned in this class.
 */
package com.ixratia.app.module.detail.news;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import app.cache.OrmManager;
import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.base.lifecycle.BasePresenter;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.core.navigation.debug.DebugLogger;
import com.ixratia.app.entity.AudioInfo;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.MissionIntegral;
import com.ixratia.app.entity.SendComment;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.module.tabHome.listAudio.detail.AudioDetailInfo;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.player.KRAudioPlayer;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.login.entity.Status;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

class NewsAudioPresenter extends BasePresenter<AliveView> {

    /**
     * Passed to the favorite, comment and mission requests, and parsed with Integer.parseInt in
     * playAudio, so it must hold a decimal integer before playback.
     */
    private String articleId;
    /**
     * Keyed by the mediaId string given to loadAudioDetail; playAudio looks entries up with
     * String.valueOf(long), so a key such as "042" would never be found for id 42.
     */
    Map<String, AudioDetailInfo> audioDetailMap;
    String contentType;

    /**
     * Selects which enable flag, daily counter and limit addMissionScore uses.
     */
    static final String TYPE_READ = "read";//阅读加积分
    static final String TYPE_SHARE = "share";//分享加积分

    public void setId(String articleId) {
        this.articleId = articleId;
    }


    /**
     * 加载音频的详细信息，如audio的url，保存到map里面，用于在播放的时候直接从map里面拿
     */
    void loadAudioDetail(String mediaId, CallBackFunction callBackFunction) {
        // Created lazily and only here, which is why playAudio must null-check the map.
        if (audioDetailMap == null) {
            audioDetailMap = new HashMap<>();
        }
        // Flow: fetch the detail, unwrap the response, copy the fields into an AudioDetailInfo,
        // switch schedulers, then cache it and answer the callback.
        addSubscription(
                ApiManager.newsApi().getAudioDetail(mediaId)
                        .map(ResponseUtils.extractResponse())
                        .map(audioDetail -> {
                            AudioDetailInfo audio = new AudioDetailInfo();
                            audio.setId(audioDetail.getId());
                            audio.setUrl(audioDetail.getUrl());
                            audio.setTitle(audioDetail.getTitle());
                            audio.setCover(audioDetail.getCover());
                            audio.setColumnName(audioDetail.getColumnName());
                            audio.setColumns(audioDetail.getColumns());
                            // Stores the converted publish time, which playAudio later copies onto
                            // the Audio.
                            audio.setTime(ContentUtils.convertTime(audioDetail.getPublishedAt()));
                            audio.fileSize = audioDetail.filesize;
                            audio.duration = audioDetail.duration;
                            audio.setArticleTitle(audioDetail.getEntityTitle());
                            audio.setColumnName(audioDetail.getColumnName());
                            return audio;
                        })
                        .compose(RxSchedulers.switchSchedulers())
                        .subscribe(new LoadingSubscriber<AudioDetailInfo>(getMvpView()) {
                            @Override
                            protected void handleOnNext(AudioDetailInfo t) {
                                // The entry is cached before the download check and the JSON
                                // build, so playback still works even if building the JSON throws.
                                audioDetailMap.put(mediaId, t);
                                AudioInfo audioInfo = OrmManager.INSTANCE.getQueryById(AudioInfo.class, t.getId());
                                // 105: 下载完成
                                boolean isDownloaded = (audioInfo != null && (audioInfo.getStatus() == 105));
                                String fileName = audioInfo != null && (audioInfo.getFilePath() != null) ? audioInfo.getFilePath() : "";
                                File file = new File(fileName);
                                getMvpView().updateDownLoadBar(mediaId, isDownloaded && file.exists());
                                try {
                                    JSONObject audioDetail = new JSONObject();
                                    audioDetail.put("title", t.getTitle());
                                    audioDetail.put("size", FormatUtils.getCapacity(t.fileSize));
                                    audioDetail.put("isDownload", isDownloaded && file.exists());
                                    // Treats duration as seconds: 125 gives "02:05"; 3725 gives
                                    // hours 1, minutes 2, seconds 5, so "1:02:05".
                                    long duration = t.getDuration();
                                    long seconds = duration % 60;
                                    long minutes = duration / 60 % 60;
                                    long hours = duration / 3600;
                                    String format = String.format("%02d:%02d", minutes, seconds);
                                    if (hours > 0) {
                                        format = String.format("%d:%02d:%02d", hours, minutes, seconds);
                                    }
                                    audioDetail.put("time", format);
                                    // The callback is optional; with null the view still gets
                                    // updateDownLoadBar but no JSON is sent.
                                    if (callBackFunction != null) {
                                        callBackFunction.onCallBack(audioDetail.toString());
                                    }
                                } catch (JSONException e) {
                                    Logger.e(e.toString());
                                }
                            }

                            // Failures are only logged here, and the map gets no entry for this
                            // mediaId.
                            @Override
                            protected void handleError(Throwable t, boolean netWorkAvailable) {
                                Logger.e(t.toString());
                            }
                        })
        );
    }

    /**
     * 收藏
     *
     * @param isDoFavourite 是否收藏
     * @param isLikeAction  是否选中
     */
    void favorite(final boolean isDoFavourite, final boolean isLikeAction) {
        // Sends "plus" to add the favorite and "minus" to remove it.
        addSubscription(
                ApiManager.newsApi().favorite(contentType, articleId, isDoFavourite ? "plus" : "minus")
                        .map(ResponseUtils.extractResponse()).compose(RxSchedulers.switchSchedulers())
                        .subscribe(new LoadingSubscriber<Status>(getMvpView()) {
                            @Override
                            protected void handleOnNext(Status status) {
                                // On success the view shows the requested state with the last
                                // argument false; on error it shows the opposite state with true.
                                getMvpView().showLikeOrNot(isDoFavourite, isLikeAction, false);
                                MediaTracker.trackFavourite(contentType, articleId, isDoFavourite);
                                // The favorite-list refresh event is posted only when the returned
                                // status flag is false.
                                if (!status.status) {
                                    EventBus.getDefault().post(new MessageEvent(MessageEventCode.UPDATE_FAVORITE_LIST));
                                }
                            }

                            @Override
                            protected void handleError(Throwable t, boolean netWorkAvailable) {
                                getMvpView().showLikeOrNot(!isDoFavourite, isLikeAction, true);
                            }
                        })
        );
    }

    /**
     * 发送评论
     *
     * @param content  评论内容
     * @param parentId 被回复人id
     */
    void sendComment(String content, String parentId) {
        // parentId is the id of the comment being replied to; no error override, so failures get
        // LoadingSubscriber's default handling.
        addSubscription(ApiManager.newsApi().sendComment(contentType, articleId, parentId, content)
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<Comment2>(getMvpView()) {
                    @Override
                    protected void handleOnNext(Comment2 comment) {
                        getMvpView().showComment(comment);
                        // Tracking uses the id returned by the server, not anything sent in the
                        // request.
                        MediaTracker.trackComment(contentType, comment.id);
                    }


                })
        );
    }


    /**
     * 删除评论
     */
    void deleteComment2(String id, CallBackFunction callBackFunction) {
        // The response body is not inspected; any item that reaches onNext triggers the fixed
        // "deleteSuccess" reply to the callback.
        addSubscription(ApiManager.newsApi().deleteComment(id)
                .compose(RxSchedulers.switchSchedulers())
                .map(ResponseUtils.filterResponse())
                .subscribe(new LoadingSubscriber<ApiResponse<SendComment>>(getMvpView()) {
                    @Override
                    protected void handleOnNext(ApiResponse<SendComment> apiResponse) {
                        if (callBackFunction != null) {
                            callBackFunction.onCallBack("deleteSuccess");
                        }
                    }

                    @Override
                    protected void handleError(Throwable t, boolean netWorkAvailable) {
                        // Errors are only logged, so the callback gets no reply on failure.
                        Logger.e(t.toString());
                    }
                }));
    }

    @Override
    public void start() {
    }

    @Override
    public NewsDetailView getMvpView() {
        return (NewsDetailView) super.getMvpView();
    }

    /**
     * 播放音频
     *
     * @param audioId 音频id
     */
    private boolean playAudio(long audioId) {
        // Returns false without touching the player when loadAudioDetail has not cached this id.
        AudioDetailInfo audioDetailTableEntity = audioDetailMap == null ? null : audioDetailMap.get(String.valueOf(audioId));
        if (audioDetailTableEntity != null) {
            // Resets the player before the new one-item list is opened.
            KRAudioPlayer.reset(false);
            // Integer.parseInt throws NumberFormatException if the cached id is not a decimal
            // integer.
            long audioDetailId = Integer.parseInt(audioDetailTableEntity.getId());
            AudioInfo audioInfo = OrmManager.INSTANCE
                    .getQueryById(AudioInfo.class, audioDetailId);
            // 105: 下载完成
            boolean isDownloaded = (audioInfo != null && (audioInfo.getStatus() == 105));
            String fileName = audioInfo != null && (audioInfo.getFilePath() != null) ? audioInfo.getFilePath() : "";
            File file = new File(fileName);
            // Same download rule as loadAudioDetail: the stored status and an existing file are
            // both required.
            isDownloaded = isDownloaded && file.exists();
            //下面是播放音频的操作
            Audio audio = new Audio();
            audio.setId(audioDetailId);
            audio.setTitle(audioDetailTableEntity.getTitle());
            audio.setCover(audioDetailTableEntity.getCover());
            audio.setArticleId(Integer.parseInt(articleId));
            audio.setArticleTitle(audioDetailTableEntity.getTitle());
            audio.setDuration((int) audioDetailTableEntity.getDuration());
            audio.setDownload(isDownloaded);
            audio.setTime(audioDetailTableEntity.getTime());
            audio.setFileSize(audioDetailTableEntity.fileSize);
            String url = audioDetailTableEntity.getUrl();
            // The raw URL is always kept, while the play URL becomes the local path when the file
            // is downloaded.
            audio.setRawUrl(url);
            if (isDownloaded) {
                audio.setUrl(fileName);
                Logger.d("File path: " + fileName);
            } else {
                audio.setUrl(url);
            }
            audio.setColumnName(audioDetailTableEntity.getColumnName());
            ArrayList<Audio> audioList = new ArrayList<>();
            audioList.add(audio);
            // Opens a one-item list, replacing whatever was queued before.
            KRAudioPlayer.openAudioList(audioList);
            return true;
        }
        return false;
    }

    /**
     * @param audioId         音频传的id是否和当前音频的id一致
     * @param isCurrentAudio  是否是当前音频
     */
    void togglePlayback(long audioId, boolean isCurrentAudio) {
        // When this id is already loaded and the player is not idle, it toggles play or pause only
        // if the flag is false; a true flag does nothing.
        if (isCurrentAudio(audioId)) {
            if (!isCurrentAudio) {
                KRAudioPlayer.playOrPause();
            }
        } else {
            // Otherwise starts this audio; the boolean result is ignored, so an uncached id
            // silently does nothing.
            playAudio(audioId);
        }
    }


    private boolean isCurrentAudio(long audioId) {
        // -1 is never treated as current, and an idle player never matches even if its id does.
        return (audioId != -1L
                && KRAudioPlayer.playerNotIdle()
                && KRAudioPlayer.getAudioId() == audioId);
    }

    void addMissionScore(String type) {
        // Logged-out users get neither a request nor any counter change.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        final String userId = UserManager.getInstance().getCurrentID();
        // The filter decides whether the mission request is sent at all; the counter is only
        // advanced in onNext.
        addSubscription(Observable.just(type)
                .filter(typeParam -> {
                    String content = null;
                    int time = 0;
                    if (TYPE_READ.equals(typeParam)) {
                        // With the read award disabled in preferences, the type is filtered out
                        // and no request is made.
                        if (!PreferenceStore.get().get("is_read_add_score", false)) {
                            return false;
                        }
                        // The daily counter is stored per user as today's date, "#", then one "a"
                        // per award; the limit comes from the shared store.
                        content = PreferenceStore.get("user_related").get("today_read_times_" + userId, "");
                        time = PreferenceStore.get().get("key_read_times", 0);
                    } else if (TYPE_SHARE.equals(typeParam)) {
                        if (!PreferenceStore.get().get("is_share_add_score", false)) {
                            return false;
                        }
                        content = PreferenceStore.get("user_related").get("today_share_times_" + userId, "");
                        time = PreferenceStore.get().get("key_share_times", 0);
                    }

                    DebugLogger.logDebugInfo(WebDetailActivity.TAG + ", start: " + typeParam + "," + content);
                    // Any type other than read or share leaves content null, so it passes this
                    // check and the request is sent.
                    if (!TextUtils.isEmpty(content)) {
                        String[] strings = content.split("#");
                        // Compares the day stored in the counter with today's day.
                        long firstTime = PublishDateUtils.getTodayTime(strings[0]);
                        long trueTime = PublishDateUtils.getTodayTime(PublishDateUtils.toyyyy_mm_dd(System.currentTimeMillis()));
                        if (firstTime == trueTime) { // 同一天
                            // Example: stored "…#aa" with a limit of 3 gives 2 < 3, so the request
                            // goes out; after "…#aaa" it gives 3 < 3 and stops.
                            if (strings[1].length() < time) {
                                return true;
                            }
                        } else { // 不是同一天
                            if (TYPE_READ.equals(typeParam)) {
                                // A new day clears the counter so that onNext starts a fresh entry
                                // for today.
                                PreferenceStore.get("user_related").put("today_read_times_" + userId, "").commit();
                            } else if (TYPE_SHARE.equals(typeParam)) {
                                PreferenceStore.get("user_related").put("today_share_times_" + userId, "").commit();
                            }
                            return true;
                        }
                    } else {
                        return true;
                    }
                    // Reached only on the same day at or over the limit.
                    return false;
                })
                .flatMap(s -> ApiManager.getPersonalAPI().missionIntegral(s, articleId).map(ResponseUtils.extractResponse()))
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(new LoadingSubscriber<MissionIntegral>(getMvpView()) {
                    @Override
                    protected void handleOnNext(MissionIntegral missionIntegral) {
                        String content = null;
                        // A zero or negative score shows nothing and leaves the counter unchanged.
                        if (missionIntegral.score <= 0) return;
                        if (TYPE_READ.equals(type)) {
                            content = PreferenceStore.get("user_related").get("today_read_times_" + userId, "");
                            getMvpView().showMissionReadComplete(String.valueOf(missionIntegral.score));
                        } else if (TYPE_SHARE.equals(type)) {
                            content = PreferenceStore.get("user_related").get("today_share_times_" + userId, "");
                            getMvpView().showMissionShareComplete(String.valueOf(missionIntegral.score));
                        }

                        String newContent;
                        if (TextUtils.isEmpty(content)) {
                            // An empty counter (the first award, or after the day reset) becomes
                            // today's date plus "#a".
                            newContent = PublishDateUtils.toyyyy_mm_dd(System.currentTimeMillis()) + "#" + "a";
                        } else {
                            // On the same day one more "a" is appended, raising the count checked
                            // by the filter.
                            newContent = content + "a";
                        }
                        if (TYPE_READ.equals(type)) {
                            PreferenceStore.get("user_related").put("today_read_times_" + userId, newContent).commit();
                        } else if (TYPE_SHARE.equals(type)) {
                            PreferenceStore.get("user_related").put("today_share_times_" + userId, newContent).commit();
                        }
                        // Logs the counter value as it was before this award.
                        DebugLogger.logDebugInfo(WebDetailActivity.TAG + ", end: " + type + "," + content);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Calls super first so the base subscriber's error handling still runs,
                        // then adds a debug log.
                        super.onError(t);
                        DebugLogger.logDebugInfo(WebDetailActivity.TAG + ", " + t.toString());
                    }
                }));
    }
}
