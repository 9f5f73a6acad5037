/*
 * Declares the member-centre endpoints as Retrofit methods returning RxJava Observables, which
 * ApiManager.getPersonalAPI builds on RetrofitEnv.INSTANCE. They cover creating, listing, updating
 * and deleting notes; favourite reports and articles; activities; daily integral tasks; followed
 * authors; error logs; and coupons. They also cover another user's home page with posts, fans,
 * dynamics and videos, notification switches, the current user, profile edits and patch checks.
 * Most list calls page with a b_id cursor plus per_page, while notes and followAuthor use a page
 * number. All but myNewActivity wrap the payload in ApiResponse; that one is parsed straight into
 * MyActivityBean.
 */
package app.api;

import com.ixratia.app.entity.CollectionArticleList;
import com.ixratia.app.entity.Coupon;
import com.ixratia.app.entity.CouponData;
import com.ixratia.app.entity.Favorite;
import com.ixratia.app.entity.FocusItem;
import com.ixratia.app.entity.MissionIntegral;
import com.ixratia.app.entity.MyActivityBean;
import com.ixratia.app.entity.NewPatchVersioinMsg;
import com.ixratia.app.entity.NoteList;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.ReportDomain;
import com.ixratia.app.entity.SwitchInfo;
import com.ixratia.app.entity.UserCurrentDB;
import com.ixratia.app.entity.UserInformation;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.entity.detail.UserDetail;
import com.ixratia.app.entity.user.Articles;
import com.ixratia.app.entity.user.Dynamics;
import com.ixratia.app.entity.user.Fans;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PersonalApi {

    /** 笔记部分 */
    //收藏笔记
    @FormUrlEncoded
    @POST("pp/api/note")
    Observable<ApiResponse<Object>> collectNote(@Field("note") String note,
                                                @Field("entity_id") String entityId,
                                                @Field("idea") String idea,
                                                @Field("column") String column,
                                                @Field("goods_id") String goodsId,
                                                @Field("entity_type") String entityType);

    //笔记列表
    @GET("pp/api/note")
    Observable<ApiResponse<NoteList>> notes(@Query("per_page") int perPage,
                                            @Query("page") int page);

    //更新笔记
    @FormUrlEncoded
    @PUT("pp/api/note/{id}")
    Observable<ApiResponse<Object>> updateNote(@Path("id") String noteId,
                                                @Field("note") String note,
                                                @Field("idea") String idea);
    //删除笔记
    @DELETE("pp/api/note/{id}")
    Observable<ApiResponse<Object>> deleteNote(@Path("id") String noteId);


    /** 收藏部分 */
    // 我的收藏研报列表
    @GET("pp/api/my-favorite-posts?is_research_report=1")
    Observable<ApiResponse<ReportDomain>> favoriteReport(@Query("b_id") String bId);

    // 我的收藏文章列表
    @GET("pp/api/my-favorite-posts?is_research_report=0")
    Observable<ApiResponse<CollectionArticleList>> favoriteArticle(@Query("b_id") String bId,
                                                                   @Query("per_page") int itemCount);

    // 我的活动 (type: online / offline), as MyActivityActivity reads it
    @GET("pp/api/my-activities")
    Observable<MyActivityBean> myNewActivity(@Query("type") String type, @Query("per_page") int per_page, @Query("b_id") String b_id);

    //文章收藏状态查询
    @GET("pp/api/post/{id}/favorite-info")
    Observable<ApiResponse<Favorite>> articleIsFavorite(@Path("id") String articleId);

    // 今日任务（赠送积分）
    @FormUrlEncoded
    @POST("pp/api/integral-task")
    Observable<ApiResponse<MissionIntegral>> missionIntegral(@Field("type") String type, @Field("post_id") String pid);

    //关注的人发表的文章
    @GET("pp/api/follow-author")
    Observable<ApiResponse<DataList<FocusItem>>> followAuthor(@Query("page") int page);

    //日志
    @FormUrlEncoded
    @POST("pp/api/log")
    Observable<ApiResponse<Object>> log(@Field("device_flag") int flag,
                                        @Field("user_id") String id,
                                        @Field("err_msg") String err);

    //我的优惠券
    @GET("pp/api/my-coupon?per_page=100")
    Observable<ApiResponse<Coupon>> myCoupon(@Query("expired") int isValid,//0有效期内，1已失效
                                             @Query("b_id") String b_id,
                                             @Query("direction") String direction);

    //我的某商品下的优惠券
    @GET("pp/api/my-goods-coupon")
    Observable<ApiResponse<Coupon>> orderCoupon(@Query("goods_id") String goods_id,
                                                @Query("can_use") int canUse,//1未使用，-1已使用
                                                @Query("b_id") String b_id,
                                                @Query("direction") String direction);

    //支付购买的时候 我的能使用的优惠券数量...
    @GET("pp/api/my-proper-coupon")
    Observable<ApiResponse<CouponData>> myProperCoupon(@Query("goods_id") String goods_id);

    //用户首页
    @GET("pp/api/user/{id}")
    Observable<ApiResponse<UserDetail>> userDetail(@Path("id") String id);

    //用户首页 -- 文章
    @GET("pp/api/user/{id}/posts")
    Observable<ApiResponse<Articles>> userArticles(@Path("id") String id,
                                                   @Query("b_id") String b_id,
                                                   @Query("per_page") int per_page);

    //用户首页 -- 粉丝
    @GET("pp/api/user/{id}/fan")
    Observable<ApiResponse<Fans>> userFans(@Path("id") String id,
                                           @Query("b_id") String b_id,
                                           @Query("per_page") int per_page);


    //开关信息
    @GET("pp/api/switch-info")
    Observable<ApiResponse<SwitchInfo>> switchInfo();


    //获取当前用户信息
    @GET("pp/api/user-current")
    Observable<ApiResponse<UserCurrentDB>> userCurrent();

    //免打扰
    @PUT("pp/api/set-author-switch/{id}")
    @FormUrlEncoded
    Observable<ApiResponse<Object>> setAuthorSwitch(@Path("id") String postId,
                                                        @Field("switch_status") int status);

    //总开关
    @FormUrlEncoded
    @POST("pp/api/switch")
    Observable<ApiResponse<Object>> putSwitch(@Field("switch_sum") int status,
                                                  @Field("set_tag") int totalCount);

    //更新用户信息
    @FormUrlEncoded
    @PUT("pp/api/user/{id}")
    Observable<ApiResponse<UserInformation>> updateUserInfo(@Path("id") String img,
                                                            @Field("sex") String sex,
                                                            @Field("industry") String industry,
                                                            @Field("birthday") String birthday,
                                                            @Field("job") String job,
                                                            @Field("introduction") String intro);
    //用户动态
    @GET("pp/api/user/{id}/dynamics")
    Observable<ApiResponse<Dynamics>> userDynamics(@Path("id") String id,
                                                   @Query("b_id") String b_id,
                                                   @Query("per_page") int per_page);

    //用户视频
    @GET("pp/api/user/{id}/videos")
    Observable<ApiResponse<DataList<RecommendData>>> userVideos(@Path("id") String id,
                                                                @Query("b_id") String b_id,
                                                                @Query("direction") String direction);

    /**
     * Asks whether a patch exists for the given version code, patch version and channel. All three
     * travel as strings in the query, and Retrofit leaves out any argument that is null. The reply
     * is parsed into NewPatchVersioinMsg inside ApiResponse, like the other calls here.
     */
    @GET("pp/api/patch-info")
    Observable<ApiResponse<NewPatchVersioinMsg>> checkPatchVersionUpdate(@Query("version_code") String code,
                                                                           @Query("patch_version") String patch,
                                                                           @Query("channel") String channel);


}
