package com.huawei.base.util;

import app.config.ServerConfig;

/**
 * Addresses the base module's clients use, all on the app's API server (ServerConfig.baseUrl); the
 * debug server switch rewrites loginLiveRoomApi.
 */
public final class ApiUrlManger {

    private ApiUrlManger() {
    }

    public static final class ApiUrlInterface {
        /** Retrofit base URL (ends with '/'). */
        public static String baseUrl = ServerConfig.baseUrl + "/";
        /** Base URL of the upload-credential requests. */
        public static String getCredentialBaseUrl = baseUrl;
        /** WebSocket address of the live rooms: the server's scheme turned to ws/wss. */
        public static String loginLiveRoomApi = ServerConfig.baseUrl.replaceFirst("^http", "ws") + "/api/live/websocket/live/";

        private ApiUrlInterface() {
        }
    }
}
