// Stand-in for the WeChat SDK (old com.tencent.mm.sdk): response base, holding the error codes WeChatAuth.onResp switches on.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
