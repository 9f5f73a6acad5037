/*
 * Stateless singleton check that returns the envelope unchanged when code is 0 and throws
 * otherwise; ResponseUtils.filterResponse exposes it generically.
 */
package app.rx;

import com.ixratia.app.entity.base.ApiResponse;

import app.network.rx.error.ApiException;
import app.network.rx.error.LoginExpiredException;

import rx.functions.Func1;

/**
 * 响应内容校验:
 * 1.网络请求失败
 * 2.登录过期
 */
public final class ResponseValidator implements Func1<ApiResponse, ApiResponse> {
    public static final ResponseValidator INSTANCE = new ResponseValidator();

    private ResponseValidator() { }

    @Override
    public ApiResponse call(ApiResponse response) {
        if (response == null) {
            throw new ApiException("网络请求失败");
        } else if (response.code == 401) {
            throw new LoginExpiredException();
        } else if (response.code != 0) {
            throw new ApiException(response.msg);
        }
        return response;
    }
}
