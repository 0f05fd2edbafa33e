package com.huawei.upload.util;

import com.google.gson.annotations.SerializedName;

/** Asks the server to list an uploaded asset as the user's video. */
public class AddUrlReq {
    @SerializedName("asset_id")
    private String assetId;
    @SerializedName("user_id")
    private String userId;

    public String getAssetId() { return assetId; }
    public void setAssetId(String assetId) { this.assetId = assetId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
