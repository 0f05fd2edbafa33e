/*
 * Declares the Retrofit calls to the app backend: fetching upload credentials and registering an
 * uploaded asset, each sending a token header, plus a form-encoded post of asset and user ids.
 */
package com.huawei.upload.util;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UploadApi {

    @POST("/api/short_video/v1.0/app/credential")
    Call<MyCredentialBean> getCredential(@Body GetAKSKBody req,@Header("X-AUTH-TOKEN") String token);

    @POST("/api/short_video/v1.0/test/asset/confirm")
    Call<ResponseBody> addUrlToService(@Body AddUrlReq req,@Header("X-Auth-Token") String token);

    @POST("/api/query/v1.0/test/structure")
    @FormUrlEncoded
    Call<ResponseBody> addurl(@Field("asset_id") String asset_id, @Field("user_id") String user_id);



}
