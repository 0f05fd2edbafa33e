/*
 * Holds one process-wide ApiService. The nested holder class creates the single manager when get()
 * first touches it, and init must run before getApi returns a usable service.
 */
package com.huawei.base.http.retrofit;

import android.content.Context;

import com.huawei.base.http.HttpServiceFactory;
import com.huawei.base.util.ApiUrlManger.ApiUrlInterface;

/**
 * 获取ApiService实例
 */
public class RetrofitServiceManager {

    public static class Singleton {
        private static final RetrofitServiceManager INSTANCE = new RetrofitServiceManager();

        private Singleton() {
        }
    }

    private ApiService api;

    public static RetrofitServiceManager get() {
        return Singleton.INSTANCE;
    }

    public ApiService getApi() {
        return api;
    }

    /**
     * Each call builds a fresh service for the base URL and drops the old one; until the first
     * call, api stays null.
     */
    public void init(Context context) {
        api = HttpServiceFactory.createHttpService(context, ApiUrlInterface.baseUrl, ApiService.class);
    }

    private RetrofitServiceManager() {//私有构造器，防止外部通过new创建实例
    }
}
