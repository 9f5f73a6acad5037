/*
 * Receives the fetched WeChat user profile with its open id, or a failure message.
 */
package app.login.callback;

import com.ixratia.login.entity.WXUserInfo;

public interface WeChatUserInfoCallback {

    void onSuccess(WXUserInfo wxUserInfo,String openId);

    void onFailure(String msg);
}
