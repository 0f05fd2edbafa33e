package com.huawei.push.livepushdemo.bean;

/** The room the anchor is given when joining its room service ("set"): its id and push address. */
public class LiveRoom {
    private String roomId;
    /**
     * Both fields stay null until set, and this class checks neither.
     */
    private String pushUrl;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }
}
