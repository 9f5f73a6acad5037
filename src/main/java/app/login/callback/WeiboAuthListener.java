/*
 * Adapts Weibo SDK auth events to a WeiboLoginCallback. On a valid session it stores the token and
 * uid in UserManager and persists the token before telling the callback. Cancel and failure are
 * forwarded as they are.
 */
package app.login.callback;

import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ResourceUtils;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class WeiboAuthListener implements WbAuthListener {
    private WeiboLoginCallback listener;

    public WeiboAuthListener(WeiboLoginCallback listener) {
        this.listener = listener;
    }

    @Override
    public void cancel() {
        listener.onWeiboCancel();
    }

    @Override
    public void onFailure(WbConnectErrorMessage bundle) {
        listener.onWeiboFailure();
    }

    @Override
    public void onSuccess(Oauth2AccessToken token) {
        // A null or invalid token stops here without calling the listener, so it hears neither
        // success nor failure.
        if (token != null && token.isSessionValid()) {
            UserManager.getInstance().token = token.getToken();
            UserManager.getInstance().weiboUid = token.getUid();
            AccessTokenKeeper.writeAccessToken(ResourceUtils.getContext(), token);
            // openId is passed as empty; the uid is kept in UserManager.weiboUid instead.
            listener.onWeiboSuccess(token.getToken(), "");
        }
    }
}
