/*
 * Feeds a channel grid with three kinds of rows in one position space: the selected feeds first,
 * then a title row at index selectedFeeds.size(), then the other feeds. Positions from 0 up to
 * fixedCount inclusive are treated as fixed: they get a plain background, no badge and no drag.
 * Any selected feed after them starts a drag on the shared ItemTouchHelper when long-pressed. The
 * two package-visible flags are switched together by MenuControlRecyclerView.showCloseIcon and
 * take effect on the next notifyDataSetChanged.
 */
package com.ixratia.app.module.tabHome;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.Feed;
import com.ixratia.app.module.tabFound.holder.DividerHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Compared with <= and >, so a value of 2 locks positions 0, 1 and 2, three cells.
     */
    private int fixedCount;

    private View.OnClickListener clickListener;

    private Feed currentFeed;

    private List<Feed> otherFeeds;

    /**
     * The same list object that MenuControlRecyclerView reorders while dragging, so its swaps
     * change what this adapter binds.
     */
    private List<Feed> selectedFeeds;

    private ItemTouchHelper touchHelper;

    private View.OnLongClickListener longClickListener;

    private static final int TYPE_ITEM = 1;

    private static final int TYPE_FOOTER = 2;


    public static final String TAG_NAME = "TAG";

    /**
     * When false, getItemCount covers only the selected feeds, so the title row and the other
     * feeds are not shown.
     */
    boolean showMenuExtras = true;

    /**
     * Passed to bindFeed so that movable cells show the delete icon instead of hot or new badges.
     */
    boolean showClose = false;

    ItemAdapter(int fixedCount, ItemTouchHelper touchHelper, List<Feed> selectedFeeds, List<Feed> otherFeeds, Feed currentFeed, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        this.fixedCount = fixedCount;
        this.touchHelper = touchHelper;
        this.currentFeed = currentFeed;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.selectedFeeds = selectedFeeds;
        this.otherFeeds = otherFeeds;
    }

    @Override
    public int getItemCount() {
        // Example: 5 selected and 3 other feeds give 9 positions: 0 to 4 selected, 5 the title
        // row, 6 to 8 the other feeds.
        return !showMenuExtras ? selectedFeeds.size() : selectedFeeds.size() + otherFeeds.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the title row's index gets TYPE_FOOTER; both the selected and the other feeds use
        // TYPE_ITEM.
        return position == selectedFeeds.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * The lists are replaced by reference, not copied, and the whole grid is rebound.
     */
    void updateData(List<Feed> selectedFeeds, List<Feed> otherFeeds, Feed currentFeed) {
        this.currentFeed = currentFeed;
        this.selectedFeeds = selectedFeeds;
        this.otherFeeds = otherFeeds;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Feed feed;
        // Other feeds are indexed past the title row: with 5 selected feeds, position 7 reads
        // otherFeeds.get(7 - 5 - 1) = otherFeeds.get(1).
        if (position < selectedFeeds.size()) {
            feed = selectedFeeds.get(position);
        } else if (position == selectedFeeds.size()) {
            // title view
            ((FooterHolder) holder).bind(otherFeeds.size() != 0);
            return;
        } else {
            feed = otherFeeds.get(position - selectedFeeds.size() - 1);
        }
        ((ItemViewHolder) holder).bindFeed(feed, currentFeed, position, showClose);
        // Holders are recycled, so cells outside the draggable range must have their listener
        // cleared, or a listener left from a previous position would start a drag there.
        if (position > fixedCount && position < selectedFeeds.size()) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    touchHelper.startDrag(holder);
                    if (longClickListener != null) {
                        longClickListener.onLongClick(v);
                    }
                    // Returning true consumes the long press even when longClickListener is null.
                    return true;
                }
            });
        } else {
            holder.itemView.setOnLongClickListener(null);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                return new ItemViewHolder(parent.getContext(), parent, clickListener, fixedCount);
            case TYPE_FOOTER:
                return new FooterHolder(parent.getContext(), parent, clickListener);
            default:
                return new DividerHolder(parent.getContext(), parent);
        }
    }

    static class ItemViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.textView)
        TextView textView;

        @BindView(R.id.tv_un_select)
        ImageView iv_un_select;

        private int fixedCount;

        ItemViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener, int fixedCount) {
            super(context, R.layout.holder_item, parent, clickListener);
            this.fixedCount = fixedCount;
        }

        /**
         * currentFeed must not be null, since its name is read for the highlight; the item view
         * carries the id holder_channel and its Feed as tag for code that handles clicks on it.
         */
        void bindFeed(Feed feed, Feed currentFeed, int position, boolean showClose) {
            itemView.setId(R.id.holder_channel);
            itemView.setTag(feed);
            textView.setText(feed.name);
            // The text is red only when the feed has the current feed's name and is also marked
            // selected; every other feed is dark grey.
            textView.setTextColor(ResourceUtils.getColor((currentFeed.name.equals(feed.name) && feed.selected) ? R.color.c_F95355 : R.color.color_262626));
            if (position <= fixedCount) {
                // -1 is the color int 0xFFFFFFFF, opaque white.
                textView.setBackgroundColor(-1);
                iv_un_select.setVisibility(View.INVISIBLE);
            } else {
                textView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.rect_4_a40));
                // Badge priority for movable cells: the delete icon in close mode, otherwise hot
                // before new, otherwise none; INVISIBLE keeps the badge's space in the layout.
                if (showClose) {
                    iv_un_select.setVisibility(View.VISIBLE);
                    iv_un_select.setImageResource(R.drawable.ic_delete_tag);
                } else {
                    if (feed.showHot) {
                        iv_un_select.setVisibility(View.VISIBLE);
                        iv_un_select.setImageResource(R.drawable.tag_hot);
                    } else if (feed.showNew) {
                        iv_un_select.setVisibility(View.VISIBLE);
                        iv_un_select.setImageResource(R.drawable.tag_new);
                    } else {
                        iv_un_select.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        void setDragState(boolean isDrag) {
            if (!TextUtils.equals("\u5173\u6ce8", textView.getText().toString())) {
                if (TextUtils.equals("\u63a8\u8350", textView.getText().toString())) {
                }
            }
        }

        @Override
        public void bind(String s) {

        }
    }

    static class FooterHolder extends BaseViewHolder<Boolean> {
        FooterHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
            super(context, R.layout.holder_title_menu, parent, listener, false);
        }

        @Override
        public void bind(Boolean isVisible) {
            // GONE rather than INVISIBLE, so a hidden title row takes no space in the grid.
            itemView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
