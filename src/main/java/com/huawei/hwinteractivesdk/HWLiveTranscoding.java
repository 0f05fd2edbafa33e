package com.huawei.hwinteractivesdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * How the interactive engine mixes the users of a channel into the one pushed stream: output size,
 * video and audio settings, and each user's place (HWTranscodingUser) keyed by uid.
 */
public class HWLiveTranscoding {
    /**
     * These defaults give a 360 by 640 portrait output at 15 frames per second.
     */
    public int width = 360;
    public int height = 640;
    public int videoBitrate = 400;
    public int videoFramerate = 15;
    public boolean lowLatency;
    public int videoGop = 30;
    public HWImage watermark;
    public HWImage backgroundImage;
    public int audioBitrate = 48;
    public int audioChannels = 1;
    public int backgroundColor = 0xFF000000;
    public String userConfigExtraInfo;
    public String metadata;
    public VideoCodecProfileType videoCodecProfile = VideoCodecProfileType.HIGH;
    public AudioSampleRateType audioSampleRate = AudioSampleRateType.TYPE_44100;
    /**
     * Entries are keyed by uid, so a later user with the same uid replaces the earlier one.
     */
    public Map<Integer, HWTranscodingUser> transcodingUsers = new HashMap<>();

    /** Replaces the users with these, keyed by uid. */
    public void HWSetUsers(List<HWTranscodingUser> users) {
        // This clears first, so users missing from the list are dropped. A null list throws after
        // clearing and leaves the map empty.
        transcodingUsers.clear();
        for (HWTranscodingUser user : users) {
            transcodingUsers.put(user.uid, user);
        }
    }

    public static class HWTranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        /**
         * The default alpha of 1.0 draws the user fully opaque.
         */
        public float alpha = 1.0f;
        public int audioChannel;
    }

    public enum VideoCodecProfileType {
        BASELINE, MAIN, HIGH
    }

    public enum AudioSampleRateType {
        TYPE_32000, TYPE_44100, TYPE_48000
    }
}
