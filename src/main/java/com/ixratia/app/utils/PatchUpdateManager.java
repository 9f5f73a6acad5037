/*
 * Asks the server for a hot-fix patch and, when one is offered, downloads it and hands it to
 * Tinker for installation. checkPatchUpdate sends the app version code, install channel and
 * currently loaded patch version on an io thread, retrying the request up to RETRY_COUNT times. A
 * non-empty url in the reply starts a download to the patch/temp.patch location, and
 * PatchInstallListener reads the file back from that same location once the task finishes.
 */
package com.ixratia.app.utils;

import android.text.TextUtils;

import app.api.ApiManager;
import com.ixratia.app.entity.NewPatchVersioinMsg;
import app.rx.ResponseUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 用来包装一个热修补升级过程
 */
public final class PatchUpdateManager {

    /**
     * Used both for retrying the version request and as the download's automatic retry count.
     */
    private static final int RETRY_COUNT = 5;
    private static final String PATCH_DIR = "patch";
    private static final String PATCH_FILE_NAME = "temp.patch";

    static void downloadPatch(String url) {
        startDownload(url);
    }

    private static class PatchInstallListener implements BaseDownloadTask.FinishListener {

        @Override
        public void over(BaseDownloadTask task) {
            // Only a completed task hands the file to Tinker; any other final status stops here.
            if (task.getStatus() != FileDownloadStatus.completed) {
                return;
            }
            File temp = FileUtils.getFile(PATCH_DIR, PATCH_FILE_NAME, false);
            if (temp != null && temp.getAbsolutePath() != null) {
                TinkerInstaller.onReceiveUpgradePatch(ResourceUtils.getContext(), temp.getAbsolutePath());
            }
        }
    }

    private static void startDownload(String url) {
        File patch = FileUtils.getFile(PATCH_DIR, PATCH_FILE_NAME, false);
        FileDownloader.getImpl()
                .create(url)
                .setPath(patch.getAbsolutePath(), false)
                .setSyncCallback(true)
                .setAutoRetryTimes(RETRY_COUNT)//重试次数
                .setListener(new FileDownloadSampleListener())
                .addFinishListener(new PatchInstallListener())
                .start();
    }

    /**
     * Truncates a numeric string to an integer string, so "3.0" or "3.7" gives "3"; text that is
     * not a number gives "0".
     */
    private static String toIntString(String str) {
        int i = 0;
        try {
            i =
                    Double.valueOf(str)
                            .intValue();
        } catch (NumberFormatException e) {
        }

        return Integer.toString(i);
    }

    public static void checkPatchUpdate() {
        String currentKrVersion = SystemInfoUtils.getKrVersionCode();
        String channel = lib.channel.reader.util.ChannelReader.getChannel(ResourceUtils.getContext());
        // A null or empty channel is sent as an empty string.
        channel = TextUtils.isEmpty(channel) ? "" : channel;
        String patchVersion = getPatchVersion();
        ApiManager.getPersonalAPI().checkPatchVersionUpdate(currentKrVersion, patchVersion, channel)
                .map(ResponseUtils.extractResponse())
                .retry(RETRY_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<NewPatchVersioinMsg>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(NewPatchVersioinMsg response) {
                        // Only a non-empty patch url starts a download. The other callbacks do
                        // nothing, so a request that still fails after the retries ends the check
                        // quietly.
                        if (!TextUtils.isEmpty(response.url)) {
                            downloadPatch(response.url);
                        }
                    }
                });
    }

    private static String getPatchVersion() {
        // Reads the "patchVersion" entry from the loaded patch's package config; when there is no
        // entry, the version is reported as "0".
        String version = Tinker.with(ResourceUtils.getContext()).getTinkerLoadResultIfPresent()
                .getPackageConfigByName("patchVersion");
        if (version == null) {
            return "0";
        } else {
            return toIntString(version);
        }
    }


}
