/*
 * Receives a fetched Weibo user with its open id, or a bare failure signal.
 */
package app.login.callback;

import com.ixratia.login.entity.WeiboUser;

public interface WeiboUserInfoCallback {

    void onGetWeiboInfoSuccess(WeiboUser user, String openId);

    void onGetWeiboInfoFailure();

}
