// Stand-in for the Meicam SDK's NvsAVFileInfo: what getAVFileInfo read from a media file.
package com.meicam.sdk;

public class NvsAVFileInfo {
    public static final int AV_FILE_TYPE_UNKNOWN = -1;
    public static final int AV_FILE_TYPE_AUDIOVIDEO = 0;
    public static final int AV_FILE_TYPE_AUDIO = 1;
    public static final int AV_FILE_TYPE_IMAGE = 2;

    int type;
    long duration;
    NvsSize dimension;
    int rotation;

    public int getAVFileType() {
        return type;
    }

    public long getDuration() {
        return duration;
    }

    public NvsSize getVideoStreamDimension(int streamIndex) {
        return dimension;
    }

    public int getVideoStreamRotation(int streamIndex) {
        return rotation;
    }

    public int getVideoStreamCount() {
        return dimension == null ? 0 : 1;
    }

    /**
     * Any file that is not an image counts one audio stream in this stub, even a silent video or
     * an unknown type, whereas the SDK reports the audio streams the file actually has.
     */
    public int getAudioStreamCount() {
        return type == AV_FILE_TYPE_IMAGE ? 0 : 1;
    }
}
