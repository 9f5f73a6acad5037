/*
 * Binds the ten views of the audio download row into an AudioViewHolder and clears them on unbind.
 * Every lookup is required: a layout missing one of these ids makes construction throw, naming the
 * field from the description string. downloaded and downloading are kept as plain Views, since the
 * holder only toggles their visibility. No click listeners are installed here; AudioViewHolder
 * assigns its own listener in bind.
 */
package com.ixratia.app.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class AudioViewHolder_ViewBinding<T extends AudioViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AudioViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDeleteView'", ImageView.class);
        target.mAudioView = Utils.findRequiredViewAsType(source, R.id.layout_audio, "field 'mAudioView'", LinearLayout.class);
        target.mArticleView = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'mArticleView'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
        target.mPauseView = Utils.findRequiredViewAsType(source, R.id.tv_pause, "field 'mPauseView'", ImageView.class);
        target.mCapacityView = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'mCapacityView'", TextView.class);
        target.mScheduleView = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'mScheduleView'", TextView.class);
        target.mDurationView = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDurationView'", TextView.class);
        target.mDownloadedView = Utils.findRequiredView(source, R.id.downloaded, "field 'mDownloadedView'");
        target.mDownloadingView = Utils.findRequiredView(source, R.id.downloading, "field 'mDownloadingView'");
    }

    /**
     * Clears all ten fields and then the target. Called twice, it throws, because the first call
     * already set target to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mDeleteView = null;
        target.mAudioView = null;
        target.mArticleView = null;
        target.mTitleView = null;
        target.mPauseView = null;
        target.mCapacityView = null;
        target.mScheduleView = null;
        target.mDurationView = null;
        target.mDownloadedView = null;
        target.mDownloadingView = null;
        this.target = null;
    }
}
