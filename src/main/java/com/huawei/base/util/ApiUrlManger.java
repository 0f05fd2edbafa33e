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
        public static String baseUrl = ServerConfig.baseUrl.replaceFirst("/?$", "/");
        /** Base URL of the upload-credential requests. */
        public static String getCredentialBaseUrl = baseUrl;
        /** WebSocket address of the live rooms, built when the process first reads it. */
        public static String loginLiveRoomApi = liveRoomApi();

        private ApiUrlInterface() {
        }

        /** The live rooms' service at the server setting (which may end with '/'), its scheme turned to ws/wss. */
        public static String liveRoomApi() {
            return ServerConfig.baseUrl.replaceFirst("^http", "ws").replaceFirst("/?$", "/") + "api/live/websocket/live/";
        }
    }
}
