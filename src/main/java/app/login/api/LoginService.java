/*
 * Reactive Retrofit declarations that LoginApiClient calls. Every method returns
 * Observable<ApiResponse<...>>, so the client can check code and read data the same way for each
 * endpoint. POSTs are form-encoded, so each @Field is a named body field. The two @Url GETs take a
 * whole URL, which replaces the base URL when it is absolute.
 */
package app.login.api;

import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.login.entity.BaseBean;
import com.ixratia.login.entity.FindByToken;
import com.ixratia.login.entity.SendVerifyCode;
import com.ixratia.login.entity.Tpuser;
import com.ixratia.login.entity.WXAccessToken;
import com.ixratia.login.entity.WXUserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface LoginService {

    @FormUrlEncoded
    @POST("api/passport/v1/find_by_token")
    Observable<ApiResponse<FindByToken>> findByToken(@Field("loginType") String loginType, @Field("access_token") String access_token, @Field("open_id") String open_id, @Field("app_id") String app_id);

    /**
     * Posts type plus verify_code, while LegacyLoginService.reset posts valid_code with no type.
     */
    @FormUrlEncoded
    @POST("api/passport/v1/reset")
    Observable<ApiResponse<BaseBean>> reset(@Field("type") String type, @Field("phone") String phone, @Field("verify_code") String verify_code, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/passport/v1/tpuser")
    Observable<ApiResponse<Tpuser>> tpuser(@Field("loginType") String loginType, @Field("access_token") String access_token, @Field("open_id") String open_id, @Field("app_id") String app_id);

    /**
     * Ten fields whose order matches the arguments LoginApiClient.ulogin passes, so adding one
     * means changing both.
     */
    @FormUrlEncoded
    @POST("api/passport/v1/ulogin")
    Observable<ApiResponse<SendVerifyCode>> ulogin(
            @Field("type") String type,
            @Field("phone") String phone,
            @Field("email") String email,
            @Field("verify_code") String verify_code,
            @Field("password") String password,
            @Field("token") String token,
            @Field("open_id") String open_id,
            @Field("geetest_challenge") String geetest_challenge,
            @Field("geetest_validate") String geetest_validate,
            @Field("geetest_seccode") String geetest_seccode);
    /**
     * The given URL is fetched as is, and its body must parse as ApiResponse for the client's code
     * check to work.
     */
    @GET
    Observable<ApiResponse<WXAccessToken>> weChatToken(@Url String code);

    @GET
    Observable<ApiResponse<WXUserInfo>> weChatUserInfo(@Url String userInfoUrl);
}
