/*
 * Shared base for the VOD services. requestToVod runs a Retrofit call synchronously and turns the
 * reply into a typed BaseResponse subclass through one Gson instance. Success bodies get status 1
 * and error bodies status 0; both get the HTTP code and the X-vod-request-id header. Text that
 * Gson cannot parse becomes a fresh instance whose error code is REQUEST_BODY_ILLEGAL, with the
 * raw text as its message. An IOException becomes a VodException.
 */
package com.huawei.upload.vod.service;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.upload.common.exception.VodException;
import com.huawei.upload.common.util.ErrorEnum;
import com.huawei.upload.vod.model.BaseResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class BaseService {
    /**
     * A single Gson instance is used for every response parsed by this service object.
     */
    public Gson gson = new Gson();

    public Gson getGson() {
        return gson;
    }

    /**
     * Parse the response result.
     */
    public <T extends BaseResponse> T requestToVod(Call<ResponseBody> call,
        Class<T> tClass) {
        String body = null;
        Exception exception = null;
        T t = null;
        try {
            // Blocks the calling thread until the reply arrives; an IOException jumps to the
            // VodException at the end.
            Response<ResponseBody> response = call.execute();
            if (response.body() != null) {
                try {
                    body = response.body().string();
                    t = gson.fromJson(body, tClass);
                } catch (JsonSyntaxException e) {
                    try {
                        // newInstance needs an accessible no-argument constructor on tClass; if
                        // one cannot be built, the method returns null instead of an error object.
                        t = tClass.newInstance();
                        t.setErrorCode(ErrorEnum.REQUEST_BODY_ILLEGAL.getCode());
                        t.setErrorMsg(body);
                    } catch (Exception e1) {
                        return null;
                    }
                }
                if (t != null) {
                    t.setStatus(1);
                    t.setHttpCode(response.raw().code());
                    // A parsed body with no error message gets the whole raw body as its message,
                    // so even successful replies carry their text in errorMsg.
                    if (StringUtils.isEmpty(t.getErrorMsg())) {
                        t.setErrorMsg(body);
                    }
                }
            } else {
                try {
                    // If errorBody() is null, the NullPointerException is caught below. That
                    // yields an empty instance with body still null, so parsing is skipped and
                    // only status 0 and the HTTP code are set.
                    body = response.errorBody().string();
                    // unescape HTML entities in the body
                    body = body.replaceAll("&amp;", "&");
                    // Because &amp; is replaced first, an input of &amp;quot; ends this chain as a
                    // plain quote character.
                    body = body.replaceAll("&quot;", "\"");
                    body = body.replaceAll("&#39;", "'");
                    body = body.replaceAll("&lt;", "<");
                    body = body.replaceAll("&gt;", ">");
                } catch (NullPointerException e) {
                    try {
                        t = tClass.newInstance();
                    } catch (Exception e1) {
                        return null;
                    }
                }
                // An empty error string leaves t null on this path, so the method returns null.
                if (!StringUtils.isEmpty(body)) {
                    try {
                        t = gson.fromJson(body, tClass);
                    } catch (JsonSyntaxException e) {
                        try {
                            t = tClass.newInstance();
                            t.setStatus(0);
                            t.setHttpCode(response.raw().code());
                            t.setErrorCode(ErrorEnum.REQUEST_BODY_ILLEGAL.getCode());
                            t.setErrorMsg(body);
                        } catch (Exception e1) {
                            return null;
                        }
                    }
                }
                if (t != null) {
                    t.setStatus(0);
                    t.setHttpCode(response.raw().code());
                }
            }

            if (t != null) {
                // Copied from the raw response headers; it stays null when the header is absent.
                t.setxRequestId(response.raw().header("X-vod-request-id"));
            }
            return t;
        } catch (IOException e) {
            exception = e;
        }
        // Reached only after an IOException. Network failures also get the SERVER_INTERNAL_ERROR
        // code, with the exception message appended after " : ".
        throw new VodException(ErrorEnum.SERVER_INTERNAL_ERROR.getCode(),
            ErrorEnum.SERVER_INTERNAL_ERROR.getMsg() + " : " + exception.getMessage());
    }
}
