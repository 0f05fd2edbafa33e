/*
 * Stand-in for the screen-record SDK's recorder thread. Screen capture (MediaProjection and the
 * encoder) is a device here: the thread hands one frame of the configured size to the muxer per
 * frame interval, so the push and its statistics run; it captures and encodes nothing.
 */
package com.huawei.screenrecordsdk.screenrecord;

import android.content.Context;
import android.media.projection.MediaProjection;

import com.huawei.publishsdk.HwFlvMuxer;

public class ScreenRecorder extends Thread {
    private final AudioConfig audioConfig;
    private final VideoConfig videoConfig;
    private final MediaProjection projection;
    private final HwFlvMuxer muxer;
    private volatile boolean quit;
    private volatile boolean paused;

    public ScreenRecorder(Context context, AudioConfig audioConfig, VideoConfig videoConfig, MediaProjection projection, HwFlvMuxer muxer) {
        super("ScreenRecorder");
        this.audioConfig = audioConfig;
        this.videoConfig = videoConfig;
        this.projection = projection;
        this.muxer = muxer;
    }

    @Override
    public void run() {
        long interval = 1000L / Math.max(1, videoConfig.mFrameRate);
        int frameBytes = Math.max(1, videoConfig.mBitRate / 8 / Math.max(1, videoConfig.mFrameRate));
        int audioBytes = Math.max(1, audioConfig.ABITRATE / 8 / Math.max(1, videoConfig.mFrameRate));
        while (!quit) {
            if (!paused && muxer != null) {
                muxer.writeVideo(frameBytes);
                muxer.writeAudio(audioBytes);
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void pauseVideo() { paused = true; }

    public void resumeVideo() { paused = false; }

    public void quit() {
        quit = true;
        if (projection != null) {
            projection.stop();
        }
        if (muxer != null) {
            muxer.stop();
        }
    }
}
