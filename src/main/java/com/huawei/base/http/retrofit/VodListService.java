package com.huawei.base.http.retrofit;

import io.reactivex.Observable;

import com.huawei.base.http.retrofit.response.QueryVodListResponse;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Same endpoint and parameters as ApiService.queryVodList, but this one returns a q0.d call
 * instead of a Observable stream.
 */
public interface VodListService {
    @GET("/api/short_video/v1.0/app/assets")
    Call<QueryVodListResponse> queryVodList(@Header("Access-Token") String accessToken, @Query("limit") int limit, @Query("page") int page, @Query("sort_type") String sortType);
}
