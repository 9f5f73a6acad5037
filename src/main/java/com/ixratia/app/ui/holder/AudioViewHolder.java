/*
 * Shows one audio entry of a download list, in a downloaded or a downloading mode chosen per
 * holder at construction. bind fills every view from an AudioInfo. bindLocal, reached through
 * bindByPayloads, redraws only the parts named by payload strings: progress text, pause state or
 * title colour. The delete icon and the audio row both carry the AudioInfo as their tag and share
 * one click listener, which reads the tag to know which entry was touched.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.AudioInfo;
import com.ixratia.app.utils.FormatUtils;

import java.util.List;

public class AudioViewHolder extends BaseViewHolder<AudioInfo> {
    /**
     * Payload keys are matched against payload.toString(), so a caller may pass these strings or
     * any object whose string form equals them.
     */
    public static final String PAYLOAD_PROGRESS = "local_download_progress";
    public static final String PAYLOAD_STATUS = "local_download_status";
    public static final String PAYLOAD_AUDIO_TITLE = "local_download_audio_title";

    @BindView(R.id.iv_delete)
    ImageView mDeleteView;
    @BindView(R.id.layout_audio)
    LinearLayout mAudioView;

    @BindView(R.id.tv_article)
    TextView mArticleView;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.tv_pause)
    ImageView mPauseView;
    @BindView(R.id.tv_capacity)
    TextView mCapacityView;
    @BindView(R.id.tv_schedule)
    TextView mScheduleView;

    @BindView(R.id.tv_duration)
    TextView mDurationView;

    @BindView(R.id.downloaded)
    View mDownloadedView;
    @BindView(R.id.downloading)
    View mDownloadingView;
    /**
     * 0 shows the downloaded layout, and 1 shows the downloading layout with progress and pause
     * state; any other value leaves both layouts as the XML sets them.
     */
    private int mMode;


    public AudioViewHolder(Context context, ViewGroup parent, View.OnClickListener listener, int mode) {
        // Passing false keeps the whole row from being clickable, so only the delete icon and the
        // audio layout receive taps.
        super(context, R.layout.item_audio_download, parent, listener, false);
        mMode = mode;
    }

    @Override
    public void bind(AudioInfo info) {
        if(info == null){
            return;
        }
        if(mMode == 0){
            mDownloadedView.setVisibility(View.VISIBLE);
            mDownloadingView.setVisibility(View.GONE);
        }else if(mMode == 1){
            mDownloadedView.setVisibility(View.GONE);
            mDownloadingView.setVisibility(View.VISIBLE);

            // A progress of 0 hides the text rather than showing zero; a progress of 45, for
            // example, is passed as the format argument of the progress string.
            if(info.getProgress() == 0){
                mScheduleView.setVisibility(View.GONE);
            }else {
                mScheduleView.setVisibility(View.VISIBLE);
                mScheduleView.setText(mContext.getString(R.string.my_audio_download_progress,info.getProgress()));
            }
            // The icon's activated state follows whether FormatUtils counts the status as
            // downloading.
            mPauseView.setActivated(FormatUtils.isDownloading(info.getStatus()));

        }
        mCapacityView.setText(FormatUtils.getCapacity(info.getCapacity()));
        mTitleView.setTextColor(info.isPlaying()?mContext.getResources().getColor(R.color.c_4285F4):mContext.getResources().getColor(R.color.color_262626));
        String articleTitle  = info.getArticleTitle();
        if(!TextUtils.isEmpty(articleTitle)){
            mArticleView.setVisibility(View.VISIBLE);
            mArticleView.setText(mContext.getResources().getString(R.string.my_audio_from_article,articleTitle));
        }else {
            mArticleView.setVisibility(View.GONE);
        }
        mTitleView.setText(info.getAudioTitle());
        // A duration of 0 hides the field instead of showing a zero time.
        if(info.getDuration() == 0){
            mDurationView.setVisibility(View.GONE);
        }else {
            mDurationView.setText(FormatUtils.stringForTime(info.getDuration()));
            mDurationView.setVisibility(View.VISIBLE);
        }
        // Tags are set on every bind, because a recycled holder would otherwise hand the listener
        // the entry it showed before.
        mDeleteView.setTag(info);
        mDeleteView.setOnClickListener(mClickListener);
        mAudioView.setTag(info);
        mAudioView.setOnClickListener(mClickListener);
    }

    /**
     * Each payload is handled on its own, so a list holding both progress and status updates both
     * views. Unknown payloads are ignored, and nothing outside the named parts is redrawn. Each
     * branch repeats the logic bind uses for the same view, so partial and full updates look
     * alike.
     */
    @Override
    public void bindLocal(AudioInfo audioInfo, @NonNull List<Object> payloads) {
        for (Object payload : payloads) {
            if (PAYLOAD_PROGRESS.equals(payload.toString())) {
                int progress = audioInfo.getProgress();
                if(progress == 0){
                    mScheduleView.setVisibility(View.GONE);
                }else {
                    mScheduleView.setVisibility(View.VISIBLE);
                    mScheduleView.setText(mContext.getString(R.string.my_audio_download_progress,progress));
                }
            }else if (PAYLOAD_STATUS.equals(payload.toString())) {
                mPauseView.setActivated(FormatUtils.isDownloading(audioInfo.getStatus()));
            } else if (PAYLOAD_AUDIO_TITLE.equals(payload.toString())) {
                mTitleView.setTextColor(audioInfo.isPlaying()?mContext.getResources().getColor(R.color.c_4285F4):mContext.getResources().getColor(R.color.color_262626));
            }
        }
    }
}
