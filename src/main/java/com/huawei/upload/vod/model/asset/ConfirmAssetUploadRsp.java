/*
 * Adds the asset_id that the confirm answer carries to the common status and error fields
 * inherited from BaseResponse.
 */
package com.huawei.upload.vod.model.asset;

import com.google.gson.annotations.SerializedName;
import com.huawei.upload.vod.model.BaseResponse;

/** The confirmed asset. */
public class ConfirmAssetUploadRsp extends BaseResponse {
    @SerializedName("asset_id")
    private String assetId;

    public String getAssetId() { return assetId; }
    public void setAssetId(String assetId) { this.assetId = assetId; }
}
