// Stand-in for the Meicam SDK's NvsClip: a piece of a media file placed on a track. It holds
// the file, its trim in/out, its place on the timeline, speed and volume the code sets.
package com.meicam.sdk;

public class NvsClip extends NvsObject {
    public static final int CLIP_TYPE_VIDEO = 0;
    public static final int CLIP_TYPE_AUDIO = 1;

    final NvsTrack track;
    final String filePath;
    long trimIn;
    long trimOut;
    long inPoint;
    double speed = 1;
    float leftVolume = 1;
    float rightVolume = 1;

    /** The file's length as read from it; -1 for an image or a file whose length can't be read. */
    final long length;

    /** A trim out missing (negative) is the file's end, one past the file's length is cut to it. */
    NvsClip(NvsTrack track, String filePath, long trimIn, long trimOut) {
        this.track = track;
        this.filePath = filePath;
        this.length = NvsStreamingContext.knownDuration(filePath);
        this.trimIn = trimIn;
        long end = length > 0 ? length : NvsStreamingContext.DEFAULT_MEDIA_DURATION;
        this.trimOut = trimOut < 0 ? end : length > 0 ? Math.min(trimOut, length) : trimOut;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return inPoint + (long) ((trimOut - trimIn) / speed);
    }

    public int getIndex() {
        return track.clips.indexOf(this);
    }

    public long changeTrimInPoint(long newTrimInPoint, boolean affectSibling) {
        trimIn = Math.max(0, Math.min(newTrimInPoint, trimOut));
        track.relayout();
        return trimIn;
    }

    public long changeTrimOutPoint(long newTrimOutPoint, boolean affectSibling) {
        trimOut = Math.max(trimIn, length > 0 ? Math.min(newTrimOutPoint, length) : newTrimOutPoint);
        track.relayout();
        return trimOut;
    }

    public double getSpeed() {
        return speed;
    }

    public void changeSpeed(double newSpeed) {
        if (newSpeed > 0) {
            speed = newSpeed;
            track.relayout();
        }
    }

    public void setVolumeGain(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public float getLeftVolume() {
        return leftVolume;
    }
}
