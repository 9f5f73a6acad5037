package app.api;

import android.support.annotation.IntRange;

import com.ixratia.app.entity.user.NewFavoritesBean;
import com.ixratia.app.entity.home.FeedList;
import com.ixratia.app.entity.home.MergeDAO;
import com.ixratia.app.entity.ABTest;
import com.ixratia.app.entity.ActivityCenter;
import com.ixratia.app.entity.Advertisement;
import com.ixratia.app.entity.ArticleDetail;
import com.ixratia.app.entity.AudioColumn;
import com.ixratia.app.entity.AuthorInfo;
import com.ixratia.app.entity.AuthorUser;
import com.ixratia.app.entity.Banner;
import com.ixratia.app.entity.CalendarActivityEntity;
import com.ixratia.app.entity.ChainDetailEntity;
import com.ixratia.app.entity.ChainEntity;
import com.ixratia.app.entity.ChainFlashAndMono;
import com.ixratia.app.entity.ChainHomeItem;
import com.ixratia.app.entity.ChainLineEntity;
import com.ixratia.app.entity.Code;
import com.ixratia.app.entity.CoinBasicEntity;
import com.ixratia.app.entity.ColumnNewsList;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.entity.Count;
import com.ixratia.app.entity.DataFound;
import com.ixratia.app.entity.DataFoundItem;
import com.ixratia.app.entity.DataFoundItem2;
import com.ixratia.app.entity.DiscoverEntity;
import com.ixratia.app.entity.Favorite;
import com.ixratia.app.entity.Feed;
import com.ixratia.app.entity.FlashStatus;
import com.ixratia.app.entity.FocusHead;
import com.ixratia.app.entity.FocusItem;
import com.ixratia.app.entity.Follow;
import com.ixratia.app.entity.FoundData;
import com.ixratia.app.entity.FunctionSwitch;
import com.ixratia.app.entity.Goods;
import com.ixratia.app.entity.HistoricalArticleList;
import com.ixratia.app.entity.HomeFocus;
import com.ixratia.app.entity.HotAuthor;
import com.ixratia.app.entity.KeywordHot;
import com.ixratia.app.entity.LoopVpData;
import com.ixratia.app.entity.MarketSearchHot;
import com.ixratia.app.entity.MarketTotalInfo;
import com.ixratia.app.entity.MineNewsFlashEntity;
import com.ixratia.app.entity.Monographic;
import com.ixratia.app.entity.NewsCommentList;
import com.ixratia.app.entity.NewsEarlyCompanyList;
import com.ixratia.app.entity.NewsFlashBanner;
import com.ixratia.app.entity.NewsHomeList;
import com.ixratia.app.entity.NewsHomePager;
import com.ixratia.app.entity.NewsProjectTag;
import com.ixratia.app.entity.NewsUpdate;
import com.ixratia.app.entity.OrgInfo;
import com.ixratia.app.entity.PostBasicEntity;
import com.ixratia.app.entity.PushHistoryItemBean;
import com.ixratia.app.entity.PushMessage;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.ReferenceFilter;
import com.ixratia.app.entity.RelatedCompanyData;
import com.ixratia.app.entity.Reward;
import com.ixratia.app.entity.SearchList;
import com.ixratia.app.entity.SendComment;
import com.ixratia.app.entity.Sentence;
import com.ixratia.app.entity.Share;
import com.ixratia.app.entity.StartUp;
import com.ixratia.app.entity.Subscribe;
import com.ixratia.app.entity.SubscribeAlbumItem;
import com.ixratia.app.entity.SubscribeGoodsList;
import com.ixratia.app.entity.TagBasicEntity;
import com.ixratia.app.entity.TagFav;
import com.ixratia.app.entity.TagHotList;
import com.ixratia.app.entity.Tags;
import com.ixratia.app.entity.TagsList;
import com.ixratia.app.entity.UGCStateEntituy;
import com.ixratia.app.entity.UserAccount;
import com.ixratia.app.entity.WXTransfer;
import com.ixratia.app.entity.WebAppWrapper;
import com.ixratia.app.entity.audio.AudioList;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.entity.base.DefaultValue;
import com.ixratia.app.entity.bean.MarketBean;
import com.ixratia.app.entity.column.Column;
import com.ixratia.app.entity.column.ColumnDetail;
import com.ixratia.app.entity.detail.AudioDetail;
import com.ixratia.app.entity.detail.VideoDetail;
import com.ixratia.app.entity.message.MessageStatus;
import com.ixratia.app.entity.message.Messages;
import com.ixratia.app.entity.reference.InvestReference;
import com.ixratia.app.entity.reference.ReferenceFavoriteList;
import com.ixratia.app.entity.search.Hots;
import com.ixratia.app.entity.search.Result;
import com.ixratia.app.entity.subscribe.GoodsDetail;
import com.ixratia.app.entity.subscribe.GoodsList;
import com.ixratia.app.entity.subscribe.GoodsRights;
import com.ixratia.app.entity.subscribe.PayParam;
import com.ixratia.app.entity.subscribe.TradeList;
import com.ixratia.app.entity.subscribe.TradeResult;
import com.ixratia.app.entity.subscribe.WXPayParam;
import com.ixratia.app.entity.tag.Tag;
import com.ixratia.app.entity.tag.TagDetail;
import com.ixratia.app.entity.user.Favorites;
import com.ixratia.app.entity.user.Reads;
import com.ixratia.login.entity.Like;
import com.ixratia.login.entity.MarketCheckStatus;
import com.ixratia.login.entity.Status;
import com.ixratia.login.entity.source.MyTagsList;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    /*******************************    最新    *******************************/

    /**
     * 最新 > 信息流 >快讯
     * @param b_id     表示列表中的某一项或第一项的ID (不加返回24小时的数据)
     * @param per_page 每页参数
     */
    @GET("pp/api/{path}")
    @Headers("Cache-Control: public, max-age=0")
    Observable<ApiResponse<DataList<NewsUpdate>>> newsflash(@Path(value = "path", encoded = true) String path, @Query("b_id") String b_id, @Query("per_page") int per_page);

    /**
     * 最新 > 信息流 >推荐
     * @param feed_id  feed_id
     * @param per_page 每页参数
     * @param b_id     表示列表中的某一项或第一项的ID (不加返回24小时的数据)
     */
    @GET("pp/api/app-front/feed-stream")
    @Headers("Cache-Control: public, max-age=10")
    Observable<ApiResponse<DataList<RecommendData>>> recommendList(@Query("feed_id") String feed_id, @Query("per_page") int per_page,
                                                                   @Query("b_id") String b_id);

    /**
     * 最新 > 信息流 >其它
     * @param path     接口路径
     * @param per_page 每页参数
     * @param b_id     表示列表中的某一项或第一项的ID (不加返回24小时的数据)
     */
    @GET("pp/api/{path}")
    @Headers("Cache-Control: public, max-age=10")
    Observable<ApiResponse<DataList<RecommendData>>> otherList(@Path(value = "path", encoded = true) String path, @Query("per_page") int per_page,
                                                               @Query("b_id") String b_id);
    /**
     * 最新 > 我的关注
     * @param uid 用户的ID
     * @param ftype 类型
     * @param b_id     表示列表中的某一项或第一项的ID (不加返回24小时的数据)
     */
    @GET("pp/api/follow")
    Observable<ApiResponse<DataList<FocusItem>>> focusList(@Query("uid") String uid, @Query("ftype") String ftype,
                                                           @Query("b_id") String b_id);

    /**
     * 最新 > Focus
     * @param feed_id feed_id
     * @param type    主站/极速版
     */
    @GET("pp/api/app-front/focus")
    @Headers("Cache-Control: public, max-age=10")
    Observable<ApiResponse<DataList<FocusHead>>> focus(@Query("feed_id") String feed_id, @Query("type") String type);

    /**
     * 最新 > Focus极速版
     * @param path     接口路径
     * @param per_page 每页参数
     * @param b_id     表示列表中的某一项或第一项的ID (不加返回24小时的数据)
     */
    @GET("pp/api/{path}")
    @Headers("Cache-Control: public, max-age=10")
    Observable<ApiResponse<DataList<HomeFocus>>> homeFocus(@Path(value = "path", encoded = true) String path,
                                                           @Query("per_page") int per_page, @Query("b_id") String b_id);

    /**
     * 最新 > Feeds
     * @param type 频道类型
     */
    @GET("pp/api/feed")
    Observable<ApiResponse<DataList<Feed>>> feed(@Query("type") String type);


    /**
     * 最新 > 热门新闻
     * @param page 当前页
     */
    @GET("service/api/newsflash/hotList")
    Observable<ApiResponse<DataList<NewsUpdate>>> hotNewsFlash(@Query("page") int page);

    /*******************************   发现     *******************************/
    /**
     * 发现列表
     */
    @GET("service/api/found/foundRecommended")
    Observable<ApiResponse<DiscoverEntity>> discoverHome(@Query("user_id") String user_id);

    /**
     * 发现 > 别的用户刷新
     * @param user_id 用户id
     */
    @GET("service/api/found/authorFollow")
    Observable<ApiResponse<DataList<AuthorInfo>>> discoverRefreshAuthor(@Query("user_id") String user_id);

    /**
     * 先锋榜 > 刷新
     * @param articleType 1.原创 2.采访 3.热门
     */
    @GET("service/api/found/postList")
    Observable<ApiResponse<DataList<PostBasicEntity>>> discoverHomePostList(@Query("type") String articleType);

    /**
     * 发现 > 作者列表
     */
    @GET("service/api/found/authorList")
    Observable<ApiResponse<DataList<AuthorInfo>>> allAuthor(@Query("paginate") String paginate,
                                                            @Query("page") int page, @Query("user_id") String user_id);

    /**
     * 发现 > 专题列表
     * @param paginate  每页展示个数
     * @param page  当前页
     */
    @GET("service/api/found/dissertationList")
    Observable<ApiResponse<DataList<RecommendData>>> allMonographic(@Query("paginate") String paginate,
                                                                    @Query("page") int page);

    /**
     * 专题列表
     * @param b_id     表示列表中的某一项或第一项的ID (不加返回最新的数据)
     * @param per_page 每页显示的条数
     */
    @GET("pp/api/monographic")
    Observable<ApiResponse<DataList<Monographic>>> getMonographicList(@Query("b_id") String b_id,
                                                                      @Query("per_page") int per_page);

    /**
     * 发现 > 频道 >  全部 & 精选专栏
     */
    @GET("pp/api/info-flow/selected_column/columns")
    Observable<ApiResponse<List<DataFoundItem>>> choosenColumns();

    /**
     * 发现 > 频道 > 音频 > 全部 & 精选音频
     */
    @GET("pp/api/info-flow/channel_audio/columns")
    @Headers("Cache-Control: public, max-age=10")
    Observable<ApiResponse<List<AudioColumn>>> audioColumns();

    /**
     * 发现 > 频道 > 音频 > 精选音频
     */
    @GET("pp/api/info-flow/channel_audio/audios?is_chosen=1")
    @Headers("Cache-Control: public, max-age=10")
    Observable<ApiResponse<DataList<AudioDetail>>> choosenAudios();

    /**
     * 发现 > 频道 > 音频 > 最新音频
     */
    @GET("pp/api/info-flow/channel_audio/audios")
    @Headers("Cache-Control: public, max-age=10")
    Observable<ApiResponse<DataList<AudioDetail>>> latestAudios(@Query("b_id") String b_id);


    /*******************************   精选      *******************************/

    /**
     * 精选首页
     */
    @GET("pp/api/discover-index-latest")
    @Headers("Cache-Control: public, max-age=10")
    Observable<ApiResponse<DataFound>> foundList();

    /**
     * 精选 专栏列表
     */
    @GET("pp/api/columns")
    Observable<ApiResponse<List<DataFoundItem>>> columns();

    /**
     * 专栏详情
     * @param id 专栏id
     */
    @GET("pp/api/column/{id}")
    Observable<ApiResponse<ColumnDetail>> columnDetail(@Path("id")String id);

    /**
     * 精选 > 音频专辑列表
     */
    @GET("pp/api/album")
    Observable<ApiResponse<DataList<SubscribeAlbumItem>>> subscribeAlbum(@Query("b_id")String b_id,
                                                                         @Query("per_page")int per_page);

    /**
     * 精选 > 专辑详情
     * @param id    查看的专辑 ID
     */
    @GET("pp/api/album/{id}")
    Observable<ApiResponse<SubscribeAlbumItem>> albumDetail(@Path("id")String id);

    /**
     * 精选 > 专辑 > 专辑详情
     * @param album_id  查看的专辑 ID
     * @param b_id    用于翻页传递 （不加返回最新的数据）
     * @param per_page 查询的数据条数
     */
    @GET("pp/api/album-entity/{id}")
    Observable<ApiResponse<DataList<RecommendData>>> albumList(@Path("id")String album_id,
                                                               @Query("b_id") String b_id, @Query("per_page") int per_page);

    /*******************************   消息     *******************************/

    /**
     * 邀请列表
     * @param b_id     表示列表中的某一项或第一项的ID (不加返回24小时的数据)
     * @param per_page 每页查询的数据条数
     */
    @GET("pp/api/message")
    Observable<ApiResponse<Messages>> messageList(@Query("b_id") String b_id, @Query("per_page") int per_page);

    /* 推广*/
    /**
     * 推广消息列表
     * @param b_id     表示列表中的某一项或第一项的ID (不加返回24小时的数据)
     * @param per_page 每页查询的数据条数
     */
    @GET("pp/api/push-message")
    Observable<ApiResponse<DataList<PushMessage>>> pushMessage(@Query("b_id") String b_id, @Query("per_page") int per_page);

    /**
     * 推送历史: one page of the pushes of a type ("" for all)
     */
    @GET("pp/api/push-history")
    Observable<ApiResponse<PushHistoryItemBean>> getPushHistory(@Query("type") String type, @Query("per_page") int per_page, @Query("page") int page);

    /**
     * 我的评论 未读数
     * @param type    表示想查询评论哪个类型的真是个数. 例如 ctype:"post"
     * @param is_read  0未读, 1已读
     */
    @GET("pp/api/my-replies-count")
    Observable<ApiResponse<Count>> myCommentCount(@Query("ctype") String type, @Query("is_read") int is_read);

    /**
     * 获取赞邀和未读非赞邀消息个数
     */
    @GET("pp/api/not-read-num")
    Observable<ApiResponse<MessageStatus>> messageStatus();

    /*****************************   历史文章   ******************************/
    /**
     * 我的 > 历史文章 > 全部
     * @param b_id     表示列表中的某一项或第一项的ID (不加返回最新的数据)
     * @param per_page 每页显示的条数
     */
    @GET("pp/api/my-read-posts")
    Observable<ApiResponse<HistoricalArticleList>> articleHistorical(@Query("b_id") String b_id, @Query("per_page") int per_page);

    /*****************************    区块链    ******************************/

    /**
     * 链情 > 列表
     */
    @GET("service/api/coinchain/index")
    Observable<ApiResponse<DataList<ChainEntity>>> chainList();

    /**
     * 链情 > 列表 > FOCUS
     * @param type 标识请求接口的数据来源, 值为"css"时，从css直接读取资讯刷列表
     */
    @GET("service/api/coinchain/chain-slideshow")
    Observable<ApiResponse<DataList<FocusHead>>> chainNewsLoopView(@Query("type") String type);

    /**
     * 链情 > 币种详情
     * @param id 币种ID
     */
    @GET("service/api/coinchain/chain-data/{id}")
    Observable<ApiResponse<ChainDetailEntity>> chainDetail(@Path("id") String id);

    /**
     * 链情 > 币种详情 > 二级页
     * @param id 币种 id
     */
    @GET("service/api/coinchain/chain-exponent/{id}")
    Observable<ApiResponse<MarketSearchHot>> chainDevDetail(@Path("id") String id);

    /**
     * 链情 > 币种详情 > 专题下的d 头条文章
     * @param id 币种id
     */
    @GET("service/api/coinchain/chain-monographicsList/{id}")
    Observable<ApiResponse<DataList<RecommendData>>> getChainMonographicList(@Path("id") String id, @Query("page") String page);

    /**
     * 链情 > 币种详情 > 币种链情图文
     * @param feed_id 加载更多时提交列表中最小的ID
     * @param page    加载第几页
     */
    @GET("service/api/coinchain/chain-feeds")
    Observable<ApiResponse<DataList<RecommendData>>> chainFeeds(@Query("feed_id") String feed_id, @Query("page") String page);

    /**
     * 链情 > 币种详情 > 链情快讯 & 链情google trend图
     * @param id 币种id
     */
    @GET("service/api/coinchain/chain-newsflashes/{id}")
    Observable<ApiResponse<ChainFlashAndMono>> chainFlashesAndMonograph(@Path("id") String id);

    /**
     * 链情 > 币种详情 > 链情google trend图选币种
     * @param id 币种ID
     * @param type 交易币种类型 day/week/month
     */
    @GET("service/api/coinchain/show/{id}")
    Observable<ApiResponse<ChainLineEntity>> chainDetailLine(@Path("id") String id,@Query("type") String type);

    /**
     * 链情 > 栏目列表 > 链情列表
     */
    @GET("service/api/coinchain/chain-column")
    Observable<ApiResponse<DataList<ChainHomeItem>>> chainHomeList();


    /******************************   其他    *******************************/

    /**
     * 关注状态
     */
    @GET("pp/api/favorite-status")
    Observable<ApiResponse<Status>> favoriteStatus(@Query("ftype") String ftype, @Query("fid") String fid);

    /**
     * 设置
     */
    @GET("pp/api/dict")
    @Headers("Cache-Control: public, max-age=30")
    Observable<ApiResponse<DefaultValue>> getDefaultValue(@Query("type") String type, @Query("key") String key);

    /**
     * 快讯赞踩
     * @param entity_id 文章id
     * @param type      1 .赞 , 2 .踩
     */
    @FormUrlEncoded
    @POST("pp/api/newsflash_vote")
    Observable<ApiResponse<Status>> newsFlashVote(@Field("entity_id") String entity_id, @Field("type") String type);

    /**
     * 获取可以转账的微信
     */
    @GET("pp/api/pre-user-transfer-account")
    Observable<ApiResponse<UserAccount>> userAccount();

    /**
     * 申请转账
     */
    @POST("pp/api/user-transfer-account")
    Observable<ApiResponse<WXTransfer>> transferAccount();

    /**
     * 批量获取是否关注
     * @param ids   传递 以逗号分隔 例如 [123, 234]
     * @param ftype 传递 "post" or "user"
     */
    @GET("pp/api/batch-follow-status")
    Observable<ApiResponse<Object>> batchFollowStatus(@Query("ftype") String ftype, @Query(value = "wrid_array", encoded = true) String ids);

    /**
     * 获取功能开关
     */
    @GET("pp/api/switch")
    Observable<ApiResponse<FunctionSwitch>> getFunctionSwitch();

    /**
     * Ad: 启动
     */
    @GET("pp/api/app-front/ad-startup")
    Observable<ApiResponse<StartUp>> startup();

    /**
     * 获取我的余额
     */
    @GET("pp/api/my-balance")
    Observable<ApiResponse<String>> cashClock();

    /**
     * 获取AB测试配置
     */
    @GET("pp/api/abtest/mobile")
    Observable<ApiResponse<ABTest>> abTest();

    /**
     * 日历活动信息
     */
    @GET("service/api/calendar")
    Observable<ApiResponse<CalendarActivityEntity>> calendarInfo();

    /**
     * 获取活动中心列表
     */
    @GET("pp/api/activity")
    Observable<ApiResponse<DataList<ActivityCenter>>> activityCenterList(@Query("b_id") String b_id,
                                                                         @Query("per_page") int per_page);

    /*******************************   通用      *******************************/
    /**
     * 话题、系列评论列表
     * @param cid      被评论文章id
     * @param ctype    文章类型
     * @param b_id     表示列表中的某一项或第一项的ID (不加返回24小时的数据)
     */
    @GET("pp/api/subject-comment")
    Observable<ApiResponse<DataList<Comment2>>> subjectComment(@Query("cid") String cid, @Query("ctype") String ctype,
                                                              @Query("b_id") String b_id);

    /**
     * 话题、系列热门评论列表
     * @param cid   被评论文章id
     * @param ctype 文章类型
     */
    @GET("pp/api/subject-comment-hot")
    Observable<ApiResponse<DataList<Comment2>>> subjectCommentHot(@Query("cid")String cid, @Query("ctype")String ctype);

    /**
     * 评论详情
     * @param id       评论id
     * @param b_id     表示列表中的某一项或第一项的ID
     * @param per_page 每页显示的条数
     */
    @GET("pp/api/subject-comment/{id}/show")
    Observable<ApiResponse<DataList<Comment2>>> commentDetail(@Path("id") String id, @Query("b_id") String b_id,
                                                             @Query("per_page") int per_page);

    /**
     * 评论列表
     * @param ctype    文章类型
     * @param cid      被评论文章id
     * @param b_id     表示列表中的某一项或第一项的ID
     * @param per_page 每页显示的条数
     */
    @GET("pp/api/comment")
    Observable<ApiResponse<NewsCommentList>> getCommentList(@Query("ctype") String ctype, @Query("cid") String cid,
                                                            @Query("b_id") String b_id, @Query("per_page") int per_page);

    /**
     * 评论接口
     * @param type     文章类型
     * @param id       被评论文章id
     * @param content  文章内容
     * @param pid      文章id 返回上级
     * @return  Comment2
     */
    @POST("pp/api/comment")
    Observable<ApiResponse<Comment2>> sendComment(@Query("ctype") String type, @Query("cid") String id,
                                                  @Query("content") String content, @Query("ancestry") String pid);

    /**
     * 评论
     * @param type     文章类型
     * @param id       被评论文章id
     * @param content  文章内容
     * @param pid      文章id 返回上级
     */
    @FormUrlEncoded
    @POST("pp/api/comment")
    Observable<ApiResponse<Comment2>> sendComment2(@Field("ctype") String type, @Field("cid") String id,
                                                   @Field("content") String content, @Field("ancestry") String pid);

    /**
     * 删除评论接口
     * @param comment_id 评论id
     */
    @DELETE("pp/api/comment/{id}")
    Observable<ApiResponse<SendComment>> deleteComment(@Path("id") String comment_id);

    /**
     * 删除评论接口
     * @param comment_id 评论id
     * @return Comment2
     */
    @DELETE("pp/api/comment/{id}")
    Observable<ApiResponse<Comment2>> deleteComment2(@Path("id") String comment_id);

    /**
     * 我的收藏
     * @param b_id       表示列表中的某一项或第一项的ID (不加返回24小时的数据)
     * @param per_page   每页显示的条数
     */
    @GET("pp/api/my-favorites")
    Observable<ApiResponse<Favorites>> getMyFavorites(@Query("b_id") String b_id, @Query("per_page") int per_page);

    /** HomeFragment3's header sections in one reply (include: postChoiceness,tagList,focusList,searchHot) */
    @GET("pp/api/app-front/merge")
    Observable<ApiResponse<MergeDAO>> mergeHome(@Query("include") String include);

    /** HomeFragment3's feed, paged by the last feed id */
    @GET("pp/api/app-front/feed-list")
    Observable<ApiResponse<FeedList>> feedList(@Query("feed_id") int feedId, @Query("b_id") String b_id, @Query("per_page") int per_page);

    /** 我的收藏 of one kind (post, video), as NewCollectionActivity reads it */
    @GET("pp/api/my-favorites")
    Observable<NewFavoritesBean> getNewMyFavorites(@Query("favoritable_type") String type, @Query("per_page") int per_page, @Query("b_id") String b_id);
    /*******************************   用户      *******************************/

    /**
     * 用户信息
     * @param id 用户id
     */
    @GET("pp/api/user/{id}")
    Observable<ApiResponse<AuthorUser>> user(@Path("id") String id);

    /**
     * 标签 > 我关注的标签数
     * @param per_page 每页显示的条数
     */
    @GET("pp/api/tag")
    Observable<ApiResponse<TagsList>> tag_all(@Query("per_page") int per_page);

    /**
     * 标签 > 我关注的标签文章
     * @param page  当前页
     * @param ts    最新数据时间
     */
    @GET("pp/api/my-favorite-tags/posts")
    Observable<ApiResponse<SearchList>> tag_news(@Query("page") int page, @Query("ts") int ts);

    /**
     * 标签 > 热门标签
     * @param per_page    每页显示的条数
     * @param is_recommend    是否推荐
     */
    @GET("pp/api/tag")
    Observable<ApiResponse<TagHotList>> tag_hot(@Query("per_page") int per_page, @Query("is_recommend") int is_recommend);

    /**
     * 我关注的标签
     * @param per_page 每页显示的条数
     */
    @GET("pp/api/my-favorite-tags")
    Observable<ApiResponse<MyTagsList>> my_favorite_tags(@Query("per_page") int per_page);

    /**
     * 标签 > 标签搜索
     * @param tagname 标签名字
     * @param page    当前页
     * @param ts      时间戳
     */
    @GET("pp/api/tag/{tagname}/posts")
    Observable<ApiResponse<SearchList>> tag(@Path("tagname") String tagname, @Query("page") int page,
                                            @Query("ts") int ts);

    /**
     * 标签 > 标签关注与推荐
     */
    @GET("pp/api/tag-favorite-info")
    Observable<ApiResponse<List<Tags>>> tag_favorite();

    /**
     * Tag 批量获取关注状态
     */
    @GET("pp/api/favorite-info-batch")
    Observable<ApiResponse<Object>> tagsIsFollow(@Query("ftype") String ftype, @Query("fids") String ids);

    /**
     * 标签 > 关注标签
     * @param id 标签id
     */
    @PUT("pp/api/tag/{id}/favorite")
    Observable<ApiResponse<TagFav>> tag_favorite_id(@Path("id") String id);

    /**
     * 标签 > 关注标签
     * @param id 标签id
     */
    @PUT("pp/api/tag/{id}/favorite")
    Observable<ApiResponse<Follow>> followTag(@Path("id") String id);

    /**
     * 标签 > 获取标签信息
     * @param id 标签id
     */
    @GET("pp/api/tag/{id}")
    Observable<ApiResponse<Tags>> tag_info(@Path("id") String id);

    /**
     * Tag的详情页
     * @param id id
     */
    @GET("pp/api/tag/{id}")
    Observable<ApiResponse<TagDetail>> tagDetail(@Path("id") String id);

    /**
     * 搜索搜索详情-精选-各类搜索
     * @param id 搜索内容
     * @param page 当前页
     * @param per_page 每页显示的条数
     */
    @GET("pp/api/search-column/{id}")
    Observable<ApiResponse<Column>> searchColumn(@Path("id") String id, @Query("page") int page,
                                                 @Query("per_page") int per_page);

    /**
     * 搜索搜索详情-精选-各类搜索
     * @param id id
     * @param page page
     * @param paginate 每页显示的条数
     */
    @GET("service/api/columns/{id}")
    Observable<ApiResponse<Column>> searchColumnNew(@Path("id") String id, @Query("page") int page,
                                                    @Query("paginate") int paginate);

    /**
     * 搜索搜索详情-精选-各类搜索
     * @param id       搜索内容
     * @param page     当前页
     * @param per_page 每页显示的条数
     */
    @GET("pp/api/search-tag/{id}")
    Observable<ApiResponse<Tag>> searchTag(@Path("id") String id, @Query("page") int page,
                                           @Query("per_page") int per_page);

    /**
     * 搜索搜索详情-谈大家-各类搜索
     * @param page page
     */
    @GET("pp/api/search-chat")
    Observable<ApiResponse<DataList<RecommendData>>> searchChat(@Query("page") int page);

    /*******************************   快讯      *******************************/
    /**
     * 快讯Banner
     */
    @GET("service/api/banner")
    Observable<ApiResponse<DataList<NewsFlashBanner>>> newsflashBanner();

    /**
     * 快讯详情
     * @param id 快讯id
     */
    @GET("pp/api/newsflash/{id}")
    Observable<ApiResponse<NewsUpdate>> newsflash(@Path("id") String id);

    /**
     * 快讯详情(记录阅读)
     * @param id 快讯id
     */
    @GET("pp/api/newsflash/{id}?read=1")
    Observable<ApiResponse<NewsUpdate>> getNewFlashDetail(@Path("id") String id);
    /*******************************   文章      *******************************/

    /**
     * 文章详情 -> 免费
     * @param post_id  文章id
     * @param goods_id 系列ID
     * @param is_free  付费专栏是否是免费获取
     */
    @Deprecated
    @GET("pp/api/post/{id}")
    Observable<ApiResponse<ArticleDetail>> newsDetailForFree(@Path("id") String post_id,
                                                             @Query("goods_id")String goods_id,
                                                             @Query("is_free")@IntRange(from = 1, to = 1)int is_free);

    /**
     * 文章详情 -> 付费/普通
     * @param post_id 文章ID
     */
    @GET("pp/api/post/{id}")
    Observable<ApiResponse<ArticleDetail>> newsDetail(@Path("id") String post_id);

    /**
     * 文章 > 添加-删除  收藏
     * @param post_id  文章id
     */
    @PUT("pp/api/post/{id}/favorite")
    Observable<ApiResponse<Favorite>> newsAddFavorite(@Path("id") String post_id);

    /**
     * 文章 > 相关内容
     * @param company_id 公司id
     */
    @GET("pp/api/company/{id}")
    Observable<ApiResponse<RelatedCompanyData>> newsDetailRelatedCompany(@Path("id") String company_id);

    /**
     * 作者 > 作者列表【
     * 发现 列表 文章详情  使用 】
     * @param author_id 作者id
     * @param per_page  显示条数
     * @param b_id      表示列表中的某一项或第一项的ID (不加返回24小时的数据)
     * @return          new ColumnNewsList
     */
    @GET("pp/api/user/{id}/posts")
    Observable<ApiResponse<ColumnNewsList>> newsAuthor(@Path("id") String author_id, @Query("per_page") int per_page,
                                                       @Query("b_id") int b_id);

    /**
     * 点赞
     * @param id id
     */
    @PUT("pp/api/post/{id}/like")
    Observable<ApiResponse<Like>> newsLike(@Path("id") String id);

    /**
     * 点赞 详情
     * @param id id
     */
    @GET("pp/api/post/{id}/like-info")
    Observable<ApiResponse<Like>> newsLikeCount(@Path("id") String id);

    /**
     * 点赞
     * @param ltype 类型
     * @param lid   id
     */
    @FormUrlEncoded
    @POST("pp/api/like")
    Observable<ApiResponse<Status>> praise(@Field("ltype") String ltype, @Field("lid") String lid);

    /**
     * 取消点赞
     * @param ltype 类型
     * @param lid   id
     */
    @DELETE("pp/api/like")
    Observable<ApiResponse<Status>> unPraise(@Query("ltype") String ltype, @Query("lid") String lid);

    /**
     * 点赞 > 状态
     */
    @GET("pp/api/like-status")
    Observable<ApiResponse<Status>> praiseStatus(@Query("ltype") String ltype, @Query("lid") String lid);

    /**
     * 关注
     * @param type   文章类型
     * @param id     文章id
     * @return       Status
     */
    @POST("pp/api/favorite")
    Observable<ApiResponse<Status>> favorite(@Query("ftype") String type, @Query("fid") String id,
                                              @Query("direction") String direction);

    /**
     * 关注用户
     * @param ftype 类型
     * @param fid   id
     */
    @POST("pp/api/follow")
    Observable<ApiResponse<Status>> follow(@Query("ftype") String ftype, @Query("fid") String fid);

    /**
     * 取消关注用户
     * @param ftype 类型
     * @param fid   id
     */
    @DELETE("pp/api/follow")
    Observable<ApiResponse<Status>> unfollow(@Query("ftype") String ftype, @Query("fid") String fid);

    /**
     * 关注用户状态
     * @param ftype 类型
     * @param fid   id
     */
    @GET("pp/api/follow-status")
    Observable<ApiResponse<Status>> followStatus(@Query("ftype") String ftype, @Query("fid") String fid);

    /**
     * 频道 > 早期公司
     * @param b_id      表示列表中的某一项或第一项的ID (不加返回最新的数据)
     * @param per_page  显示条数
     * @param column_id 0.精选.3.早期公司.7.极速版
     */
    @GET("pp/api/post")
    Observable<ApiResponse<NewsEarlyCompanyList>> newsEarly(@Query("b_id") String b_id,
                                                            @Query("per_page") int per_page,
                                                            @Query("column_id") int column_id);

    /**
     * 精选>文章列表
     * @param column_id 专栏ID
     * @param b_id      表示列表中的某一项或第一项的ID (不加返回最新的数据)
     * @param per_page  显示条数
     */
    @GET("pp/api/post")
    Observable<ApiResponse<ColumnNewsList>> newsColumn(@Query("column_id") String column_id,
                                                       @Query("per_page") int per_page,
                                                       @Query("b_id") int b_id);

    /**
     * 精选系列商品 — 过滤 免费
     * @param per_page 显示条数
     * @param b_id     表示列表中的某一项或第一项的ID (不加返回最新的数据)
     */
    @Deprecated
    @GET("pp/api/post")
    Observable<ApiResponse<ColumnNewsList>> newsGoods(@Query("goods_id") String id,
                                                      @Query("per_page") int per_page, @Query("b_id") int b_id,
                                                      @Query("direction") String direction,
                                                      @Query("order_type") String order_type);

    /**
     * 系列商品 > 免费文章
     */
    @GET("pp/api/post")
    Observable<ApiResponse<GoodsList>> freeGoodsList(@Query("b_id") String id,@Query("goods_id") String goods_id,@Query("is_free")@IntRange(from = 1, to = 1)int is_free);

    /**
     * 精选 >  系列商品  --> 头3条
     * @param goods_id 系列ID
     * @param per_page 显示条数
     */
    @GET("pp/api/post")
    Observable<ApiResponse<GoodsList>> top3GoodsList(@Query("goods_id") String goods_id,
                                                     @Query("per_page") @IntRange(from = 3, to = 3)int per_page);

    /**
     * 推荐 > 焦点图
     */
    @GET("pp/api/recommend/focus")
    @Headers("Cache-Control: public, max-age=10")
    Observable<ApiResponse<List<NewsHomePager>>> newsHead();

    /**
     * 推荐列表
     * @param b_id     表示列表中的某一项或第一项的ID (不加返回24小时的数据)
     * @param per_page 每页显示的条数
     */
    @GET("pp/api/recommend")
    @Headers("Cache-Control: public, max-age=10")
    Observable<ApiResponse<NewsHomeList>> newsRecommend(@Query("b_id") String b_id, @Query("per_page") int per_page);

    /**
     * 文章广告
     */
    @GET("pp/api/app-front/ad-post")
    Observable<ApiResponse<Advertisement>> newsAdv();

    /**
     * 文章打赏二维码
     * @param user_nick_name   作者昵称
     * @param article_title    文章标题
     * @param reward_nick_name 打赏者昵称
     */
    @POST("pp/api/donate/qr")
    Observable<Reward> newsReward(@Query("user_nick_name") String user_nick_name,
                                  @Query("article_title") String article_title,
                                  @Query("reward_nick_name") String reward_nick_name);


    /*******************************   项目      *******************************/
    /**
     * 项目 > 具体项目
     * @param params     筛选条件
     * @param page       当前页,不加显示第一页
     * @param column_ids 精选:0 早期项目：3
     * @param ts         分页时加载最新数据传值
     */
    @GET("pp/api/tag/{params}/posts")
    Observable<ApiResponse<NewsEarlyCompanyList>> newsProjectTagDetail(@Path("params") String params,
                                                                       @Query("page") int page,
                                                                       @Query("column_ids") int column_ids,
                                                                       @Query("ts") int ts);

    /**
     * 项目 > 后台首页(项目列表)
     */
    @GET("pp/api/app-page/index/tag-manual")
    Observable<ApiResponse<List<NewsProjectTag>>> newsProjectTags();

    /*******************************   登陆      *******************************/
    @GET("pp/api/user-hot?is_from_app=1")
    Observable<ApiResponse<DataList<HotAuthor>>> hotAuthor(@Query("page") int page,
                                                           @Query("per_page") int per_page);

    @GET("pp/api/post-hot?key=main_site&is_from_app=1")
    Observable<ApiResponse<DataList<RecommendData>>> hotPost(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * 付费文章 >  弃用
     * @param b_id     表示列表中的某一项或第一项的ID (不加返回24小时的数据)
     * @param per_page 每页显示的条数
     */
    @Deprecated
    @GET("pp/api/my-paid-trades")
    Observable<ApiResponse<TradeList>> getTrades(@Query("b_id") String b_id, @Query("per_page") int per_page,
                                                 @Query("order_type") String order_type);


    /**
     * 付费会员用户，获取购买列表
     */
    @GET("pp/api/my-paid-trades")
    Observable<ApiResponse<SubscribeGoodsList>> mySubscribeGoodsList(@Query("b_id") String b_id,
                                                                     @Query("order_type") String order_type,
                                                                     @Query("per_page") int per_page);

    /**
     * 付费会员 > 获取支付参数
     */
    @Deprecated
    @GET("pp/api/payment/4/send-payment-request")
    Observable<ApiResponse<PayParam>> requestPayParams(@Query("trade_id") int trade_id, @Query("coupon_id")String coupon_id);

    /**
     * 付费会员 > 获取微信参数
     */
    @Deprecated
    @GET("pp/api/payment/9/send-payment-request")
    Observable<ApiResponse<WXPayParam>> requestWXPayParams(@Query("trade_id") int trade_id, @Query("coupon_id")String coupon_id);

    /**
     * 按完整地址获取 WebApp 数据
     */
    @GET
    Observable<WebAppWrapper> webApp(@Url String url);

    /**
     * 文章分类ID 1:文章新闻 2:问题 3:付费文章
     */
    @FormUrlEncoded
    @POST("pp/api/share")
    Observable<ApiResponse<Share>> createShare(@Field("entity_type") String entityType, @Field("entity_id") String entityId);

    /**
     * 获取商品焦点图列表
     */
    @GET("pp/api/goods/focus")
    Observable<ApiResponse<List<Banner>>> getBannerList();

    /**
     * 上报设备信息
     */
    @FormUrlEncoded
    @POST("pp/api/user-device")
    Observable<Code> userDeviceForGT(@Field("type") String type, @Field("device_id") String deviceId,
                                     @Field("getui_client_id") String getui_client_id, @Field("old_device_id") String old_device_id);


    /**
     * Goods
     * @param goods_id id
     */
    @GET("pp/api/goods/{id}")
    @Headers("Cache-Control: public, max-age=3")
    Observable<GoodsDetail> goodsDetail(@Path("id") String goods_id);

    /**
     * 商品详情
     * @param id 商品id
     */
    @GET("pp/api/goods/{id}")
    Observable<ApiResponse<GoodsDetail.DataBean>> subscribeDetail(@Path("id") String id);

    /**
     * 商品列表
     * @param b_id     表示列表中的某一项或第一项的ID
     * @param per_page 每页显示的条数
     */
    @GET("pp/api/goods")
    Observable<ApiResponse<GoodsList>> goodsList(@Query("b_id") String b_id,
                                                                           @Query("per_page") int per_page);

    /**
     * 开课 > 分类商品列表
     * @param classification 分类
     * @param b_id           表示列表中的某一项或第一项的ID
     */
    @GET("pp/api/goods")
    Observable<ApiResponse<DataList<Goods>>> kaikeContentList(@Query("classification") String classification,
                                                             @Query("b_id") String b_id);

    /**
     * 开课 > 首页商品列表
     */
    @GET("pp/api//app-front/goods-index")
    Observable<ApiResponse<DataList<Goods>>> kaikeList();

    /**
     * 订阅商品推送
     * @param id id
     */
    @PUT("pp/api/goods/{id}/subscribe")
    Observable<Code> subscribeGoodsPush(@Path("id") String id);

    /**
     * 取消订阅商品推送
     * @param id id
     */
    @PUT("pp/api/goods/{id}/unsubscribe")
    Observable<Code> unSubscribeGoodsPush(@Path("id") String id);

    /**
     * Audio
     * 专栏 > 精品课
     * @param goods_id       系列id
     * @param order_asc       0：正序，1：逆序
     * @param per_page       每页加载个数
     */
    @GET("pp/api/audio")
    Observable<ApiResponse<AudioList>> subscribeAudioList(@Query("goods_id") String goods_id,
                                                          @Query("order_asc") int order_asc, @Query("per_page") int per_page);

    /**
     * News
     * 专栏 > 精品课 > 文章
     * @param goods_id 系列id
     * @param per_page 每页加载个数
     * @param b_id     末尾文章id
     */
    @GET("pp/api/post")
    Observable<ApiResponse<ColumnNewsList>> subscribeArticleList(@Query("goods_id") String goods_id,
                                                                 @Query("per_page") int per_page,
                                                                 @Query("b_id") String b_id, @Query("direction") String direction,
                                                                 @Query("order_type") String order_type);

    /**
     * 专栏 > 精品课 > 专栏支付
     * @param goods_id 系列id
     */
    @GET("pp/api/goods/{id}/subscribe-info")
    Observable<ApiResponse<Subscribe>> goodsSubscribeInfo(@Path("id") String goods_id);

    /**
     * 付费用户专栏 > 频道的订阅
     * @param column_id 系列ID
     */
    @GET("pp/api/column/{id}/subscribe-info")
    Observable<ApiResponse<Subscribe>> columnSubscribeInfo(@Path("id") String column_id);

    /**
     * 取关
     * @param column_id 系列ID
     */
    @PUT("pp/api/column/{id}/unsubscribe")
    Observable<Code> columnUnSubscribe(@Path("id") String column_id);

    /**
     *  关
     * @param column_id 系列ID
     */
    @PUT("pp/api/column/{id}/subscribe")
    Observable<Code> columnSubscribe(@Path("id") String column_id);

    /**
     * goods Goods 检查
     * @param goods_id 商品id
     */
    @GET("pp/api/goods/{id}/check-rights")
    Observable<ApiResponse<GoodsRights>> checkRights(@Path("id") String goods_id);

    /**
     * goods audio-detail
     * @param audio_id 音频id
     */
    @GET("pp/api/audio/{id}?read=1")
    Observable<ApiResponse<AudioDetail>> getAudioDetail(@Path("id") String audio_id);

    /**
     * goods 音频列表
     * @param column_id 专栏id
     */
    @GET("pp/api/audio")
    Observable<ApiResponse<AudioList>> getAudioList(@Query("column_id") String column_id, @Query("order_asc") int order_asc,
                                                    @Query("per_page") int per_page, @Query("b_id") String b_id,
                                                    @Query("continuous") int continuous);

    /**
     * This overload shares the name, path and return type of the getAudioList above it, and Java
     * picks between them only by parameter types. That one takes (String, int, int, String, int)
     * and sends continuous. This one takes (String, int, String, String, int), sends goods_id, and
     * never sends continuous. Argument order also differs: here per_page comes last, not third.
     * Reordering or retyping parameters in either overload can make existing calls silently bind
     * to the other one. A null column_id or goods_id drops that parameter, so this overload can
     * filter by either id alone.
     */
    @GET("pp/api/audio")
    Observable<ApiResponse<AudioList>> getAudioList(@Query("column_id") String column_id,
                                                    @Query("order_asc") int order_asc,
                                                    @Query("goods_id") String goods_id,
                                                    @Query("b_id") String b_id,
                                                    @Query("per_page") int per_page);

    /**
     * goods创建新订单
     * @param goods_id       商品id
     * @param goods_price_id 价格id
     */
    @Deprecated
    @POST("pp/api/trade")
    Observable<ApiResponse<TradeResult>> createGoodsOrder(@Query("goods_id") int goods_id,
                                                          @Query("goods_price_id") int goods_price_id,
                                                          @Query("platform_type") int platform_type);
    /**
     * goods创建新订单
     */
    @Deprecated
    @POST("pp/api/trade")
    Observable<ApiResponse<TradeResult>> createGoodsOrder(@Query("goods_id") String goods_id,
                                                          @Query("goods_price_id") String goods_price_id,
                                                          @Query("platform_type") int platform_type);

    /**
     * 取消
     * @param trade_id 订单id
     */
    @Deprecated
    @PUT("pp/api/trade/{id}/cancel")
    Observable<ApiResponse> cancelGoodsOrder(@Path("id") int trade_id);

    /**
     * 我发出的评论
     * @param b_id     表示列表中的某一项或第一项的ID
     * @param per_page 每页显示的条数
     */
    @GET("pp/api/my-comments")
    Observable<ApiResponse<NewsCommentList>> newsMySendComment(@Query("b_id") String b_id, @Query("per_page") int per_page);

    /**
     * 我收到的回复
     * @param b_id     表示列表中的某一项或第一项的ID
     * @param per_page 每页显示的条数
     */
    @GET("pp/api/my-replies")
    Observable<ApiResponse<NewsCommentList>> newsMyReceivedComment(@Query("b_id")String b_id, @Query("per_page")int per_page);

    /**
     * 我的 > 阅读列表
     * @param per_page 每页显示的条数
     * @param b_id     加载更多时的最小的ID
     */
    @GET("pp/api/my-reads")
    Observable<ApiResponse<Reads>> getMyReads(@Query("b_id") String b_id, @Query("per_page") int per_page);

    /**
     * App首页热搜词
     */
    @GET("pp/api/app-front/hot-word")
    Observable<ApiResponse<Hots>> getSearchHot();

    /**
     * 搜索获取热搜词
     */
    @GET("pp/api/search/keyword-hot")
    Observable<ApiResponse<List<KeywordHot>>> keyword_hot();

    /**
     *  Tag 相关接口
     * @param tagId   标签页ID
     * @param page    当前页，不加显示第一页
     */
    @GET("service/api/secondaryTagPosts")
    Observable<ApiResponse<Column>> getPostListByTag(@Query("slug") String tagId, @Query("page")int page);

    /**
     * 二级tag页
     * @param tag_name tag_name
     * @return         ColumnDetail
     */
    @GET("service/api/secondaryTag")
    Observable<ApiResponse<ColumnDetail>> getTagDetail(@Query("slug") String tag_name, @Query("user_id") String user_id);

    /**
     * 文章的标签
     * @param id 文章id
     */
    @GET("service/api/postTag/{id}")
    Observable<ApiResponse<DataList<TagBasicEntity>>> getTagByPost(@Path("id") String id);

    /**
     * 搜索结果接口
     * @param q             关键字
     * @param page          当前页
     * @param audio_cursor_key 分页时加载最新音频个数传值
     */
    @GET("pp/api/search/articles/{keyword}")
    Observable<ApiResponse<SearchList>> keyword(@Path("keyword") String q, @Query("page") int page,
                                                @Query("ts") int audio_cursor_key);

    //-------------UGC NewsFlash--------------------------------

    /**
     * UGC 草稿
     */
    @GET("service/api/ugc/my-newsflashes")
    Observable<ApiResponse<DataList<MineNewsFlashEntity>>> mineNewsFlash(@Query("page") String page,@Query("paginate") String paginate);


    /**
     * 上传快讯
     *
     * @param title       快讯的标题
     * @param description 快讯的内容
     * @param cover       快讯的封面图片
     * @param news_url_type  1:原文,2:长图文
     * @param news_url    题图或者长图链接
     */
    @FormUrlEncoded
    @POST("service/api/ugc/news-flashes")
    Observable<ApiResponse<FlashStatus>> uploadNewsFlash(@Field("title") String title,
                                                         @Field("description") String description,
                                                         @Field("cover") String cover,
                                                         @Field("news_url_type") String news_url_type,
                                                         @Field("news_url") String news_url);
    /**
     * 获取上传快讯的状态
     *
     * @param id 快讯id
     */
    @GET("service/api/ugc/detection/{id}")
    Observable<ApiResponse<UGCStateEntituy>> reviewUGCState(@Path("id") String id);

    /**
     * 申请机构入驻UGC功能 申请成为新媒体作者
     *
     */
    @FormUrlEncoded
    @POST("service/api/ugc/enter")
    Observable<ApiResponse>ApplyOrganization(@Field("name") String authorName, @Field("organization") String orgName,
                                             @Field("intro") String intro, @Field("avatar") String avatar);

    /**
     * 获取UGC 机构信息
     *
     */
    @GET("service/api/ugc/org-info")
    Observable<ApiResponse<OrgInfo>>UGC_ORG_Info(@Query("id") String id);

    /**
     * 分享快讯的点击量
     * @param filter 业务名字:newsflash:id1:id2
     */
    @FormUrlEncoded
    @POST("service/api/newsflash/report")
    Observable<ApiResponse<Status>> reportFlashCount(@Field("filter") String filter);

    /*******************************   自选      *******************************/

    /**
     * 获取母币分类后的币种
     * @param limit  最小的ID
     *
     */
    @GET("service/api/market-data/market_data")
    Observable<ApiResponse<DataList<CoinBasicEntity>>> getNewMarketCap(@Query("order") String order,
                                                                       @Query("sort") String sort,
                                                                       @Query("limit") int limit);

    /**
     * 获取用户的自选币种
     * @param user_id 用户的id
     *
     */
    @GET("service/api/market-data/index")
    Observable<ApiResponse<DataList<CoinBasicEntity>>> getSelfCoinList(@Query("user_id")String user_id);

    /**
     * 获取总的数据
     *
     */
    @GET("service/api/market-data/total")
    Observable<ApiResponse<MarketTotalInfo>> getTotalMarketInfo();


    /**
     * 获取币官网的地址
     * @param coin 币种的id
     */
    @GET("pp/api/market")
    Observable<ApiResponse<List<MarketBean>>> marketDetail(@Query("coin") String coin);


    /**
     * 获取涨跌幅列表
     * @param type  0：表示多的排序 1表示少到多的排序
     *
     */
    @GET("service/api/quotations/change-percent")
    Observable<ApiResponse<DataList<MarketSearchHot>>> getMarketChange(@Query("type") int type);

    /**
     * 获取成交量列表
     *
     */
    @GET("service/api/quotations/volume")
    Observable<ApiResponse<DataList<MarketSearchHot>>> getMarketVolume();

    /**
     * 获取换手率列表
     *
     */
    @GET("service/api/quotations/turnover-rate")
    Observable<ApiResponse<DataList<MarketSearchHot>>> getRate();

    /**
     * 获取市值列表
     *
     */
    @GET("service/api/quotations/market_cap")
    Observable<ApiResponse<DataList<MarketSearchHot>>> getMarketCap();

    /**
     * 获取自选列表
     *
     */
    @GET("service/api/customize/index")
    Observable<ApiResponse<DataList<MarketSearchHot>>> getMarketSelfList();
    /**
     * 获取热搜榜
     *
     */
    @GET("service/api/quotations/hot-word")
    Observable<ApiResponse<DataList<MarketSearchHot>>> getMarketHotWrod();
    /**
     * 币种搜索
     * @param condition 要搜索的内容
     *
     */
    @GET("service/api/quotations/search")
    Observable<ApiResponse<DataList<MarketSearchHot>>> getMarketSearchResult(@Query("condition") String condition);
    /**
     * 添加自选
     * @param  user_id 用户的id
     * @param  type 币的类型 默认传“coin”
     * @param  symbol 代码
     * @param  full_name 全局
     * @param  quote 简称
     * @param  market 来源
     *
     */
    @FormUrlEncoded
    @POST("service/api/market-data/insert")
    Observable<ApiResponse> addMarketSelf(@Field("user_id") String user_id,@Field("type") String type,@Field("symbol") String symbol
            ,@Field("full_name") String full_name,@Field("quote") String quote,@Field("market") String market);

    /**
     * 获取币的状态
     * @param  user_id 用户的id
     * @param  type 币的类型 默认传“coin”
     * @param  symbol 代码
     * @param  full_name 全局
     * @param  quote 简称
     * @param  market 来源
     *
     */
    @FormUrlEncoded
    @POST("service/api/market-data/status")
    Observable<ApiResponse<Status>> checkSelfCoinState(@Field("user_id") String user_id, @Field("type") String type, @Field("symbol") String symbol
            , @Field("full_name") String full_name, @Field("quote") String quote, @Field("market") String market);

    /**
     * 删除自选
     * @param  user_id 用户的id
     * @param  id 自选id
     *
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "service/api/market-data/delete", hasBody = true)
    Observable<ApiResponse> delMarketSelf(@Field("user_id") String user_id, @Field("id") String id);

    //-------------猜你喜欢--------------------------------

    @GET("service/api/guess/newsflash")
    Observable<ApiResponse<DataList<RecommendData>>> getGuessFlash(@Query("entity_id") String entity_id);

    /**
     * Same shape as getGuessFlash, but on the video path. A null entity_id is omitted from the
     * query rather than sent as an empty value.
     */
    @GET("service/api/guess/video")
    Observable<ApiResponse<DataList<RecommendData>>> getVideoGuess(@Query("entity_id") String entity_id);

    //-------------我的 关注---------------------------------------
    @GET("pp/api/focus")
    Observable<ApiResponse<DataList<LoopVpData>>> getMineFocus(@Query("type") String type);
    //-------------我的 关注---------------------------------------

    /*******************************   首页视频号      *******************************/

    /**
     * 首页视频号 列表
     * @param page    当前页码
     */
    @GET("service/api/hot")
    Observable<ApiResponse<DataList<RecommendData>>> hotFeedList(@Query("page") int page);

    /**
     * 视频详情
     *
     * @param audio_id audio_id
     */
    @GET("pp/api/video/{id}?read=1")
    Observable<ApiResponse<VideoDetail>> getVideoDetail(@Path("id") String audio_id);

    /*******************************   投资参考      *******************************/

    /**
     * 我收藏的投资参考
     */
    @GET("pp/api/my-favorite-post-tovcs")
    Observable<ApiResponse<ReferenceFavoriteList>> getReferenceFavotiteList(@Query("b_id")String b_id,
                                                                            @Query("per_page")int per_page);

    /**
     * 获取内容 > 行业分类
     */
    @GET("pp/api/domain")
    Observable<ApiResponse<List<ReferenceFilter>>> getReferenceFilter(@Query("per_page")int per_page);

    /**
     * 订阅行业
     * @param id 行业id
     */
    @PUT("pp/api/domain/{id}/subscribe")
    Observable<ApiResponse> subscribeDomain(@Path("id") int id);

    /**
     * 订阅行业 取消订阅
     * @param id 行业id
     */
    @PUT("pp/api/domain/{id}/unsubscribe")
    Observable<ApiResponse> unsubscribeDomain(@Path("id") int id);

    /**
     * 获取投资参考列表
     */
    @GET("pp/api/company")
    Observable<ApiResponse<DataList<InvestReference>>>  getInvestReferences(@Query("domain_ids")String domain_ids,@Query("b_id")String b_id,@Query("per_page")int per_page);

    /*******************************   搜索      *******************************/
    @GET("pp/api/search/entity-aggregation")
    Observable<ApiResponse<Result>> getSearchResult(@Query("keyword") String keyword);

    /**
     * The eight getSearch*Result methods below all call the same entity-search endpoint. They
     * differ only in the element type inside Result.EntityList. The response body is parsed as
     * whatever type the chosen method declares, so entity_type must name the kind of entity that
     * matches that type. Otherwise the items are read into the wrong class. The page-size
     * parameter is sent under the name "pre_page", exactly as written here. page and pre_page are
     * ints and are always sent. Here the declared element type is Result.User.
     */
    @GET("pp/api/search/entity-search")
    Observable<ApiResponse<Result.EntityList<Result.User>>> getSearchUserResult(@Query("keyword") String keyword,
                                                                                @Query("entity_type") String entity_type,
                                                                                @Query("page") int page,
                                                                                @Query("pre_page") int pre_page);

    /**
     * Same endpoint as getSearchUserResult. The parsed element type is Result.Theme, so
     * entity_type must select theme results.
     */
    @GET("pp/api/search/entity-search")
    Observable<ApiResponse<Result.EntityList<Result.Theme>>> getSearchThemeResult(@Query("keyword") String keyword,
                                                                                  @Query("entity_type") String entity_type,
                                                                                  @Query("page") int page,
                                                                                  @Query("pre_page") int pre_page);

    /**
     * Same endpoint as getSearchUserResult. The parsed element type is Result.Monographic, which
     * is the nested search type and not the top-level Monographic entity imported above.
     * entity_type must select matching results.
     */
    @GET("pp/api/search/entity-search")
    Observable<ApiResponse<Result.EntityList<Result.Monographic>>> getSearchMonographicResult(@Query("keyword") String keyword,
                                                                                              @Query("entity_type") String entity_type,
                                                                                              @Query("page") int page,
                                                                                              @Query("pre_page") int pre_page);

    /**
     * Same endpoint as getSearchUserResult. The parsed element type is Result.NewsFlash, so
     * entity_type must select newsflash results.
     */
    @GET("pp/api/search/entity-search")
    Observable<ApiResponse<Result.EntityList<Result.NewsFlash>>> getSearchNewsFlashResult(@Query("keyword") String keyword,
                                                                                          @Query("entity_type") String entity_type,
                                                                                          @Query("page") int page,
                                                                                          @Query("pre_page") int pre_page);

    /**
     * Same endpoint as getSearchUserResult. The parsed element type is Result.Post, so entity_type
     * must select post results.
     */
    @GET("pp/api/search/entity-search")
    Observable<ApiResponse<Result.EntityList<Result.Post>>> getSearchPostResult(@Query("keyword") String keyword,
                                                                                @Query("entity_type") String entity_type,
                                                                                @Query("page") int page,
                                                                                @Query("pre_page") int pre_page);

    /**
     * Same endpoint as getSearchUserResult. The parsed element type is Result.Vote, so entity_type
     * must select vote results.
     */
    @GET("pp/api/search/entity-search")
    Observable<ApiResponse<Result.EntityList<Result.Vote>>> getSearchVoteResult(@Query("keyword") String keyword,
                                                                                @Query("entity_type") String entity_type,
                                                                                @Query("page") int page,
                                                                                @Query("pre_page") int pre_page);

    /**
     * Same endpoint as getSearchUserResult. The parsed element type is Result.Video, so
     * entity_type must select video results.
     */
    @GET("pp/api/search/entity-search")
    Observable<ApiResponse<Result.EntityList<Result.Video>>> getSearchVideoResult(@Query("keyword") String keyword,
                                                                                  @Query("entity_type") String entity_type,
                                                                                  @Query("page") int page,
                                                                                  @Query("pre_page") int pre_page);

    /**
     * Same endpoint as getSearchUserResult. The parsed element type is Result.Audio, so
     * entity_type must select audio results.
     */
    @GET("pp/api/search/entity-search")
    Observable<ApiResponse<Result.EntityList<Result.Audio>>> getSearchAudioResult(@Query("keyword") String keyword,
                                                                                  @Query("entity_type") String entity_type,
                                                                                  @Query("page") int page,
                                                                                  @Query("pre_page") int pre_page);

    //每日一句
    @GET("pp/api/almanac-goods-display")
    Observable<ApiResponse<Sentence>> getSentence();

    /**
     * 查询（購買）
     * @param goods_id 商品id
     * @param type 0.待支付 1.成功
     */
    @Deprecated
    @GET("pp/api/my-trades")
    Observable<ApiResponse<TradeList>> getTradeWithId(@Query("goods_id")String goods_id,
                                                               @Query("status")int type);

    /**
     * 判断是否加入到自选列表
     * @param coin_id 代码
     *
     */
    @GET("service/api/customize/status")
    Observable<ApiResponse<MarketCheckStatus>> isMarketChecked(@Query("coin_id")int coin_id);

    /**
     * 活动列表
     */
    @GET("service/api/activity")
    Observable<ApiResponse<DataList<RecommendData>>> activityList(@Query("b_id") String b_id,
                                                                  @Query("per_page") int per_page);

    /**
     * discover > 首页
     */
    @GET("napi/discover")
    Observable<ApiResponse<FoundData>> discover();

    /**
     * discover >  频道
     */
    @GET("service/api/columns")
    Observable<ApiResponse<DataList<DataFoundItem2>>> discoverColumns();
}
