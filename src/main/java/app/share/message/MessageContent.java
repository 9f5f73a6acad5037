/*
 * Base for content bodies that serialize into the same Bundle as the message header; NoteContent
 * reports version 1.
 */
package app.share.message;

import android.os.Bundle;

/**
 * 基本消息内容
 */
public abstract class MessageContent {
    public MessageContent() {
    }

    public abstract void fromBundle(Bundle bundle);

    public abstract int getContentVersion();

    public abstract void toBundle(Bundle bundle);
}
