/*
 * Declares the audio detail screen's view callbacks and the abstract presenter base that
 * AudioDetailPresenter extends.
 */
package com.ixratia.app.module.tabHome.listAudio.detail;

import android.support.annotation.Nullable;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.base.lifecycle.BasePresenter;
import com.ixratia.login.entity.Status;

public interface AudioDetailContract {

    interface View2 extends AliveView {
        void doShareForKK(String shareUrl);

        /**
         * type tells which PostInteraction request the result belongs to; status may be null.
         */
        void updateStatusView(boolean success, int type, @Nullable Status status);

        /**
         * detail is null when loading fails, or when the screen opens from FROM_TYPE_TWO without a
         * network.
         */
        void updateAudioDetail(@Nullable AudioDetailInfo detail, int from);

        void updateCommentCount(String commentCount);
    }

    abstract class Presenter extends BasePresenter<View2> {

    }
}
