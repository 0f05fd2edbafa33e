/*
 * Stand-in for the push SDK's hardware/software video+audio encoder (a device): it keeps the
 * settings, counts the frames it is given and hands their sizes to the muxers as the "encoded"
 * stream, and keeps EncoderStats up to date. No real encoding happens.
 */
package com.huawei.publishsdk;

import live.stream.encoder.stats.EncoderStats;

public class HwEncoder {
    public static int VFPS = 15;
    public static int VGOP = 15;
    public static int VBITRATE = 500 * 1024;
    public static int ASAMPLERATE = 44100;
    public static int ABITRATE = 64 * 1024;

    private final HwEncodeHandler handler;
    private HwFlvMuxer flvMuxer;
    private Mp4Muxer mp4Muxer;
    private boolean softEncoder;
    private boolean enabled;
    private int orientation = 1;
    private int portraitWidth = 720, portraitHeight = 1280, landscapeWidth = 1280, landscapeHeight = 720;
    private int outWidth = 360, outHeight = 640;
    private int aChannelConfig = 12;
    private long windowStart;
    private int windowFrames;
    private long windowBytes;

    public HwEncoder(HwEncodeHandler handler) {
        this.handler = handler;
    }

    public void setFlvMuxer(HwFlvMuxer muxer) { flvMuxer = muxer; }
    public void setMp4Muxer(Mp4Muxer muxer) { mp4Muxer = muxer; }
    public void setScreenOrientation(int orientation) { this.orientation = orientation; }
    public void setPortraitResolution(int w, int h) { portraitWidth = w; portraitHeight = h; outWidth = w; outHeight = h; }
    public void setLandscapeResolution(int w, int h) { landscapeWidth = w; landscapeHeight = h; }
    public void setVideoSmoothMode() { VBITRATE = 500 * 1024; }
    public void setVideoHDMode() { VBITRATE = 1200 * 1024; }
    public void switchToSoftEncoder() { softEncoder = true; }
    public void switchToHardEncoder() { softEncoder = false; }
    public boolean isSoftEncoder() { return softEncoder; }
    public int getVgop() { return VGOP; }
    public void setVgop(int gop) { VGOP = gop; }
    public int getVfps() { return VFPS; }
    public void setVfps(int fps) { VFPS = fps; }
    public int getVBitrate() { return VBITRATE; }
    public void setVBitrate(int bitrate) { VBITRATE = bitrate; }
    public int getVOutWidth() { return outWidth; }
    public int getVOutHeight() { return outHeight; }
    public int getOutputWidth() { return orientation == 2 ? landscapeWidth : outWidth; }
    public int getOutputHeight() { return orientation == 2 ? landscapeHeight : outHeight; }
    public int getASamplerate() { return ASAMPLERATE; }
    public void setASamplerate(int rate) { ASAMPLERATE = rate; }
    public int getABitrate() { return ABITRATE; }
    public void setABitrate(int bitrate) { ABITRATE = bitrate; }
    public int getAChannelConfig() { return aChannelConfig; }
    public void setAChannelConfig(int config) { aChannelConfig = config; }

    public boolean start() {
        enabled = true;
        windowStart = System.currentTimeMillis();
        return true;
    }

    public void stop() {
        enabled = false;
        EncoderStats.fps = 0;
        EncoderStats.currentBitrate = 0;
        EncoderStats.AudioBitrate = 0;
    }

    public boolean isEnabled() { return enabled; }

    public void onGetRgbaFrame(byte[] data, int width, int height, int type, int rotation) { videoFrame(data.length); }

    public void onGetNV21Frame(byte[] data, int width, int height, int rotation) { videoFrame(data.length); }

    public void onGetPcmFrame(byte[] data, int size) {
        EncoderStats.AudioBitrate = ABITRATE;
        if (flvMuxer != null) flvMuxer.writeAudio(size);
        if (mp4Muxer != null) mp4Muxer.write(size);
    }

    private synchronized void videoFrame(int size) {
        windowFrames++;
        windowBytes += size;
        long now = System.currentTimeMillis();
        if (now - windowStart >= 1000) {
            EncoderStats.fps = (int) (windowFrames * 1000L / (now - windowStart));
            EncoderStats.currentBitrate = (int) Math.min(VBITRATE, windowBytes * 8000L / (now - windowStart));
            windowStart = now;
            windowFrames = 0;
            windowBytes = 0;
        }
        if (flvMuxer != null) flvMuxer.writeVideo(size);
        if (mp4Muxer != null) mp4Muxer.write(size);
    }
}
