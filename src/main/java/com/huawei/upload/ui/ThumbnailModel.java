package com.huawei.upload.ui;

/**
 * One frame of a video offered as its cover: the video's path, the frame's time in microseconds,
 * and the image file saved from it once chosen.
 */
public class ThumbnailModel {
    private String path;
    /**
     * Offset from the video's start in microseconds, passed as is to getFrameAtTime.
     */
    private long microseconds;
    /**
     * Null until a cover image file has been saved for this frame.
     */
    private String coverFileUrl;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getMicroseconds() {
        return microseconds;
    }

    public void setMicroseconds(long microseconds) {
        this.microseconds = microseconds;
    }

    public String getCoverFileUrl() {
        return coverFileUrl;
    }

    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }
}
