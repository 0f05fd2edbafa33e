/*
 * Adds the signed query string, read from the JSON key sign_str, to the common response fields
 * inherited from BaseResponse.
 */
package com.huawei.upload.vod.model;

import com.google.gson.annotations.SerializedName;

/** The signed upload URL's query. */
public class AssetAuthorityRsp extends BaseResponse {
    @SerializedName("sign_str")
    private String signStr;

    public String getSignStr() { return signStr; }
    public void setSignStr(String signStr) { this.signStr = signStr; }
}
