/*
 * Lists AudioInfo items on top of BaseListAdapter. It starts out not loading, so rows show at
 * once. Each row is an AudioViewHolder that gets the shared click listener and the mode. The
 * mutators change the backing list and then notify. Download progress, download status and title
 * updates instead post payload-keyed item changes, so a holder refreshes only part of its row.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.entity.AudioInfo;
import com.ixratia.app.ui.holder.AudioViewHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioAdapter extends BaseListAdapter {
    /**
     * This is assigned only in the constructor, so the null checks on it always pass.
     */
    private List<AudioInfo> audios;//音频列表
    private View.OnClickListener clickListener;
    private Context context2;
    private int mode;

    public AudioAdapter(Context context, View.OnClickListener clickListener, int mode) {
        // Passing false means getItemCount reports the data count, not a loading placeholder.
        super(context, false);
        this.context2 = context;
        this.clickListener = clickListener;
        this.mode = mode;
        this.audios = new ArrayList<>();
    }

    @Override
    protected BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new AudioViewHolder(context2, parent, clickListener, mode);
    }

    @Override
    protected int getDataCount() {
        return CollectionUtils.isEmpty(audios) ? 0 : audios.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // There is one data view type.
        return 0;
    }

    /**
     * 列表前插入新音频数据
     */
    public void addAudio(AudioInfo audioInfo) {
        if (audios != null) {
            // The new item goes in at index 0 and notifyItemInserted(0) shifts the existing rows
            // down by one. Duplicates are not checked.
            audios.add(0, audioInfo);
            notifyItemInserted(0);
        }
    }

    public void addAudioList(List<AudioInfo> audios) {
        if (audios != null) {
            // This appends to the end. A null argument is ignored, but an empty one still triggers
            // a full refresh.
            this.audios.addAll(audios);
            notifyDataSetChanged();
        }
    }

    public void deleteAudio(AudioInfo info) {
        if (!CollectionUtils.isEmpty(audios) && info != null) {
            // remove matches with equals and drops only the first equal item.
            audios.remove(info);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onBindViewHolderInner(BaseViewHolder holder, int position) {
        holder.bind(audios.get(position));
    }

    public void setAudioList(List<AudioInfo> audios) {
        // A null or empty argument leaves the current list untouched rather than clearing it.
        if (!CollectionUtils.isEmpty(audios)) {
            this.audios.clear();
            this.audios.addAll(audios);
            notifyDataSetChanged();
        }
    }

    public void updateAudioList(AudioInfo info) {
        // info must be non-null. Every item with a different id has its playing flag cleared, and
        // the matching item keeps its own flag.
        for (AudioInfo audio : audios) {
            if (audio.getId() != info.getId()) {
                audio.setPlaying(false);
            }
        }
        notifyDataSetChanged();
    }

    public void updateAudioTitle(int position) {
        // This payload key tells the holder to refresh only the title.
        notifyItemChanged(position, "local_download_audio_title");
    }

    public void updateDownloadProgress(AudioInfo info) {
        if (!CollectionUtils.isEmpty(audios) && info != null) {
            // The row is located with indexOf, which compares using equals.
            notifyItemChanged(audios.indexOf(info), "local_download_progress");
        }
    }

    public void updateDownloadStatus(AudioInfo info) {
        if (!CollectionUtils.isEmpty(audios) && info != null) {
            notifyItemChanged(audios.indexOf(info), "local_download_status");
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Every bind goes through bindByPayloads, including binds with empty payloads, so the
        // holder has to handle a full bind as well.
        holder.bindByPayloads(audios.get(position), payloads);
    }
}
