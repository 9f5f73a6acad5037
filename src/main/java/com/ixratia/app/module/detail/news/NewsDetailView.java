/*
 * Contract for the news detail screen: calls to show mission-completion messages, download and
 * play status, like and favorite state, and the comment count, on top of what AliveView and
 * LoadingDialogView add.
 */
package com.ixratia.app.module.detail.news;

import com.ixratia.app.base.lifecycle.AliveView;

import app.network.rx.view.LoadingDialogView;

public interface NewsDetailView extends AliveView, LoadingDialogView {

    void showMissionReadComplete(String msg);

    void showMissionShareComplete(String msg);

    void updateDownLoadBar(String status, boolean finish);

    void updatePlayState(String status);

    void showLikeOrNot(boolean isLike, boolean isFavorite, boolean animation);

    void showComment(Object count);
}
