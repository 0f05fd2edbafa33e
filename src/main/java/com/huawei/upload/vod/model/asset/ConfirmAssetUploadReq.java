package com.huawei.upload.vod.model.asset;

import com.google.gson.annotations.SerializedName;

/** Tells the service how an asset's upload ended: CREATED, FAILED or CANCELLED. */
public class ConfirmAssetUploadReq {
    @SerializedName("asset_id")
    private String assetId;
    /**
     * Not checked here; any string set is sent as it is.
     */
    private String status;

    public String getAssetId() { return assetId; }
    public void setAssetId(String assetId) { this.assetId = assetId; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
