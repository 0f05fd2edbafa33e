/*
 * Points every request at the scheme, host and port from ServerConfig, sends it, and on a 401
 * reply, when MMKV holds a token and mobile number, calls the refresh endpoint synchronously
 * through a separate Retrofit. A new token is saved to MMKV and the request is resent once, with
 * the token in the access_token query parameter for GET or in existing access_token form fields
 * for POST. Except for other methods after a refresh, the returned response is peeked and
 * formatted with the request body and elapsed time.
 */
package app.net.token;

import okhttp3.MediaType;
import retrofit2.Call;

import android.text.TextUtils;

import app.config.ServerConfig;
import app.net.RefreshTokenApi;

import com.google.gson.Gson;
import com.zenravia.base.entity.LoginEntity;
import com.zenravia.net.net.response.MyResponse;
import com.zenravia.net.token.RefreshTokenEntity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import okio.Buffer;

import retrofit2.Retrofit;

public class TokenRefreshInterceptor implements Interceptor {

    /**
     * Collects the refresh call's form fields from MMKV: the stored access token and the mobile
     * number of the saved login entity. The map is empty when no entity is stored or either value
     * is missing or empty, and otherwise holds exactly three entries; intercept treats empty as no
     * credentials and skips the refresh.
     */
    public final Map<String, Object> buildAuthParams()
    {
        Map<String, Object> params = new HashMap<>();
        MMKV mmkv = MMKV.defaultMMKV();
        String token = mmkv.decodeString("sp_access_token","");
        LoginEntity entity = mmkv.decodeParcelable("sp_user_entity", LoginEntity.class);

                if (entity != null && !TextUtils.isEmpty(entity.getMobile())
                        && !TextUtils.isEmpty(token)) {
                    params.put("mobile", entity.getMobile());
                    params.put("source", "Android");
                    params.put("authCode", token);
                }

        return params;
    }
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String baseUrl = ServerConfig.baseUrl;
        HttpUrl httpUrl = null;
        try {
            // HttpUrl.get throws IllegalArgumentException for a string it cannot parse as an http
            // or https URL.
            httpUrl = HttpUrl.get(baseUrl);
        } catch (IllegalArgumentException e) {
            // 地址无效时 httpUrl 保持为 null
        }

        RealInterceptorChain chainImpl = (RealInterceptorChain) chain;
        Request request;
        Request.Builder builder;

        // 修改 baseurl：用配置地址的 scheme、host、port 替换请求地址中的对应部分
        HttpUrl realUrl;
        HttpUrl.Builder oldUrlbuilder = null;
        // Only scheme, host and port change; path, query and fragment of the request stay.
        // HttpUrl.port() gives the scheme's default when the base URL names none, so an https base
        // without a port sends to 443 even if the request had another port.
        realUrl = chainImpl.request().url();
        oldUrlbuilder = realUrl.newBuilder();
        oldUrlbuilder.scheme(httpUrl.scheme());
        oldUrlbuilder.host(httpUrl.host());
        oldUrlbuilder.port(httpUrl.port());
        HttpUrl newUrl = oldUrlbuilder.build();
            builder = chainImpl.request().newBuilder();
            request = builder.url(newUrl).build();

        // #region 日志拦截
        long startTime = System.nanoTime();
        // startTime, taken just above, is the base for every duration formatted later, so after a
        // retry the time includes the first send and the refresh call.
        String.format("发送请求 【%s】 %n 【%s】 %n 【%s】 %n  %s",
                request.url(), request.method(),request.headers(),
                request.body());

        // #endregion

