/*
 * Shows a section heading: the holder's data is a plain String written straight into its single
 * TextView, and no click listener is attached.
 */
package com.ixratia.app.module.tabHome.listAudio;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.ui.holder.BaseViewHolder;

class AudioTitleHolder extends BaseViewHolder<String> {

    @BindView(R.id.textView)
    TextView textView;

    AudioTitleHolder(Context context, ViewGroup parent) {
        super(context, R.layout.holder_title_audio, parent);
    }

    @Override
    public void bind(String data) {
        textView.setText(data);
    }
}
