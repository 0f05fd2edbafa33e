package com.huawei.base.http.retrofit;

import com.huawei.base.http.retrofit.response.QueryVodListResponse;

import q0.d;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Same endpoint and parameters as ApiService.queryVodList, but this one returns a q0.d call
 * instead of a g0.c.l stream.
 */
public interface VodListService {
    @GET("/api/short_video/v1.0/app/assets")
    d<QueryVodListResponse> queryVodList(@Header("Access-Token") String accessToken, @Query("limit") int limit, @Query("page") int page, @Query("sort_type") String sortType);
}
