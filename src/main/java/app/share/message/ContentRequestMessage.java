/*
 * Message of type 4 carrying an optional content body; handleIntent routes type 4 to
 * handleRequest. The transaction is the creation time in milliseconds.
 */
package app.share.message;

import android.os.Bundle;

/**
 * 有道云笔记内容请求的消息结构
 */
public class ContentRequestMessage extends BaseMessage {
    private MessageContent content;

    public ContentRequestMessage() {
        setMsgType(4);
        setTransaction(String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        // Content must be attached beforehand, or only the header is read.
        if (content != null)
            content.fromBundle(bundle);
    }

    public void setYNoteContent(MessageContent messagecontent) {
        content = messagecontent;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        if (content != null)
            content.toBundle(bundle);
    }
}
