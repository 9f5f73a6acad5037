/*
 * Callbacks through which CommentActionPresenter reports request results, plus the loading-dialog
 * control inherited from LoadingDialogView.
 */
package com.ixratia.app.module.comment.action;

import android.support.annotation.Nullable;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.entity.Comment2;
import com.ixratia.login.entity.Status;

import app.network.rx.view.LoadingDialogView;

public interface CommentActionView extends AliveView, LoadingDialogView {

    void setExtraData(Object data);

    void showCommentCount(String count);

    void showFavorite(boolean success, @Nullable Status data);

    void showFollowed(boolean success, @Nullable Status data);

    /**
     * action is the Comment2 given to CommentActionPresenter.praise, or null when the result comes
     * from praiseStatus.
     */
    void showPraised(Object action, boolean success, @Nullable Status data);

    void showCommentAdded(boolean success, Comment2 comment2);

    void showCommentDeleted(boolean success, Comment2 comment2);
}
