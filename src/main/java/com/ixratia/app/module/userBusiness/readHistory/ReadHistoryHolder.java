/*
 * Renders one reading-history row with the title and type text of the bound Read, stores the Read
 * as the row tag and attaches the click listener so ReadHistoryFragment.onClick can recover it.
 */
package com.ixratia.app.module.userBusiness.readHistory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.user.Reads;
import com.ixratia.app.ui.holder.BaseViewHolder;

class ReadHistoryHolder extends BaseViewHolder<Reads.Read> {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.type)
    TextView mType;

    ReadHistoryHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_collect_article, parent, listener);
    }

    @Override
    public void bind(Reads.Read data) {
        // A null item leaves the row's previous text, tag and listener in place.
        if (data == null) return;
        mTitle.setText(data.getTitle());
        mType.setText(data.getTypeText());
        itemView.setTag(data);
        itemView.setOnClickListener(mClickListener);
    }

}
