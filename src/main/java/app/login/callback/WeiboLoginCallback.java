/*
 * Receives Weibo login outcomes; WeiboAuthListener passes an empty openId on success.
 */
package app.login.callback;

public interface WeiboLoginCallback {
    void onWeiboSuccess(String token, String openId);

    void onWeiboCancel();

    void onWeiboFailure();
}
