/*
 * Synchronous HTTP helpers built on OkHttp: each method creates its own OkHttpClient, builds one
 * request from a URL, an optional JSON body and headers, and blocks on execute(). The caller gets
 * the Response and must close it. Most methods print the IOException and return null; the PUT
 * helper throws it instead. No state is shared between calls.
 */
package com.huawei.base.http;

import app.log.AppLog;

import com.huawei.base.util.AccessTokenUitl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {
   public String please_checkout_net;

    public HttpUtil() {
        this.please_checkout_net = "无响应 请检查网络情况！";
    }

    /**
     * Plain GET with no extra headers; a network failure yields null rather than an exception, so
     * callers must null-check.
     */
    public Response sendGetMethod(String str) {
        IOException e;
        Call call =new  OkHttpClient().newCall(new Request.Builder().get().url(str).build());
        try {
            Response execute = call.execute();


            return execute;
        } catch (IOException ioException) {
            e= ioException;

            e.printStackTrace();
        return null;
        }
    }

    /**
     * The body string str2 is sent as UTF-8 JSON. An access token fetched on every call is
     * attached as the Access-Token header. URL and body are logged before sending, and the status
     * code after a reply.
     */
    public Response sendPostJson(String str, String str2) {
        AppLog.info("postUrl: " + str + " postBody: " + str2);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(str);
        builder.addHeader("Content-Type", "application/json;charset:utf-8");
        String accessToken = AccessTokenUitl.getAccessToken();
        builder.addHeader("Access-Token", accessToken);
        // The body's own media type comes from MediaType.parse with "charset=utf-8", so OkHttp
        // encodes the string as UTF-8.
        builder.method("POST", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str2));
        Call call=okHttpClient.newCall(builder.build());
        IOException e;
        try {
            Response execute = call.execute();
            AppLog.info("response.code(): " + execute.code());

            return execute;
        } catch (IOException ioException) {
            e = ioException;
            AppLog.error(e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same JSON POST as sendPostJson but without logging or token; one arbitrary header is added,
     * named str3 with value str4.
     */
    public Response sendPostJsonWithHead(String str, String str2,  String  str3, String str4) {
        IOException e;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(str);
        builder.addHeader("content-type", "application/json;charset:utf-8");
        builder.addHeader(str3, str4);
        builder.method("POST", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str2));
        Call call = okHttpClient.newCall(builder.build());
        try {
            Response execute = call.execute();

            return execute;
        } catch (IOException ioException) {
            e = ioException;
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the other helpers, IOException propagates to the caller and the content type comes
     * only from the supplied mediaType.
     */
    public Response putJsonMethodWithHead(MediaType mediaType, String str, String str2,  String  str3, String str4) throws IOException {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody create = RequestBody.create( mediaType, str2);
        Request.Builder builder = new Request.Builder();
        builder.url(str);
        builder.addHeader(str3, str4);
        builder.method("PUT", create);
        Call call = okHttpClient.newCall(builder.build());

        return call.execute();
    }

       public Response sendDeleteJsonWithHead(String str, String str2, String str3, String str4) {
        IOException e;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(str);
        // DELETE carries a JSON body, which OkHttp's method() accepts for this verb.
        builder.method("DELETE",  RequestBody.create (MediaType.parse("application/json; charset=utf-8"), str2));
        builder.addHeader("content-type", "application/json;charset:utf-8");
        builder.addHeader(str3, str4);
        Call call = okHttpClient.newCall(builder.build());
        try {
            return call.execute();
        } catch (IOException ioException) {
            e = ioException;
        }
        // Reached only when execute() failed, since the try block returns directly; e is always
        // assigned here.
        e.printStackTrace();
        return null;
    }

    public Response sendGetMethodWithHead(String str, String str2, String str3) {
        IOException e;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url(str);
        // One caller-supplied header, named str2 with value str3.
        builder.addHeader(str2, str3);
        Call call = okHttpClient.newCall(builder.build());
        try {
            return call.execute();
        } catch (IOException ioException) {
            e = ioException;
        }
        e.printStackTrace();
        return null;
    }
}
