// Stand-in for JPush: a pass-through push message (text and extra JSON).
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
}
