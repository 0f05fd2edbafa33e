/* Stand-in for the websocket library's (com.anber.websocket) received text frame. */
package com.anber.websocket;

public class Response<T> {
    private String responseText;

    public Response(String responseText) {
        this.responseText = responseText;
    }

    public String getResponseText() {
        return responseText;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    @Override
    public String toString() {
        return "Response{" + responseText + "}";
    }
}
