/*
 * Shows one push message as a list row: its title, a relative publish time, and a leading tag icon
 * for video or audio entries. The message is stored as the row's tag so the click listener passed
 * to the constructor can read it back.
 */
package com.ixratia.app.module.userBusiness.push.pushList;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.PushMessage;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.PublishDateUtils;

class PushHolder extends BaseViewHolder<PushMessage> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_description)
    TextView tv_description;

    PushHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(context, R.layout.holder_push, parent, listener);
    }

    @Override
    public void bind(PushMessage data) {
        if (data == null) {
            return;
        }
        // The tag carries the bound message to the click handler, which casts it back to
        // PushMessage.
        itemView.setTag(data);
        itemView.setId(R.id.holder_push_message);
        tv_title.setText(data.title);
        tv_description.setText(PublishDateUtils.getPublishedTime(data.push_time));
        // Zero means no left drawable, so a recycled row that once showed a video icon loses it
        // when rebound to another type.
        int drawableId = 0;
        if (TextUtils.equals(data.entity_type, "video")) {
            drawableId = R.drawable.ic_tag_video;
        }
        if (TextUtils.equals(data.entity_type, "audio")) {
            drawableId = R.drawable.ic_tag_audio;
        }
        tv_description.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }
}
