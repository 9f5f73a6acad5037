/*
 * Binds a topic entry, its cover image and title, and implements ReadableHolder so the title can
 * be switched to read styling later. bind stores the entity and tags the row with the holder
 * itself under R.id.holder_title_read, so setTextViewRead can be reached from the view.
 * setTextViewRead sets the entity's isRead flag, so a later bind of the same object styles the
 * title the same way.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.Monographic;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

/**
 * @description: 专题汇总页面
 */
public class MonographicHolder extends BaseViewHolder<Monographic> implements ReadableHolder {
    private Monographic monographic;
    @BindView(R.id.iv_topic_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_topic_name)
    TextView tv_name;

    public MonographicHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.item_monographic, parent, listener);
    }

    @Override
    public void setTextViewRead() {
        if (monographic != null && tv_name != null) {
            // The title is marked read only once, and the flag is written to the entity so that
            // rebinding keeps the read style.
            if (!monographic.isRead) {
                monographic.isRead = true;
                ResourceUtils.setTextViewRead(tv_name, true);
            }
        }
    }

    @Override
    public void bind(Monographic monographic) {
        if (monographic == null) {
            return;
        }
        itemView.setTag(monographic);
        this.monographic = monographic;
        tv_name.setText(monographic.title);
        ResourceUtils.setTextViewRead(tv_name, monographic.isRead);
        itemView.setTag(R.id.holder_title_read, this);
        ImageLoader.instance().disCropRound(mContext, monographic.cover, iv_cover, true);
    }
}
