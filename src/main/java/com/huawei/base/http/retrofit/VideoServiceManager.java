/*
 * Keeps one shared VideoApiService behind a holder-class singleton. init builds the service for a
 * fixed host, and getApiService returns null until init has run.
 */
package com.huawei.base.http.retrofit;

import android.content.Context;

import com.huawei.base.http.HttpServiceFactory;

/**
 * 获取VideoApiService实例
 * <p>
 * 测试专用
 */


public class VideoServiceManager {
    private VideoApiService apiService;

    public static class SingletonManager {
        public static final VideoServiceManager INSTANCE = new VideoServiceManager();

        private SingletonManager() {
        }
    }


    public VideoApiService getApiService() {
        return apiService;
    }

    public void init(Context context) {
        // Each call builds a new service and overwrites the previous one.
        apiService = HttpServiceFactory.createHttpService(context, "http://203.0.113.10:32517"  ,VideoApiService.class);
    }


    public static VideoServiceManager get() {
        return SingletonManager.INSTANCE;
    }

}
