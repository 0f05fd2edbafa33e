/*
 * Stand-in for the push SDK's FLV muxer and RTMP client. The RTMP ingest server can't be had:
 * start() reports connecting and connected to the handler (once while publishing to one address), counts what is written and reports
 * the sent fps and bitrates once a second, stop() reports stopped. Nothing goes on the network.
 */
package com.huawei.publishsdk;

import java.util.concurrent.atomic.AtomicInteger;

import stream.rtmp.client.core.RtmpHandler;

public class HwFlvMuxer {
    private final RtmpHandler handler;
    private final AtomicInteger videoFrameCache = new AtomicInteger(0);
    private volatile boolean connected;
    private String url;
    private int width, height;
    private long windowStart;
    private int frames;
    private long videoBytes, audioBytes;
    private boolean videoStreaming, audioStreaming;

    public HwFlvMuxer(RtmpHandler handler) {
        this.handler = handler;
    }

    public void start(String rtmpUrl) {
        if (connected && rtmpUrl != null && rtmpUrl.equals(url)) {
            return; // already publishing there: the connection stays, nothing is reported again
        }
        url = rtmpUrl;
        if (handler == null) return;
        if (rtmpUrl == null || !rtmpUrl.startsWith("rtmp")) {
            handler.notifyRtmpIllegalArgumentException(new IllegalArgumentException("url: " + rtmpUrl));
            return;
        }
        handler.notifyRtmpConnecting("connecting");
        connected = true;
        windowStart = System.currentTimeMillis();
        handler.notifyRtmpConnected(rtmpUrl);
    }

    public void setVideoResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public AtomicInteger getVideoFrameCacheNumber() {
        return videoFrameCache;
    }

    public synchronized void writeVideo(int size) {
        if (!connected) return;
        if (!videoStreaming) { videoStreaming = true; handler.notifyRtmpVideoStreaming(); }
        frames++;
        videoBytes += size;
        report();
    }

    public synchronized void writeAudio(int size) {
        if (!connected) return;
        if (!audioStreaming) { audioStreaming = true; handler.notifyRtmpAudioStreaming(); }
        audioBytes += size;
        report();
    }

    private void report() {
        long now = System.currentTimeMillis();
        long span = now - windowStart;
        if (span < 1000) return;
        handler.notifyRtmpVideoFpsChanged(frames * 1000.0 / span);
        handler.notifyRtmpVideoBitrateChanged(videoBytes * 8000.0 / span);
        handler.notifyRtmpAudioBitrateChanged(audioBytes * 8000.0 / span);
        windowStart = now;
        frames = 0;
        videoBytes = 0;
        audioBytes = 0;
    }

    public void stop() {
        if (!connected) return;
        connected = false;
        videoStreaming = audioStreaming = false;
        handler.notifyRtmpStopped();
    }
}
