package com.ixratia.app.user;

import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.login.entity.ProfileData;
import com.ixratia.login.entity.SendVerifyCodeData;
import com.ixratia.login.entity.UpLoadFormApi;
import com.ixratia.login.entity.UploadFile;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;

import rx.Observable;

/**
 * @desc api
 */
public interface UserApi {

    /** 验证验证码 */
    @FormUrlEncoded
    @POST("api/passport/v1/verify_code")
    Observable<ApiResponse<Object>> checkVerificationCode(@Field("code") String code);

    /** 验证手机号是否已注册 */
    @FormUrlEncoded
    @POST("api/passport/v1/verify_exist_phone")
    Observable<ApiResponse<Object>> verifyExistPhone(@Field("isVoice") boolean isVoice);

    /** 发送验证码 */
    @FormUrlEncoded
    @POST("api/passport/v1/send_verify_code")
    Observable<ApiResponse<SendVerifyCodeData>> sendVerifyCode(@Field("phone") String phone,
                                                               @Field("isVoice") boolean isvoice,
                                                               @Field("geetest_challenge") String geetest_challenge,
                                                               @Field("geetest_validate") String geetest_validate,
                                                               @Field("geetest_seccode") String geetest_seccode);

    /** 获取个人信息 */
    @GET("api/mobi-investor/user/basic")
    Observable<ApiResponse<ProfileData>> userProfile();

    /** 修改头像 */
    @FormUrlEncoded
    @PUT("api/mobi-investor/user/basic")
    Observable<ApiResponse<Object>> updateAvatar(@Field("avatar") String avatar);

    /** 修改用户名 */
    @FormUrlEncoded
    @PUT("api/mobi-investor/user/basic")
    Observable<ApiResponse<Object>> updateName(@Field("nickName") String nickName);

    /** 获取又拍云签名 */
    @FormUrlEncoded
    @POST("api/mobi-investor/upload/form-api")
    Call<UpLoadFormApi> upload(@Field("param") String param, @Field("type") String type);

    /** 上传文件到又拍云 */
    @Multipart
    @POST("http://v0.api.upyun.com/krplus-pic")
    Call<UploadFile> uploadFile(@Part MultipartBody.Part file, @Part("policy") RequestBody value, @Part("signature") RequestBody value1);

    /** 解绑第三方登录 */
    @FormUrlEncoded
    @POST("api/passport/v1/unbind-third")
    Observable<ApiResponse<Object>> unbind(@Field("type") String type);

    /** 绑定第三方登录 */
    @FormUrlEncoded
    @POST("api/passport/v1/bind-third")
    Observable<ApiResponse<Object>> bind(@Field("type") String type,
                                         @Field("accessToken") String accessTokenStr,
                                         @Field("open_id") String openId,
                                         @Field("app_id") String appId);

    /** 注销账号 */
    @FormUrlEncoded
    @POST("api/passport/v1/unsubscribe")
    Observable<ApiResponse<Object>> unsubscribe(@Field("phone") String phone, @Field("code") String code);

    /** 换手机号 */
    @FormUrlEncoded
    @POST("api/passport/v1/change_phone")
    Observable<ApiResponse<Object>> changePhone(@Field("old_code") String oldCode,
                                                @Field("new_phone") String newPhone,
                                                @Field("new_code") String newCode);


}
