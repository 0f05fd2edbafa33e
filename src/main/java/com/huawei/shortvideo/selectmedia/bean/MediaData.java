package com.huawei.shortvideo.selectmedia.bean;

/**
 * One photo or video on the device as the picker lists it: its file, kind and length, whether it
 * is picked ("state") and its number among the picked ("position", from 1), and where it stands in
 * the list: its day ("headListPosition") and its place in that day ("childListPosition").
 */
public class MediaData implements java.io.Serializable {
    /**
     * No equals or hashCode, so maps keyed by MediaData, as in MediaFragment, match by identity:
     * an equal-looking copy finds nothing.
     */
    private String path;
    private int type;
    /**
     * Milliseconds for videos, as MediaStore gives them; 0 for photos.
     */
    private long duration;
    private boolean state;
    private int position;
    /**
     * -1 until the list places it; ClipInfo carries the same pair.
     */
    private int headListPosition = -1;
    private int childListPosition = -1;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getHeadListPosition() {
        return headListPosition;
    }

    public void setHeadListPosition(int headListPosition) {
        this.headListPosition = headListPosition;
    }

    public int getChildListPosition() {
        return childListPosition;
    }

    public void setChildListPosition(int childListPosition) {
        this.childListPosition = childListPosition;
    }
}
