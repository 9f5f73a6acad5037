/*
 * Shows a centred dialog for one calendar entry passed in as a Parcelable. It displays the title,
 * the description, and the entry's time split into a day in the Impact font and an English month
 * with year. Two share buttons fill an off-screen ShareCalenderView with the same entry, render it
 * to a bitmap and hand it to the image-sharing helper with a different target value. The close
 * button dismisses the dialog. Each time the view is created, a preference flag for the current
 * day is saved as true.
 */
package com.ixratia.app.module.tabHome.activitiesCenter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.entity.CalendarActivityEntity;
import com.ixratia.app.module.common.share.ShareSaveListener;
import com.ixratia.app.module.common.share.util.ShareUtils;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;

import app.tracking.MediaTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalenderCenterDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key for the CalendarActivityEntity that instance stores.
     */
    public static final String KEY_INFO = "KEY_INFO";

    public static CalenderCenterDialog instance(CalendarActivityEntity info) {
        CalenderCenterDialog dialog = new CalenderCenterDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_INFO, info);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Window attributes are set once the dialog exists: centred, full width, height wrapped to
     * content.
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

    /**
     * Only the close button uses this listener; the share buttons have their own.
     */
    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog with it.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside touches do not close the dialog; only the close button does.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activity_calendar_center, container, false);
        TextView dateView = ((TextView) rootView.findViewById(R.id.date));
        // The font is read from the app assets each time the view is created.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/impact.ttf");
        dateView.setTypeface(font);
        // Logged whenever the view is built, before the arguments are checked.
        MediaTracker.trackClick("CLICK_CALENDAR_SHOWNUMBER");
        if (getArguments() != null) {
            CalendarActivityEntity calendarEntity = getArguments().getParcelable(KEY_INFO);
            ((TextView) rootView.findViewById(R.id.title)).setText(calendarEntity.getTitle());
            ((TextView) rootView.findViewById(R.id.content)).setText(calendarEntity.getDescription());
            Date date = DateUtils.stringToDate(calendarEntity.getTime());
            // The month uses English short names such as "Mar", while year and day use the default
            // locale's formatting.
            String monthString = new SimpleDateFormat("MMM", Locale.ENGLISH).format(date);
            String year = new SimpleDateFormat("yyyy").format(date);
            String d = new SimpleDateFormat("dd").format(date);
            // The day always has two digits, so day 5 shows as "·05·"; the month line becomes for
            // example "Mar." followed by the four-digit year.
            dateView.setText("·" + d + "·");
            ((TextView) rootView.findViewById(R.id.month)).setText(monthString + "." + year);
            // One share view serves both buttons; it is not added to the dialog's layout and is
            // passed to ScreenUtils.createBitmap instead.
            final ShareCalenderView shareView = new ShareCalenderView(getActivity());
            rootView.findViewById(R.id.share_wx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaTracker.trackClick("CLICK_CALENDAR_WECHAT_FRIENDS");
                    // bind fills the view and calls back straight away, so the bitmap is built
                    // within this click.
                    shareView.bind(calendarEntity, new ShareCalenderView.BindReadyListener() {
                        @Override
                        public void onBindReady() {

                            // Skips sharing when the host activity is closing.
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            // The target width is the screen width minus 37dp on each side.
                            Bitmap bitmap = ScreenUtils.createBitmap(shareView, ScreenUtils.getScreenWidth(ResourceUtils.getContext()) - (ResourceUtils.dp(37) * 2));
                            // Only the fourth argument differs between the two buttons: 1 here and
                            // 2 for the other; the save and error callbacks do nothing.
                            ShareUtils.directShareImg(CalenderCenterDialog.this.getActivity(), bitmap, 21, 1, new ShareSaveListener() {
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
            });

            rootView.findViewById(R.id.share_wx_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flow as the first share button, tracked under its own event name.
                    MediaTracker.trackClick("CLICK_CALENDAR_WECHAT_MOMENTS");
                    shareView.bind(calendarEntity, new ShareCalenderView.BindReadyListener() {
                        @Override
                        public void onBindReady() {
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            Bitmap bitmap = ScreenUtils.createBitmap(shareView, ScreenUtils.getScreenWidth(ResourceUtils.getContext()) - (ResourceUtils.dp(37) * 2));
                            ShareUtils.directShareImg(CalenderCenterDialog.this.getActivity(), bitmap, 21, 2, new ShareSaveListener() {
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
            });
        }
        // The close button is wired even when no arguments were given.
        rootView.findViewById(R.id.close).setOnClickListener(this);
        // The key carries today's date from PublishDateUtils.toyyyy_mm_dd, so each day gets its
        // own flag, set whether or not arguments exist.
        PreferenceStore.get().put("key_calendar_today_" + PublishDateUtils.toyyyy_mm_dd(
                System.currentTimeMillis()), true).commit();
        return rootView;
    }
}
