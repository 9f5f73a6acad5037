/*
 * Shows a centred, full-width pop-up with one remote image that links to a web page; both the
 * image and the link come in as arguments from instance. The view loads the image while a progress
 * view is shown, and hides that progress view once loading succeeds or fails. A click on the image
 * or on the close icon dismisses the dialog; the image click first opens the link. Touching
 * outside the dialog does not close it.
 */
package com.ixratia.app.module.tabHome.activitiesCenter;

import android.app.Dialog;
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

import com.ixratia.app.R;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.utils.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.tracking.MediaTracker;

public class ActivityCenterDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key for the page URL; the image URL is stored under the separate key "key_string".
     */
    public static final String URL_KEY = "key_url";

    public static ActivityCenterDialog instance(String imageUrl, String url) {
        ActivityCenterDialog dialog = new ActivityCenterDialog();
        Bundle bundle = new Bundle();
        bundle.putString("key_string", imageUrl);
        bundle.putString(URL_KEY, url);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The window exists only after the dialog is created, so size and gravity are set here: full
     * width, height wrapped to content, centred.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams para = getDialog().getWindow().getAttributes();
        para.gravity = Gravity.CENTER;
        para.width = WindowManager.LayoutParams.MATCH_PARENT;
        para.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(para);
    }

    @Override
    public void onClick(View v) {
        // Both clickable views route here; the image click opens the link only when arguments
        // exist, and every path ends in dismissal.
        if (v.getId() == R.id.imageView) {
            if (getArguments() != null) {
                MediaTracker.trackClick("click_home_activityenter");
                String url = getArguments().getString(URL_KEY);
                WebActivity.startWebActivity(getContext(), url);
            }
        } else if (v.getId() == R.id.iv_close) {
            MediaTracker.trackClick("click_home_activityclose");
        }
        // This form of dismissal does not throw if the host's state was already saved.
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must come before super.onCreateDialog, which builds the dialog with the theme
        // set here.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        {
            // Counted as a page view each time the view is created, including after recreation.
            MediaTracker.trackPage("page_activityshow");
            View rootView = inflater.inflate(R.layout.fragment_activity_center, container, false);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
            View progressView = rootView.findViewById(R.id.progress);
            if (getArguments() != null) {
                String imageUrl = getArguments().getString("key_string");
                // SOURCE keeps the downloaded original on disk; the image is centre-cropped and
                // then given rounded corners.
                Glide.with(this)
                        .load(imageUrl).placeholder(R.drawable.place_holder_light)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .bitmapTransform(ImageLoader.instance().getCenterCrop(imageView.getContext()), ImageLoader.instance()
                                .getRoundCrop(imageView.getContext()))
                        .error(R.drawable.error_placeholder_small)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            // Hides the progress view on failure; returning false lets Glide still
                            // show the error drawable.
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                progressView.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                           boolean isFromMemoryCache, boolean isFirstResource) {
                                // Returning false lets Glide put the image into the view as usual.
                                progressView.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            } else {
                // Without arguments there is nothing to show, so the dialog dismisses itself,
                // though the inflated view is still returned and wired.
                dismissAllowingStateLoss();
            }
            imageView.setOnClickListener(this);
            rootView.findViewById(R.id.iv_close).setOnClickListener(this);
            return rootView;
        }
    }
}
