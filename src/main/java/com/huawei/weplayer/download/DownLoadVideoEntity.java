/*
 * Holds one downloadable video's display data: title, play address, content id, progress, state,
 * sizes and speed, plus selection and expand flags, a download path and a cover. The size and
 * speed setters store formatted display text rather than raw numbers, and the eight-argument
 * constructor goes through those setters so the same formatting applies. Writing the public fields
 * directly skips that formatting.
 */
package com.huawei.weplayer.download;

import java.io.Serializable;
import java.util.Locale;

public class DownLoadVideoEntity implements Serializable {

    /**
     * 剧集标题
     */
    public String title;

    /**
     * 播放URL
     */
    public String playUrl;

    /**
     * 内容ID
     */
    public String contentID;

    /**
     * 下载进度
     */
    public String progress;

    /**
     * 状态
     */
    public int state;

    /**
     * 是否选中
     */
    private boolean isSelected;

    /**
     * 是否展开
     */
    private boolean isExpand;

    /**
     * 视频大小
     */
    public String videoSize;

    /**
     * 下载速度
     */
    public String speed;

    /**
     * 下载的大小
     */
    public String downloadedSize;

    /**
     * 下载地址
     */
    private String downloadPath;
    
    /**
     * 封面
     */

    private String cover;

    public DownLoadVideoEntity() {
    }

    /**
     * Picks the largest unit whose threshold the count reaches, e.g. 157286400 bytes is 150.0 MB,
     * which is above 100 and so prints as "150 MB", while 1572864 prints as "1.5 MB". Zero returns
     * a placeholder text instead of a size. Exactly 1024 fails the strict KB test and prints as
     * "1024 B".
     */
    private String byteToMB(long total) {
        if (total == 0 ) {
            return "获取中";
        }
        if (total >= 1073741824) {
            return String.format(Locale.CHINA, "%.1f GB", (float) total / 1073741824);
        } else if (total >= 1048576) {
            float f = (float) total / 1048576;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (total > 1024) {
            float f = (float) total / 1024;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else {
            return String.format(Locale.CHINA, "%d B", total);
        }
    }

    /**
     * Both videoSize and downloadedSize must be decimal byte counts, because their setters parse
     * them with Long.parseLong and throw NumberFormatException on null or other text.
     */
    public DownLoadVideoEntity(String title, String playUrl, String contentID,
                               String progress, int state, String videoSize, String speed, String downloadedSize) {
        setTitle(title);
        setPlayUrl(playUrl);
        setContentID(contentID);
        setProgress(progress);
        setState(state);
        setVideoSize(videoSize);
        setSpeed(speed);
        setDownloadedSize(downloadedSize);
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(String downloadedSize) {
        // Stores the formatted text, so getDownloadedSize returns something like "1.5 MB", not the
        // byte count.
        this.downloadedSize = byteToMB(Long.parseLong(downloadedSize));
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        // Same parse-and-format step as setDownloadedSize, so getVideoSize also returns display
        // text.
        this.videoSize = byteToMB(Long.parseLong(videoSize));
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        // Only the exact string "0.000000" is replaced. Any other value keeps the caller's own
        // unit and just gets "/s" appended, so "512 KB" becomes "512 KB/s".
        if ("0.000000".equals(speed)) {
            this.speed = "0 KB/s";
        } else {
            this.speed = speed + "/s";
        }
    }

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
