/*
 * Shows an author card in a centred dialog: instance packs name, tag, description, avatar and
 * introduction into the fragment arguments, and onCreateView reads them back, fills the views and
 * hides the texts that are missing. onCreateDialog and onActivityCreated set the dialog style and
 * window size, and the close view dismisses it. Create it only through instance, because
 * onCreateView reads the arguments without a null check.
 */
package com.ixratia.app.module.detail.referenceDetail;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixratia.app.R;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;

public class AuthorDetailDialog extends DialogFragment {

    private static final String KEY_NAME = "key_name";
    private static final String KEY_TAG = "key_tag";
    private static final String KEY_DESCRIPTION = "key_description";
    private static final String KEY_AVATAR = "key_avatar";
    private static final String KEY_INTRODUCTION = "key_introduction";
    TextView nameView;
    TextView descriptionView;
    TextView contentView;
    TextView tagView;
    ImageView avatarView;

    /**
     * Values travel in the arguments Bundle so they are still there if the system recreates the
     * fragment; null values are stored as they are and treated as empty later.
     */
    public static AuthorDetailDialog instance(String name, String tag, String description, String avatar,
                                              String introduction) {
        AuthorDetailDialog authorDetailDialog = new AuthorDetailDialog();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_NAME, name);
        arguments.putString(KEY_TAG, tag);
        arguments.putString(KEY_DESCRIPTION, description);
        arguments.putString(KEY_AVATAR, avatar);
        arguments.putString(KEY_INTRODUCTION, introduction);
        authorDetailDialog.setArguments(arguments);
        return authorDetailDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Window window = getDialog().getWindow();
        if (window != null) {
            final WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.CENTER;
            // The width is the screen width minus ResourceUtils.dp(80): if that returns 240 on a
            // screen 1080 pixels wide, the dialog is 840 pixels wide and, being centred, leaves
            // 120 pixels on each side.
            windowParams.width = ScreenUtils.getScreenWidth(getContext()) - ResourceUtils.dp(80);
            window.setAttributes(windowParams);
            window.setBackgroundDrawableResource(R.drawable.bg_dialog_kr);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style has to be set before super builds the dialog, because the base class reads it
        // at that point; STYLE_NO_TITLE removes the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.dialog_author_detail, container, false);
        nameView = ButterKnife.findById(layoutView, R.id.tv_name);
        tagView = ButterKnife.findById(layoutView, R.id.tv_tag);
        descriptionView = ButterKnife.findById(layoutView, R.id.tv_description);
        contentView = ButterKnife.findById(layoutView, R.id.tv_content);
        avatarView = ButterKnife.findById(layoutView, R.id.iv_avatar);

        Bundle arg = getArguments();
        String name = arg.getString(KEY_NAME);
        String description = arg.getString(KEY_DESCRIPTION);
        String avatar = arg.getString(KEY_AVATAR);
        String introduction = arg.getString(KEY_INTRODUCTION);
        String tag = arg.getString(KEY_TAG);

        // The name is always shown, even when empty; only description, introduction and tag are
        // hidden when missing.
        nameView.setText(name);

        if (isEmptyText(description)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        }

        // A missing introduction also hides the divider line, which the description and tag
        // branches leave visible.
        if (isEmptyText(introduction)) {
            layoutView.findViewById(R.id.dividerLine).setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(introduction);
        }

        if (isEmptyText(tag)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tag);
        }
        // The avatar value is passed on even when empty; what happens then is up to ImageLoader.
        ImageLoader.instance().disCropCircle(getContext(), avatar, avatarView);

        layoutView.findViewById(R.id.close)
                .setOnClickListener(view -> dismissAllowingStateLoss());
        return layoutView;
    }

    /**
     * Treats null, the empty string and the literal text "null" as empty, so a description that
     * arrives as "null" hides its view instead of showing the word.
     */
    private static boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }
}
