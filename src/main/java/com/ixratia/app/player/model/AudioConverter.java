/*
 * Builds Audio objects from either a server audio detail or a local download record.
 * convertAudioDetail also checks the local database, the file system, the network type and the
 * player's current track, so both methods are marked for worker threads. When a downloaded file
 * exists, the playback URL points to that file. Otherwise it uses a remote URL.
 */
package com.ixratia.app.player.model;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.AudioInfo;
import com.ixratia.app.entity.Columns;
import com.ixratia.app.entity.detail.AudioDetail;
import com.ixratia.app.player.KRAudioPlayer;
import com.ixratia.app.utils.NetworkUtils;
import app.cache.OrmManager;
import com.orhanobut.logger.Logger;

import java.io.File;

public final class AudioConverter {
    private AudioConverter() {}

    /**
     * 将 AudioDetail 转换成 Audio
     *
     * @param audioDetail 音频详情
     * @return Audio ...
     */
    @WorkerThread
    public static Audio convertAudioDetail(AudioDetail audioDetail) {
        // The string id is parsed with Long.parseLong here and again below, so a non-numeric id
        // throws NumberFormatException.
        String id = audioDetail.getId();
        // 查询本地下载记录，状态 105 表示已下载完成
        AudioInfo audioInfo = OrmManager.INSTANCE.getQueryById(AudioInfo.class, id);
        boolean isDownloaded = audioInfo != null && audioInfo.getStatus() == 105;
        String localPath = audioInfo != null && audioInfo.getFilePath() != null ?
                audioInfo.getFilePath() : "";
        File flieAudio = new File(localPath);
        // Both a completed record and a file still present on disk are required. If the file was
        // deleted, playback falls back to streaming.
        isDownloaded = isDownloaded && flieAudio.exists();
        String url = "";
        Audio audio = new Audio();
        audio.setId(Long.parseLong(id));
        audio.setTitle(audioDetail.getTitle());
        audio.setCover(audioDetail.getCover());
        Columns columns = audioDetail.getColumns();
        if (columns != null) {
            audio.setColumnName(columns.name);
        }
        audio.setArticleId(audioDetail.getEntityId());
        audio.setArticleTitle(audioDetail.getEntityTitle());
        audio.setDuration(audioDetail.getDuration());
        audio.setDownload(isDownloaded);
        audio.setTime(ContentUtils.convertTime(audioDetail.getPublishedAt()));
        audio.setFileSize(audioDetail.getFileSize());
        // The stream bitrate follows the network. On Wi-Fi the 128 URL is used, otherwise the 64
        // URL, and either one falls back to getUrl when it is empty. For example, on mobile data
        // with an empty url64, the plain URL is chosen.
        url = NetworkUtils.isWifi() ? TextUtils.isEmpty(audioDetail.getUrl128()) ? audioDetail.getUrl() : audioDetail.getUrl128() :
                TextUtils.isEmpty(audioDetail.getUrl64()) ? audioDetail.getUrl() : audioDetail.getUrl64();
        TextUtils.isEmpty(url);
        // rawUrl always gets the network URL, even when url is set to the local file below.
        audio.setRawUrl(url);

        if (isDownloaded) {
            audio.setUrl(localPath);
            Logger.e("File path: " + localPath);
        } else {
            audio.setUrl(url);
        }
        // Marks the item if it matches the track the player currently holds, so a list can
        // highlight it.
        if (Long.parseLong(id) == KRAudioPlayer.getAudioId()) {
            audio.setHighlight(true);
        }
        return audio;
    }

    /**
     * 将 AudioInfo 转换成 Audio
     *
     * @return Audio ...
     */
    @WorkerThread
    public static Audio convertAudioInfo(AudioInfo audioInfo) {
        // Unlike convertAudioDetail, this does not check a download status; it only checks whether
        // the file exists. rawUrl, time and columnName are left unset, and highlight stays false.
        Audio audio = new Audio();
        audio.setId(audioInfo.getId());
        audio.setTitle(audioInfo.getAudioTitle());
        audio.setCover(audioInfo.getCover());
        audio.setArticleId(audioInfo.getArticleId());
        audio.setArticleTitle(audioInfo.getArticleTitle());
        audio.setDuration(audioInfo.getDuration());
        audio.setFileSize(audioInfo.getCapacity());
        String localPath = audioInfo.getFilePath() != null ? audioInfo.getFilePath() : "";
        File flieAudio = new File(localPath);
        if (flieAudio.exists()) {
            audio.setUrl(localPath);
        } else {
            audio.setUrl(audioInfo.getUrl());
        }

        return audio;
    }
}
