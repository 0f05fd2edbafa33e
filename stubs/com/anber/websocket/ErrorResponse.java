/* Stand-in for the websocket library's (com.anber.websocket) failed-send report. */
package com.anber.websocket;

public class ErrorResponse {
    private final int errorCode;
    private final String description;
    private final String requestText;

    public ErrorResponse(int errorCode, String description, String requestText) {
        this.errorCode = errorCode;
        this.description = description;
        this.requestText = requestText;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }

    public String getRequestText() {
        return requestText;
    }

    @Override
    public String toString() {
        return "ErrorResponse{" + errorCode + ", " + description + "}";
    }
}
