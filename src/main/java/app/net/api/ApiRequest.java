/*
 * Wraps one HTTP call: a URL, an optional parameter map, an optional file and a sort tag, built
 * through ApiRequestBuilder and sent through the ApiService held in AuthServiceFactory.authApi.
 * get() and post() both go through execute(), which picks a service method from the HttpMethod
 * position and from whether params hold anything. It returns the Retrofit Observable unsubscribed,
 * so nothing is sent until a caller subscribes.
 */
package app.net.api;

import app.net.AuthServiceFactory;

import com.zenravia.net.net.HttpMethod;
import com.zenravia.net.net.response.MyResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class ApiRequest {
    public final Map<String, Object> params;
    public final String url;
    /**
     * Sent as the sort query value, and only on the position-6 path.
     */
    public String tag;
    public final File file;


    public ApiRequest(Map<String, Object> params, String url, RequestBody requestBody, File file) {
        this.params = params;
        this.url = url;
        this.file = file;

    }

    public static ApiRequestBuilder builder() {
        return new ApiRequestBuilder();
    }

    public final Observable<MyResponse> get() {
        return execute(HttpMethod.GET);
    }

    public final Observable<MyResponse> post() {
        return execute(HttpMethod.POST);
    }

    /**
     * The switch uses the enum's declaration position, not the constant itself, so reordering
     * HttpMethod reroutes requests; a position with no case, such as 3, returns null.
     */
    public final Observable<MyResponse> execute(HttpMethod method) {
        ApiService api = AuthServiceFactory.authApi;
        Observable<MyResponse> observable = null;
        // 按请求方式的序号分发，其余序号返回null
        switch (method.ordinal()) {
            case 4:
                observable = api.delete(url, params != null ? params : new HashMap<String, Object>());
                break;
            case 0:
                // A null or empty map takes plain get(url), so no query string is appended.
                if (params != null && params.size() > 0) {
                    observable = api.getWithQuery(url, params);
                } else {
                    observable = api.get(url);
                }
                break;
            case 1:
                if (params != null && params.size() > 0) {
                    observable = api.postForm(url, params);
                } else {
                    observable = api.postEmpty(url);
                }
                break;
            case 2:
                // As for delete, null params go to putForm as an empty map.
                observable = api.putForm(url, params != null ? params : new HashMap<String, Object>());
                break;
            case 5:
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);//解析数据到requestBody形参中
                if (params != null && params.size() > 0) {
                    // This local map shadows the field, which is why the loop reads this.params.
                    Map<String, RequestBody> params = new HashMap<>();
                    //接口参数是一个map集合 所以我们转换为key-value的情况
                    MultipartBody.Part part = MultipartBody.Part.createFormData("uploadFile",
                            file.getName(),
                            requestBody);
                    for (Map.Entry<String, Object> entry : this.params.entrySet()) {
                        // Each value becomes text through String.valueOf, so a null value is sent
                        // as the text null.
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(entry.getValue()));
                        params.put(entry.getKey(), body);
                    }
                    observable = api.uploadMultipart(url, params, part);
                } else {
                    MultipartBody.Part part = MultipartBody.Part.createFormData("uploadFile",
                            file.getName(),
                            requestBody);
                    observable = api.uploadPart(url, part);
                }
                break;
            case 6:
                if (params != null && params.size() > 0) {
                    // If params is empty, the tag is dropped and plain get(url) is used.
                    observable = api.getSorted(url, params, tag);
                } else {
                    observable = api.get(url);
                }
                break;
        }

        return observable;
    }

}
