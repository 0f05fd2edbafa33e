package com.huawei.base.http.retrofit;

import com.huawei.base.http.retrofit.response.KitQueryLiveListResponse;
import com.huawei.base.http.retrofit.response.KitQueryPlayListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 测试专用接口
 */
public interface VideoApiService {


    //直播房间
    @GET("/api/live/v1.0/app/test_live_streams")
    Observable<KitQueryLiveListResponse> queryLiveList(@Query("limit") int limit, @Query("page") int page);

    //点播列表
    @GET("/api/vod/v1.0/app/test_assets")
    Observable<KitQueryPlayListResponse> queryPlayList(@Query("limit") int limit, @Query("page") int page);
}
