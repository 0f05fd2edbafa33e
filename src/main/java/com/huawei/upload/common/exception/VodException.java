package com.huawei.upload.common.exception;

/** A VOD call that could not be made or answered. */
public class VodException extends RuntimeException {
    /**
     * A code such as ErrorEnum's, kept apart from the readable message. The exception is
     * unchecked, so callers need not declare it.
     */
    private final String errorCode;

    public VodException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
