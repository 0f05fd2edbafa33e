/*
 * Stand-in for the Agora RTC engine (io.agora.rtc.internal.RtcEngineImpl), an engine and server
 * that can't be had here: the "native" calls keep the channel, the published stream addresses and
 * the parameters they are given and answer from them, and the engine's events (joined, published,
 * unpublished, transcoding updated) go to its handlers. No audio or video is sent.
 */
package io.agora.rtc.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.agora.rtc.IAudioEffectManager;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

public class RtcEngineImpl extends RtcEngine implements IAudioEffectManager {
    private static final String TAG = "RtcEngine";
    /** The identity transform a texture frame gets when it brings none. */
    public static final float[] n = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    /** Native handle of this engine. */
    public long h = 1;
    /** The event handlers (handler -> flags). */
    public final Map<IRtcEngineEventHandler, Integer> i = new ConcurrentHashMap<>();
    /** Video source: 1 camera, 3 external. */
    public int b_4 = 1;
    public boolean c;
    public boolean d;
    public int e = 44100;
    public int f = 1;
    public OrientationEventListener g;
    public final WeakReference<Context> k;

    private final Map<String, String> parameters = new HashMap<>();
    private final Set<String> publishUrls = new LinkedHashSet<>();
    private String channel;
    private int uid;
    private boolean speakerphone = true;
    private byte[] transcoding;

    public RtcEngineImpl(Context context, String appId, IRtcEngineEventHandler handler) {
        k = new WeakReference<>(context);
        if (handler != null) {
            i.put(handler, 0);
        }
        // The camera capabilities are fixed to none here, while the real engine reads them from
        // the device's camera.
        parameters.put("che.video.camera.get_max_zoom", "1.0");
        parameters.put("che.video.camera.zoom_supported", "false");
        parameters.put("che.video.camera.torch_supported", "false");
        parameters.put("che.video.camera.focus_supported", "false");
        parameters.put("che.video.camera.face_focus_supported", "false");
        parameters.put("che.video.camera.exposure_supported", "false");
    }

    /** The engine library is this stand-in, so it is always there. */
    public static boolean j() {
        return true;
    }

