/*
 * Shows one audio column as a card: a title, an introduction that is hidden when empty, and a
 * rounded cover image. The bound item view gets a fixed id and carries the AudioColumn as its tag.
 * The list fragment's shared click listener uses that id and tag to recognise the tap and pick
 * which column screen to open.
 */
package com.ixratia.app.module.tabHome.listAudio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.AudioColumn;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;

class AudioColumnHolder extends BaseViewHolder<AudioColumn> {
    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.tv_title)
    TextView  tv_title;

    @BindView(R.id.tv_description)
    TextView  tv_description;

    AudioColumnHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_audio_column, parent, clickListener);
    }

    @Override
    public void bind(AudioColumn data) {
        if (null == data) return;
        itemView.setId(R.id.holder_column_audio);
        itemView.setTag(data);
        tv_title.setText(data.name);
        // Visibility is set in both branches because holders are recycled, so a description hidden
        // for one column must be shown again for the next.
        if (TextUtils.isEmpty(data.introduction)) {
            tv_description.setVisibility(View.GONE);
        } else {
            tv_description.setVisibility(View.VISIBLE);
            tv_description.setText(data.introduction);
        }
        ImageLoader.instance().disCropRound(mContext, data.cover, imageView, false);
    }
}
