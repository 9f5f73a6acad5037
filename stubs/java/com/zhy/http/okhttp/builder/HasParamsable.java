// Stand-in for okhttputils 2.6: HasParamsable marks the builders whose parameters travel as key/value pairs.
package com.zhy.http.okhttp.builder;

import java.util.Map;

public interface HasParamsable {

    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
