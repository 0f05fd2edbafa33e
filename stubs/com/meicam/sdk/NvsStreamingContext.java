// Stand-in for the Meicam SDK's NvsStreamingContext: the engine, camera and encoder, none of
// which can run here. It keeps the timelines and capture effects the code makes, reports
// capture and compile through the callbacks the code sets (on the main thread), and writes
// the files it is asked to record or compile as plain listings of what went into them. Its
// licence checks stay in force: no licence is valid (human detection and authorised
// functionality refuse; packages with a licence are refused).
package com.meicam.sdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class NvsStreamingContext {
    public static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_CAPTUREPREVIEW = 1;
    public static final int STREAMING_ENGINE_STATE_CAPTURERECORDING = 2;
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;
    public static final int STREAMING_ENGINE_STATE_SEEKING = 4;
    public static final int STREAMING_ENGINE_STATE_COMPILE = 5;

    public static final int COMPILE_VIDEO_RESOLUTION_GRADE_360 = 0;
    public static final int COMPILE_VIDEO_RESOLUTION_GRADE_480 = 1;
    public static final int COMPILE_VIDEO_RESOLUTION_GRADE_720 = 2;
    public static final int COMPILE_VIDEO_RESOLUTION_GRADE_1080 = 3;
    public static final int COMPILE_VIDEO_RESOLUTION_GRADE_CUSTOM = 256;
    public static final int COMPILE_BITRATE_GRADE_LOW = 0;
    public static final int COMPILE_BITRATE_GRADE_MEDIUM = 1;
    public static final int COMPILE_BITRATE_GRADE_HIGH = 2;
    public static final int VIDEO_CAPTURE_RESOLUTION_GRADE_LOW = 0;
    public static final int VIDEO_CAPTURE_RESOLUTION_GRADE_MEDIUM = 1;
    public static final int VIDEO_CAPTURE_RESOLUTION_GRADE_HIGH = 2;
    public static final int VIDEO_CAPTURE_RESOLUTION_GRADE_SUPER_HIGH = 3;
    public static final int STREAMING_ENGINE_SEEK_FLAG_SHOW_CAPTION_POSTER = 2;
    public static final int STREAMING_ENGINE_SEEK_FLAG_SHOW_ANIMATED_STICKER_POSTER = 4;
    public static final int STREAMING_ENGINE_CAPTURE_FLAG_GRAB_CAPTURED_VIDEO_FRAME = 8;
    public static final int STREAMING_ENGINE_COMPILE_FLAG_DISABLE_HARDWARE_ENCODER = 1;
    public static final int STREAMING_ENGINE_PLAYBACK_FLAG_BUDDY_HOST_VIDEO_FRAME = 32;
    public static final int HUMAN_DETECTION_FEATURE_FACE_LANDMARK = 1;
    public static final int HUMAN_DETECTION_FEATURE_FACE_ACTION = 2;
    public static final int HUMAN_DETECTION_DATA_TYPE_FAKE_FACE = 0;
    public static final String COMPILE_VIDEO_BITRATE = "bitrate";
    public static final String COMPILE_GOP_SIZE = "gopsize";

    /** Image clips and media whose length can't be read here last this long (microseconds). */
    static final long DEFAULT_MEDIA_DURATION = 4_000_000L;

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    public interface CompileCallback2 {
        void onCompileCompleted(NvsTimeline timeline, boolean isCanceled);
    }

    public interface PlaybackCallback {
        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }

    public interface PlaybackCallback2 {
        void onPlaybackTimelinePosition(NvsTimeline timeline, long position);
    }

    public interface StreamingEngineCallback {
        void onStreamingEngineStateChanged(int state);

        void onFirstVideoFramePresented(NvsTimeline timeline);
    }

    public interface CaptureDeviceCallback {
        void onCaptureDeviceCapsReady(int captureDeviceIndex);

        void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex);

        void onCaptureDevicePreviewStarted(int captureDeviceIndex);

        void onCaptureDeviceError(int captureDeviceIndex, int errorCode);

        void onCaptureDeviceStopped(int captureDeviceIndex);

        void onCaptureDeviceAutoFocusComplete(int captureDeviceIndex, boolean succeeded);

        void onCaptureRecordingFinished(int captureDeviceIndex);

        void onCaptureRecordingError(int captureDeviceIndex);
    }

    public interface CaptureRecordingDurationCallback {
        void onCaptureRecordingDuration(int captureDeviceIndex, long duration);
    }

    public interface CaptureRecordingStartedCallback {
        void onCaptureRecordingStarted(int captureDeviceIndex);
    }

    /** What a camera offers; the stand-in camera has flash, zoom and exposure compensation. */
    public static class CaptureDeviceCapability {
        public boolean supportAutoFocus = true;
        public boolean supportContinuousFocus = true;
        public boolean supportAutoExposure = true;
        public boolean supportZoom = true;
        public int maxZoom = 10;
        public boolean supportFlash = true;
        public boolean supportVideoStabilization = false;
        public boolean supportExposureCompensation = true;
        public int minExposureCompensation = -4;
        public int maxExposureCompensation = 4;
        public float exposureCompensationStep = 0.5f;
    }

    private static NvsStreamingContext instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<NvsTimeline> timelines = new ArrayList<>();
    private final List<NvsCaptureVideoFx> captureFx = new ArrayList<>();
    private final NvsAssetPackageManager assetPackageManager = new NvsAssetPackageManager();
    private final String licensePath;
    private int state = STREAMING_ENGINE_STATE_STOPPED;
    private CompileCallback compileCallback;
    private CompileCallback2 compileCallback2;
    private PlaybackCallback playbackCallback;
    private PlaybackCallback2 playbackCallback2;
    private StreamingEngineCallback engineCallback;
    private CaptureDeviceCallback deviceCallback;
    private CaptureRecordingDurationCallback durationCallback;
    private CaptureRecordingStartedCallback startedCallback;
    private Hashtable<String, Object> compileConfigurations;
    private int captureDevice = -1;
    private int captureFps = 30;
    private boolean flashOn;
    private int zoom;
    private int exposureCompensation;
    private String recordingPath;
    private long recordingStart;
    private NvsTimeline connectedTimeline;
    private long timelinePosition;

    private NvsStreamingContext(String licensePath) {
        this.licensePath = licensePath;
    }

    /** Starts the engine once; the licence file is kept but, as no licence is valid, grants nothing. */
    public static synchronized NvsStreamingContext init(Context context, String licenseFilePath, int flags) {
        if (instance == null) {
            instance = new NvsStreamingContext(licenseFilePath);
        }
        return instance;
    }

    public static synchronized NvsStreamingContext getInstance() {
        return instance;
    }

    public static synchronized void close() {
        instance = null;
    }

    public static boolean initHumanDetection(Context context, String modelFilePath, String licenseFilePath, int features) {
        return false;
    }

    public static boolean setupHumanDetectionData(int dataType, String dataFilePath) {
        return false;
    }

    public String getLicensePath() {
        return licensePath;
    }

    // ---- media files ----

    static long mediaDuration(String path) {
        long known = knownDuration(path);
        return known > 0 ? known : DEFAULT_MEDIA_DURATION;
    }

    /** A media file's length as read from it (microseconds); -1 for an image, which lasts as long as it is shown, or an unreadable file. */
    static long knownDuration(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp")) {
            return -1;
        }
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            String ms = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (ms != null && Long.parseLong(ms) > 0) {
                return Long.parseLong(ms) * 1000;
            }
        } catch (RuntimeException ignored) {
            // not readable here
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
        return -1;
    }

    /** What can be told of a media file; null when there is no such file. */
    public NvsAVFileInfo getAVFileInfo(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        NvsAVFileInfo info = new NvsAVFileInfo();
        String lower = path.toLowerCase();
        boolean audio = lower.endsWith(".mp3") || lower.endsWith(".aac") || lower.endsWith(".m4a") || lower.endsWith(".wav");
        boolean image = lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp");
        info.type = audio ? NvsAVFileInfo.AV_FILE_TYPE_AUDIO : image ? NvsAVFileInfo.AV_FILE_TYPE_IMAGE : NvsAVFileInfo.AV_FILE_TYPE_AUDIOVIDEO;
        info.duration = mediaDuration(path);
        if (!audio) {
            // Any file that is neither audio nor a readable image gets a fixed 720x1280 dimension
            // here, where the real SDK reports the video's own frame size.
            int w = 720;
            int h = 1280;
            if (image) {
                android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                android.graphics.BitmapFactory.decodeFile(path, o);
                if (o.outWidth > 0 && o.outHeight > 0) {
                    w = o.outWidth;
                    h = o.outHeight;
                }
            }
            info.dimension = new NvsSize(w, h);
        }
        return info;
    }

    // ---- timelines ----

    public NvsTimeline createTimeline(NvsVideoResolution videoRes, NvsRational videoFps, NvsAudioResolution audioRes) {
        if (videoRes == null || videoFps == null || audioRes == null) {
            return null;
        }
        NvsTimeline t = new NvsTimeline(videoRes, videoFps, audioRes);
        timelines.add(t);
        return t;
    }

    public boolean removeTimeline(NvsTimeline timeline) {
        if (timeline == connectedTimeline) {
            connectedTimeline = null;
        }
        return timelines.remove(timeline);
    }

    public boolean connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        // Only the timeline is remembered, even when the live window is null, and nothing is
        // drawn, unlike the real engine, which renders the timeline into that window.
        connectedTimeline = timeline;
        return timeline != null && liveWindow != null;
    }

    public boolean seekTimeline(NvsTimeline timeline, long timestamp, int videoSizeMode, int flags) {
        if (timeline == null) {
            return false;
        }
        // Seeking here only stores the clamped position, so videoSizeMode and flags are ignored
        // and no frame is shown, whereas the real engine renders the frame at that time.
        timelinePosition = Math.max(0, Math.min(timestamp, timeline.getDuration()));
        return true;
    }

    public long getTimelineCurrentPosition(NvsTimeline timeline) {
        // One position is shared by all timelines because the argument is ignored, so this gives
        // the last value set by any seek or playback.
        return timelinePosition;
    }

    /** Plays from a point: the stand-in has no clock of its own, so it reports the end at once. */
    public boolean playbackTimeline(NvsTimeline timeline, long startTime, long endTime, int videoSizeMode, boolean preload, int flags) {
        if (timeline == null) {
            return false;
        }
        setState(STREAMING_ENGINE_STATE_PLAYBACK);
        long end = endTime < 0 ? timeline.getDuration() : Math.min(endTime, timeline.getDuration());
        main.post(() -> {
            if (state != STREAMING_ENGINE_STATE_PLAYBACK) {
                return;
            }
            if (playbackCallback != null) {
                playbackCallback.onPlaybackPreloadingCompletion(timeline);
            }
            timelinePosition = end;
            if (playbackCallback2 != null) {
                playbackCallback2.onPlaybackTimelinePosition(timeline, end);
            }
            setState(STREAMING_ENGINE_STATE_STOPPED);
            if (playbackCallback != null) {
                playbackCallback.onPlaybackEOF(timeline);
            }
        });
        return true;
    }

    public int getStreamingEngineState() {
        return state;
    }

    public void stop() {
        int old = state;
        if (old == STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            stopRecording();
        }
        if (old == STREAMING_ENGINE_STATE_PLAYBACK && playbackCallback != null) {
            playbackCallback.onPlaybackStopped(connectedTimeline);
        }
        if ((old == STREAMING_ENGINE_STATE_CAPTUREPREVIEW || old == STREAMING_ENGINE_STATE_CAPTURERECORDING) && deviceCallback != null) {
            deviceCallback.onCaptureDeviceStopped(captureDevice);
        }
        setState(STREAMING_ENGINE_STATE_STOPPED);
    }

    private void setState(int s) {
        if (state != s) {
            state = s;
            if (engineCallback != null) {
                engineCallback.onStreamingEngineStateChanged(s);
            }
        }
    }

    // ---- compile ----

    public void setCompileConfigurations(Hashtable<String, Object> configurations) {
        compileConfigurations = configurations;
    }

    public Hashtable<String, Object> getCompileConfigurations() {
        return compileConfigurations;
    }

    public boolean compileTimeline(NvsTimeline timeline, long startTime, long endTime, String outputFilePath, int videoResolutionGrade, int videoBitrateGrade, int flags) {
        if (timeline == null || outputFilePath == null || state == STREAMING_ENGINE_STATE_COMPILE) {
            return false;
        }
        // Resolution grade, bitrate grade, flags and the compile configurations are all ignored
        // here, and progress jumps straight to 100 with no earlier reports, unlike the real
        // encoder, which reports progress as it encodes.
        setState(STREAMING_ENGINE_STATE_COMPILE);
        main.post(() -> {
            if (state != STREAMING_ENGINE_STATE_COMPILE) {
                if (compileCallback2 != null) {
                    compileCallback2.onCompileCompleted(timeline, true);
                }
                return;
            }
            boolean ok = writeListing(outputFilePath, describe(timeline, startTime, endTime));
            if (compileCallback != null) {
                compileCallback.onCompileProgress(timeline, 100);
            }
            setState(STREAMING_ENGINE_STATE_STOPPED);
            if (compileCallback != null) {
                if (ok) {
                    compileCallback.onCompileFinished(timeline);
                } else {
                    compileCallback.onCompileFailed(timeline);
                }
            }
            if (compileCallback2 != null) {
                compileCallback2.onCompileCompleted(timeline, false);
            }
        });
        return true;
    }

    private static String describe(NvsTimeline timeline, long start, long end) {
        StringBuilder sb = new StringBuilder("timeline ").append(start).append('-').append(end)
                .append(' ').append(timeline.getVideoRes().imageWidth).append('x').append(timeline.getVideoRes().imageHeight).append('\n');
        for (int t = 0; t < timeline.videoTrackCount(); t++) {
            NvsVideoTrack track = timeline.getVideoTrackByIndex(t);
            for (int i = 0; i < track.getClipCount(); i++) {
                NvsVideoClip c = track.getClipByIndex(i);
                sb.append("video ").append(c.getFilePath()).append(' ').append(c.getTrimIn()).append(' ').append(c.getTrimOut()).append('\n');
                sb.append(recordedEffects(c.getFilePath()));
            }
        }
        for (int t = 0; t < timeline.audioTrackCount(); t++) {
            NvsAudioTrack track = timeline.getAudioTrackByIndex(t);
            for (int i = 0; i < track.getClipCount(); i++) {
                NvsAudioClip c = track.getClipByIndex(i);
                sb.append("audio ").append(c.getFilePath()).append(' ').append(c.getInPoint()).append('\n');
            }
        }
        for (NvsTimelineCaption c : timeline.captions) {
            sb.append("caption ").append(c.getText()).append('\n');
        }
        return sb.toString();
    }

    /** The effect lines of a clip this stand-in recorded (its effects are in its frames); none for other files. */
    private static String recordedEffects(String path) {
        File f = new File(path);
        StringBuilder fx = new StringBuilder();
        try {
            if (f.length() > 0 && f.length() < 4096) {
                List<String> lines = java.nio.file.Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
                for (String line : lines) {
                    if (lines.get(0).startsWith("capture device ") && line.startsWith("fx ")) {
                        fx.append(line).append('\n');
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // not a listing
        }
        return fx.toString();
    }

    private static boolean writeListing(String path, String text) {
        File f = new File(path);
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    public void setCompileCallback2(CompileCallback2 callback) {
        compileCallback2 = callback;
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        playbackCallback = callback;
    }

    public void setPlaybackCallback2(PlaybackCallback2 callback) {
        playbackCallback2 = callback;
    }

    public void setStreamingEngineCallback(StreamingEngineCallback callback) {
        engineCallback = callback;
    }

    // ---- capture ----

    public void setCaptureDeviceCallback(CaptureDeviceCallback callback) {
        deviceCallback = callback;
    }

    public void setCaptureRecordingDurationCallback(CaptureRecordingDurationCallback callback) {
        durationCallback = callback;
    }

    public void setCaptureRecordingStartedCallback(CaptureRecordingStartedCallback callback) {
        startedCallback = callback;
    }

    public int getCaptureDeviceCount() {
        // There are always two cameras here, with index 0 back-facing and 1 front-facing, whatever
        // the device has, while the real SDK counts the device's cameras.
        return 2;
    }

    public boolean isCaptureDeviceBackFacing(int captureDeviceIndex) {
        return captureDeviceIndex == 0;
    }

    public CaptureDeviceCapability getCaptureDeviceCapability(int captureDeviceIndex) {
        return captureDeviceIndex < 0 || captureDeviceIndex >= getCaptureDeviceCount() ? null : new CaptureDeviceCapability();
    }

    public NvsSize getCapturePreviewVideoSize(int captureDeviceIndex) {
        // This gives a fixed 720x1280 for any index, even an invalid one, where the real SDK gives
        // the size the camera actually previews at.
        return new NvsSize(720, 1280);
    }

    public boolean connectCapturePreviewWithSurfaceTexture(SurfaceTexture surfaceTexture) {
        return surfaceTexture != null;
    }

    public boolean connectCapturePreviewWithLiveWindow(NvsLiveWindow liveWindow) {
        return liveWindow != null;
    }

    public void setCaptureFps(int fps) {
        // The rate is only stored and nothing here reads it, while the real SDK applies it to the
        // camera.
        captureFps = fps;
    }

    public boolean startCapturePreview(int captureDeviceIndex, int videoResGrade, int flags, NvsRational aspectRatio) {
        // videoResGrade, flags and aspectRatio are ignored here, no camera opens, and the three
        // ready callbacks arrive together in one posted task rather than as a real camera starts.
        if (captureDeviceIndex < 0 || captureDeviceIndex >= getCaptureDeviceCount()) {
            return false;
        }
        if (state == STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            stopRecording();
        }
        captureDevice = captureDeviceIndex;
        setState(STREAMING_ENGINE_STATE_CAPTUREPREVIEW);
        main.post(() -> {
            if (deviceCallback != null && state == STREAMING_ENGINE_STATE_CAPTUREPREVIEW && captureDevice == captureDeviceIndex) {
                deviceCallback.onCaptureDeviceCapsReady(captureDeviceIndex);
                deviceCallback.onCaptureDevicePreviewResolutionReady(captureDeviceIndex);
                deviceCallback.onCaptureDevicePreviewStarted(captureDeviceIndex);
            }
        });
        return true;
    }

    public boolean startRecording(String outputFilePath) {
        return startRecording(outputFilePath, 0);
    }

    public boolean startRecording(String outputFilePath, int flags) {
        if (state != STREAMING_ENGINE_STATE_CAPTUREPREVIEW || outputFilePath == null) {
            return false;
        }
        recordingPath = outputFilePath;
        recordingStart = SystemClock.uptimeMillis();
        setState(STREAMING_ENGINE_STATE_CAPTURERECORDING);
        if (startedCallback != null) {
            startedCallback.onCaptureRecordingStarted(captureDevice);
        }
        return true;
    }

    public void stopRecording() {
        if (state != STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            return;
        }
        // Duration comes from the uptime clock between start and stop, not from recorded frames as
        // in the real SDK.
        long durationUs = (SystemClock.uptimeMillis() - recordingStart) * 1000;
        StringBuilder listing = new StringBuilder("capture device " + captureDevice + " " + durationUs + "us\n");
        for (NvsCaptureVideoFx fx : captureFx) {
            listing.append(fx.listing()).append('\n');
        }
        boolean ok = writeListing(recordingPath, listing.toString());
        setState(STREAMING_ENGINE_STATE_CAPTUREPREVIEW);
        if (durationCallback != null) {
            durationCallback.onCaptureRecordingDuration(captureDevice, durationUs);
        }
        if (deviceCallback != null) {
            if (ok) {
                deviceCallback.onCaptureRecordingFinished(captureDevice);
            } else {
                deviceCallback.onCaptureRecordingError(captureDevice);
            }
        }
    }

    private long pausedAt;

    /** Holds the recording clock while recording; false when not recording or already paused. */
    public boolean pauseRecording() {
        if (state != STREAMING_ENGINE_STATE_CAPTURERECORDING || pausedAt != 0) {
            return false;
        }
        pausedAt = SystemClock.uptimeMillis();
        return true;
    }

    /** Runs the recording clock again after pauseRecording; the paused time is not counted. */
    public boolean resumeRecording() {
        if (pausedAt == 0) {
            return false;
        }
        recordingStart += SystemClock.uptimeMillis() - pausedAt;
        pausedAt = 0;
        return true;
    }

    public void toggleFlash(boolean on) {
        // Flash, zoom and exposure compensation are only stored and read back here, while the real
        // SDK drives the camera with them.
        flashOn = on;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public int getZoom() {
        return zoom;
    }

    public void setExposureCompensation(int value) {
        exposureCompensation = value;
    }

    public int getExposureCompensation() {
        return exposureCompensation;
    }

    // ---- capture effects ----

    public int getCaptureVideoFxCount() {
        return captureFx.size();
    }

    public NvsCaptureVideoFx getCaptureVideoFxByIndex(int index) {
        return index >= 0 && index < captureFx.size() ? captureFx.get(index) : null;
    }

    private NvsCaptureVideoFx addFx(NvsCaptureVideoFx fx) {
        fx.index = captureFx.size();
        captureFx.add(fx);
        return fx;
    }

    public NvsCaptureVideoFx appendBuiltinCaptureVideoFx(String name) {
        return name == null || name.isEmpty() ? null : addFx(new NvsCaptureVideoFx(NvsCaptureVideoFx.CAPTURE_VIDEO_FX_TYPE_BUILTIN, name));
    }

    public NvsCaptureVideoFx appendBeautyCaptureVideoFx() {
        return appendBuiltinCaptureVideoFx("Beauty");
    }

    /** Only a package that was installed can be applied. */
    public NvsCaptureVideoFx appendPackagedCaptureVideoFx(String packageId) {
        if (packageId == null || !assetPackageManager.isInstalled(packageId)) {
            return null;
        }
        return addFx(new NvsCaptureVideoFx(NvsCaptureVideoFx.CAPTURE_VIDEO_FX_TYPE_PACKAGE, packageId));
    }

    public boolean removeCaptureVideoFx(int index) {
        if (index < 0 || index >= captureFx.size()) {
            return false;
        }
        captureFx.remove(index);
        for (int i = 0; i < captureFx.size(); i++) {
            captureFx.get(i).index = i;
        }
        return true;
    }

    public boolean removeAllCaptureVideoFx() {
        captureFx.clear();
        return true;
    }

    public NvsFxDescription getVideoFxDescription(String name) {
        return NvsFxDescription.of(name);
    }

    public NvsAssetPackageManager getAssetPackageManager() {
        return assetPackageManager;
    }
}
