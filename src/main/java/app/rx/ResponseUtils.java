/*
 * Factories for Func1 mappers, used with Observable.map to unwrap API envelopes. Code 0 means
 * success, code 401 becomes LoginExpiredException, and any other code or a null envelope becomes
 * ApiException. Failures therefore reach the subscriber's onError instead of onNext. The variants
 * differ in what they require of data.
 */
package app.rx;

import app.network.rx.error.ApiException;
import app.network.rx.error.LoginExpiredException;

import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.utils.CollectionUtils;

import com.orhanobut.logger.Logger;

import java.util.List;

import rx.functions.Func1;

/**
 * 响应内容处理工具:
 * 1.抽取DataList内容
 * 2.抽取ApiResponse内容
 * 3.网络请求失败
 * 4.登录过期
 */
public class ResponseUtils {

    /** 抽取响应的结果 */
    public static <E> Func1<DataList<E>, List<E>> extractDataList() {
        // A null page maps to null rather than to an error.
        return response -> {
            if (response == null) {
                return null;
            }
            return response.items;
        };
    }

    /** 抽取响应的结果 */
    public static <T> Func1<ApiResponse<T>, T> extractResponse() {
        return response -> {
            if (response == null) {
                throw new ApiException("网络请求失败");
            } else if (response.code == 401) {
                throw new LoginExpiredException();
            } else if (response.code != 0) {
                throw new ApiException(response.msg);
            } else if (response.data == null) {
                // Unlike filterResponseT, a successful envelope with null data is rejected here,
                // using the server msg.
                throw new ApiException(response.msg);
            }
            Logger.d("apiResponse:" + response);
            return response.data;
        };
    }



    @SuppressWarnings("unchecked")
    public static <T extends ApiResponse> Func1<T, T> filterResponse() {
        // This reuses the ResponseValidator singleton, so the envelope itself, not its data, flows
        // on; the cast is unchecked.
        return (Func1<T, T>) ResponseValidator.INSTANCE;
    }

    public static <T> Func1<ApiResponse<T>, T> filterResponseT() {
        return response -> {
            if (response == null) {
                throw new ApiException("网络请求失败");
            } else if (response.code == 401) {
                throw new LoginExpiredException();
            } else if (response.code != 0) {
                throw new ApiException(response.msg);
            }
            return response.data;
        };
    }

    public static <T> Func1<ApiResponse<T>, T> simpleExtractResponse() {
        return response -> {
            // Failure is decided only by CollectionUtils.isNotResponse, and no
            // LoginExpiredException is ever thrown here.
            if (CollectionUtils.isNotResponse(response)) {
                throw new ApiException("网络请求失败");
            }
            return response.data;
        };
    }

}
