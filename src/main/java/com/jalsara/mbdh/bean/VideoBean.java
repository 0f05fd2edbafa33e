/*
 * Holds one video's settings as plain fields with getters and setters, plus an empty nested
 * UserBean; nothing here loads the resource or applies the settings.
 */
package com.jalsara.mbdh.bean;

/**
 * A video of the login screen's background (a raw resource) and its playback settings.
 */
public class VideoBean {
    /**
     * rawId holds an int resource id and is 0 when unset.
     */
    private int rawId;
    /**
     * duration is a float, while size, bitrate and width are ints; no unit is set here, and each
     * starts at 0.
     */
    private float duration;
    private boolean looping;
    private boolean mute;
    private int size;
    private int bitrate;
    private int width;

    public int getRawId() {
        return rawId;
    }

    public void setRawId(int rawId) {
        this.rawId = rawId;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public boolean getLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean getMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** The author of a video or comment. */
    public static class UserBean {
    }
}
