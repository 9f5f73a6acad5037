/*
 * Shows a recommended feed item with a rounded cover image and an inline video played through
 * ExoPlayer. bind fills the text and image, resets the views to the idle cover state and stores
 * the video URL. The list then calls startPlayVideo, which plays at once on Wi-Fi or when mobile
 * autoplay is allowed; otherwise it switches to a view state the caller picks. stopVideo releases
 * the player and restores the cover. Clicks on the mute, cover, play and no-Wi-Fi views all go to
 * the shared listener, with this holder stored as a tag so the listener can reach it.
 */
package com.ixratia.app.module.tabHome.recommand;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.module.tabHome.holder.SmallImageHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.NetworkUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import com.orhanobut.logger.Logger;
import okhttp3.OkHttpClient;

public class AdVideoHolder extends BaseViewHolder<RecommendData> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.iv_video_play)
    ImageView iv_video_play;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_tag_first)
    TextView tv_tag_first;
    @BindView(R.id.tv_tag_second)
    TextView tv_tag_second;
    @BindView(R.id.iv_mute)
    ImageView iv_mute;
    @BindView(R.id.tv_wifi_preload)
    View tv_wifi_preload;
    @BindView(R.id.container_wifi_no)
    View container_wifi_no;
    @BindView(R.id.tv_play_no_wifi)
    View tv_play_no_wifi;
    @BindView(R.id.exoPlayer)
    SimpleExoPlayerView mExoPlayerView;

    /**
     * Set on each bind, and empty when the model has no template_info, which makes startPlayback
     * return without doing anything.
     */
    private String videoUrl;
    /**
     * Created lazily by startPlayback, then released and set to null by stopVideo; null means
     * nothing is playing or buffering.
     */
    private SimpleExoPlayer player;

    AdVideoHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_image_advideo, parent, clickListener, true);
    }

    /**
     * Each state sets the cover, play button, player view and both Wi-Fi hints together: 1 is the
     * idle cover with its play button, 2 is the player with the preload hint only on Wi-Fi, and 3
     * is the cover with the no-Wi-Fi prompt. Any other value leaves every view as it was.
     */
    private void updateViewState(int playType) {
        if (playType == 1) {// 初始状态
            imageView.setVisibility(View.VISIBLE);
            iv_video_play.setVisibility(View.VISIBLE);
            mExoPlayerView.setVisibility(View.GONE);
            container_wifi_no.setVisibility(View.GONE);
            tv_wifi_preload.setVisibility(View.GONE);
        } else if (playType == 2) {// 播放
            imageView.setVisibility(View.GONE);
            iv_video_play.setVisibility(View.GONE);
            mExoPlayerView.setVisibility(View.VISIBLE);
            container_wifi_no.setVisibility(View.GONE);
            tv_wifi_preload.setVisibility(NetworkUtils.isWifi() ? View.VISIBLE : View.GONE);
        } else if (playType == 3) {// tv_play_no_wifi
            imageView.setVisibility(View.VISIBLE);
            iv_video_play.setVisibility(View.GONE);
            mExoPlayerView.setVisibility(View.GONE);
            container_wifi_no.setVisibility(View.VISIBLE);
            tv_wifi_preload.setVisibility(View.GONE);
            // The prompt button is tagged and wired only when it is shown, so the listener can
            // find this holder and start playback on request.
            tv_play_no_wifi.setTag(this);
            tv_play_no_wifi.setOnClickListener(mClickListener);
        }
    }

    public void setVolume(boolean muted) {
        // The icon's selected state follows the flag even before a player exists, so it is already
        // right when playback starts.
        iv_mute.setSelected(muted);
        if (player != null) {
            player.setVolume(muted ? 0 : 1);
        }
    }

    /**
     * playLevel is used only when the network forbids autoplay; for example, off Wi-Fi with
     * canAutoPlayOnMobile false and playLevel 3, the no-Wi-Fi prompt appears and no player is
     * created.
     */
    public void startPlayVideo(int playLevel, boolean canAutoPlayOnMobile) {
        if (NetworkUtils.isWifi() || canAutoPlayOnMobile) {
            startPlayback();
        } else {
            updateViewState(playLevel);
        }
    }

    public void stopVideo() {
        Logger.d("调用几次？？？？ stopVideo");
        // With no player, the views are left untouched, so repeated calls only log.
        if (player == null) {
            return;
        }
        player.setPlayWhenReady(false);
        player.stop();
        player.release();
        // Clearing the field makes the next startPlayback build a new player instead of reusing a
        // released one.
        player = null;
        updateViewState(1);
    }

    @Override
    public void bind(RecommendData model) {
        if (model == null) {
            return;
        }
        // A recycled holder may still show the previous item's state, so the cover state is
        // restored first; the play button's visibility is then overridden by model.isVideo below.
        updateViewState(1);
        itemView.setTag(model);
        iv_mute.setTag(this);
        iv_mute.setOnClickListener(mClickListener);
        // The cover stores the holder under a keyed tag, while the mute and play buttons use their
        // default tag.
        imageView.setTag(R.id.image_video, this);
        imageView.setOnClickListener(mClickListener);
        iv_video_play.setTag(this);
        iv_video_play.setOnClickListener(mClickListener);
        videoUrl = model.template_info == null ? "" : model.template_info.videoUrl;
        tv_title.setText(model.title);
        ResourceUtils.setTextViewRead(tv_title, model.isRead);
        ImageLoader.instance().disCropRound(mContext, model.imageUrl, imageView, true);
        iv_video_play.setVisibility(model.isVideo ? View.VISIBLE : View.GONE);
        tv_description.setText(model.columnPublishAt);
        tv_description.setCompoundDrawablesWithIntrinsicBounds(model.is_hot == 1 ? R.drawable.ic_hot : 0, 0, 0, 0);
        SmallImageHolder.setTemplateTag(tv_tag_first, tv_tag_second, model.tagFirst, model.tagSecond, null, 0,
                model.isHiddenTag);
    }

    /**
     * A player is built only on the first call, or on the first call after stopVideo; later calls
     * restart the existing loop from position 0. Playback always starts muted.
     */
    private void startPlayback() {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        updateViewState(2);
        if (player == null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);
            mExoPlayerView.setPlayer(player);
            // Network reads go through a new OkHttp client that sends the app's user agent.
            OkHttpDataSourceFactory dataSourceFactory = new OkHttpDataSourceFactory(new OkHttpClient(),
                    AppUtils.getUA(mContext), null);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(videoUrl), dataSourceFactory,
                    extractorsFactory, null, null);
            // The looping source repeats the clip with no end, so the video keeps playing until
            // stopVideo.
            LoopingMediaSource loopingSource = new LoopingMediaSource(videoSource);
            player.prepare(loopingSource);
        } else {
            player.seekTo(0);
        }
        setVolume(true);
        player.setPlayWhenReady(true);
    }
}
