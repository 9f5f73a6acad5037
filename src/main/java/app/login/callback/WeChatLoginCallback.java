package app.login.callback;

/**
 * Outcome of a WeChat login: success with token and open_id, cancel, or failure with a message.
 */
public interface WeChatLoginCallback {

    /**
     * 微信登录成功
     *
     * @param access_token
     * @param open_id      唯一标识
     */
    void onWeChatSuccess(String access_token, String open_id);

    /**
     * 微信登录取消
     */
    void onWeChatCancel();

    /**
     * 微信登录失败
     */
    void onWeChatFailure(String msg);

}
