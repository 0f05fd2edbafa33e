/*
 * Robolectric tests that build an HwPublisher as the push screen does, fed with external frames,
 * with its encode, RTMP and record handlers all reporting to one Screen listener. They check that
 * pushing to an RTMP address connects, streams video and reports frame rate and bitrate, that a
 * null address never starts connecting, and that recording writes to the given file. Screen keeps
 * events in a CopyOnWriteArrayList and the latest stats in volatile fields, so writes from any
 * thread are seen by the polling test thread.
 */
package com.huawei.publishsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stream.rtmp.client.core.RtmpHandler;

/** Going live as the push screen does: the publisher with external frames, its push stats and a local recording. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HwPublisherTest {
    /** What the push screen is told. */
    static class Screen implements RtmpHandler.ActivityCallback, HwEncodeHandler.HwEncodeListener, HwRecordHandler.HwRecordListener {
        final List<String> events = new CopyOnWriteArrayList<>();
        volatile double fps;
        volatile double bitrate;

        public void onRtmpConnecting(String msg) { events.add("connecting"); }
        /**
         * The test waits for "connected " followed by the pushed URL, so the message is expected
         * to be that URL.
         */
        public void onRtmpConnected(String msg) { events.add("connected " + msg); }
        public void onRtmpVideoStreaming() { events.add("video"); }
        public void onRtmpAudioStreaming() { events.add("audio"); }
        public void onRtmpStopped() { events.add("stopped"); }
        public void onRtmpDisconnected() { events.add("disconnected"); }
        /**
         * Only the latest value is kept; the first test needs both fps and bitrate above zero.
         */
        public void onRtmpVideoFpsChanged(double v) { fps = v; }
        public void onRtmpVideoBitrateChanged(double v) { bitrate = v; }
        /**
         * Ignored; the tests push only video frames.
         */
        public void onRtmpAudioBitrateChanged(double v) { }
        public void onRtmpSocketException(SocketException e) { events.add("socket"); }
        public void onRtmpIOException(IOException e) { events.add("io"); }
        public void onRtmpIllegalArgumentException(IllegalArgumentException e) { events.add("bad url"); }
        public void onRtmpIllegalStateException(IllegalStateException e) { events.add("bad state"); }
        public void onNetworkWeak() { events.add("weak"); }
        public void onNetworkResume() { events.add("resume"); }
        public void onEncodeIllegalArgumentException(IllegalArgumentException e) { events.add("encode"); }
        public void onRecordPause() { events.add("record pause"); }
        public void onRecordResume() { events.add("record resume"); }
        public void onRecordStarted(String path) { events.add("record started " + path); }
        public void onRecordFinished(String path) { events.add("record finished " + path); }
        public void onRecordIllegalArgumentException(IllegalArgumentException e) { events.add("record bad"); }
        public void onRecordIOException(IOException e) { events.add("record io"); }
    }

    /**
     * Checks up to 200 times, idling the main looper and sleeping 20 ms each round, about 4 s in
     * all. The final assertion fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Built as the push screen builds it: external capture, its own handlers, 360x640 at 15 fps. */
    private static HwPublisher publisher(Screen screen) {
        // The cast picks the constructor that takes an HwCameraView. No camera view is given,
        // because frames come in through pushExternVideoFrame.
        HwPublisher publisher = new HwPublisher(RuntimeEnvironment.getApplication(), (HwCameraView) null, null, true);
        publisher.setEncodeHandler(new HwEncodeHandler(screen));
        publisher.setRtmpHandler(new RtmpHandler(screen));
        publisher.setRecordHandler(new HwRecordHandler(screen));
        // Matches the 360x640 size of the frames built by nv21().
        publisher.setOutputResolution(360, 640);
        publisher.setVgop(15);
        publisher.setVfps(15);
        return publisher;
    }

    /**
     * NV21 stores a full-size Y plane followed by interleaved V and U at quarter size, so a frame
     * takes width*height*3/2 bytes: 360*640*3/2 = 345600.
     */
    private static HWVideoFrame nv21() {
        HWVideoFrame frame = new HWVideoFrame();
        frame.width = 360;
        frame.height = 640;
        frame.type = HwPublisher.NV21;
        frame.data = new byte[360 * 640 * 3 / 2];
        return frame;
    }

    @Test
    public void pushedFramesGoOutAndTheStatsAreReported() throws Exception {
        Screen screen = new Screen();
        HwPublisher publisher = publisher(screen);
        publisher.startPublish("rtmp://127.0.0.1/live/7");
        await(() -> screen.events.contains("connected rtmp://127.0.0.1/live/7"));
        assertEquals("rtmp://127.0.0.1/live/7", publisher.getRtmpUrl());

        // Pushes at most 40 frames about 50 ms apart, at most 20 per second. It stops early once
        // both the screen's fps and the publisher's sampling fps are non-zero.
        for (int i = 0; i < 40 && (screen.fps == 0 || publisher.getmSamplingFps() == 0); i++) {
            publisher.pushExternVideoFrame(nv21());
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The loop only checked fps; bitrate is awaited here as well.
        await(() -> screen.fps > 0 && screen.bitrate > 0);
        assertTrue(screen.events.contains("video"));
        assertTrue(publisher.getmSamplingFps() > 0);

        // The publish ends with onRtmpStopped, which records "stopped".
        publisher.stopPublish();
        await(() -> screen.events.contains("stopped"));
    }

    @Test
    public void withoutAnAddressNothingIsPublished() throws Exception {
        Screen screen = new Screen();
        HwPublisher publisher = publisher(screen);
        // A null address: after 100 ms and an idle, no "connecting" event has come.
        publisher.startPublish(null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.events.contains("connecting"));
    }

    @Test
    public void theLiveIsRecordedToTheGivenFile() throws Exception {
        Screen screen = new Screen();
        HwPublisher publisher = publisher(screen);
        File file = File.createTempFile("live", ".mp4");
        // startRecord returns true when recording begins. Stopping right away, with no frames
        // pushed, still has to produce "record finished" for the same path.
        assertTrue(publisher.startRecord(file.getPath()));
        publisher.stopRecord();
        await(() -> screen.events.contains("record finished " + file.getPath()));
        assertTrue(screen.events.contains("record started " + file.getPath()));
        assertTrue(file.exists());
    }
}
