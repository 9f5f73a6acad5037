/*
 * Connects an AdVideoHolder to its item layout. The constructor looks up each widget by id and
 * assigns it to the matching holder field, and unbind sets those fields back to null. The
 * constructor must run before any holder method touches its views, and unbind may run only once
 * per binding.
 */
package com.ixratia.app.module.tabHome.recommand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class AdVideoHolder_ViewBinding<T extends AdVideoHolder> implements Unbinder {

    /**
     * The holder whose fields were filled; it becomes null after unbind, which is how a second
     * unbind is detected.
     */
    protected T target;

    /**
     * Each lookup fails with an exception naming the field when the id is missing from the layout
     * or the view has another type, so a layout change shows up here rather than as a later null.
     */
    @UiThread public AdVideoHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.iv_video_play = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'iv_video_play'", ImageView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'",
                TextView.class);
        target.tv_tag_first = Utils.findRequiredViewAsType(source, R.id.tv_tag_first, "field 'tv_tag_first'", TextView.class);
        target.tv_tag_second = Utils.findRequiredViewAsType(source, R.id.tv_tag_second, "field 'tv_tag_second'", TextView.class);
        target.iv_mute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'iv_mute'", ImageView.class);
        // These three are kept as plain View because the holder only changes their visibility, tag
        // and click listener.
        target.tv_wifi_preload = Utils.findRequiredView(source, R.id.tv_wifi_preload, "field 'tv_wifi_preload'");
        target.container_wifi_no = Utils.findRequiredView(source, R.id.container_wifi_no, "field 'container_wifi_no'");
        target.tv_play_no_wifi = Utils.findRequiredView(source, R.id.tv_play_no_wifi, "field 'tv_play_no_wifi'");
        target.mExoPlayerView = Utils.findRequiredViewAsType(source, R.id.exoPlayer, "field 'mExoPlayerView'", SimpleExoPlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_title = null;
        target.imageView = null;
        target.iv_video_play = null;
        target.tv_description = null;
        target.tv_tag_first = null;
        target.tv_tag_second = null;
        target.iv_mute = null;
        target.tv_wifi_preload = null;
        target.container_wifi_no = null;
        target.tv_play_no_wifi = null;
        target.mExoPlayerView = null;
        // Dropping the holder reference lets it be collected even if this binding object is still
        // held.
        this.target = null;
    }
}
