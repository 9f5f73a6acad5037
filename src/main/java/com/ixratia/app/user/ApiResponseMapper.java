package com.ixratia.app.user;

import com.ixratia.app.entity.base.ApiResponse;

import rx.functions.Func1;

/**
 * A stateless mapper that passes each ApiResponse to UserApiHelper.checkVerifyCodeResponse and
 * returns the same object.
 */
public final class ApiResponseMapper implements Func1 {

    public static final ApiResponseMapper INSTANCE = new ApiResponseMapper();

    private ApiResponseMapper() {
    }

    @Override
    public final Object call(Object object) {
        // Any input that is not an ApiResponse throws ClassCastException here.
        ApiResponse response = (ApiResponse) object;
        UserApiHelper.checkVerifyCodeResponse(response);
        return response;
    }
}
