/*
 * A four-column grid RecyclerView for arranging feed channels, in which the title row at index
 * feeds.size() spans the full width. setList wires the layout manager, a drag helper and an
 * ItemAdapter; the manager, helper and adapter are created on the first call and reused after
 * that. Dragging reorders the feeds list in place by adjacent swaps, and only cells after
 * fixedCount and before feeds.size() can move or be dropped on. showCloseIcon switches the adapter
 * between normal mode and close mode, and needs setList to have run first.
 */
package com.ixratia.app.module.tabHome;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;

import com.ixratia.app.entity.Feed;

import java.util.Collections;
import java.util.List;

public class MenuControlRecyclerView extends RecyclerView {
    private ItemTouchHelper itemTouchHelper;

    private GridLayoutManager gridLayoutManager;

    public static final int FIXED_COUNT_NONE = 0;

    public static final int DEFAULT_FIXED_COUNT = 2;

    /**
     * Cells at positions 0 through fixedCount inclusive cannot be dragged or dropped on, so the
     * default of 2 locks the first three cells.
     */
    private int fixedCount = DEFAULT_FIXED_COUNT;

    /**
     * The same list object is handed to the adapter as its selected feeds, so the swaps done in
     * onMove are what the adapter later binds.
     */
    private List<Feed> feeds;

    public ItemAdapter adapter;

    public void setList(final int fixedCount, final List<Feed> feeds, List<Feed> otherFeeds, Feed selectedFeed, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        this.feeds = feeds;
        this.fixedCount = fixedCount;
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(getContext(), 4);
        }
        // Example: with 6 feeds, position 6 is the title row and takes all 4 spans, so it sits on
        // its own line; every other cell takes 1 span.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == MenuControlRecyclerView.this.feeds.size()) {
                    return 4;
                }
                return 1;
            }
        });
        setLayoutManager(gridLayoutManager);
        // Created only once; calling attachToRecyclerView again with the same RecyclerView has no
        // effect in ItemTouchHelper.
        if (itemTouchHelper == null) {
            itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                                           RecyclerView.ViewHolder target) {
                    int position = target.getAdapterPosition();
                    // Refusing drops onto locked positions keeps the fixed cells in place.
                    if (position <= MenuControlRecyclerView.this.fixedCount) {
                        return false;
                    }
                    return super.canDropOver(recyclerView, current, target);
                }

                @Override
                public boolean isLongPressDragEnabled() {
                    // The helper starts a drag on long press of any cell whose movement flags
                    // allow it, in addition to the adapter's own startDrag call.
                    return true;
                }

                @Override
                public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                }

                @Override
                public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                    super.onSelectedChanged(viewHolder, actionState);
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder,
                                      RecyclerView.ViewHolder targetViewHolder) {
                    int fromPosition = srcViewHolder.getAdapterPosition();
                    int toPosition = targetViewHolder.getAdapterPosition();
                    // A target past the last selected feed, such as the title row or an other
                    // feed, is accepted without moving anything.
                    if (toPosition > MenuControlRecyclerView.this.feeds.size() - 1) {
                        return true;
                    }
                    // Moving from 3 to 5 swaps (3,4) and then (4,5): the dragged feed ends up at 5
                    // and the feeds at 4 and 5 shift back by one, which is the change that
                    // notifyItemMoved(3, 5) tells the adapter about.
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(MenuControlRecyclerView.this.feeds, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(MenuControlRecyclerView.this.feeds, i, i - 1);
                        }
                    }
                    adapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }

                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    int position = viewHolder.getAdapterPosition();
                    // Only selected feeds after the locked range get drag flags in all four
                    // directions; swipe flags are 0 everywhere, so no swipe ever happens.
                    if (viewHolder instanceof ItemAdapter.ItemViewHolder && position > MenuControlRecyclerView.this.fixedCount && position < MenuControlRecyclerView.this.feeds.size()) {
                        ((ItemAdapter.ItemViewHolder) viewHolder).setDragState(true);
                        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0);
                    } else {
                        return makeMovementFlags(0, 0);
                    }
                }
            });
        }
        itemTouchHelper.attachToRecyclerView(this);

        // Later calls only swap the data, so the adapter keeps the fixedCount and listeners from
        // the first call.
        if (adapter == null) {
            adapter = new ItemAdapter(fixedCount, itemTouchHelper, feeds, otherFeeds, selectedFeed, clickListener, longClickListener);
            setAdapter(adapter);
        } else {
            adapter.updateData(feeds, otherFeeds, selectedFeed);
        }
    }

    /**
     * Close mode turns on the delete icons and hides the title row and the other feeds; adapter is
     * null until setList has run.
     */
    public void showCloseIcon(boolean isShow) {
        adapter.showClose = isShow;
        adapter.showMenuExtras = !isShow;
        adapter.notifyDataSetChanged();
    }

    public MenuControlRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public MenuControlRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MenuControlRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setHasFixedSize(true);
    }
}
