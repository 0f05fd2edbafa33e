package app.net.api;

import com.zenravia.net.net.response.MyResponse;

import g0.c.l;

import java.util.Map;

import m0.d0_2;
import m0.g0_2;
import m0.z;

import q0.d;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 名称：ApiService<br>
 */
public interface ApiService {
    /**
     * The first three calls use fixed paths against the Retrofit base URL; the token goes as the
     * access_token query.
     */
    @GET("/api/cms/video/member/temporary-credential")
    d<g0_2> getTemporaryCredential(@Query("access_token") final String token);

    @FormUrlEncoded
    @POST("/api/cms/video/member/update-asset-status")
    d<g0_2> updateAssetStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/cms/video/member/create-asset")
    d<g0_2> createAsset(@FieldMap Map<String, String> params);

    @GET
    l<MyResponse> get(@Url String url);

    @GET
    l<MyResponse> getWithQuery(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * sort is added after the map entries, and a null sort is left out.
     */
    @GET
    l<MyResponse> getSorted(@Url String url, @QueryMap Map<String, Object> params, @Query("sort") String sort);

    @DELETE
    l<MyResponse> delete(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    l<g0_2> download(@Url String url);

    /**
     * Form calls turn every map entry into an encoded field.
     */
    @FormUrlEncoded
    @PUT
    l<MyResponse> putForm(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    l<MyResponse> postForm(@Url String url, @FieldMap Map<String, Object> params);

    @POST
    l<MyResponse> postEmpty(@Url String url);

    /**
     * Map values are already request bodies, so each entry becomes its own part beside the file
     * part.
     */
    @Multipart
    @POST
    l<MyResponse> uploadMultipart(@Url String url, @PartMap Map<String, d0_2> params, @Part z.b_2 file);

    @Multipart
    @POST
    l<MyResponse> uploadPart(@Url String url, @Part z.b_2 file);
}
