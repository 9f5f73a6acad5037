/*
 * Declares Retrofit endpoints under the pp/api path: a paged history of point changes, the user's
 * sign-in info, and a sign-in action. Each call returns an RxJava Observable that wraps its
 * payload in ApiResponse.
 */
package com.ixratia.app.credit;

import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.credit.CreditDetail;
import com.ixratia.app.entity.credit.SignDetail;
import com.ixratia.app.entity.credit.SignResult;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CreditApi {

    /**
     * b_id, per_page and type are sent as URL query parameters on this GET request.
     */
    @GET("pp/api/my-integral-change")
    Observable<ApiResponse<CreditDetail>> credtiDetial(@Query("b_id") int bid,
            @Query("per_page") int perPage, @Query("type") String type);

    @GET("pp/api/my-sign-info")
    Observable<ApiResponse<SignDetail>> signDetail();

    /**
     * The sign-in POST carries no parameters or body.
     */
    @POST("pp/api/user-sign")
    Observable<ApiResponse<SignResult>> sign();
}
