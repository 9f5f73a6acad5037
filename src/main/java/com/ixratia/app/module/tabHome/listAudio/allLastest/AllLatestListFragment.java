/*
 * Shows the paged list of latest audios from LatestAudioPresenter, one SmallImageHolder row per
 * RecommendData, with the fragment as each row's click listener. A tap opens the audio activity.
 * Depending on the auto-play setting, the tapped audio is played at once or kept in pendingAudio
 * until an EventBus event with PLAY_LOADED_AUDIO_ALL_LATEST arrives. Registration in onCreate and
 * unregistration in onDestroy bound the span in which such events can arrive.
 */
package com.ixratia.app.module.tabHome.listAudio.allLastest;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.module.tabHome.holder.SmallImageHolder;
import com.ixratia.app.player.KRAudioActivity;
import com.ixratia.app.player.KRAudioPlayer;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.AppUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllLatestListFragment extends BaseListFragment<RecommendData, LatestAudioPresenter> implements View.OnClickListener {
    /**
     * The audio waiting for the play event, or null when nothing is waiting. It is touched only
     * from clicks and MAIN-mode events, so it stays on the main thread.
     */
    private Audio pendingAudio;

    @Override protected BaseRefreshLoadMoreAdapter<RecommendData> createAdapter() {
        // Every view type gets the same holder.
        return new BaseRefreshLoadMoreAdapter<RecommendData>(context) {
            @Override
            protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new SmallImageHolder(context, parent, AllLatestListFragment.this);
            }
        };
    }

    @Override protected void initView() {
        // Draws 2px dividers inset 15dp on each side, with none after the last row.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(context)
                .size(2)
                .color(ResourceUtils.getColor(R.color.divider_app_light))
                .margin(ResourceUtils.dp(15), ResourceUtils.dp(15))
                .showLastDivider(false).build();
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override public void onClick(View v) {
        // Ignores a tap that comes too soon after the previous one.
        if (AppUtils.isFastDoubleClick()) return;
        Object tag = v.getTag();
        // Rows without a RecommendData tag, or without an audio, are ignored.
        if (tag instanceof RecommendData) {
            RecommendData data = (RecommendData) tag;
            if (data.audio == null) return;
            boolean enableAudioAutoPlay = AppCache.enableAudioAutoPlay();
            // With auto-play on, the activity gets FROM_TYPE_ONE and playback starts here with a
            // one-item list, clearing any earlier pending audio. With it off, the activity gets
            // EVENT_CODE_BASE_102 and the audio waits in pendingAudio; a later tap replaces an
            // earlier one.
            KRAudioActivity.start(getContext(), enableAudioAutoPlay ? KRAudioActivity.FROM_TYPE_ONE : KRAudioActivity.EVENT_CODE_BASE_102
                    , data.audio.getId(), null);
            if (enableAudioAutoPlay) {
                List<Audio> list = new ArrayList<>();
                list.add(data.audio);
                KRAudioPlayer.openAudioList(list);
                pendingAudio = null;
            } else {
                pendingAudio = data.audio;
            }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.MessageEventCode) {
            case MessageEventCode.PLAY_LOADED_AUDIO_ALL_LATEST:
                if (pendingAudio != null) {
                    List<Audio> list = new ArrayList<>();
                    list.add(pendingAudio);
                    // Cleared before playing, so a repeated event does not open the same audio
                    // again.
                    pendingAudio = null;
                    KRAudioPlayer.openAudioList(list);
                }
                break;

            default:
                break;
        }
    }

    @Override public LatestAudioPresenter providePresenter() {
        return new LatestAudioPresenter();
    }
}
