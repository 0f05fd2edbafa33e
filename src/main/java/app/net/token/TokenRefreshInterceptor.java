package app.net.token;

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

import m0.c0_2;
import m0.d0_2;
import m0.e0_2;
import m0.g0_2;
import m0.i0.h.f;
import m0.t;
import m0.w;
import m0.x;

import n0.e;

import q0.y;
import q0.z;

/**
 * Points each request at the configured server, and on a 401 refreshes the access token and
 * resends the request once.
 */
public class TokenRefreshInterceptor implements x {

    /**
     * Returns an empty map unless a stored user with a mobile number and a non-empty access token
     * both exist; an empty map means no refresh is tried.
     */
    public final Map<String, Object> buildAuthParams()
    {
        Map<String, Object> params = new HashMap<>();
        MMKV mmkv = MMKV.g();
        String token = mmkv.f("sp_access_token","");
        LoginEntity entity = mmkv.e("sp_user_entity", LoginEntity.class);

                if (entity != null && !TextUtils.isEmpty(entity.getMobile())
                        && !TextUtils.isEmpty(token)) {
                    params.put("mobile", entity.getMobile());
                    params.put("source", "Android");
                    params.put("authCode", token);
                }

        return params;
    }
    @Override
    public e0_2 intercept(x.a chain) throws IOException {
        String baseUrl = ServerConfig.baseUrl;
        w httpUrl = null;
        try {
            // Leaves httpUrl null when the configured address cannot be parsed.
            httpUrl = w.j(baseUrl);
        } catch (IllegalArgumentException e) {
            // 地址无效时 httpUrl 保持为 null
        }

        f chainImpl = (f) chain;
        c0_2 request;
        c0_2.a builder;

        // 修改 baseurl：用配置地址的 scheme、host、port 替换请求地址中的对应部分
        w realUrl;
        w.a oldUrlbuilder = null;
        realUrl = chainImpl.e.a_4;
        oldUrlbuilder = realUrl.l();
        // Only scheme, host and port are replaced; the path and query of the original request stay
        // as they are.
        oldUrlbuilder.i(httpUrl.a_4);
        oldUrlbuilder.e(httpUrl.d);
        oldUrlbuilder.g(httpUrl.e_3);
        w newUrl = oldUrlbuilder.c();
            builder = new c0_2.a(chainImpl.e);
            request = builder.g(newUrl).a();

        // #region 日志拦截
        long startTime = System.nanoTime();
        // The formatted text is discarded, so this only costs time.
        String.format("发送请求 【%s】 %n 【%s】 %n 【%s】 %n  %s",
                request.a_4, request.b_4,request.d(),
                request.c);

        // #endregion

        e0_2 response = chainImpl.b(request,chainImpl.b_4,chainImpl.c);
        // #region 错误处理
        if (response.c == 401) {
            // A bare client without this interceptor, so a 401 from the refresh call cannot loop
            // back here.
            z.b_2 retrofitBuilder = new z.b_2();
            retrofitBuilder.a(ServerConfig.baseUrl);
            z retrofit = retrofitBuilder.b();
            RefreshTokenApi api = retrofit.b(RefreshTokenApi.class);
            Map<String, Object> map = buildAuthParams();
            String accessToken = null;
            // Skips the refresh when there is no stored user or token.
            if (map.size() > 0) {// 排除没有token问题

                String msg = map.toString();
                // Builds the parameters again rather than reusing map.
                q0.d<g0_2> mcall = api.refreshToken(buildAuthParams());
                try {
                    // 同步调用
                    y<g0_2> result = mcall.S();
                    if (result.a() && result != null && result.b != null) {
                        g0_2 value = result.b;
                        if(value != null)
                        {
                            String string = value.g();
                            Type jsonType = new MyResponseType(this).b;

                            // 创建Gson对象
                            Gson gson = new Gson();
                            MyResponse<Object> jsonObj = gson.e(string, jsonType);
                            // Only code "0" counts as success; other codes leave accessToken null
                            // and the 401 response is returned.
                            if (jsonObj != null && "0".equals(jsonObj.getCode())
                                    ) {
                                Object object = jsonObj.getData();
                                // The data is serialised back to JSON and parsed a second time to
                                // get a typed RefreshTokenEntity.
                                String data1 = gson.i(object);
                                RefreshTokenEntity bean = gson.e(data1, new RefreshTokenType(this).b);
                              // 没有token不进行添加token头子
                                if (bean != null && !TextUtils.isEmpty(bean.getAccess_token())) {
                                    MMKV mmkv = MMKV.g();

                                    // Stores the new token so that later calls to buildAuthParams
                                    // use it.
                                    mmkv.k("sp_access_token", bean.getAccess_token());
                                    accessToken = bean.getAccess_token();
                                }
                            }

                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            if (!TextUtils.isEmpty(accessToken))
            {
                // Starts from the request as it reached this interceptor, so the base URL rewrite
                // above is not carried over.
                c0_2 old = chainImpl.e;
                c0_2.a rebuilder = new c0_2.a(old);
                c0_2 newRequest = rebuilder.a();
                // Closes the 401 response before the request is sent again.
                response.close();

                String method = newRequest.b_4;
                /* Method.GET */
                if ("GET".equals(method)) {
                    w url = newRequest.a_4;
                    w.a oldBuilder = url.l();
                    // 替换 GET 请求中的 access_token 参数
                    if(oldBuilder.g != null)
                    {
                        String encodedName = w.b("access_token"," !\"#$&'(),/:;<=>?@[]\\^`{|}~",false,false,true,true);
                        // Query names and values alternate in the list, so stepping back by two
                        // from the last pair visits each name and removing from the end keeps the
                        // earlier indices valid.
                        for(int i = oldBuilder.g.size() - 2; i >= 0; i -= 2)
                        {
                            if (encodedName.equals(oldBuilder.g.get(i)))
                            {
                                oldBuilder.g.remove(i + 1);
                                oldBuilder.g.remove(i);
                                if(oldBuilder.g.isEmpty())
                                {
                                    // An empty list becomes null, which the builder treats as
                                    // having no query.
                                    oldBuilder.g = null;
                                    break;
                                }
                            }

                        }
                    }
                    // Adds the new token as the only access_token query value.
                    oldBuilder.b("access_token",accessToken);
                    w newUrl2 = oldBuilder.c();
                    c0_2.a builder2 = new c0_2.a(newRequest);
                    newRequest = builder2.g(newUrl2).a();

                    //  准备重新请求
                    String.format("发送请求 【%s】 %n 【%s】 %n 【%s】 %n  %s",
                            newRequest.a_4, newRequest.b_4,newRequest.d(),
                            newRequest.c);

                    response = chainImpl.b(newRequest,chainImpl.b_4,chainImpl.c);
                    long endtime = System.nanoTime();
                    // Reads at most 1048576 bytes (1 MiB) of the body for timing output.
                    g0_2 body2 = response.i(1048576);
                    d0_2 requestBody = chainImpl.e.d;

                    String methodJson = null;
                    if (requestBody != null) {
                        e eObj = new e();
                        requestBody.writeTo(eObj);
                        Charset UTF8 = Charset.forName("UTF-8");
                        m0.y contentType = requestBody.contentType();
                        if (contentType != null) {
                            UTF8 = contentType.a(UTF8);
                        }
                        methodJson = eObj.D(UTF8);
                    }
                    String.format("收到响应: 【%s】 %n 参数体：【%s】%n 返回结果json:【%s】 %n响应时长：【%.1fms】",
                            response.a_4.a_4,
                            methodJson,
                            body2.g(),
                            (endtime - startTime) / 1e6d);
                    // Sends the request a third time and returns that response; the response from
                    // the previous send is never closed.
                    return response = chainImpl.b(newRequest,chainImpl.b_4,chainImpl.c);
                }

                if ("POST".equals(method)) {
                    ArrayList<String> stringList = new ArrayList<>();
                    ArrayList<String> stringList1 = new ArrayList<>();
                    d0_2 currentRequestBody = newRequest.d;
                    // Only form bodies are rebuilt; any other body leaves both lists empty, so the
                    // resent body is an empty form.
                    if (currentRequestBody instanceof t)
                    {
                        t formBody = (t) currentRequestBody;
                        // Names and values are encoded again before being passed to the form
                        // constructor, so the lists stay aligned by index.
                        for (int i = 0; i < formBody.a.size(); i++) {
                            // 替换 POST 表单中的 access_token 参数
                            boolean b = "access_token"
                                    .equals(formBody.a(i));
                            // An access_token field gets the new token; all other fields keep
                            // their values.
                            if(b) {
                            String name = formBody.a(i);
                            Objects.requireNonNull(name, "name == null");
                            Objects.requireNonNull(accessToken, "value == null");
                                stringList
                                        .add(w.c(name, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true,null));

                            stringList1.add(w.c(accessToken, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true,null));
                            } else {
                                String name = formBody.a(i);
                                String value = formBody.b.get(i);
                                Objects.requireNonNull(name, "name == null");
                                Objects.requireNonNull(value, "value == null");
                                stringList.add(w.c(name, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true,null));
                                stringList1.add(w.c(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true,null));
                            }
                        }


                    }

                    t replaceFormBody = new t(stringList,stringList1);
                    c0_2.a builder3 = new c0_2.a(newRequest);
                    // The method is fixed as POST with the rebuilt form.
                    newRequest = builder3.d("POST",replaceFormBody)
                            .a();
                    //  准备重新请求
                    String.format("发送请求 【%s】 %n 【%s】 %n 【%s】 %n  %s",
                            newRequest.a_4, newRequest.b_4,newRequest.d(),
                            newRequest.c);

                    response = chainImpl.b(newRequest,chainImpl.b_4,chainImpl.c);
                    long endtime = System.nanoTime();
                    g0_2 body2 = response.i(1048576);
                    d0_2 requestBody = chainImpl.e.d;

                    String methodJson = null;
                    if (requestBody != null) {
                        e eObj = new e();
                        requestBody.writeTo(eObj);
                        Charset UTF8 = Charset.forName("UTF-8");
                        m0.y contentType = requestBody.contentType();
                        if (contentType != null) {
                            UTF8 = contentType.a(UTF8);
                        }
                        methodJson = eObj.D(UTF8);
                    }
                    String.format("收到响应: 【%s】 %n 参数体：【%s】%n 返回结果json:【%s】 %n响应时长：【%.1fms】",
                            response.a_4.a_4,
                            methodJson,
                            body2.g(),
                            (endtime - startTime) / 1e6d);
                    return response = chainImpl.b(newRequest,chainImpl.b_4,chainImpl.c);
                }
                else {
                    // Methods other than GET and POST are resent unchanged, with no token added.
                    return chainImpl.b(newRequest,chainImpl.b_4,chainImpl.c);
                }

            }

        }

        // #endregion

        long endtime = System.nanoTime();
        // Peeks at most 1 MiB of the body for timing output, leaving the returned response
        // readable.
        g0_2 body2 = response.i(1048576);
        d0_2 requestBody = chainImpl.e.d;

        String methodJson = null;
        // Request body size and charset come from its content type, with UTF-8 used when none is
        // set.
        if (requestBody != null) {
            e eObj = new e();
            requestBody.writeTo(eObj);
            Charset UTF8 = Charset.forName("UTF-8");
            m0.y contentType = requestBody.contentType();
            if (contentType != null) {
                UTF8 = contentType.a(UTF8);
            }
            methodJson = eObj.D(UTF8);
        }
        String.format("收到响应: 【%s】 %n 参数体：【%s】%n 返回结果json:【%s】 %n响应时长：【%.1fms】",
                response.a_4.a_4,
                methodJson,
                body2.g(),
                (endtime - startTime) / 1e6d);

        return response;
    }

}
