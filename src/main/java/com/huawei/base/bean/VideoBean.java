/*
 * Carries one playable item: title, cover and play url, plus an optional room id, player index,
 * live-stream url list and asset id. Each constructor fills a different subset, and any field it
 * skips stays null, or 0 for index, until a setter runs.
 */
package com.huawei.base.bean;

import com.huawei.base.http.retrofit.response.LiveStreamUrl;

import java.util.List;

public class VideoBean {
    private String title; //标题
    private String url;   //播放的url
    private String thumb; // 封面图 url
    private String room_id; //房间ID
    private int index;    // 标识该播放器的index
    private List<LiveStreamUrl> liveStreamUrlList;//拉流url的列表
    private String asset_id;//点播的资源id

    /**
     * Arguments come in the order title, thumb, url, not the field order; for example new
     * VideoBean("t", "c.jpg", "u") stores thumb "c.jpg" and url "u", with index 0.
     */
    public VideoBean(String title, String thumb,String url) {
        this.title = title;
        this.url = url;
        this.thumb = thumb;
    }

    /**
     * This is the only constructor that sets room_id and liveStreamUrlList.
     */
    public VideoBean(String title, String thumb, String url, String room_id, int index, List<LiveStreamUrl> liveStreamUrlList) {
        this.title = title;
        this.url = url;
        this.thumb = thumb;
        this.room_id = room_id;
        this.index = index;
        this.liveStreamUrlList = liveStreamUrlList;
    }

    /**
     * Leaves room_id, liveStreamUrlList and asset_id null.
     */
    public VideoBean(String title, String thumb, String url, int index) {
        this.title = title;
        this.url = url;
        this.thumb = thumb;
        this.index = index;
    }

    /**
     * This is the only constructor that sets asset_id.
     */
    public VideoBean(String title, String thumb, String url, int index,String asset_id) {
        this.title = title;
        this.url = url;
        this.thumb = thumb;
        this.index = index;
        this.asset_id = asset_id;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public int getIndex() {
        return index;
    }

    public List<LiveStreamUrl> getLiveStreamUrlList() {
        return liveStreamUrlList;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLiveStreamUrlList(List<LiveStreamUrl> liveStreamUrlList) {
        this.liveStreamUrlList = liveStreamUrlList;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