    public static String i(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    public static void f(String api) {
        nativeLog(1, "API call " + api);
    }

    public static int nativeLog(int level, String message) {
        Log.println(level >= 4 ? Log.ERROR : Log.INFO, TAG, message);
        return 0;
    }

    public static String nativeGetSdkVersion() {
        // This stub returns a fixed text, while the real engine returns its SDK version string.
        return "stand-in";
    }

    public static String nativeGetChatEngineVersion() {
        return "stand-in";
    }

    public void destroy() {
        i.clear();
        publishUrls.clear();
        channel = null;
    }

    public boolean isJoined() {
        return channel != null;
    }

    public Set<String> publishedUrls() {
        return publishUrls;
    }

    // ---- member calls of the base class ----

    @Override
    public int b(boolean mute) {
        return o("rtc.audio.mute_me", mute);
    }

    @Override
    public int c(int role) {
        return m("rtc.client_role", role);
    }

    @Override
    public void d(boolean enabled, boolean useTexture, boolean pushMode) {
        b_4 = enabled ? 3 : 1;
        o("che.video.external_texture", useTexture);
    }

    @Override
    public int e(int uid, int renderMode) {
        return m("che.video.render_mode." + uid, renderMode);
    }

    // ---- parameters ----

    public int g(Context context, int mode) {
        return context.checkCallingOrSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED ? 0 : -9;
    }

    public int l(String key, double value) {
        parameters.put(key, String.valueOf(value));
        return 0;
    }

    public int m(String key, int value) {
        parameters.put(key, String.valueOf(value));
        return 0;
    }

    public int n(String key, String value) {
        parameters.put(key, value);
        return 0;
    }

    public int o(String key, boolean value) {
        parameters.put(key, String.valueOf(value));
        return 0;
    }

    public int p(String key, String json) {
        parameters.put(key, json);
        return 0;
    }

    public int q(String json) {
        parameters.put("json", json);
        return 0;
    }

    public String nativeGetParameter(long handle, String key, String args) {
        return parameters.get(key);
    }

    public int nativeGetIntParameter(long handle, String key, String args) {
        String v = parameters.get(key);
        try {
            return v == null ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    // ---- channel, stream and devices ----

    public int nativeSetChannelProfile(long handle, int profile) {
        return m("rtc.channel_profile", profile);
    }

    public int nativeJoinChannel(long handle, byte[] info, String token, String channelId, String optional, int uid) {
        if (channelId == null || channelId.isEmpty()) {
            return -2;
        }
        channel = channelId;
        this.uid = uid;
        // Handlers hear of the join at once, on the calling thread, with an elapsed time of 0. The
        // real engine reports the join later, from its own callback thread.
        for (IRtcEngineEventHandler h : i.keySet()) {
            h.onJoinChannelSuccess(channelId, uid, 0);
        }
        return 0;
    }

    public int nativeLeaveChannel(long handle) {
        // Leaving notifies no handler here, while the real engine follows a leave with
        // onLeaveChannel.
        channel = null;
        publishUrls.clear();
        return 0;
    }

    public int nativeAddPublishStreamUrl(long handle, String url, boolean transcodingEnabled) {
        if (url == null || !url.startsWith("rtmp")) {
            return -2;
        }
        publishUrls.add(url);
        // Any address starting with rtmp counts as published at once, with error 0. The real
        // engine reports only after the push starts or fails.
        for (IRtcEngineEventHandler h : i.keySet()) {
            h.onStreamPublished(url, 0);
        }
        return 0;
    }

    public int nativeRemovePublishStreamUrl(long handle, String url) {
        if (!publishUrls.remove(url)) {
            return -2;
        }
        for (IRtcEngineEventHandler h : i.keySet()) {
            h.onStreamUnpublished(url);
        }
        return 0;
    }

    public int nativeSetLiveTranscoding(long handle, byte[] data) {
        transcoding = data;
        for (IRtcEngineEventHandler h : i.keySet()) {
            h.onTranscodingUpdated();
        }
        return 0;
    }

    public int nativeGetConncetionState(long handle) {
        // Only 1 (disconnected) and 3 (connected) come back here. The real engine also reports 2,
        // 4 and 5 (connecting, reconnecting, failed).
        return channel == null ? 1 : 3;
    }

    public int nativeEnableVideo(long handle) { c = true; return 0; }
    public int nativeDisableVideo(long handle) { c = false; return 0; }
    public int nativeEnableLocalAudio(long handle, boolean enabled) { return o("rtc.audio.local", enabled); }
    public int nativeEnableLocalVideo(long handle, boolean enabled) { return o("rtc.video.local", enabled); }
    public int nativeStartPreview(long handle) { return o("rtc.video.preview", true); }
    /**
     * This only flips a stored index between 0 and 1, so the first switch gives 1. No camera is
     * opened.
     */
    public int nativeSwitchCamera(long handle) { return m("che.video.camera.index", nativeGetIntParameter(handle, "che.video.camera.index", null) ^ 1); }
    public int nativeSetVideoEncoderConfiguration(long handle, int width, int height, int frameRate, int minFrameRate, int bitrate, int minBitrate, int orientationMode, int degradation) {
        return n("che.video.encoder", width + "x" + height + "@" + frameRate + "/" + bitrate);
    }
    public int nativeSetAudioProfile(long handle, int profile, int scenario) { return m("che.audio.profile", profile); }
    public int nativeSetDefaultAudioRoutetoSpeakerphone(long handle, boolean enabled) { speakerphone = enabled; return 0; }
    public int nativeSetEnableSpeakerphone(long handle, boolean enabled) { speakerphone = enabled; return 0; }
    public boolean nativeIsSpeakerphoneEnabled(long handle) { return speakerphone; }
    public int nativeSetupVideoLocal(long handle, SurfaceView view, int renderMode) { return 0; }
    public int nativeSetupVideoRemote(long handle, SurfaceView view, int uid, int channelId) { return 0; }
    public int nativeAddVideoWatermark(long handle, String url, int x, int y, int width, int height) { return n("che.video.watermark", url); }
    public int nativeClearVideoWatermarks(long handle) { parameters.remove("che.video.watermark"); return 0; }
    public int nativePushExternalAudioFrameRawData(long handle, byte[] buf, long timestamp, int sampleRate, int channels) { return buf == null ? -2 : 0; }
    public int deliverFrame(long handle, byte[] buf, int stride, int height, int cropLeft, int cropTop, int cropRight, int cropBottom, int rotation, long timestamp, int format) { return buf == null ? -2 : 0; }
    public int nativeSetEGL10Context(long handle, javax.microedition.khronos.egl.EGLContext context) { return 0; }
    public int nativeSetEGL14Context(long handle, android.opengl.EGLContext context) { return 0; }
    public int nativeSetEGL10TextureId(long handle, int textureId, javax.microedition.khronos.egl.EGLContext context, int format, int stride, int height, long timestamp, float[] transform) { return 0; }
    public int nativeSetEGL14TextureId(long handle, int textureId, android.opengl.EGLContext context, int format, int stride, int height, long timestamp, float[] transform) { return 0; }
}