        Response response = chainImpl.proceed(request);
        // #region 错误处理
        if (response.code() == 401) {
            // The refresh Retrofit gets no client, so Retrofit makes a default OkHttpClient
            // without this interceptor and the refresh call cannot start another refresh; with no
            // converter added, raw ResponseBody is the result type used.
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(ServerConfig.baseUrl);
            Retrofit retrofit = retrofitBuilder.build();
            RefreshTokenApi api = retrofit.create(RefreshTokenApi.class);
            // An empty map means no stored token or mobile, so no refresh is tried and the 401
            // response falls through to the formatting at the end.
            Map<String, Object> map = buildAuthParams();
            String accessToken = null;
            if (map.size() > 0) {// 排除没有token问题

                String msg = map.toString();
                // buildAuthParams runs again here, so the fields sent are re-read from MMKV rather
                // than taken from map.
                Call<ResponseBody> mcall = api.refreshToken(buildAuthParams());
                try {
                    // 同步调用
                    retrofit2.Response<ResponseBody> result = mcall.execute();
                    // isSuccessful covers HTTP codes 200 to 299; any other code leaves accessToken
                    // null.
                    if (result.isSuccessful() && result != null && result.body() != null) {
                        ResponseBody value = result.body();
                        if(value != null)
                        {
                            String string = value.string();
                            Type jsonType = new MyResponseType(this).getType();

                            // 创建Gson对象
                            Gson gson = new Gson();
                            MyResponse<Object> jsonObj = gson.fromJson(string, jsonType);
                            // The server marks success with the string code "0"; any other code,
                            // or a reply Gson maps to null, leaves accessToken null.
                            if (jsonObj != null && "0".equals(jsonObj.getCode())
                                    ) {
                                // With Object as the data type Gson yields generic maps and lists,
                                // so data is written back to JSON and parsed again as
                                // RefreshTokenEntity.
                                Object object = jsonObj.getData();
                                String data1 = gson.toJson(object);
                                RefreshTokenEntity bean = gson.fromJson(data1, new RefreshTokenType(this).getType());
                              // 没有token不进行添加token头子
                                if (bean != null && !TextUtils.isEmpty(bean.getAccess_token())) {
                                    MMKV mmkv = MMKV.defaultMMKV();

                                    // The new token replaces the stored one, so later
                                    // buildAuthParams calls and other readers of this key see it.
                                    mmkv.encode("sp_access_token", bean.getAccess_token());
                                    accessToken = bean.getAccess_token();
                                }
                            }

                        }

                    }
                } catch (IOException e) {
                    // A network failure in the refresh is printed and swallowed, leaving
                    // accessToken null; parse errors from Gson are not caught here and leave
                    // intercept.
                    e.printStackTrace();
                }

            }
            // Retries only when a new token was obtained; otherwise the 401 response is returned
            // after formatting.
            if (!TextUtils.isEmpty(accessToken))
            {
                // Starts from the request with the base URL rewrite above applied.
                Request old = request;
                Request.Builder rebuilder = old.newBuilder();
                Request newRequest = rebuilder.build();
                // The 401 response is closed before the request is sent again so its body and
                // connection are released.
                response.close();

                String method = newRequest.method();
                /* Method.GET */
                if ("GET".equals(method)) {
                    // Example: a query of access_token=old&a=1 becomes a=1&access_token=new, since
                    // removal leaves a=1 and the new pair is appended; with no access_token
                    // present, one is added.
                    HttpUrl url = newRequest.url();
                    HttpUrl.Builder oldBuilder = url.newBuilder();
                    // 替换 GET 请求中的 access_token 参数
                    oldBuilder.removeAllQueryParameters("access_token");
                    oldBuilder.addQueryParameter("access_token",accessToken);
                    HttpUrl newUrl2 = oldBuilder.build();
                    Request.Builder builder2 = newRequest.newBuilder();
                    newRequest = builder2.url(newUrl2).build();

                    //  准备重新请求
                    String.format("发送请求 【%s】 %n 【%s】 %n 【%s】 %n  %s",
                            newRequest.url(), newRequest.method(),newRequest.headers(),
                            newRequest.body());

                    // The retry goes through the rest of the chain once; a second 401 is returned
                    // as it is.
                    response = chainImpl.proceed(newRequest);
                    long endtime = System.nanoTime();
                    // peekBody copies at most 1048576 bytes (1 MiB) into memory without consuming
                    // the response, so the caller can still read the full body.
                    ResponseBody body2 = response.peekBody(1048576);
                    // This is the body of the request as it reached this interceptor, not of the
                    // resent one; OkHttp allows no body on a GET, so methodJson stays null here.
                    RequestBody requestBody = chainImpl.request().body();

                    String methodJson = null;
                    if (requestBody != null) {
                        Buffer eObj = new Buffer();
                        // The body is written into an in-memory buffer and decoded with the
                        // charset from its content type, or UTF-8 when it names none.
                        requestBody.writeTo(eObj);
                        Charset UTF8 = Charset.forName("UTF-8");
                        MediaType contentType = requestBody.contentType();
                        if (contentType != null) {
                            UTF8 = contentType.charset(UTF8);
                        }
                        methodJson = eObj.readString(UTF8);
                    }
                    // Duration in milliseconds with one decimal: 12,345,678 ns gives 12.3ms.
                    String.format("收到响应: 【%s】 %n 参数体：【%s】%n 返回结果json:【%s】 %n响应时长：【%.1fms】",
                            response.request().url(),
                            methodJson,
                            body2.string(),
                            (endtime - startTime) / 1e6d);
                    // Returns the response from the resent request.
                    return response;
                }

                // Form bodies get the new token in each access_token field; unlike GET, no field
                // is added when the form has none.
                if ("POST".equals(method)) {
                    ArrayList<String> stringList = new ArrayList<>();
                    ArrayList<String> stringList1 = new ArrayList<>();
                    RequestBody currentRequestBody = newRequest.body();
                    // Only form bodies are rebuilt; any other body is resent as it is.
                    if (currentRequestBody instanceof FormBody)
                    {
                        FormBody formBody = (FormBody) currentRequestBody;
                        // Names and values are kept in two lists aligned by index; the form
                        // builder encodes them.
                        for (int i = 0; i < formBody.size(); i++) {
                            // 替换 POST 表单中的 access_token 参数
                            boolean b = "access_token"
                                    .equals(formBody.name(i));
                            // Each access_token field keeps its position, so a form a=1,
                            // access_token=old is rebuilt as a=1, access_token=new.
                            if(b) {
                            String name = formBody.name(i);
                            Objects.requireNonNull(name, "name == null");
                            Objects.requireNonNull(accessToken, "value == null");
                                stringList
                                        .add(name);

                            stringList1.add(accessToken);
                            } else {
                                String name = formBody.name(i);
                                String value = formBody.value(i);
                                Objects.requireNonNull(name, "name == null");
                                Objects.requireNonNull(value, "value == null");
                                stringList.add(name);
                                stringList1.add(value);
                            }
                        }


                    }

                    FormBody.Builder formBuilder = new FormBody.Builder();
                    for (int i = 0; i < stringList.size(); i++) {
                        formBuilder.add(stringList.get(i), stringList1.get(i));
                    }
                    FormBody replaceFormBody = formBuilder.build();
                    Request.Builder builder3 = newRequest.newBuilder();
                    // The method is fixed as POST with the rebuilt form, or the original body.
                    newRequest = builder3.method("POST",
                            currentRequestBody instanceof FormBody ? replaceFormBody : currentRequestBody)
                            .build();
                    //  准备重新请求
                    String.format("发送请求 【%s】 %n 【%s】 %n 【%s】 %n  %s",
                            newRequest.url(), newRequest.method(),newRequest.headers(),
                            newRequest.body());

                    response = chainImpl.proceed(newRequest);
                    long endtime = System.nanoTime();
                    ResponseBody body2 = response.peekBody(1048576);
                    // For a form, this is the body before the token was replaced, so the formatted
                    // parameters show the old access_token value.
                    RequestBody requestBody = chainImpl.request().body();

                    String methodJson = null;
                    if (requestBody != null) {
                        Buffer eObj = new Buffer();
                        requestBody.writeTo(eObj);
                        Charset UTF8 = Charset.forName("UTF-8");
                        MediaType contentType = requestBody.contentType();
                        if (contentType != null) {
                            UTF8 = contentType.charset(UTF8);
                        }
                        methodJson = eObj.readString(UTF8);
                    }
                    String.format("收到响应: 【%s】 %n 参数体：【%s】%n 返回结果json:【%s】 %n响应时长：【%.1fms】",
                            response.request().url(),
                            methodJson,
                            body2.string(),
                            (endtime - startTime) / 1e6d);
                    return response;
                }
                else {
                    // Other methods, such as PUT or DELETE, are resent unchanged, without the new
                    // token, and returned without the timing text.
                    return chainImpl.proceed(newRequest);
                }

            }

        }

        // #endregion

        long endtime = System.nanoTime();
        // Reached for non-401 replies and for a 401 when no token was refreshed; the same peek and
        // body decoding as above build the text before the response is returned unchanged.
        ResponseBody body2 = response.peekBody(1048576);
        RequestBody requestBody = chainImpl.request().body();

        String methodJson = null;
        if (requestBody != null) {
            Buffer eObj = new Buffer();
            requestBody.writeTo(eObj);
            Charset UTF8 = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                UTF8 = contentType.charset(UTF8);
            }
            methodJson = eObj.readString(UTF8);
        }
        String.format("收到响应: 【%s】 %n 参数体：【%s】%n 返回结果json:【%s】 %n响应时长：【%.1fms】",
                response.request().url(),
                methodJson,
                body2.string(),
                (endtime - startTime) / 1e6d);

        return response;
    }

}
