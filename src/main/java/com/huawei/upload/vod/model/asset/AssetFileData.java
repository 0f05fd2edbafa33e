/*
 * Describes an asset's video and cover for the service, and keeps where the matching local files
 * are. The four video fields and the two cover fields are written to JSON under snake_case keys.
 * The two file locations are transient, so Gson neither writes nor reads them, and they live only
 * on this object.
 */
package com.huawei.upload.vod.model.asset;

import com.google.gson.annotations.SerializedName;

/** The local files of an asset, described for the service (name, type, size, MD5), and where they are here. */
public class AssetFileData {
    @SerializedName("video_name")
    private String videoName;
    @SerializedName("video_type")
    private String videoType;
    /**
     * A primitive long, so Gson always writes it, and an unset size goes out as 0.
     */
    @SerializedName("video_size")
    private long videoSize;
    @SerializedName("video_md5")
    private String videoMd5;
    @SerializedName("cover_type")
    private String coverType;
    @SerializedName("cover_md5")
    private String coverMd5;
    /**
     * Because these are transient, the local locations never reach the request body and must be
     * set on this object directly.
     */
    private transient String videoFileUrl;
    private transient String coverFileUrl;

    public String getVideoName() { return videoName; }
    public void setVideoName(String videoName) { this.videoName = videoName; }
    public String getVideoType() { return videoType; }
    public void setVideoType(String videoType) { this.videoType = videoType; }
    public long getVideoSize() { return videoSize; }
    public void setVideoSize(long videoSize) { this.videoSize = videoSize; }
    public String getVideoMd5() { return videoMd5; }
    public void setVideoMd5(String videoMd5) { this.videoMd5 = videoMd5; }
    public String getCoverType() { return coverType; }
    public void setCoverType(String coverType) { this.coverType = coverType; }
    public String getCoverMd5() { return coverMd5; }
    public void setCoverMd5(String coverMd5) { this.coverMd5 = coverMd5; }
    public String getVideoFileUrl() { return videoFileUrl; }
    public void setVideoFileUrl(String videoFileUrl) { this.videoFileUrl = videoFileUrl; }
    public String getCoverFileUrl() { return coverFileUrl; }
    public void setCoverFileUrl(String coverFileUrl) { this.coverFileUrl = coverFileUrl; }
}
