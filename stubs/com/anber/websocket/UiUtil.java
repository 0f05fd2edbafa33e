/* Stand-in for the websocket library's (com.anber.websocket) UI helper: remembers the websocket service address last connected to. */
package com.anber.websocket;

public final class UiUtil {
    private static volatile String wsService;

    private UiUtil() {
    }

    public static String getWSService() {
        return wsService;
    }

    public static void setWSService(String address) {
        wsService = address;
    }
}
