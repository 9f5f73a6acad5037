/*
 * Adapts a list of notes for a sticky-header list. Each row is a NoteViewHolder that uses one
 * shared click listener. Rows whose notes carry the same headerId are grouped under one date
 * header, and that header's text is the note's headerTitle. NoteListPresenter fills in both fields
 * before the list arrives here.
 */
package com.ixratia.app.module.userBusiness.note;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;

import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.Note;
import com.ixratia.app.module.tabHome.newsLatest.DateViewHolder;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

class NoteHeaderAdapter extends BaseRefreshLoadMoreAdapter<Note> implements StickyRecyclerHeadersAdapter<DateViewHolder> {

    private final View.OnClickListener clickListener;

    NoteHeaderAdapter(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new NoteViewHolder(context, parent, clickListener);
    }

    /**
     * Reads the precomputed header id. Any failure, such as a position past the end of items, is
     * logged and yields -1.
     */
    @Override public long getHeaderId(int position) {
        try {
            return items.get(position).headerId;
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return -1;
    }

    @Override public void onBindHeaderViewHolder(DateViewHolder holder, int position) {
        try {
            holder.bind(items.get(position).headerTitle);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override public DateViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new DateViewHolder(context, parent);
    }
}
