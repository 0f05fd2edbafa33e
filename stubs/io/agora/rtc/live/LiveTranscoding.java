/* Stand-in for the Agora RTC engine's live-transcoding settings (io.agora.rtc.live), fields as the engine packs them. */
package io.agora.rtc.live;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.agora.rtc.video.AgoraImage;

public class LiveTranscoding {
    public int a = 360;
    public int b = 640;
    public int c = 400;
    public int d = 15;
    public boolean e;
    public int f = 30;
    public AgoraImage g;
    public AgoraImage h;
    public AudioSampleRateType i = AudioSampleRateType.TYPE_44100;
    public int j = 48;
    public int k = 1;
    public AudioCodecProfileType l = AudioCodecProfileType.LC_AAC;
    public VideoCodecProfileType m = VideoCodecProfileType.HIGH;
    public int n;
    public String o;
    public String p;
    public final Map<Integer, TranscodingUser> q = new HashMap<>();

    /** The users, in map order. */
    public List<TranscodingUser> a() {
        return new ArrayList<>(q.values());
    }

    public static class TranscodingUser {
        public int a;
        public int b;
        public int c;
        public int d;
        public int e;
        public int f;
        public double g = 1.0;
        public int h;
    }

    public enum VideoCodecProfileType {
        BASELINE(66), MAIN(77), HIGH(100);

        private final int value;

        VideoCodecProfileType(int value) {
            this.value = value;
        }

        public static int getValue(VideoCodecProfileType type) {
            return type.value;
        }
    }

    public enum AudioSampleRateType {
        TYPE_32000(32000), TYPE_44100(44100), TYPE_48000(48000);

        private final int value;

        AudioSampleRateType(int value) {
            this.value = value;
        }

        public static int getValue(AudioSampleRateType type) {
            return type.value;
        }
    }

    public enum AudioCodecProfileType {
        LC_AAC(0), HE_AAC(1);

        private final int value;

        AudioCodecProfileType(int value) {
            this.value = value;
        }

        public static int getValue(AudioCodecProfileType type) {
            return type.value;
        }
    }
}
