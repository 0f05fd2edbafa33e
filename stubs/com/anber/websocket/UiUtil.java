/*
 * Stand-in for the websocket library's (com.anber.websocket) UI helper: remembers the websocket service address last
 * connected to; before any, the room service at the app's server setting.
 */
package com.anber.websocket;

public final class UiUtil {
    private static volatile String wsService;

    private UiUtil() {
    }

    public static String getWSService() {
        if (wsService != null) {
            return wsService;
        }
        return app.config.ServerConfig.baseUrl.replaceFirst("^http", "ws").replaceFirst("/?$", "/") + "api/live/websocket/live/";
    }

    public static void setWSService(String address) {
        wsService = address;
    }
}
