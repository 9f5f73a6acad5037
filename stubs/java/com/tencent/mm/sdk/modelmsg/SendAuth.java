// Stand-in for the WeChat SDK (old com.tencent.mm.sdk): the sign-in request WeChatAuth fills in.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
