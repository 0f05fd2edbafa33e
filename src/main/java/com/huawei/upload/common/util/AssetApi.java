/*
 * Declares three Retrofit endpoints: create an asset from a file, confirm its upload, and ask for
 * upload authority. The project id fills both the URL path and the X-Project-Id header. The
 * Authorization and X-Sdk-Date values must come from one signing so that their dates agree.
 */
package com.huawei.upload.common.util;

import com.huawei.upload.vod.model.asset.ConfirmAssetUploadReq;
import com.huawei.upload.vod.model.asset.CreateAssetByFileReq;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/** The VOD service's asset API. Each call carries the project, the signature, its date and the security token. */
public interface AssetApi {
    /**
     * The request object is sent as the body, converted by whatever converter the Retrofit
     * instance was built with, which is Gson in RetrofitUtil.
     */
    @POST("v1.0/{project_id}/asset")
    Call<ResponseBody> createAssetByFile(@Body CreateAssetByFileReq req, @Path("project_id") String projectId,
                                         @Header("X-Project-Id") String projectHeader, @Header("Authorization") String authorization,
                                         @Header("X-Sdk-Date") String date, @Header("X-Security-Token") String securityToken);

    @PUT("v1.0/{project_id}/asset/status/uploaded")
    Call<ResponseBody> confirmAssetUpload(@Body ConfirmAssetUploadReq req, @Path("project_id") String projectId,
                                          @Header("X-Project-Id") String projectHeader, @Header("Authorization") String authorization,
                                          @Header("X-Sdk-Date") String date, @Header("X-Security-Token") String securityToken);

    /**
     * Unlike the other two, this uses the v1.1 path and sends no body; its parameters travel only
     * as query entries built from the map.
     */
    @GET("v1.1/{project_id}/asset/authority")
    Call<ResponseBody> queryAssetTempAuthority(@Path("project_id") String projectId, @Header("X-Project-Id") String projectHeader,
                                               @Header("Authorization") String authorization, @Header("X-Sdk-Date") String date,
                                               @Header("X-Security-Token") String securityToken, @QueryMap Map<String, String> params);
}
