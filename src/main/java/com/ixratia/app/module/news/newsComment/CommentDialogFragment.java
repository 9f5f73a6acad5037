/*
 * Bottom action sheet for a single comment, offering copy, reply, delete, report and cancel.
 * Whether the comment is the user's own decides which groups show: the own-comment group, or the
 * other-comment group plus copy. Reply, delete and report clicks are passed on to the caller's
 * listener. Copy is handled here from the text stored in the arguments. Every click closes the
 * sheet afterwards.
 */
package com.ixratia.app.module.news.newsComment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.app.utils.ClipboardUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.base.BaseDialogFragment;

public class CommentDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Arguments key for whether the comment belongs to the current user.
     */
    public static final String EXTRA_SELF = "extra_self";
    /**
     * Held only in this field and not in the arguments bundle, so it must be set through
     * instance() before the fragment attaches; a sheet without it closes.
     */
    private View.OnClickListener listener;

    private void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * For a comment whose copy text is not needed. Only the isSelf flag is stored, so "key_string"
     * stays unset.
     */
    public static CommentDialogFragment instance(View.OnClickListener listener, boolean isSelf) {
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setListener(listener);
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_SELF, isSelf);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Always treats the comment as someone else's and stores its text under "key_string" for the
     * copy action.
     */
    public static CommentDialogFragment instance(View.OnClickListener listener, String content) {
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setListener(listener);
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_SELF, false);
        args.putString("key_string", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A sheet the system re-creates (after a rotation or a restore) has lost its listener, so
        // it closes.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        Bundle args = getArguments();
        // With no arguments the three groups keep the visibility from the layout.
        if (args != null) {
            boolean isSelf = args.getBoolean(EXTRA_SELF, false);
            // For the user's own comment, the other-comment group and copy are hidden and the self
            // group is shown; otherwise it is the reverse.
            view.findViewById(R.id.other).setVisibility(isSelf ? View.GONE : View.VISIBLE);
            view.findViewById(R.id.copy).setVisibility(isSelf ? View.GONE : View.VISIBLE);
            view.findViewById(R.id.self).setVisibility(isSelf ? View.VISIBLE : View.GONE);
        }
        // All five buttons route to onClick below, whether or not they are visible.
        view.findViewById(R.id.copy).setOnClickListener(this);
        view.findViewById(R.id.reply).setOnClickListener(this);
        view.findViewById(R.id.delete).setOnClickListener(this);
        view.findViewById(R.id.report).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismissAllowingStateLoss();
            return;
        }
        switch (v.getId()) {
            case R.id.copy:
                if (getArguments() != null) {
                    // The copied text is whatever was stored under "key_string"; only the
                    // content-taking factory puts it there.
                    ClipboardUtils.copyToClipBoard(getContext(), getArguments().getString("key_string"));
                    ToastUtils.showMessage("已复制");
                }
                break;
            case R.id.reply:
                // Tagging the button with true tells the receiver that this reply came from the
                // sheet. In CommentFragment this tag sets isReplying.
                v.setTag(Boolean.valueOf(true));
                listener.onClick(v);
                break;
            case R.id.delete:
                listener.onClick(v);
                break;
            case R.id.report:
                listener.onClick(v);
                break;
            default:
                break;
        }
        // Reached for every button, including cancel and unknown ids, so any click closes the
        // sheet.
        dismissAllowingStateLoss();
    }
}
