/*
 * Holds one music track of an edit and passes it between screens either as a Parcelable or through
 * Java serialization. writeToParcel and the Parcel constructor handle all nineteen fields in the
 * same order, with isAsset sent as a byte. TimelineUtil reads the path, in point, trims, original
 * points and trims, the extra-copy counts and the fade to lay the track and its loops on the
 * timeline.
 */
package com.huawei.shortvideo.utils.dataInfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A music track of an edit. Times are microseconds: the file's trim in/out, where it sits on the
 * timeline (in/out point), the same as first placed (original*), how many whole extra copies
 * loop after it to fill the timeline (extraMusic) and the length of the last partial one
 * (extraMusicLeft), and the fade at its ends.
 */
public class MusicInfo implements Parcelable, java.io.Serializable {
    private String title;
    private String artist;
    private String filePath;
    private String exoplayerPath;
    private String imagePath;
    private long duration;
    /**
     * The trim of the first placed piece; TimelineUtil plays the file from trimIn to trimOut,
     * starting at inPoint.
     */
    private long trimIn;
    private long trimOut;
    private long inPoint;
    private long outPoint;
    /**
     * originalOutPoint minus originalInPoint is the length of each looped copy, and the copies
     * begin at originalOutPoint.
     */
    private long originalInPoint;
    private long originalOutPoint;
    /**
     * Repeats are trimmed with these, so the first piece can be cut differently from the loops.
     */
    private long originalTrimIn;
    private long originalTrimOut;
    /**
     * The count of whole extra copies; e.g. 2, with original in 0 and out 10 s, puts copies at 10
     * s and 20 s.
     */
    private int extraMusic;
    /**
     * The length of the final partial copy; 0 adds none.
     */
    private long extraMusicLeft;
    /**
     * Used both as the fade-in of the first piece and the fade-out of the last.
     */
    private long fadeDuration;
    /**
     * Defaults to 1.
     */
    private float volume = 1f;
    private boolean isAsset;

    public MusicInfo() {
    }

    /**
     * Must read in writeToParcel's order; extraMusic is an int and extraMusicLeft a long, so their
     * read types must match as well.
     */
    protected MusicInfo(Parcel in) {
        title = in.readString();
        artist = in.readString();
        filePath = in.readString();
        exoplayerPath = in.readString();
        imagePath = in.readString();
        duration = in.readLong();
        trimIn = in.readLong();
        trimOut = in.readLong();
        inPoint = in.readLong();
        outPoint = in.readLong();
        originalInPoint = in.readLong();
        originalOutPoint = in.readLong();
        originalTrimIn = in.readLong();
        originalTrimOut = in.readLong();
        extraMusic = in.readInt();
        extraMusicLeft = in.readLong();
        fadeDuration = in.readLong();
        volume = in.readFloat();
        // Any non-zero byte reads as true.
        isAsset = in.readByte() != 0;
    }

    /**
     * Rebuilds MusicInfo objects and arrays from a Parcel.
     */
    public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {
        @Override
        public MusicInfo createFromParcel(Parcel in) {
            return new MusicInfo(in);
        }

        @Override
        public MusicInfo[] newArray(int size) {
            return new MusicInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(filePath);
        dest.writeString(exoplayerPath);
        dest.writeString(imagePath);
        dest.writeLong(duration);
        dest.writeLong(trimIn);
        dest.writeLong(trimOut);
        dest.writeLong(inPoint);
        dest.writeLong(outPoint);
        dest.writeLong(originalInPoint);
        dest.writeLong(originalOutPoint);
        dest.writeLong(originalTrimIn);
        dest.writeLong(originalTrimOut);
        dest.writeInt(extraMusic);
        dest.writeLong(extraMusicLeft);
        dest.writeLong(fadeDuration);
        dest.writeFloat(volume);
        // Written as 1 for true and 0 for false, the form the Parcel constructor reads back.
        dest.writeByte((byte) (isAsset ? 1 : 0));
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getExoplayerPath() { return exoplayerPath; }
    public void setExoplayerPath(String exoplayerPath) { this.exoplayerPath = exoplayerPath; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public long getTrimIn() { return trimIn; }
    public void setTrimIn(long trimIn) { this.trimIn = trimIn; }
    public long getTrimOut() { return trimOut; }
    public void setTrimOut(long trimOut) { this.trimOut = trimOut; }
    public long getInPoint() { return inPoint; }
    public void setInPoint(long inPoint) { this.inPoint = inPoint; }
    public long getOutPoint() { return outPoint; }
    public void setOutPoint(long outPoint) { this.outPoint = outPoint; }
    public long getOriginalInPoint() { return originalInPoint; }
    public void setOriginalInPoint(long originalInPoint) { this.originalInPoint = originalInPoint; }
    public long getOriginalOutPoint() { return originalOutPoint; }
    public void setOriginalOutPoint(long originalOutPoint) { this.originalOutPoint = originalOutPoint; }
    public long getOriginalTrimIn() { return originalTrimIn; }
    public void setOriginalTrimIn(long originalTrimIn) { this.originalTrimIn = originalTrimIn; }
    public long getOriginalTrimOut() { return originalTrimOut; }
    public void setOriginalTrimOut(long originalTrimOut) { this.originalTrimOut = originalTrimOut; }
    public int getExtraMusic() { return extraMusic; }
    public void setExtraMusic(int extraMusic) { this.extraMusic = extraMusic; }
    public long getExtraMusicLeft() { return extraMusicLeft; }
    public void setExtraMusicLeft(long extraMusicLeft) { this.extraMusicLeft = extraMusicLeft; }
    public long getFadeDuration() { return fadeDuration; }
    public void setFadeDuration(long fadeDuration) { this.fadeDuration = fadeDuration; }
    public float getVolume() { return volume; }
    public void setVolume(float volume) { this.volume = volume; }
    public boolean isAsset() { return isAsset; }
    public void setIsAsset(boolean asset) { isAsset = asset; }
}
