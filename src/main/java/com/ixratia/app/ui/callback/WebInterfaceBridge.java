/*
 * Exposes static methods annotated for JavaScript access that turn page calls into posts on the
 * default EventBus. Subscribers elsewhere then react to the share info string and to file-choice
 * requests.
 */
package com.ixratia.app.ui.callback;

import android.webkit.JavascriptInterface;

import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.github.lzyzsd.jsbridge.SafeWebInterface;

import org.greenrobot.eventbus.EventBus;

@SafeWebInterface
public class WebInterfaceBridge {

    @JavascriptInterface
    public static void loadWeixinShareInfo(String info) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.MessageEventCode = MessageEventCode.GET_JS_INFO;
        messageEvent.msg = info;
        EventBus.getDefault().post(messageEvent);
    }

    @JavascriptInterface
    public static void chooseFile(int value) {
        // Only 0 selects WEB_PIC_CHOOSE_C; every other value, negatives included, posts
        // WEB_PIC_CHOOSE_F.
        if (value == 0) {
            EventBus.getDefault().post(new MessageEvent(MessageEventCode.WEB_PIC_CHOOSE_C));
        } else {
            EventBus.getDefault().post(new MessageEvent(MessageEventCode.WEB_PIC_CHOOSE_F));
        }
    }

    @JavascriptInterface
    public static void chooseFile() {
        // Posts a bare String rather than a MessageEvent, so only subscribers that accept a String
        // receive it.
        EventBus.getDefault().post("chooseFile");
    }
}
