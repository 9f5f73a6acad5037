/*
 * Shows one note row. bind fills in the quoted passage in the note typeface, the column line, the
 * optional note text and the divider, then wires two click targets to the adapter's shared
 * listener. setNoteContent lets that listener update the note text in place after an edit.
 */
package com.ixratia.app.module.userBusiness.note;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.Note;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.utils.ResourceUtils;

class NoteViewHolder extends BaseViewHolder<Note> {
    @BindView(R.id.tv_description)TextView tv_description;
    @BindView(R.id.tv_from)TextView tv_from;
    @BindView(R.id.tv_note)TextView tv_note;
    @BindView(R.id.iv_more)View iv_more;
    @BindView(R.id.container)View container;
    @BindView(R.id.divider) View divider;
    public Note note;

    NoteViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.holder_note, parent, clickListener, false);
    }

    @Override public void bind(Note data) {
        // A null item leaves the views showing whatever was last bound.
        if (data == null) return;
        note = data;
        tv_description.setTypeface(EnTypefaceProvider.INSTANCE.getTypeface());
        tv_description.setText(note.crossedContent);
        tv_from.setText(ResourceUtils.getString(R.string.note_column,note.columnName));
        if (TextUtils.isEmpty(note.noteContent)) {
            tv_note.setVisibility(View.GONE);
        } else {
            tv_note.setText(note.noteContent);
            tv_note.setVisibility(View.VISIBLE);
        }
        divider.setVisibility(note.showDivider ? View.VISIBLE : View.GONE);
        // The container is tagged with the article id and the more button with this holder. The
        // shared listener can therefore tell the two apart and, from the more button, reach
        // setNoteContent.
        container.setTag(note.articleId);
        container.setOnClickListener(mClickListener);
        iv_more.setTag(this);
        iv_more.setOnClickListener(mClickListener);
    }

    void setNoteContent(String noteContent) {
        // Needs bind to have run first, since it writes into the bound note. It applies the same
        // hide-when-empty rule as bind.
        note.noteContent = noteContent;
        if (TextUtils.isEmpty(note.noteContent)) {
            tv_note.setVisibility(View.GONE);
        } else {
            tv_note.setText(note.noteContent);
            tv_note.setVisibility(View.VISIBLE);
        }
    }
}
