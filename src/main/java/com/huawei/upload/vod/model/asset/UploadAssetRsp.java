/*
 * Gson fills this from the create answer. The asset id and the two upload URLs come from
 * snake_case keys, and the nested target object's bucket, location and object fields are matched
 * by name. Target has getters only, so its fields are set only by reflection, such as Gson's.
 */
package com.huawei.upload.vod.model.asset;

import com.google.gson.annotations.SerializedName;
import com.huawei.upload.vod.model.BaseResponse;

/** The created asset: its id, where to upload its video and cover, and the bucket object behind them. */
public class UploadAssetRsp extends BaseResponse {
    @SerializedName("asset_id")
    private String assetId;
    @SerializedName("video_upload_url")
    private String videoUploadUrl;
    @SerializedName("cover_upload_url")
    private String coverUploadUrl;
    /**
     * It has no SerializedName, so it is read from the key "target".
     */
    private Target target;

    public String getAssetId() { return assetId; }
    public void setAssetId(String assetId) { this.assetId = assetId; }
    public String getVideoUploadUrl() { return videoUploadUrl; }
    public void setVideoUploadUrl(String url) { this.videoUploadUrl = url; }
    public String getCoverUploadUrl() { return coverUploadUrl; }
    public void setCoverUploadUrl(String url) { this.coverUploadUrl = url; }
    public Target getTarget() { return target; }
    public void setTarget(Target target) { this.target = target; }

    /**
     * It is static, so an instance can be created without an enclosing UploadAssetRsp.
     */
    public static class Target {
        private String bucket;
        private String location;
        private String object;

        public String getBucket() { return bucket; }
        public String getLocation() { return location; }
        public String getObject() { return object; }
    }
}
