/*
 * Centered full-width dialog showing an organization's avatar and name from the OrgInfo passed to
 * instance, with a close button and a share action. Sharing builds a ShareNewsFlashORGView for the
 * same OrgInfo, waits until its binding is ready, renders it to a screen-sized bitmap and hands
 * that to ShareUtils. Every click handled by onClick ends by dismissing the dialog, and touching
 * outside does not cancel it.
 */
package com.ixratia.app.module.tabHome.newsLatest.NewsFlashUGC;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.entity.OrgInfo;
import com.ixratia.app.module.common.share.ShareSaveListener;
import com.ixratia.app.module.common.share.util.ShareUtils;
import com.ixratia.app.module.tabHome.newsLatest.ShareNewsFlashORGView;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;

import java.util.Objects;

public class OrgCenterDialog extends DialogFragment implements View.OnClickListener {
    public static final String KEY_URL = "key_url";
    public static final String KEY_ORG_INFO = "org_info";
    private OrgInfo orgInfo;
    private Activity activity;

    /**
     * Stores the OrgInfo as a parcelable argument, so it comes back if the fragment is recreated;
     * KEY_URL is not set here.
     */
    public static OrgCenterDialog instance(OrgInfo orgInfo) {
        OrgCenterDialog ginDialogFragment = new OrgCenterDialog();
        Bundle args = new Bundle();
        args.putParcelable(KEY_ORG_INFO, orgInfo);
        ginDialogFragment.setArguments(args);
        return ginDialogFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window attributes are changed here, after the dialog exists, to center it at full
        // width and content height.
        WindowManager.LayoutParams mParams = getDialog().getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(mParams);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imageView) {
            if (getArguments() != null) {
                MediaTracker.trackClick("click_home_activityenter");
                // getString returns null when no URL argument was put in the bundle.
                String url = getArguments().getString(KEY_URL);
                WebActivity.startWebActivity(getContext(), url);
            }
        } else if (view.getId() == R.id.iv_close) {
            MediaTracker.trackClick("click_home_activityclose");
        } else if (view.getId() == R.id.share_action) {
            ShareNewsFlashORGView shareView = new ShareNewsFlashORGView(Objects.requireNonNull(getActivity()));
            shareView.bind(orgInfo, new ShareNewsFlashORGView.BindReadyListener() {
                @Override
                public void onBindReady() {
                    // Skips rendering once the host activity is finishing.
                    if (activity.isFinishing()) return;
                    Bitmap bitmap = ScreenUtils.createBitmap(shareView,
                            ScreenUtils.getScreenWidth(ResourceUtils.getContext()),
                            ScreenUtils.getScreenHeight(ResourceUtils.getContext()));
                    ShareUtils.directShareImg(activity, bitmap, 2, 2, new ShareSaveListener() {
                        @Override
                        public void onSave() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            });
        }
        // Runs for every click, including share, so the dialog closes without waiting for the
        // bind. The state-loss variant avoids an exception when the host's state is already saved.
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog for it to take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MediaTracker.trackPage("page_activityshow");
        View view = inflater.inflate(R.layout.fragment_activity_org_center, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        if (getArguments() != null) {
            // Without arguments orgInfo stays null and the share button gets no listener, so only
            // close responds.
            this.orgInfo = getArguments().getParcelable(KEY_ORG_INFO);
            ImageView authorHeaderImg = view.findViewById(R.id.author_header_img);
            ImageLoader.instance().disCropCircle(view.getContext(), orgInfo.getAvatar(), authorHeaderImg);
            TextView textView = view.findViewById(R.id.name);
            textView.setText(orgInfo.getName());
            view.findViewById(R.id.share_action).setOnClickListener(this::onClick);
        }
        return view;
    }
}
