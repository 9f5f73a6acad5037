/*
 * Lets the user edit a profile introduction of up to 48 characters and hands it back to the caller
 * as an activity result. start() opens a container toolbar activity that hosts this fragment and
 * passes the current text in KEY_INTRO, and initOnCreateView() fills the field and wires a live
 * character counter. Saving from the menu checks the length, then compares the text with the
 * logged-in user's stored introduction and finishes with RESULT_OK and the new text. Back or the
 * home arrow finishes with RESULT_CANCELED, asking for confirmation first when the text differs
 * from the stored introduction.
 */
package com.ixratia.app.module.userBusiness.data;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.fragment.BackHandledFragment;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;

/**
 * @desc 编辑签名
 */
public class IntroFragment extends BackHandledFragment {

    @BindView(R.id.intro)
    EditText mIntroView;
    @BindView(R.id.count)
    TextView mCountView;

    /**
     * The same key carries the incoming argument and the result extra that the caller reads.
     */
    public static final String KEY_INTRO = "key_intro";

    /**
     * The caller receives the edited text in onActivityResult under requestCode; a null or empty
     * intro opens a blank field with the keyboard raised.
     */
    public static void start(Activity from, String intro, int requestCode) {
        Bundle args = new Bundle();
        args.putString(KEY_INTRO, intro);
        Intent intent = ContainerToolbarActivity.newInstance(from, from.getString(R.string.my_data_intro), IntroFragment.class.getName(), args);
        from.startActivityForResult(intent, requestCode);
    }

    @Override protected void initOnCreateView() {
        setHasOptionsMenu(true);
        mIntroView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            // The counter shows the raw length and turns activated past 48: at 48 characters it
            // stays normal, and at 49 it activates; typing is never blocked, because the limit is
            // enforced only on save.
            @Override public void afterTextChanged(Editable editable) {
                int maxLength = 48;
                int length = editable.length();
                boolean isOverflow = length > maxLength;
                mCountView.setText(String.valueOf(length));
                //超出字符,改变状态
                mCountView.setActivated(isOverflow);
            }
        });

        // With no arguments at all, the field stays blank and the keyboard is not shown.
        Bundle args = getArguments();
        if (args != null) {
            String intro = args.getString(KEY_INTRO);
            if (!TextUtils.isEmpty(intro)) {
                mIntroView.setText(intro);
                // The cursor moves to the end of the prefilled text, and the keyboard stays hidden
                // until the user taps the field.
                mIntroView.setSelection(intro.length());
                ResourceUtils.hideKeyboard(mIntroView);
            } else {
                //延时弹出键盘
                mIntroView.postDelayed(showKeyboardTask, 100);
            }
        }
    }

    /**
     * The field is compared with the stored introduction, not the text that was passed in. The
     * dialog appears only when the stored text is non-empty and its trimmed form differs from the
     * field; otherwise the screen closes at once. The method returns true either way, so the press
     * always counts as handled.
     */
    @Override public boolean onBackPressed() {
        String intro = UserManager.getInstance().isLogin() ? UserManager.getInstance().getUser().getIntroduction() : "";
        if (!TextUtils.isEmpty(intro) && !intro.trim().equals(mIntroView.getText().toString())) {
            KrDialog dialog = new KrDialog.Builder().content(getString(R.string.dialog_my_data_edit))
                    .positiveText(getString(R.string.dialog_action_sure))
                    .build();
            // Only the positive button leaves the screen; any other choice keeps the user editing.
            dialog.setListener((dialog1, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Activity from = getActivity();
                    from.setResult(Activity.RESULT_CANCELED);
                    from.finish();
                    ResourceUtils.hideKeyboard(mIntroView);
                }
            });
            dialog.showDialog(getFragmentManager());
        } else {
            Activity from = getActivity();
            from.setResult(Activity.RESULT_CANCELED);
            from.finish();
            ResourceUtils.hideKeyboard(mIntroView);
        }
        return true;
    }

    @Override public int provideLayoutId() {
        return R.layout.fragment_my_data_intro;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add(0, R.id.menu_save, 0, getString(R.string.menu_action_save)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Example: a stored "hi " trims to "hi", so saving "hi" shows the no-change toast and
            // stays, while "hi " counts as new and is returned.
            case R.id.menu_save: {
                String oldIntro = UserManager.getInstance().isLogin() ? UserManager.getInstance().getUser().getIntroduction() : "";
                String newIntro = mIntroView.getText().toString();
                int maxLength = 48;
                if (newIntro.length() > maxLength) {
                    ToastUtils.showMessage(R.string.my_data_intro_tips_more);
                } else {
                    if (oldIntro != null && oldIntro.trim().equals(newIntro)) {
                        ToastUtils.showMessage(R.string.my_data_intro_tips_no);
                        // break leaves the switch without finishing, so the screen stays open.
                        break;
                    }
                    Intent data = new Intent();
                    data.putExtra(KEY_INTRO, newIntro);
                    Activity from = getActivity();
                    from.setResult(Activity.RESULT_OK, data);
                    from.finish();
                    ResourceUtils.hideKeyboard(mIntroView);
                }
                break;
            }
            // Java matches cases by value, so the home case below still runs even though it
            // follows default.
            default: {
                return super.onOptionsItemSelected(item);
            }
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Posted on the field from initOnCreateView, so the keyboard is forced open 100 ms later on
     * the UI thread.
     */
    private Runnable showKeyboardTask = new Runnable() {
        @Override public void run() {
            ResourceUtils.forceShowKeyboard(getContext());
        }
    };
}
