/*
 * Lists downloaded audio newest-first and lets the user delete an item or play it. The presenter
 * is created in initOnCreateView and queried with type 0 in initData. It delivers the list to
 * getCacheAudioList, which sorts it by finish time, marks the item the player reports as playing
 * and hands the list to the adapter. Tapping a row opens the player screen and loads the whole
 * list as a playlist through RxSchedulers.switchSchedulers; onPause and onResume then refresh the
 * playing marks. DOWNLOAD_COMPLETE events from the EventBus, such as those
 * AudioDownloadingFragment posts, add finished items at the top.
 */
package com.ixratia.app.ui.fragment;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.cache.OrmManager;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.AudioInfo;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.player.KRAudioActivity;
import com.ixratia.app.player.KRAudioPlayer;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.player.model.AudioConverter;
import com.ixratia.app.ui.adapter.AudioAdapter;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.callback.AudioListCallback;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.ui.mvp.AudioListPresenter;
import com.ixratia.app.ui.widget.WrapContentLinearLayoutManager;
import com.ixratia.app.utils.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class AudioDownloadedFragment extends BaseFragment implements AudioListCallback, View.OnClickListener {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.empty_text) TextView mEmptyText;
    @BindView(R.id.layout_empty) View mEmptyLayout;
    private AudioAdapter adapter;
    private List<AudioInfo> audioList;
    private AudioInfo currentAudio;

    /**
     * Set on pause or when a row starts playback; onResume refreshes the playing marks only while
     * it is true, then clears it.
     */
    private boolean needsResume = false;

    private AudioListPresenter getPresenter() {
        return (AudioListPresenter) presenter;
    }

    /**
     * Presenter callback. A null or empty result only shows the empty view and keeps the previous
     * audioList, which initData starts as an empty list.
     */
    @Override
    public void getCacheAudioList(List<AudioInfo> audioList) {
        if (CollectionUtils.isEmpty(audioList)) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.audioList = audioList;
        Collections.sort(this.audioList, new Comparator<AudioInfo>() {
            @Override
            public int compare(AudioInfo lhs, AudioInfo rhs) {
                // Descending by finish time, so finish times 100 and 300 come out as 300, 100;
                // Long.compareTo avoids the overflow that subtracting and casting to int could
                // cause.
                return Long.valueOf(rhs.getFinishTime()).compareTo(Long.valueOf(lhs.getFinishTime()));
            }
        });
        //检查是否是正在播放的
        if (KRAudioPlayer.isPlaying()) {
            // The player's id is narrowed to int before comparing, and only the first matching
            // item is marked.
            int audioId = (int) KRAudioPlayer.getAudioId();
            for (AudioInfo audio : this.audioList) {
                if (audio.getId() == audioId) {
                    audio.setPlaying(true);
                    break;
                }
            }
        }
        mEmptyLayout.setVisibility(View.GONE);
        adapter.setAudioList(this.audioList);
    }

    @Override
    public void initData() {
        audioList = new ArrayList<AudioInfo>();
        getPresenter().setType(0);
        getPresenter().getAudioList();
    }

    @Override
    protected void initOnCreateView() {
        // Registered here and unregistered in onDestroy, so onEvent receives completions for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
        presenter = new AudioListPresenter(this);
        presenter.init();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mEmptyText.setText(getString(R.string.my_audio_no_audio_download));
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new AudioAdapter(context, this, 0);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void netError(boolean isNetworkConnected) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // The dialog listener reads the field currentAudio when the button is pressed, so
                // it acts on whichever item was tapped last.
                currentAudio = (AudioInfo) view.getTag();
                KrDialog dialog = new KrDialog.Builder().content(getString(R.string.download_dialog_delete))
                    .positiveText(getString(R.string.download_dialog_action_delete))
                    .build();
                dialog.setListener((dialog1, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE && currentAudio != null) {
                        String path = currentAudio.getFilePath();
                        // The file goes first, then the adapter row, the in-memory list and the
                        // stored record; a missing path or file skips only the file step, and
                        // removing the last item shows the empty view.
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        adapter.deleteAudio(currentAudio);
                        audioList.remove(currentAudio);
                        OrmManager.INSTANCE.delete(currentAudio);
                        if (audioList.size() == 0) {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                dialog.showDialog(getFragmentManager());
                break;
            case R.id.layout_audio:
                currentAudio = (AudioInfo) view.getTag();
                if (currentAudio == null || audioList == null) {
                    return;
                }
                MediaTracker.trackClick("click_audiodownload_downloaded_title");
                // An item no longer in audioList, for example one just deleted, gives -1 and the
                // tap is ignored.
                int playIndex = audioList.indexOf(currentAudio);
                if (playIndex == -1) {
                    return;
                }
                // Makes the next onResume recompute the playing marks after the player screen is
                // left.
                needsResume = true;
                KRAudioActivity.start(context, KRAudioActivity.FROM_TYPE_TWO, currentAudio.getId(), null);
                // The row is marked playing at once, before the playlist has been opened.
                currentAudio.setPlaying(true);
                adapter.updateAudioList(currentAudio);
                // The whole downloaded list becomes the playlist, starting at the tapped index.
                // On an error the tapped item's playing mark is cleared again.
                final AudioInfo tapped = currentAudio;
                final List<AudioInfo> snapshot = new ArrayList<>(audioList);
                Observable.create(subscriber -> {
                    List<Audio> audioList = new ArrayList<>();
                    // Reads a copy of the field this.audioList taken on the main thread; the local
                    // list of the same name only collects the converted items.
                    for (AudioInfo info : snapshot) {
                        audioList.add(AudioConverter.convertAudioInfo(info));
                    }
                    // playIndex is valid for the snapshot because the snapshot copies audioList in
                    // the same order.
                    KRAudioPlayer.openAudioList(audioList, playIndex);
                }).compose(RxSchedulers.switchSchedulers()).subscribe(o -> {

                }, throwable -> {
                    tapped.setPlaying(false);
                    adapter.updateAudioList(tapped);
                });
                break;
        }
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_audio_downloaded;
    }

    @Override
    public void onFailure(String msg, int code) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the list and the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.MessageEventCode) {
            case MessageEventCode.DOWNLOAD_COMPLETE:
                mEmptyLayout.setVisibility(View.GONE);
                AudioInfo audio = (AudioInfo) event.values;
                if (audio != null) {
                    // Index 0 puts the item at the top, where the descending finish-time sort
                    // places later finishes; the empty view is hidden even if the event carries no
                    // audio.
                    audioList.add(0, audio);
                    adapter.addAudio(audio);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        // Any pause, not only the one caused by opening the player, makes the next resume refresh
        // the marks.
        needsResume = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing can be refreshed before initView has created the adapter.
        if (!needsResume || adapter == null || audioList == null) {
            return;
        }
        needsResume = false;
        if (currentAudio != null) {
            // The last tapped item is unmarked first; the loop below then marks whatever the
            // player reports, which may be the same item again.
            currentAudio.setPlaying(false);
            adapter.updateAudioTitle(audioList.indexOf(currentAudio));
        }
        //检查是否是正在播放的
        if (KRAudioPlayer.isPlaying()) {
            for (AudioInfo audio : audioList) {
                if (audio.getId() == KRAudioPlayer.getAudioId()) {
                    audio.setPlaying(true);
                    adapter.updateAudioTitle(audioList.indexOf(audio));
                    break;
                }
            }
        }
    }
}
