package com.huawei.base.http.retrofit;

import com.huawei.base.http.retrofit.response.KitLiveRoomQueryLiveListResponse;
import com.huawei.base.http.retrofit.response.KitQueryLiveListResponse;
import com.huawei.base.http.retrofit.response.QueryVodListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 主要定义接口 和 HTTP请求方式
 */
public interface ApiService {

    //lite直播房间列表查询
    @GET("/api/live/v1.0/app/live_streams")
    Observable<KitLiveRoomQueryLiveListResponse> queryKitLiveList(@Query("limit") int limit, @Query("page") int page);

    //设置直播流编码和模板
    @PUT("/api/live/v1.0/app/live_stream")
    Observable<KitQueryLiveListResponse> querylowCode(
        @Query("room_id") String room_id, @Query("codec") String codec,
        @Query("template_type") String template_type);

    //设置直播流编码和模板（lite直播）
    @PUT("/api/live/v1.0/app/live_stream")
    Observable<KitLiveRoomQueryLiveListResponse> queryKitlowCode(
        @Query("room_id") String room_id, @Query("codec") String codec,
        @Query("template_type") String template_type);

    //直播房间列表
    @GET("/api/video_live/v1.0/app/live_streams")
    Observable<KitQueryLiveListResponse> queryLiveList(
        @Header("Access-Token") String accessToken, @Query("limit") int limit,
        @Query("page") int page);

    //点赞列表查询接口
    @GET("/api/query/v1.0/like/mylike")
    Observable<QueryVodListResponse> queryLikeList(@Header("user_id") String userid,
        @Header("X-Security-Token") String S_Token,
        @Query("limit") int limit,
        @Query("page") int page);

    //发布列表查询接口
    @GET("/api/query/v1.0/video")
    Observable<QueryVodListResponse> queryPublishList(@Header("query_user_id") String query_userid,
        @Header("X-Security-Token") String S_Token,
        @Query("limit") int limit,
        @Query("page") int page);


    //点播列表
    @GET("/api/short_video/v1.0/app/assets")
    Observable<QueryVodListResponse> queryVodList(
        @Header("Access-Token") String accessToken,
        @Query("limit") int limit,
        @Query("page") int page,
        @Query("sort_type") String sortType);
}
