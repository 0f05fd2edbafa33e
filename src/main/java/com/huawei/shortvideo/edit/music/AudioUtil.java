package com.huawei.shortvideo.edit.music;

import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsStreamingContext;

/** Audio file helpers. */
public class AudioUtil {
    /** The length of an audio file in milliseconds; 0 when it can't be read. */
    public static long getAudioFileVoiceTime(String path) {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        NvsAVFileInfo info = context == null ? null : context.getAVFileInfo(path);
        // The engine gives microseconds: 183,000,000 becomes 183,000 ms. With no started engine
        // the answer is 0.
        return info == null ? 0 : info.getDuration() / 1000;
    }
}
