/*
 * Declares the Retrofit endpoints that ApiRequest.execute chooses among. Three fixed paths return
 * raw Call<ResponseBody>, while the rest take the full target through @Url and return
 * Observable<MyResponse>. Query maps go into the URL, field maps into a form-encoded body, and a
 * part map plus one file part into a multipart body.
 */
package app.net.api;

import com.zenravia.net.net.response.MyResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.Call;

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
     * The leading slash resolves the path against the base URL's host root, dropping any path on
     * the base URL; the token is sent as access_token.
     */
    @GET("/api/cms/video/member/temporary-credential")
    Call<ResponseBody> getTemporaryCredential(@Query("access_token") final String token);

    @FormUrlEncoded
    @POST("/api/cms/video/member/update-asset-status")
    Call<ResponseBody> updateAssetStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/cms/video/member/create-asset")
    Call<ResponseBody> createAsset(@FieldMap Map<String, String> params);

    @GET
    Observable<MyResponse> get(@Url String url);

    @GET
    Observable<MyResponse> getWithQuery(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * Retrofit leaves a null sort out of the URL.
     */
    @GET
    Observable<MyResponse> getSorted(@Url String url, @QueryMap Map<String, Object> params, @Query("sort") String sort);

    @DELETE
    Observable<MyResponse> delete(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Returns the raw body instead of MyResponse, so the caller reads the bytes itself.
     */
    @GET
    Observable<ResponseBody> download(@Url String url);

    @FormUrlEncoded
    @PUT
    Observable<MyResponse> putForm(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<MyResponse> postForm(@Url String url, @FieldMap Map<String, Object> params);

    @POST
    Observable<MyResponse> postEmpty(@Url String url);

    @Multipart
    @POST
    Observable<MyResponse> uploadMultipart(@Url String url, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Observable<MyResponse> uploadPart(@Url String url, @Part MultipartBody.Part file);
}
