/*
 * Holds the encoder settings as public fields with defaults. The defaults are a 360 by 640 frame
 * at the 15 fps constant with adaptive orientation. bitrate keeps the int default 0 unless set,
 * and minBitrate starts at -1.
 */
package com.huawei.hwinteractivesdk;

/** The interactive engine's video encoder settings: size, frame rate, bitrates and orientation. */
public class HWVideoEncoderConfiguration {
    /**
     * The defaults give width 360 and height 640, the same size as HWLiveTranscoding's default
     * output.
     */
    public VideoDimensions dimensions = new VideoDimensions(360, 640);
    public FRAME_RATE frameRate = FRAME_RATE.FRAME_RATE_FPS_15;
    public int bitrate;
    public int minBitrate = -1;
    public ORIENTATION_MODE orientationMode = ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE;

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public enum FRAME_RATE {
        FRAME_RATE_FPS_1, FRAME_RATE_FPS_7, FRAME_RATE_FPS_15, FRAME_RATE_FPS_24, FRAME_RATE_FPS_30
    }

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_ADAPTIVE, ORIENTATION_MODE_FIXED_LANDSCAPE, ORIENTATION_MODE_FIXED_PORTRAIT
    }
}
