/*
 * Gson target for the video list replies returned by ApiService's like, publish and video list
 * queries and by VodListService. It holds total plus asset_info_array, whose entries become
 * VodStreamInfo objects. Each VodStreamInfo carries asset, owner, text and count fields as
 * strings, and a video_urls array of ViddeoUrls giving one URL per quality label. Callers read
 * through the getters; the setters only overwrite single fields.
 */
package com.huawei.base.http.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryVodListResponse {
    /**
     * Defaults to 0 when the JSON omits total; it is read from the reply, not counted from the
     * list.
     */
    private int total;
    /**
     * The uppercase name exists only on the Java side; Gson fills it from the JSON key
     * asset_info_array.
     */
    @SerializedName("asset_info_array")
    private List<VodStreamInfo> VodStreamInfos;

    public int getTotal() {
        return total;
    }

    public List<VodStreamInfo> getVodStreamInfos() {
        return VodStreamInfos;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the plain
     * assignment targets the field.
     */
    public void setVodStreamInfos(List<VodStreamInfo> vodStreamInfos) {
        VodStreamInfos = vodStreamInfos;
    }


    public class VodStreamInfo {
        @SerializedName("video_urls")
        private List<ViddeoUrls> viddeoUrlsList;
        private String status;
        private String user_id;
        private String asset_id;
        private String title;
        private String video_url;
        private String cover_url;
        private String description;
        private String user_name;
        /**
         * Held as text, so a numeric like count must be parsed before doing arithmetic on it.
         */
        private String like_count;

        public String getAsset_id() {
            return asset_id;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getDescription() {
            return description;
        }

        public String getLike_count() {
            return like_count;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public List<ViddeoUrls> getViddeoUrlsList() {
            return viddeoUrlsList;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setAsset_id(String asset_id) {
            this.asset_id = asset_id;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setViddeoUrlsList(List<ViddeoUrls> viddeoUrlsList) {
            this.viddeoUrlsList = viddeoUrlsList;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }

    /**
     * One entry of video_urls: a quality label paired with its playable URL, both kept as strings.
     */
    public class ViddeoUrls {
        private String quality;
        private String url;

        public String getQuality() {
            return quality;
        }

        public String getUrl() {
            return url;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
