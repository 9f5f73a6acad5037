/*
 * Contract for working with the note app. It covers detecting the app and its API version,
 * registering this app, sending messages, routing incoming intents to an IntentHandler, and
 * listing note metadata.
 */
package app.share.message;

import android.content.Intent;

import java.util.List;

public interface OpenApi {
    List<NoteMeta> getNoteMetaList();

    /**
     * 获取当前api版本,如果云笔记应用不存在或不支持开放api，则返回MAX_VALUE
     */
    int getSupportAPIVersion();

    /**
     * The handler receives the intent according to the message type it carries.
     */
    boolean handleIntent(Intent intent, IntentHandler intenthandler);

    /**
     * 判断接口是否注册
     */
    boolean isRegistered();

    boolean isYNoteAppInstalled();

    boolean isYNoteAppSupportAPI();

    boolean openYNoteApp();

    void registerApp();

    boolean sendRequest(BaseMessage basemessage);

    boolean sendResponse(BaseMessage basemessage);

    void unregisterApp();
}
