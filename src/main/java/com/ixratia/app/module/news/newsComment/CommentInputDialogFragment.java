/*
 * Shows a comment input dialog that is built through instance(), with optional prefilled text or a
 * hint, and hands the typed text to a caller-supplied click listener. Pressing send checks login,
 * phone binding and length, puts the text in the send view's tag, calls the listener and then
 * dismisses. The keyboard is shown by a delayed task posted on creation and again on each later
 * resume, and that task is removed when the view is destroyed. On destroy the listener also
 * receives the input field itself, so the caller can read whatever text is left.
 */
package com.ixratia.app.module.news.newsComment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.ixratia.app.R;
import com.ixratia.app.user.bind.TipBindActivity;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.base.BaseDialogFragment;

/**
 * Arguments carry only the hint and prefilled text, while the listener lives in a field, so a copy
 * recreated by the framework from its arguments has a null listener and onClick only dismisses.
 */
public class CommentInputDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public static final String EXTRA_HINT = "extra_hint";
    public static final String EXTRA_INPUT = "extra_input";
    private EditText inputField;
    /**
     * Set to true on the first onResume, so that only later resumes request focus and the keyboard
     * again; the first time is already handled by onCreateView.
     */
    private boolean firstResumed;
    private View.OnClickListener clickListener;
    /**
     * Posted with a 100 ms delay rather than run at once; onDestroyView removes it so it cannot
     * fire after the view is gone.
     */
    private Runnable showKeyboardTask = () -> ResourceUtils.forceShowKeyboard(this.getContext());

    /**
     * Returns false only when a user is logged in but has no phone, and in that case opens
     * TipBindActivity; a logged-out user passes, so login is checked separately through goLogin in
     * onClick.
     */
    private boolean checkBindPhone(Context context) {
        UserManager userManager = UserManager.getInstance();
        if (!userManager.isLogin()) {
            return true;
        }
        if (TextUtils.isEmpty(userManager.getCurrentPhone())) {
            TipBindActivity.start(context, false);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The listener is set directly on the new instance, and the hint and prefilled text go into
     * the arguments bundle for onCreateView to read.
     */
    public static CommentInputDialogFragment instance(View.OnClickListener onClickListener, String hintText, String commentInput) {
        CommentInputDialogFragment commentDialogFragment = new CommentInputDialogFragment();
        commentDialogFragment.setListener(onClickListener);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_HINT, hintText);
        bundle.putString(EXTRA_INPUT, commentInput);
        commentDialogFragment.setArguments(bundle);
        return commentDialogFragment;
    }

    private void setListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Hides the keyboard from the input field before the dialog goes away.
        ResourceUtils.hideKeyboard(inputField);
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.cmm_input_dialog_bg);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // Without a listener there is nobody to receive the text, so any click simply closes the
        // dialog.
        if (clickListener == null) {
            dismissAllowingStateLoss();
            return;
        }
        switch (v.getId()) {
            case R.id.send:
                // A true result from goLogin stops the send and leaves the dialog open.
                if (UserManager.getInstance().goLogin(getContext())) {
                    return;
                }
                if (!checkBindPhone(getContext())) {
                    return;
                }
                String content = inputField.getText().toString();
                int length = content.length();
                // Text longer than 1000 characters shows a toast and keeps the dialog open, so the
                // user can shorten it; for example, 1001 characters is rejected and 1000 is sent.
                if (length > 1000) {
                    ToastUtils.showMessage(getString(R.string.cmm_send_input_more));
                    return;
                }
                // Empty text returns without dismissing, which leaves the dialog open.
                if (length <= 0) {
                    return;
                }
                // The listener reads the text from the clicked view's tag, so the tag has to be
                // set before the call.
                v.setTag(content);
                clickListener.onClick(v);
                break;
            case R.id.cancel:
                // Cancel falls through to the common dismiss below, and the listener is not called
                // here.
                break;
        }
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_comment_input, container, false);
        inputField = root.findViewById(R.id.input);
        View sendView = root.findViewById(R.id.send);
        Bundle b = getArguments();
        if (b != null) {
            String inputText = b.getString(EXTRA_INPUT, "");
            // Prefilled text wins over the hint, and the hint is applied only when there is no
            // prefilled text; the send button starts enabled only if prefilled text exists.
            boolean isEmpty = TextUtils.isEmpty(inputText);
            if (isEmpty) {
                String hintText = b.getString(EXTRA_HINT, "");
                if (!TextUtils.isEmpty(hintText)) {
                    inputField.setHint(hintText);
                }
            } else {
                inputField.setText(inputText);
            }
            sendView.setEnabled(!isEmpty);
        }
        inputField.setFocusable(true);
        inputField.requestFocus();
        inputField.postDelayed(showKeyboardTask, 100);
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Later edits enable send only for text that is not empty after trimming, so
                // whitespace alone keeps it disabled.
                String editableStr = s.toString().trim();
                sendView.setEnabled(!TextUtils.isEmpty(editableStr));
            }
        });
        root.findViewById(R.id.send).setOnClickListener(this);
        root.findViewById(R.id.cancel).setOnClickListener(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        // The listener is handed the input field itself, not the send view, so it can tell this
        // call apart and pick up the unsent text.
        if (clickListener != null) {
            clickListener.onClick(inputField);
        }
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                ResourceUtils.hideKeyboard(window.getDecorView());
            }
        }
        // Must run before inputField is cleared, because the field is the view the task was posted
        // on.
        inputField.removeCallbacks(showKeyboardTask);
        inputField = null;
        clickListener = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResumed) {
            firstResumed = true;
        } else {
            if (inputField != null) {
                inputField.setFocusable(true);
                inputField.requestFocus();
                inputField.postDelayed(showKeyboardTask, 100);
            }
        }
    }

    /**
     * Checks phone binding before showing, so a logged-in user without a phone is sent to the
     * binding screen and never sees the dialog.
     */
    public void show(Activity activity, FragmentManager manager) {
        if (!checkBindPhone(activity)) {
            return;
        }
        super.show(manager);
    }
}
