/*
 * Message of type 3 with only the common header; handleIntent routes it to handleRequest.
 */
package app.share.message;

import android.os.Bundle;

/**
 * 有道云笔记普通请求的消息结构
 */
public class PlainRequestMessage extends BaseMessage {
    public PlainRequestMessage() {
        setMsgType(3);
        setTransaction(String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
    }
}
