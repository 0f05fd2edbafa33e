package com.huawei.upload.common.util;

/** Error codes the VOD client reports on its own, beside the service's. */
public enum ErrorEnum {
    /**
     * Codes share the service's VOD. prefix. getCode and getMsg match VodException's two
     * constructor arguments.
     */
    REQUEST_BODY_ILLEGAL("VOD.100010001", "request body illegal"),
    PARAMETER_ILLEGAL("VOD.100010002", "parameter illegal"),
    SERVER_INTERNAL_ERROR("VOD.100010003", "server internal error");

    private final String code;
    private final String msg;

    ErrorEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
