package com.ixratia.app.module.detail.news;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.base.lifecycle.BasePresenter;
import com.ixratia.app.entity.MissionIntegral;
import com.ixratia.app.player.KRAudioPlayer;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

/**
 * The web tab's presenter (MainWebFragment): the page's content type, its id, the daily mission
 * credits and the audio the page plays.
 */
public class NewsDetailPresenter extends BasePresenter<AliveView> {

    public String presenterType;
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    /** Reports a mission ("read", "share") on this content to the credits API. */
    public void missionStart(String type) {
        addSubscription(ApiManager.getPersonalAPI().missionIntegral(type, id)
                .map(ResponseUtils.<MissionIntegral>extractResponse())
                .compose(RxSchedulers.<MissionIntegral>switchSchedulers())
                .subscribe(new LoadingSubscriber<MissionIntegral>(getMvpView()) {
                    @Override
                    protected void handleOnNext(MissionIntegral missionIntegral) {
                    }
                }));
    }

    /** The audio already loaded is toggled, unless the player screen opens for it (logged). */
    public void playOrPauseAudio(long audioId, boolean logged) {
        if (!logged && audioId != -1L && KRAudioPlayer.playerNotIdle() && KRAudioPlayer.getAudioId() == audioId) {
            KRAudioPlayer.playOrPause();
        }
    }
}
