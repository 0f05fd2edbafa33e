package com.zenravia.net.net;

/**
 * How a request is sent. ApiRequest.execute dispatches on the ordinal: 0 GET, 1 POST, 2 PUT,
 * 4 DELETE, 5 UPLOAD (multipart), 6 GET_TEST (GET with a sort query).
 */
public enum HttpMethod {
    /**
     * Where code dispatches on ordinal(), inserting or reordering constants changes what each one
     * sends.
     */
    GET, POST, PUT, PATCH, DELETE, UPLOAD, GET_TEST
}
