package com.huawei.base.http.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * lite直播房间列表（GET /api/live/v1.0/app/live_streams）
 */
public class KitLiveRoomQueryLiveListResponse {
    @SerializedName("live_stream_info_array")
    private List<LiveStreamInfo> liveStreamInfos;

    public List<LiveStreamInfo> getLiveStreamInfos() {
        return liveStreamInfos;
    }

    public static class LiveStreamInfo {
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("room_id")
        private String roomId;
        @SerializedName("online_count")
        private int onLineCount;
        /** The room's play addresses, one per clarity (an ArrayList once parsed, so it goes in an Intent). */
        @SerializedName("live_stream_url_array")
        private List<LiveStreamUrl> url;
        /** The guests linked into the room (连麦), by user id. */
        @SerializedName("lian_mai_map")
        private Map<String, Object> lianMaiMap;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getRoomId() {
            return roomId;
        }

        public int getOnLineCount() {
            return onLineCount;
        }

        public List<LiveStreamUrl> getUrl() {
            return url;
        }

        public Map<String, Object> getLianMaiMap() {
            return lianMaiMap;
        }
    }
}
