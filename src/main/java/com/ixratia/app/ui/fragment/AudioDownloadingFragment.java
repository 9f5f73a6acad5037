/*
 * Lists unfinished downloads, newest start first, and lets the user pause, resume or delete them.
 * initData registers a local broadcast receiver and asks the presenter for the type 1 list. That
 * list arrives in getCacheAudioList and is merged with the progress DownloadManager already holds.
 * Taps and confirmations become DownloadService intents. Broadcasts with the matching action come
 * back through DownloadReceiver, which updates rows; on status 105 it removes the item and posts
 * it on the EventBus as DOWNLOAD_COMPLETE for the downloaded list. onDestroy unregisters the
 * receiver.
 */
package com.ixratia.app.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.cache.OrmManager;

import lib.download.core.DownloadInfo;
import lib.download.core.DownloadManager;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.AudioInfo;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.service.DownloadService;
import com.ixratia.app.ui.adapter.AudioAdapter;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.callback.AudioListCallback;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.ui.mvp.AudioListPresenter;
import com.ixratia.app.ui.widget.WrapContentLinearLayoutManager;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.JsonUtils;
import com.ixratia.app.utils.NetworkUtils;
import com.ixratia.app.utils.ToastUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioDownloadingFragment extends BaseFragment implements AudioListCallback, View.OnClickListener {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.empty_text) TextView mEmptyText;
    @BindView(R.id.layout_empty) View mEmptyLayout;
    private AudioAdapter adapter;
    private List<AudioInfo> audioList;
    /**
     * Set by each tap on a row or a delete icon; startDownload and the delete confirmation read
     * it, so they act on the item tapped last.
     */
    private AudioInfo currentAudio;
    /**
     * Kept so onDestroy can unregister the same instance; stays null if initData never ran.
     */
    private DownloadReceiver downloadReceiver;

    private void startDownload() {
        // Requires currentAudio to be set; the item's id, URL and title go into the DownloadInfo,
        // and the id and URL also go to the service directly.
        DownloadInfo downloadInfo = new DownloadInfo(currentAudio.getId(), currentAudio.getUrl(), currentAudio.getAudioTitle(), 0);
        DownloadService.intentDownload(getActivity(), currentAudio.getId(), currentAudio.getUrl(), downloadInfo);
    }

    /**
     * Pausing and cancelling identify the download by URL alone.
     */
    private void pauseDownload(String url) {
        DownloadService.intentPause(getActivity(), url);
    }

    private void pauseAll() {
        DownloadService.intentPauseAll(getActivity());
    }

    private void cancelDownload(String url) {
        DownloadService.intentCancel(getActivity(), url);
    }

    private AudioListPresenter getPresenter() {
        return (AudioListPresenter) presenter;
    }

    private void registerReceiver2() {
        downloadReceiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        // Must equal the action that onReceive checks, or every broadcast is dropped there.
        filter.addAction("com.ixratia.app:action_download_broad_cast");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(downloadReceiver, filter);
    }

    private void unregisterReceiver2() {
        if (downloadReceiver != null) {
            // Guarded because the receiver is only created in initData.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(downloadReceiver);
        }
    }

    /**
     * Presenter callback. A null or empty list only shows the empty view and leaves audioList as
     * it was, which may still be null.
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
                // Descending by start time, so starts 5 and 9 come out as 9, 5.
                return Long.valueOf(rhs.getStartTime()).compareTo(Long.valueOf(lhs.getStartTime()));
            }
        });

        for (AudioInfo audioInfo : this.audioList) {
            // Items the download manager already knows get its progress, the finished/total size
            // text, the length and status 106, so a tap on them takes the start branch of onClick.
            DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(audioInfo.getUrl());
            if (downloadInfo != null) {
                audioInfo.setProgress(downloadInfo.getProgress());
                audioInfo.setDownloadPerSize(FormatUtils.getDownloadPerSize(downloadInfo.getFinished(), downloadInfo.getLength()));
                audioInfo.setStatus(106);
                audioInfo.setCapacity(downloadInfo.getLength());
            }
        }

        mEmptyLayout.setVisibility(View.GONE);
        adapter.setAudioList(this.audioList);
    }

    @Override
    public void initData() {
        registerReceiver2();
        getPresenter().setType(1);
        getPresenter().getAudioList();
    }

    @Override
    protected void initOnCreateView() {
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
        adapter = new AudioAdapter(context, this, 1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void netError(boolean isNetworkConnected) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                currentAudio = (AudioInfo) view.getTag();
                KrDialog dialog = new KrDialog.Builder().content(getString(R.string.download_dialog_delete))
                    .positiveText(getString(R.string.download_dialog_action_delete))
                    .build();
                dialog.setListener((dialog1, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE && currentAudio != null) {
                        // The service cancels the transfer by URL before the item leaves the list,
                        // the adapter and the stored records.
                        cancelDownload(currentAudio.getUrl());
                        audioList.remove(currentAudio);
                        adapter.deleteAudio(currentAudio);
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
                // Status 104 pauses; 108 or 106 start the download after storage and network
                // checks; any other status does nothing.
                int status = currentAudio.getStatus();
                if (104 == status) {
                    pauseDownload(currentAudio.getUrl());
                } else if (108 == status || 106 == status) {
                    // Without mounted external storage a toast is shown and no download starts.
                    if (!FormatUtils.isMediaMounted()) {
                        ToastUtils.showMessage(R.string.download_toast_no_sdcard);
                        return;
                    }
                    //判断网络
                    if (NetworkUtils.isAvailable()) {
                        //当前网络为wifi网络直接下载
                        if (NetworkUtils.isWifi()) {
                            startDownload();
                        } else {
                            //非wifi网络提示下载
                            KrDialog kDialog = new KrDialog.Builder().content(getString(R.string.download_dialog_net_state))
                                .positiveText(getString(R.string.download_dialog_action_download))
                                .build();
                            kDialog.setListener((dialog1, which) -> {
                                // The network was checked when the row was tapped; confirming
                                // starts the download without checking again.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    startDownload();
                                }
                            });
                            kDialog.showDialog(getFragmentManager());
                        }
                    } else {
                        ToastUtils.showMessage(getString(R.string.download_toast_net_work_fail));
                    }
                }
                break;
        }
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_audio_downloading;
    }

    @Override
    public void onFailure(String msg, int code) {

    }

    @Override
    public void onDestroy() {
        // Stops broadcasts from reaching the fragment once it is being destroyed.
        unregisterReceiver2();
        super.onDestroy();
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so the receiver can change the adapter
     * and views directly.
     */
    public class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null || !action.equals("com.ixratia.app:action_download_broad_cast")) {
                return;
            }
            String infoJson = intent.getStringExtra("extra_download_info");
            // The payload is a JSON-encoded DownloadInfo. An unparsable payload, an empty list or
            // an id with no matching row is ignored.
            DownloadInfo downloadInfo = JsonUtils.parseJson(infoJson, DownloadInfo.class);
            if (downloadInfo == null) {
                return;
            }
            if (CollectionUtils.isEmpty(audioList)) {
                return;
            }
            AudioInfo targetAudio = null;
            for (AudioInfo audio : audioList) {
                if (audio.getId() == downloadInfo.getId()) {
                    targetAudio = audio;
                    break;
                }
            }
            if (targetAudio == null) {
                return;
            }
            // 104, 108 and 106 only copy status, progress and size text and refresh the row; other
            // statuses are ignored.
            switch (downloadInfo.getStatus()) {
                case 104:
                    targetAudio.setStatus(104);
                    targetAudio.setProgress(downloadInfo.getProgress());
                    targetAudio.setDownloadPerSize(downloadInfo.getDownloadPerSize());
                    adapter.updateDownloadStatus(targetAudio);
                    adapter.updateDownloadProgress(targetAudio);
                    break;
                case 108:
                    targetAudio.setStatus(108);
                    targetAudio.setProgress(downloadInfo.getProgress());
                    targetAudio.setDownloadPerSize(downloadInfo.getDownloadPerSize());
                    adapter.updateDownloadProgress(targetAudio);
                    adapter.updateDownloadStatus(targetAudio);
                    break;
                case 105:
                    targetAudio.setStatus(105);
                    targetAudio.setProgress(downloadInfo.getProgress());
                    targetAudio.setDownloadPerSize(downloadInfo.getDownloadPerSize());
                    // The path is copied before the item is handed on, because the downloaded list
                    // uses it to delete the file.
                    targetAudio.setFilePath(downloadInfo.getFilePath());
                    adapter.deleteAudio(targetAudio);

                    audioList.remove(targetAudio);
                    // The empty view appears once the last unfinished item completes.
                    if (audioList.size() == 0) {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    }
                    // The same AudioInfo object is posted, so the downloaded list's onEvent gets
                    // it with status, progress and path already set.
                    MessageEvent event = new MessageEvent();
                    event.values = targetAudio;
                    event.MessageEventCode = MessageEventCode.DOWNLOAD_COMPLETE;
                    EventBus.getDefault().post(event);
                    break;
                case 106:
                    targetAudio.setStatus(106);
                    targetAudio.setProgress(downloadInfo.getProgress());
                    targetAudio.setDownloadPerSize(downloadInfo.getDownloadPerSize());
                    adapter.updateDownloadStatus(targetAudio);
                    adapter.updateDownloadProgress(targetAudio);
                    break;
                default:
                    break;
            }
        }
    }
}
