/*
 * Binds a RecommendData entry for a topic or a vote to one card. The card shows a rounded image, a
 * tag icon chosen by entity type, a title styled by read state, the publish time and a participant
 * count. The holder keeps the bound item, so setTextViewRead can mark it read and restyle the
 * title. The holder is also stored on the item view under a keyed tag, so code that has only the
 * view can reach it.
 */
package com.ixratia.app.module.tabFound.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.module.tabHome.holder.ReadableHolder;
import com.ixratia.app.module.userBusiness.note.EnTypefaceProvider;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

public class TopicVoteHolder extends BaseViewHolder<RecommendData> implements ReadableHolder {

    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.iv_theme_topic) ImageView iv_theme_topic;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_count) TextView tv_count;
    @BindView(R.id.tv_person) TextView tv_person;
    @BindView(R.id.tv_time) TextView tv_time;
    /**
     * The last item bound. setTextViewRead changes its isRead flag in place, so anyone else
     * holding the same object sees the change.
     */
    private RecommendData recommendData;

    public TopicVoteHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_topic_vote, parent, clickListener);
    }

    /**
     * Does nothing before the first bind or once the item is read, so repeated calls restyle the
     * title only once.
     */
    @Override
    public void setTextViewRead() {
        if (recommendData != null && tv_title != null) {
            if (!recommendData.isRead) {
                recommendData.isRead = true;
                ResourceUtils.setTextViewRead(tv_title, true);
            }
        }
    }

    @Override
    public void bind(RecommendData data) {
        if (data == null) {
            return;
        }
        // The plain tag holds the data and the keyed tag holds this holder, so both can be taken
        // from the item view.
        itemView.setTag(data);
        recommendData = data;

        ResourceUtils.setTextViewRead(tv_title, data.isRead);
        itemView.setTag(R.id.holder_title_read, this);
        ImageLoader.instance().disCropRound(mContext, data.imageUrl, imageView, true);
        // Any entity type other than theme or vote leaves the icon unchanged, so a reused holder
        // keeps whatever icon it showed before.
        if ("theme".equals(data.entity_type)) {
            iv_theme_topic.setImageResource(R.drawable.tag_chat);
        } else if ("vote".equals(data.entity_type)) {
            iv_theme_topic.setImageResource(R.drawable.tag_vote);
        }
        tv_title.setText(data.title);
        tv_time.setText(data.columnPublishAt);
        // An empty or null publish time hides the time view instead of showing blank text.
        tv_time.setVisibility(TextUtils.isEmpty(data.columnPublishAt) ? View.GONE : View.VISIBLE);
        tv_count.setTypeface(EnTypefaceProvider.INSTANCE.getEnTypeface());
        // A counter of zero shows NEW with the waiting text. Any other value, negative ones
        // included, is shown as a number with the participating text.
        if (data.counter == 0) {
            tv_count.setText("NEW ");
            tv_person.setText(ResourceUtils.getString(R.string.person_participate_wait));
        } else {
            tv_count.setText(String.valueOf(data.counter));
            tv_person.setText(ResourceUtils.getString(R.string.person_participate));
        }
    }

}
