/*
 * Displays one history keyword row and passes a click listener to the base holder.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.HisWords;

public class HisViewHolder extends BaseViewHolder<HisWords> {

    @BindView(R.id.his_word_text)
    TextView hisWordText;

    public HisViewHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.view_his_word, parent, listener,true);
    }

    @Override
    public void bind(HisWords hisWords) {
        // A null entry leaves the row untouched; otherwise the HisWords object becomes the row's
        // tag, so it can be read back from the clicked view.
        if (hisWords == null) {
            return;
        }
        itemView.setTag(hisWords);
        hisWordText.setText(hisWords.keyword);
    }
}
