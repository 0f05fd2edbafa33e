/*
 * Holds the identifiers and upload target returned for a new video asset as five plain strings. It
 * implements neither Parcelable nor Serializable, so it cannot travel in an Intent extra as it
 * stands.
 */
package com.jalsara.mbdh.bean;

/**
 * The upload slot of a new video asset.
 */
public class CreateAssetEntity {
    /**
     * Field and accessor names keep the underscore form, so renaming a field also changes the
     * public accessor names.
     */
    private String asset_id;
    private String video_upload_url;
    private String obs_location;
    private String obs_bucket;
    private String obs_object;

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public String getVideo_upload_url() {
        return video_upload_url;
    }

    public void setVideo_upload_url(String video_upload_url) {
        this.video_upload_url = video_upload_url;
    }

    public String getObs_location() {
        return obs_location;
    }

    public void setObs_location(String obs_location) {
        this.obs_location = obs_location;
    }

    public String getObs_bucket() {
        return obs_bucket;
    }

    public void setObs_bucket(String obs_bucket) {
        this.obs_bucket = obs_bucket;
    }

    public String getObs_object() {
        return obs_object;
    }

    public void setObs_object(String obs_object) {
        this.obs_object = obs_object;
    }
}
