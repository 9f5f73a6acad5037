/*
 * Lists the user's notes under sticky headers and runs the per-note actions: opening the detail
 * screen, copying, sharing, writing and deleting. Tapping a note's more button records its view
 * holder in currentHolder and opens the action dialog with this fragment as listener. Every later
 * action, and the result of the write screen, works on that holder. One onClick serves both list
 * rows and the dialog's entries, dispatching on the view id.
 */
package com.ixratia.app.module.userBusiness.note;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.network.rx.view.LoadingDialogView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.Note;
import com.ixratia.app.entity.NoteParcelable;
import com.ixratia.app.entity.User;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.module.detail.kaikeDetail.KaikeDetailActivity;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.utils.ClipboardUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.trello.rxlifecycle.android.FragmentEvent;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

public class NoteListFragment extends BaseListFragment<Note, NoteListPresenter> implements View.OnClickListener, LoadingDialogView {

    public static final int REQUEST_WRITE_NOTE = 1001;
    public static final String KEY_NOTE = "key_note";

    private NoteEditDialogFragment editDialog;
    private KRProgressDialog progressDialog;
    /**
     * Holder of the note last chosen through its more button; it stays set after the dialog closes
     * so the confirmation callback and onActivityResult can still reach it.
     */
    private NoteViewHolder currentHolder;

    private void dismissEditDialog() {
        if (editDialog != null) editDialog.dismissAllowingStateLoss();
    }

    /**
     * Builds the clipboard text from a fixed label and the quoted content. When the note text is
     * non-empty it adds a blank line, a second label and the note. For content "A" and note "B"
     * the result is label1, newline, "A", two newlines, label2, newline, "B"; with an empty or
     * null note it ends after "A".
     */
    public static void noteCopy(Context context, String goldContent, String noteContent) {
        StringBuilder builder = new StringBuilder();
        builder.append("金句：\n");
        builder.append(goldContent);
        if (!TextUtils.isEmpty(noteContent)) {
            builder.append("\n\n我的想法：\n");
            builder.append(noteContent);
        }
        ClipboardUtils.copyToClipBoard(context, builder.toString());
        ToastUtils.showMessage("已复制");
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<Note> createAdapter() {
        return new NoteHeaderAdapter(context, this);
    }

    @Override
    protected void initView() {
        // The cast requires createAdapter to return a NoteHeaderAdapter, which
        // StickyRecyclerHeadersDecoration takes as its header adapter.
        mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration((NoteHeaderAdapter) adapter));
        mRecyclerView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the write screen started below updates the chosen holder,
        // using the note text stored under KEY_NOTE.
        if (requestCode == REQUEST_WRITE_NOTE && resultCode == Activity.RESULT_OK && currentHolder != null) {
            String message = data.getStringExtra(KEY_NOTE);
            currentHolder.setNoteContent(message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container:
                // The row's tag must hold an Integer; it is passed as a string to the detail
                // screen.
                int result = (int) v.getTag();
                KaikeDetailActivity.start(context,String.valueOf(result));
                break;
            case R.id.iv_more:
                // The more button carries its holder as its view tag, and that holder becomes the
                // target of every following menu action.
                currentHolder = (NoteViewHolder) v.getTag();
                editDialog = NoteEditDialogFragment.instance();
                editDialog.setListener(this);
                editDialog.show(getFragmentManager());
                break;
            case R.id.menu_delete:
                // The action dialog is closed before the confirmation is shown, so only one dialog
                // is on screen.
                dismissEditDialog();
                new KrDialog.Builder().content("确认删除笔记吗").build().setListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any button other than the positive one cancels.
                        if (which != DialogInterface.BUTTON_POSITIVE) return;
                        if (currentHolder == null || currentHolder.note == null) return;
                        // The response goes through ResponseUtils.filterResponse, stops at the
                        // fragment's DESTROY event, is switched between threads and is shown with
                        // this fragment's loading dialog.
                        ApiManager.getPersonalAPI().deleteNote(currentHolder.note.id)
                                .map(ResponseUtils.filterResponse()).compose(bindUntilEvent(FragmentEvent.DESTROY))
                                .compose(RxSchedulers.switchSchedulers()).compose(RxSchedulers.showAndDismissLoadingDialog(NoteListFragment.this))
                                .subscribe(new LoadingSubscriber<ApiResponse<Object>>(NoteListFragment.this) {
                                    @Override
                                    protected void handleOnNext(ApiResponse<Object> response) {
                                        // Removes the row at the holder's current adapter position
                                        // rather than a stored index.
                                        adapter.remove(currentHolder.getAdapterPosition());
                                    }
                                });
                    }
                }).showDialog(getFragmentManager());
                break;
            case R.id.menu_share:
                if (currentHolder != null && currentHolder.note != null) {
                    // The quoted content is copied to the clipboard as well as being sent to the
                    // share screen.
                    ClipboardUtils.copyToClipBoard(context, currentHolder.note.crossedContent);

                    Note note = currentHolder.note;
                    // A new User replaces a missing one, so the share screen gets that User's
                    // field values instead of a null dereference here.
                    User user = note.user != null ? note.user : new User();

                    NoteParcelable parcelable = new NoteParcelable();
                    parcelable.crossedContent = note.crossedContent;
                    parcelable.columnName = note.columnName;
                    parcelable.goodsUrl = note.qrcode_url;

                    parcelable.userName = user.name;
                    parcelable.avatarUrl = user.avatar_url;
                    parcelable.noteContent = note.noteContent;

                    NoteShareActivity.toHere(context, parcelable);
                }
                dismissEditDialog();
                break;
            case R.id.menu_copy:
                if (currentHolder != null && currentHolder.note != null) {
                    noteCopy(context, currentHolder.note.crossedContent, currentHolder.note.noteContent);
                }
                dismissEditDialog();
                break;
            case R.id.menu_write_note:
                if (currentHolder != null && currentHolder.note != null) {
                    Note note = currentHolder.note;
                    NoteParcelable parcelable = new NoteParcelable();
                    parcelable.crossedContent = note.crossedContent;
                    parcelable.noteContent = note.noteContent;
                    parcelable.columnName = note.columnName;
                    parcelable.noteContent = note.noteContent;
                    parcelable.articleId = String.valueOf(note.articleId);
                    parcelable.goodsUrl = note.qrcode_url;
                    parcelable.noteId = note.id;
                    // The extra key equals NoteShareActivity.EXTRA_PARCELABLE; the result arrives
                    // in onActivityResult under REQUEST_WRITE_NOTE.
                    Intent intent = new Intent(context, NoteWriteActivity.class).putExtra("key_parcelable", parcelable);
                    startActivityForResult(intent, REQUEST_WRITE_NOTE);
                }
                dismissEditDialog();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared typeface that NoteShareActivity also takes from EnTypefaceProvider.
        EnTypefaceProvider.INSTANCE.release();
    }

    @Override
    public void showEmptyPage(String msg) {
        // Whatever message the base class passes, the empty page shows the note-specific text.
        super.showEmptyPage(getString(R.string.note_nothing));
    }

    @Override
    public void showLoadingDialog(boolean isShow) {
        // Created on first use and reused for every later show or hide.
        if (progressDialog == null) progressDialog = new KRProgressDialog(context);
        if (isShow) progressDialog.show();
        else progressDialog.dismiss();
    }

    @Override
    public NoteListPresenter providePresenter() {
        return new NoteListPresenter();
    }

}
