/*
 * Feeds a column's audio list, where each item's type field picks between a header row with play
 * and order controls and an audio row showing title, time, duration, size and download state.
 * Every click, whether on the header controls, on a row's download view or on a row itself, goes
 * to the one listener given at construction. The views carry tags (the Audio, or the header
 * holder) so that listener can tell what was clicked. The subscribed flag only changes which
 * header layout is inflated.
 */
package com.ixratia.app.module.detail.column;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.player.model.Audio;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.FormatUtils;

public class AudioHomeAdapter extends BaseRefreshLoadMoreAdapter<CommonItem> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;
    private View.OnClickListener clickListener;
    private boolean subscribed;

    AudioHomeAdapter(Context context, View.OnClickListener clickListener) {
        this(context, clickListener, false);
    }

    public AudioHomeAdapter(Context context, View.OnClickListener clickListener, boolean ifSubscribe) {
        super(context, true);
        this.clickListener = clickListener;
        this.subscribed = ifSubscribe;
    }

    @Override
    protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Every view type other than TYPE_HEADER, TYPE_ITEM included, gets an audio row.
        if (viewType != TYPE_HEADER)
            return new AudioViewHolder(parent.getContext(), parent, clickListener);
        int layoutId =
                subscribed ? R.layout.item_column_audio_header_subscribe : R.layout.item_column_audio_header;
        return new ControlViewHolder(parent.getContext(), layoutId, parent, clickListener);
    }


    /**
     * When items exist and there are more than 5 of them, a position equal to the item count is
     * reported as -1; for example, position 6 in a 6-item list. Otherwise the stored item's own
     * type decides the row.
     */
    @Override
    protected int getItemType(int position) {
        // empty list view
        if (CollectionUtils.isEmpty(items)) return TYPE_EMPTY;
        // load-more footer after the last item
        if (items != null && items.size() > 5 && position == this.items.size()) {
            return -1;
        }
        return items.get(position).type;
    }

    static class AudioViewHolder extends BaseViewHolder<CommonItem> {

        @BindView(R.id.download)
        View mDownloadView;

        @BindView(R.id.title)
        TextView mTitleView;

        @BindView(R.id.desc)
        TextView mDescView;

        AudioViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
            super(context, R.layout.item_column_audio, parent, clickListener);
        }

        @Override
        public void bind(CommonItem item) {
            // Items whose object is not an Audio are skipped, and the views keep whatever they
            // showed before.
            if (item == null || !(item.object instanceof Audio)) return;
            Audio audio = ((Audio) item.object);
            mDownloadView.setActivated(audio.isDownload());
            // The download view shares the adapter's listener and carries the Audio as its tag, so
            // the listener knows which audio to act on.
            mDownloadView.setOnClickListener(mClickListener);
            mDownloadView.setTag(audio);
            mTitleView.setText(audio.getTitle());
            mTitleView.setActivated(audio.isHighlight());
            // The description starts with the time text. Duration and file size are each appended
            // through the same format string, and only when non-zero, so a row with duration 0 and
            // size 0 shows just the time.
            StringBuilder desc = new StringBuilder(audio.getTime());
            long duration = audio.getDuration();
            if (duration != 0) {
                desc.append(mContext.getString(R.string.audio_column_desc_prefix, FormatUtils.stringForTime(duration)));
            }
            long fileSize = audio.getFileSize();
            if (fileSize != 0) {
                desc.append(mContext.getString(R.string.audio_column_desc_prefix, FormatUtils.getCapacity(fileSize)));
            }
            mDescView.setText(desc.toString());
            itemView.setTag(audio);
        }
    }

    public static class ControlViewHolder extends BaseViewHolder<CommonItem> {

        @BindView(R.id.play)
        TextView mPlayView;

        @BindView(R.id.order)
        public TextView mOrderView;

        ControlViewHolder(Context context, @android.support.annotation.LayoutRes int layoutRes, ViewGroup parent,
                View.OnClickListener clickListener) {
            super(context, layoutRes, parent, clickListener, false);
        }

        @Override
        public void bind(CommonItem data) {
            mPlayView.setOnClickListener(mClickListener);
            mOrderView.setOnClickListener(mClickListener);
            // Tagging the order view with the holder lets the click listener reach the holder and
            // its public mOrderView.
            mOrderView.setTag(this);
        }
    }
}
