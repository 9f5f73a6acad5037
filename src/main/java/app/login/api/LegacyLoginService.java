/*
 * Retrofit declarations for the passport endpoints. Most return a Call that the caller enqueues or
 * executes itself, and the body is parsed straight into the entity with no ApiResponse wrapper.
 * sendVerifyCode and checkVersionUpdate instead return RxJava Observables of ApiResponse. Every
 * POST is form-encoded, so each @Field becomes a named body field. @Url methods take a URL that
 * Retrofit resolves against the base URL, so an absolute URL replaces it. Unlike LoginService,
 * reset here posts valid_code with no type, and ulogin adds token_id.
 */
package app.login.api;

import com.ixratia.app.entity.NewVersionMsg;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.login.entity.BaseBean;
import com.ixratia.login.entity.FindByToken;
import com.ixratia.login.entity.SendVerifyCodeData;
import com.ixratia.login.entity.Tpuser;
import com.ixratia.login.entity.Ulogin;
import com.ixratia.login.entity.WXAccessToken;
import com.ixratia.login.entity.WXUserInfo;
import com.ixratia.login.entity.WeiboUser;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface LegacyLoginService {

    /**
     * isVoice is sent through Retrofit's string conversion, giving "true" or "false".
     */
    @FormUrlEncoded
    @POST("api/passport/v1/send_verify_code")
    Observable<ApiResponse<SendVerifyCodeData>> sendVerifyCode(@Field("phone") String phone, @Field("isVoice") boolean isVoice, @Field("geetest_challenge") String geetest_challenge, @Field("geetest_validate") String geetest_validate, @Field("geetest_seccode") String geetest_seccode);

    /**
     * Same fields as LoginService.findByToken, but parsed straight into FindByToken.
     */
    @FormUrlEncoded
    @POST("api/passport/v1/find_by_token")
    Call<FindByToken> findByToken(@Field("loginType") String loginType,
                                  @Field("access_token") String access_token,
                                  @Field("open_id") String open_id,
                                  @Field("app_id") String app_id);

    /**
     *
     * @param phone 手机号
     * @param valid_code 验证码
     * @param password 密码
     * @param areaCode 区号
     */
    @FormUrlEncoded
    @POST("api/passport/v1/register")
    Call<BaseBean> register(@Field("phone") String phone, @Field("valid_code") String valid_code,
                            @Field("password") String password, @Field("area") String areaCode);

    /**
     * Uses the field name valid_code, not verify_code, and sends no type.
     */
    @FormUrlEncoded
    @POST("api/passport/v1/reset")
    Call<BaseBean> reset(@Field("phone") String phone, @Field("valid_code") String valid_code, @Field("password") String password);

    /**
     * This overload sends no base64 field. The endpoint is also declared below with one, and Java
     * picks between them by argument count.
     */
    @FormUrlEncoded
    @POST("api/passport/v1/set_password")
    Call<BaseBean> setPassWord(@Field("user_id") String user_id, @Field("phone") String phone, @Field("password") String password,
                               @Field("type") String type, @Field("old_password") String old_password);

    /** The form SetPassWordActivity sends: phone and password Base64-encoded, base64=1 says so. */
    @FormUrlEncoded
    @POST("api/passport/v1/set_password")
    Call<BaseBean> setPassWord(@Field("user_id") String user_id, @Field("phone") String phone, @Field("password") String password,
                               @Field("type") String type, @Field("old_password") String old_password, @Field("base64") int base64);


    @FormUrlEncoded
    @POST("api/passport/v1/tpuser")
    Call<Tpuser> tpuser(@Field("loginType") String loginType,
                        @Field("access_token") String access_token,
                        @Field("open_id") String open_id,
                        @Field("app_id") String app_id);

    /**
     * Eleven fields in this order; token_id is the one LoginService.ulogin lacks.
     */
    @FormUrlEncoded
    @POST("api/passport/v1/ulogin")
    Call<Ulogin> ulogin(@Field("type") String type, @Field("phone") String phone, @Field("email") String email,
                        @Field("verify_code") String verify_code, @Field("password") String password, @Field("token") String token,
                        @Field("open_id") String open_id, @Field("geetest_challenge") String geetest_challenge,
                        @Field("geetest_validate") String geetest_validate, @Field("geetest_seccode") String geetest_seccode,
                        @Field("token_id") String token_id);

    /**
     * Despite its name, code must hold the whole request URL, query included.
     */
    @GET
    Call<WXAccessToken> weChatToken(@Url String code);

    @GET
    Call<WXUserInfo> weChatUserInfo(@Url String userInfoUrl);

    /**
     * Sent as a GET query, e.g. ?app=1&os=android for type 1 and key "android".
     */
    @GET("api/mobi-investor/appversion")
    Observable<ApiResponse<NewVersionMsg>> checkVersionUpdate(@Query("app") int type, @Query("os") String key);

    /**
     * access_token and uid are appended as query parameters to the given URL.
     */
    @GET
    Call<WeiboUser> weiBoUserInfo(@Url String userInfoUrl, @Query("access_token") String token,
                                  @Query("uid") String uid);
}
