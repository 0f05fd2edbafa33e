/* Stand-in for the push SDK's statistics snapshot read by PushReporter: the publisher's current settings and state. */
package com.huawei.publishsdk;

public class StatsSource {
    public int setFps;
    public int gop;
    public int setBitrate;
    public int videoWidth;
    public int videoHeight;
    public String pushUrl;
    public float cacheCount;

    public static StatsSource create() {
        StatsSource s = new StatsSource();
        HwEncoder encoder = HwPublisher.mEncoder;
        if (encoder != null) {
            s.setFps = encoder.getVfps();
            s.gop = encoder.getVgop();
            s.setBitrate = encoder.getVBitrate();
            s.videoWidth = encoder.getOutputWidth();
            s.videoHeight = encoder.getOutputHeight();
        }
        s.pushUrl = HwPublisher.mRtmpUrl;
        s.cacheCount = HwPublisher.getPublishCache().get();
        return s;
    }
}
