/*
 * Receives callbacks from the push SDK's intent service, which GTPushHelper.init registers, so
 * nothing here runs before that call. When a client id is assigned, it rebinds the alias and
 * reports the id to the server through GTPushHelper. When a pass-through message arrives, it logs
 * the message metadata, parses the payload as JSON into KrNotModel and shows it as a system
 * notification. The remaining callbacks are intentionally empty.
 */
package com.ixratia.app.push.gt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;

import com.ixratia.app.entity.KrNotModel;
import com.ixratia.app.utils.JsonUtils;
import com.ixratia.app.utils.notification.NotificationHelper;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.Charset;

public class GTMessageHandlerIntentService extends GTIntentService {
    private final static String TAG = "GTMessageHandler";

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "GTPush->onReceiveClientId-> " + "clientId = " + clientid);
        // Binding happens once the SDK has handed out a client id; when no user is logged in,
        // bindAlias reads that id from the push manager itself and uses it as the alias.
        GTPushHelper.bindAlias();
        GTPushHelper.userDevice(clientid);

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appId = msg.getAppid();
        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();
        String pkgName = msg.getPkgName();
        String cid = msg.getClientId();

        // The payload bytes are decoded with the platform default charset before they are logged
        // and parsed.
        String payloadstr = new String(msg.getPayload(), Charset.defaultCharset());

        Logger.e("GTPush->appId-> " + appId + "");
        Logger.e("GTPush->taskId-> " + taskId + "");
        Logger.e("GTPush->messageId-> " + messageId + "");
        Logger.e("GTPush->pkgName-> " + pkgName + "");
        Logger.e("GTPush->clientId-> " + cid + "");
        Logger.e("GTPush->payload-> " + payloadstr + "");
        // Empty payloads are skipped, and a payload that JsonUtils parses to null is dropped
        // without showing anything.
        if (!TextUtils.isEmpty(payloadstr)) {
            KrNotModel posted = JsonUtils.parseJson(payloadstr, KrNotModel.class);
            if (posted != null) {
                NotificationHelper.showNotification(context, posted);
            }
        }

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }
}
