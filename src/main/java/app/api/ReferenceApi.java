/*
 * Declares the reference endpoints as Retrofit methods returning RxJava Observables of
 * ApiResponse-wrapped entities, built through ApiManager.referenceAPI on RetrofitEnv.INSTANCE. The
 * calls cover subscribed domains and their posts, and the user's research reports. They also cover
 * the post-tovc exclusive recommendations: the list, a favourite-count check, detail, favourite
 * state, BP link and company contact. A form POST mails a BP.
 */
package app.api;

import com.ixratia.app.entity.ContactInfo;
import com.ixratia.app.entity.Favorite;
import com.ixratia.app.entity.ReferenceDetail;
import com.ixratia.app.entity.ReportDomain;
import com.ixratia.app.entity.ResearchReport;
import com.ixratia.app.entity.SimpleString;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.reference.DomainList;
import com.ixratia.app.entity.reference.ReferenceList;
import com.ixratia.app.entity.reference.ReferenceNotice;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * reportDomain and getReferenceList page with a b_id cursor passed through the argument named
 * lastId, alongside a domain_id filter. putReferenceFavorite sends a PUT that carries only the
 * path id and no body, and returns the resulting Favorite. referenceFavoriteInfo fetches the same
 * kind of Favorite by GET. sendEmail posts all six values as form fields, with mails holding the
 * recipients as a single string.
 */
public interface ReferenceApi {

    //领域列表
    @GET("pp/api/my-domain")
    Observable<ApiResponse<DomainList>> getDomains(@Query("per_page") int perPage);

    //特定领域下的文章列表
    @GET("pp/api/post")
    Observable<ApiResponse<ReportDomain>> reportDomain(@Query("domain_id") String domainId,
                           @Query("b_id") String lastId);


    //我的研报列表
    @GET("pp/api/my-research-report")
    Observable<ApiResponse<ResearchReport>> getResearchReport(@Query("per_page") int perPage);

    //独家推荐列表
    @GET("pp/api/post-tovc")
    Observable<ApiResponse<ReferenceList>> getReferenceList(@Query("domain_id") String domainId,
                                                @Query("b_id") String lastId,
                                                @Query("per_page") int perPage);

    //查询收藏计数
    @GET("pp/api/my-tovc-data")
    Observable<ApiResponse<ReferenceNotice>> getReferenceNotice(@Query("last_total") int lastTotal);

    //独家推荐 收藏详情
    @GET("pp/api/post-tovc/{id}/favorite-info")
    Observable<ApiResponse<Favorite>> referenceFavoriteInfo(@Path("id") String id);

    //独家推荐详情
    @GET("pp/api/post-tovc/{id}")
    Observable<ApiResponse<ReferenceDetail>> referenceDetail(@Path("id") String id);

    //独家 收藏
    @PUT("pp/api/post-tovc/{id}/favorite")
    Observable<ApiResponse<Favorite>> putReferenceFavorite(@Path("id") String id);

    //BP连接
    @GET("pp/api/post-tovc/{id}/company-bp")
    Observable<ApiResponse<SimpleString>> bpUrl(@Path("id") String id);

    //选择团队联系人的信息
    @GET("pp/api/post-tovc/{id}/company-contact-info")
    Observable<ApiResponse<ContactInfo>> companyContactInfo(@Path("id") String id,
                                                            @Query("contact_type") String contactType);

    //发送邮件
    @FormUrlEncoded
    @POST("pp/api/helper/send-bp-email")
    Observable<ApiResponse<Object>> sendEmail(@Field("mails") String emails,
                                        @Field("type") String type,
                                        @Field("watermark") String watermark,
                                        @Field("company_name") String name,
                                        @Field("reciever_family_name") String lastName,
                                        @Field("attachment") String file);

}
