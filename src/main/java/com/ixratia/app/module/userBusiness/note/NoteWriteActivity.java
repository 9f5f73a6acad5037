/*
 * Lets the user write or edit a note on a quoted passage and save it to the server. toHere starts
 * it with a NoteParcelable under key_parcelable. initData2 fills the quote, column line and editor
 * from that parcelable, and the save menu item calls saveNote. A parcelable without a noteId is
 * posted as a new note, followed by a dialog offering to share it. One with a noteId is updated,
 * and the new text is returned as the key_note result before the screen finishes.
 */
package com.ixratia.app.module.userBusiness.note;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.rx.LoadingSubscriber;
import app.network.rx.view.LoadingDialogView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.NoteParcelable;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.ui.base.BaseActivity;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.statusbar.StatusBarUtils;
import com.ixratia.login.ui.dialog.KRProgressDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * Acts as the LoadingDialogView that the request pipelines in saveNote show and dismiss while a
 * save runs.
 */
public class NoteWriteActivity extends BaseActivity implements LoadingDialogView {
    @BindView(R.id.tv_description)TextView tv_description;
    @BindView(R.id.tv_from)TextView tv_from;
    @BindView(R.id.editText)EditText mEditText;
    /**
     * Created on first use by showLoadingDialog and reused afterwards.
     */
    private KRProgressDialog progressDialog;
    private NoteParcelable noteParcelable;

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // onOptionsItemSelected matches this item's id to start saving; SHOW_AS_ACTION_ALWAYS
        // keeps the item in the action bar rather than the overflow.
        menu.add(0, R.id.menu_save, 0, "保存").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            saveNote();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void showLoadingDialog(boolean show) {
        if (progressDialog == null) progressDialog = new KRProgressDialog(this);
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override public void transparent() {
        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.colorPrimary));
    }

    @Override protected void setupActionBar(ActionBar actionBar) {
        actionBar.setHomeAsUpIndicator(R.drawable.ic_nav_close_light);
    }

    @Override protected void initData2(Bundle savedInstanceState) {
        noteParcelable = getIntent().getParcelableExtra("key_parcelable");
        // Without the note data there is nothing to edit, so the screen closes before any view is
        // touched.
        if (noteParcelable == null) {
            finish();
            return;
        }
        tv_description.setTypeface(EnTypefaceProvider.INSTANCE.getTypeface());
        tv_description.setText(noteParcelable.crossedContent);
        tv_description.setMaxLines(4);
        tv_from.setText(ResourceUtils.getString(R.string.note_column, noteParcelable.columnName));
        String text = noteParcelable.noteContent;
        // A new note gets focus at once; an existing one becomes editable only after a touch
        if (TextUtils.isEmpty(text)) {
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            // Normalising to an empty string keeps text.length() below from failing when
            // noteContent is null.
            text = "";
        } else {
            mEditText.setFocusable(false);
            mEditText.setFocusableInTouchMode(false);
        }
        mEditText.setText(text);
        // Places the cursor after the existing text.
        mEditText.setSelection(text.length());
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            // Returning false lets the EditText handle this same touch itself. Because
            // focusability is restored first, that touch can focus the field and place the cursor.
            @Override public boolean onTouch(View v, MotionEvent event) {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    @Override public int provideLayoutId() {
        return R.layout.activity_note_write;
    }

    private void saveNote() {
        final String content = mEditText.getText().toString();
        // Empty input shows a prompt and sends nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showMessage("请输入你的想法");
            return;
        }
        // The new text goes into the parcelable before the request, so the share screen opened
        // after a successful post receives it. The text stays there even if the request fails.
        noteParcelable.noteContent = content;
        // An empty noteId marks a note that has not been saved yet, so it is created rather than
        // updated.
        if (TextUtils.isEmpty(noteParcelable.noteId)) {
            // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed.
            // showAndDismissLoadingDialog drives this activity's showLoadingDialog around the
            // request.
            ApiManager.getPersonalAPI()
                    .collectNote(noteParcelable.crossedContent
                            , noteParcelable.articleId
                            , content
                            , noteParcelable.columnName
                            , noteParcelable.goodsId
                            , "post")
                    .map(ResponseUtils.filterResponse())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxSchedulers.switchSchedulers())
                    .compose(RxSchedulers.showAndDismissLoadingDialog(NoteWriteActivity.this))
                    .subscribe(new LoadingSubscriber<ApiResponse<Object>>(NoteWriteActivity.this) {

                        @Override protected void handleOnNext(ApiResponse<Object> data) {
                            // The dialog cannot be cancelled, so the user must pick a button.
                            // Either button finishes this screen, and the positive one first opens
                            // the share screen with the saved note.
                            new KrDialog.Builder()
                                    .title("保存成功")
                                    .content("已保存至 我的->我的笔记")
                                    .negativeText("关闭")
                                    .positiveText("立刻分享")
                                    .cancelable(false)
                                    .build()
                                    .setListener(new DialogInterface.OnClickListener() {
                                        @Override public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                NoteShareActivity.toHere(NoteWriteActivity.this, noteParcelable);
                                            }
                                            NoteWriteActivity.this.finish();
                                        }
                                    })
                                    .showDialog(getSupportFragmentManager());
                        }
                    });
        } else {
            ApiManager.getPersonalAPI()
                    .updateNote(noteParcelable.noteId, noteParcelable.crossedContent, content)
                    .map(ResponseUtils.filterResponse())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxSchedulers.switchSchedulers())
                    .compose(RxSchedulers.showAndDismissLoadingDialog(NoteWriteActivity.this))
                    .subscribe(new LoadingSubscriber<ApiResponse<Object>>(NoteWriteActivity.this) {

                        @Override protected void handleOnNext(ApiResponse<Object> data) {
                            ToastUtils.showMessage("保存成功");
                            // The caller receives the saved text under key_note; setResult comes
                            // before finish so the result is delivered.
                            setResult(RESULT_OK, new Intent().putExtra("key_note", content));
                            finish();
                        }
                    });
        }
    }

    public static void toHere(Context context, NoteParcelable parcelable) {
        // The parcelable is put under the same key that initData2 reads back.
        context.startActivity(new Intent(context, NoteWriteActivity.class).putExtra("key_parcelable", parcelable));
    }
}
