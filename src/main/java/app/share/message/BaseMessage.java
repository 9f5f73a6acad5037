/*
 * Defines the header every message carries: a numeric type code and a transaction string.
 * Subclasses call these methods first and then add their own content to the same Bundle.
 */
package app.share.message;

import android.os.Bundle;

public abstract class BaseMessage {
    private int msgType;
    protected String transaction;
    
    public BaseMessage() {
        // 0 is the default, and each subclass constructor replaces it with its own code.
        msgType = 0;
    }

    public void fromBundle(Bundle bundle) {
        transaction = bundle.getString("com.youdao.note.openapi.transaction");
        // The key must stay identical to the one OpenApiImpl.handleIntent reads; a missing key
        // yields 0.
        msgType = bundle.getInt("com.yodao.note.openapi.message.type");
    }

    public int getMsgType() {
        return msgType;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setMsgType(int i) {
        msgType = i;
    }

    public void setTransaction(String s) {
        transaction = s;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("com.yodao.note.openapi.message.type", msgType);
        bundle.putString("com.youdao.note.openapi.transaction", transaction);
    }
}
