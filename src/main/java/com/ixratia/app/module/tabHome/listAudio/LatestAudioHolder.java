/*
 * Shows the latest-audio block: a button that plays all latest audios, a link to the full list,
 * and one single-line title row per audio. The adapter calls the two-argument bind, and the
 * inherited one-argument bind does nothing. Rows are rebuilt only when the container is empty or
 * rebind is true.
 */
package com.ixratia.app.module.tabHome.listAudio;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.detail.AudioDetail;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

class LatestAudioHolder extends BaseViewHolder<List<AudioDetail>> {

    @BindView(R.id.tv_listen_on_key_down)
    View       tv_listen_on_key_down;

    @BindView(R.id.fl_lookup_latest_audios)
    View       fl_lookup_latest_audios;

    @BindView(R.id.container_latest_audio)
    LinearLayout container_latest_audio;

    LatestAudioHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_audio_latest, parent, clickListener, false);
    }

    @Override
    public void bind(List<AudioDetail> data) {
    }

    public void bind(List<AudioDetail> data, boolean rebind) {
        // An empty or null list returns before the click listeners are attached.
        if (CollectionUtils.isEmpty(data)) return;
        // Both buttons forward to the fragment's listener, which tells them apart by view id.
        tv_listen_on_key_down.setOnClickListener(mClickListener);
        fl_lookup_latest_audios.setOnClickListener(mClickListener);
        // Rows already built are kept unless rebind is set, so scrolling the block back into view
        // does not recreate its TextViews.
        if (container_latest_audio.getChildCount() > 0 && !rebind) return;
        container_latest_audio.removeAllViews();
        for (AudioDetail detail : data) {
            TextView textView = new TextView(mContext);
            // Each row has 15sp text ellipsized at the end, with the red dot drawable on the left
            // and 8dp between the dot and the text.
            textView.setTextSize(15);
            textView.setTextColor(ResourceUtils.getColor(R.color.color_262626));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_dot_red, 0, 0, 0);
            textView.setCompoundDrawablePadding(ResourceUtils.dp(8));
            textView.setText(detail.getTemplateTitle());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = ResourceUtils.dp(8);
            container_latest_audio.addView(textView, layoutParams);
        }
    }

}
