// Stand-in for JPush: the outcome of an alias operation (0 is success).
package cn.jpush.android.api;

public class JPushMessage {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
