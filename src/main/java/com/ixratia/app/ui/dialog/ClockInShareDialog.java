/*
 * Shows a share sheet offering two WeChat targets, built from a JSON payload and an event name
 * passed through the arguments. showDialog stores both and shows the dialog. onCreateView parses
 * the payload into a ShareEntity and attaches it as the tag of both buttons. onClick picks a
 * channel from the clicked id, starts the share and dismisses the dialog. The share callback
 * records friend or moment events with a success flag.
 */
package com.ixratia.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.module.common.share.OnShareFinishListener;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.share.channel.ShareChannel;
import com.ixratia.app.module.common.share.channel.WeChatShare;
import com.ixratia.login.base.BaseDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockInShareDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * KEY_SHARE_DATA holds the raw JSON payload, and KEY_EVENT_VALUE holds the event name used for
     * tracking and for the share type.
     */
    private static final String KEY_SHARE_DATA = "ShareData";

    /**
     * Reads cover, title, description and url from the "default" object; missing fields become
     * empty strings. It returns null when the JSON cannot be parsed or has no "default" object.
     * onCreateView calls it only when arguments exist.
     */
    private ShareEntity parseShareEntity(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            jsonObject = jsonObject.optJSONObject("default");
            if (jsonObject == null) return null;
            String cover = jsonObject.optString("cover");
            String title = jsonObject.optString("title");
            String description = jsonObject.optString("description");
            String url = jsonObject.optString("url");
            String shareType = getArguments().getString(KEY_EVENT_VALUE);
            // Two known click events map to the same name without the "click_" prefix. Any other
            // value, including null, maps to "morningsignpage_share". For example,
            // "click_signrecordpage_share" becomes "signrecordpage_share".
            if ("click_paysuccesspage_share".equals(shareType)) {
                shareType = "paysuccesspage_share";
            } else if ("click_signrecordpage_share".equals(shareType)) {
                shareType = "signrecordpage_share";
            } else {
                shareType = "morningsignpage_share";
            }
            return new ShareEntity.ShareEntityBuilder()
                    .imgUrl(cover)
                    .title(title)
                    .type(shareType)
                    .description(description)
                    .url(url)
                    .build();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static final String KEY_EVENT_VALUE = "event_value";

    /**
     * An empty payload shows nothing, and so does an activity that is not an AppCompatActivity.
     */
    public static void showDialog(Activity activity, String data,String eventValue) {
        if (TextUtils.isEmpty(data)) return;
        if (activity instanceof AppCompatActivity) {
            ClockInShareDialog dialog = new ClockInShareDialog();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_SHARE_DATA, data);
            bundle.putString(KEY_EVENT_VALUE,eventValue);
            dialog.setArguments(bundle);
            dialog.show(((AppCompatActivity) activity).getSupportFragmentManager());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A null window keeps its default background.
            window.setBackgroundDrawableResource(R.drawable.bg_dialog_bottom);
        }
    }

    @Override
    public void onClick(View v) {
        // A null tag means parsing failed or there were no arguments. In that case the click is
        // ignored and the dialog stays open.
        final ShareEntity shareEntity = (ShareEntity) v.getTag();
        if (shareEntity == null) return;
        ShareChannel channel = null;
        switch (v.getId()) {
            case R.id.wechat_friends:
                channel = new WeChatShare(getContext(), ShareHelper.CHANNEL_WECHAT_FRIEND);
                break;
            case R.id.wechat_moments:
                channel = new WeChatShare(getContext(), ShareHelper.CHANNEL_WECHAT_MOMENT);
                break;
        }
        // Ids other than the two WeChat buttons are ignored without dismissing.
        if (channel == null) return;
        channel.share(shareEntity, new OnShareFinishListener() {
            @Override
            public void onShare(int sharePlatform, int status) {
                // The fallback event name is used only when the fragment has no arguments. With
                // arguments but no stored event, getString yields null.
                String eventValue ="click_morningsignpage_share";
                if (ClockInShareDialog.this.getArguments() != null) {
                    eventValue = ClockInShareDialog.this.getArguments().getString(KEY_EVENT_VALUE);
                }
                if (sharePlatform == ShareHelper.CHANNEL_WECHAT_FRIEND) {
                    MediaTracker.clickInviteFriends(eventValue, "wechatfriend", status == ShareHelper.STATUS_SUCCESS);
                    MediaTracker.trackMediaShare(shareEntity.getType(), "wechatfriend", status == ShareHelper.STATUS_SUCCESS, "");
                } else if (sharePlatform == ShareHelper.CHANNEL_WECHAT_MOMENT) {
                    MediaTracker.clickInviteFriends(eventValue, "wechatmoment", status == ShareHelper.STATUS_SUCCESS);
                    MediaTracker.trackMediaShare(shareEntity.getType(), "wechatmoment", status == ShareHelper.STATUS_SUCCESS, "");

                }
            }
        });
        // The dialog closes right after the share starts, so tracking happens later in the
        // callback.
        dismissAllowingStateLoss();
    }


    @Override
    public
    @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Unlike the clock-in dialog, a tap outside closes this share sheet.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_clock_in_share, container, false);
        View wechatFriend = v.findViewById(R.id.wechat_friends);
        View wechatMonment = v.findViewById(R.id.wechat_moments);
        wechatFriend.setOnClickListener(this);
        wechatMonment.setOnClickListener(this);
        if (getArguments() != null) {
            // The same entity, or null, is tagged onto both buttons, so onClick needs only the
            // clicked view to find what to share.
            ShareEntity shareEntity = parseShareEntity(getArguments().getString(KEY_SHARE_DATA));
            wechatFriend.setTag(shareEntity);
            wechatMonment.setTag(shareEntity);
        }
        return v;
    }
}
