/*
 * Binds one chosen audio as a row with a rounded cover, a title, and a line that combines the
 * column name and the duration. The item view gets the holder_chosen_audio id and the AudioDetail
 * as its tag. The fragment's click handler reads these to open the player at the audio's index.
 */
package com.ixratia.app.module.tabHome.listAudio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.detail.AudioDetail;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

class ChosenAudioHolder extends BaseViewHolder<AudioDetail> {
    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.dividerLine)
    View      dividerLine;

    @BindView(R.id.tv_title)
    TextView  tv_title;

    @BindView(R.id.tv_description)
    TextView  tv_description;

    ChosenAudioHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_audio_chosen, parent, clickListener);
    }

    @Override
    public void bind(AudioDetail data) {
        if (null == data) return;
        itemView.setId(R.id.holder_chosen_audio);
        itemView.setTag(data);
        ImageLoader.instance().disCropRound(mContext, data.getCover(), imageView, false);
        tv_title.setText(data.getTemplateTitle());
        // The divider is hidden under the item flagged isLast and shown otherwise, because
        // recycled holders may carry either state.
        dividerLine.setVisibility(data.isLast ? View.GONE : View.VISIBLE);
        // A zero duration shows the column name alone; otherwise the name and the formatted time
        // fill the two slots of m_prefix_suffix.
        if (data.duration == 0) {
            tv_description.setText(data.getColumnName());
        } else {
            tv_description.setText(ResourceUtils.getString(R.string.m_prefix_suffix, data.getColumnName(), FormatUtils.stringForTime(data.duration)));
        }
    }
}
