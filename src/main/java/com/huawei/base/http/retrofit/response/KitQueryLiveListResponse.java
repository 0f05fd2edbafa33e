/*
 * Gson maps the live list response to these fields through the SerializedName keys. Each item is a
 * stream with a cover address, a title and a play address.
 */
package com.huawei.base.http.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 直播列表实体类
 */
public class KitQueryLiveListResponse {

    /**
     * The list is under the key "live_stream_info_array". It stays null when the key is absent.
     */
    @SerializedName("live_stream_info_array")
    private List<LiveStreamInfo> liveStreamInfos;

    public List<LiveStreamInfo> getLiveStreamInfos() {
        return liveStreamInfos;
    }

    public void setLiveStreamInfos(List<LiveStreamInfo> liveStreamInfos) {
        this.liveStreamInfos = liveStreamInfos;
    }

    public static class LiveStreamInfo {
        @SerializedName("cover_url")
        private String coverUrl;
        /**
         * With no annotation, Gson reads this field from the JSON key "title".
         */
        private String title;
        @SerializedName("play_url")
        private String playUrl;

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }
    }
}
