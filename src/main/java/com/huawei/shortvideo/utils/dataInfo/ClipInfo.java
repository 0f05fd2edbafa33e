/*
 * Holds one edit clip as a Parcelable so it can pass between screens. The Parcel constructor reads
 * the nine fields in exactly the order writeToParcel writes them, and clone copies the same nine
 * into a new object. TimelineUtil reads the path, trims, speed and volume when it lays the clip on
 * a track.
 */
package com.huawei.shortvideo.utils.dataInfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One clip of an edit: its file, trim in/out (microseconds), speed and volume, its length as
 * shown in the clip strip (timeLong, seconds), and where the media picker found it (head and
 * child list positions, -1 when it didn't come from the picker).
 */
public class ClipInfo implements Parcelable {
    private String filePath;
    /**
     * -1 means unset; TimelineUtil applies a trim only when it is above 0.
     */
    private long trimIn = -1;
    private long trimOut = -1;
    /**
     * 1 means normal speed, and TimelineUtil skips changeSpeed for it.
     */
    private float speed = 1f;
    private float volume = 1f;
    private float timeLong;
    private int headListPosition = -1;
    private int childListPosition = -1;
    private int rotateAngle;

    public ClipInfo() {
    }

    /**
     * The reading order must match writeToParcel field for field; a new field has to go in the
     * same place in both.
     */
    protected ClipInfo(Parcel in) {
        filePath = in.readString();
        trimIn = in.readLong();
        trimOut = in.readLong();
        speed = in.readFloat();
        volume = in.readFloat();
        timeLong = in.readFloat();
        headListPosition = in.readInt();
        childListPosition = in.readInt();
        rotateAngle = in.readInt();
    }

    /**
     * Lets Android rebuild ClipInfo objects and arrays from a Parcel, such as Intent extras.
     */
    public static final Creator<ClipInfo> CREATOR = new Creator<ClipInfo>() {
        @Override
        public ClipInfo createFromParcel(Parcel in) {
            return new ClipInfo(in);
        }

        @Override
        public ClipInfo[] newArray(int size) {
            return new ClipInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeLong(trimIn);
        dest.writeLong(trimOut);
        dest.writeFloat(speed);
        dest.writeFloat(volume);
        dest.writeFloat(timeLong);
        dest.writeInt(headListPosition);
        dest.writeInt(childListPosition);
        dest.writeInt(rotateAngle);
    }

    /**
     * Copied by hand, so the class needs no Cloneable and this throws nothing. The path string is
     * shared, but String is immutable, so sharing it doesn't tie the copies together.
     */
    public ClipInfo clone() {
        ClipInfo c = new ClipInfo();
        c.filePath = filePath;
        c.trimIn = trimIn;
        c.trimOut = trimOut;
        c.speed = speed;
        c.volume = volume;
        c.timeLong = timeLong;
        c.headListPosition = headListPosition;
        c.childListPosition = childListPosition;
        c.rotateAngle = rotateAngle;
        return c;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public void setTrimIn(long trimIn) {
        this.trimIn = trimIn;
    }

    /**
     * Works like setTrimIn: only the field changes, and a clip already on a timeline is not
     * touched.
     */
    public void changeTrimIn(long trimIn) {
        this.trimIn = trimIn;
    }

    public void changeTrimOut(long trimOut) {
        this.trimOut = trimOut;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public void setTrimOut(long trimOut) {
        this.trimOut = trimOut;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(float timeLong) {
        this.timeLong = timeLong;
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

    public int getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
    }
}
