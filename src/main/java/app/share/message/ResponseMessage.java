/*
 * Message of type 2 with only the common header; handleIntent routes it to handleResponse.
 */
package app.share.message;

import android.os.Bundle;

/**
 * 有道云笔记响应的消息结构
 */
public class ResponseMessage extends BaseMessage {
    public ResponseMessage() {
        setMsgType(2);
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
