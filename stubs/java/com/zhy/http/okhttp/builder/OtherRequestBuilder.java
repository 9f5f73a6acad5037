// Stand-in for okhttputils 2.6: OtherRequestBuilder makes a PUT or DELETE request that carries a given body.
package com.zhy.http.okhttp.builder;

import okhttp3.Request;
import okhttp3.RequestBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {

    private final String method;
    private RequestBody requestBody;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    protected Request buildRequest() {
        RequestBody body = requestBody;
        if (body == null && "PUT".equals(method)) {
            // okhttp3 refuses a PUT without a body.
            body = RequestBody.create(null, new byte[0]);
        }
        return new Request.Builder().url(url).method(method, body).build();
    }
}
