/*
 * Gson target for a play list reply: the asset_info_array JSON array maps to a list of AssetInfo
 * items, each holding cover, title, duration and video URL strings.
 */
package com.huawei.base.http.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 点播列表实体类
 */
public class KitQueryPlayListResponse {

    /**
     * Stays null when the JSON lacks asset_info_array; an empty array gives an empty list.
     */
    @SerializedName("asset_info_array")
    private List<AssetInfo> assetInfos;

    public List<AssetInfo> getAssetInfos() {
        return assetInfos;
    }

    public void setAssetInfos(List<AssetInfo> assetInfos) {
        this.assetInfos = assetInfos;
    }


    public class AssetInfo {
        @SerializedName("cover_url")
        private String coverUrl;
        private String title;
        /**
         * Kept as a String, so the duration arrives as text with no unit conversion; callers must
         * parse it before doing arithmetic.
         */
        @SerializedName("video_duration")
        private String videoDuration;

        @SerializedName("video_url")
        private String videoUrl;

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
