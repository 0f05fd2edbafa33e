/*
 * Holds the fields shared by every response model that extends it. Gson fills the two error fields
 * through their snake_case SerializedName keys and the other fields by their field names.
 */
package com.huawei.upload.vod.model;

import com.google.gson.annotations.SerializedName;

/** What every VOD answer carries: 1 for a success status, the HTTP code, the error and the request id. */
public class BaseResponse {
    /**
     * A primitive int, so it reads 0 whenever the answer does not set it.
     */
    private int status;
    private int httpCode;
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * It has no SerializedName, so it is matched by the field name xRequestId; the accessor names
     * keep that lowercase x.
     */
    private String xRequestId;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getHttpCode() { return httpCode; }
    public void setHttpCode(int httpCode) { this.httpCode = httpCode; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public String getxRequestId() { return xRequestId; }
    public void setxRequestId(String xRequestId) { this.xRequestId = xRequestId; }
}
