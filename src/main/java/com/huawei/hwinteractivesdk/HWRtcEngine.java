/*
 * Wraps one RtcEngine, shared by the whole process, behind an HWRtcEngine singleton, and converts
 * HW-prefixed configuration objects, frames and callbacks to and from the io.agora.rtc types.
 * create must run first. It builds or reuses RtcEngine.a_4 under a lock on RtcEngine.class,
 * registers the internal callback adapter, and stores the engine in the static mRtcEngine that
 * most methods cast to RtcEngineImpl. Most setters either call a native method with the engine's h
 * field as the first argument, or format a JSON parameter string and pass it to one of the
 * engine's one-letter setters. Engine events flow the other way: the anonymous adapter calls super
 * and then forwards most events to the HWRtcEngineEventHandler given to create.
 */
package com.huawei.hwinteractivesdk;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;

import io.agora.rtc.internal.Logging;

import io.agora.rtc.IAudioEffectManager;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.internal.Packer;
import io.agora.rtc.internal.RtcEngineImpl;
import io.agora.rtc.internal.RtcOrientationListener;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.AgoraImage;
import io.agora.rtc.video.ViEAndroidGLES20;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLContext;

/**
 * Instance fields keep the arguments of the latest create and joinChannel calls on the object they
 * were called on. The engine reference and the singleton are static, so every HWRtcEngine object
 * drives the same engine.
 */
public class HWRtcEngine {

    /**
     * Static, so objects made with new see the engine stored by the latest create. It stays null
     * until create assigns it, and the methods below dereference it without a check.
     */
    private static RtcEngine mRtcEngine;
    private Context mContext;
    private String mAppId;
    private String mToken;
    /**
     * Only mChannelId reaches nativeJoinChannel; mChannelName and mUserName are stored but not
     * sent anywhere in this class.
     */
    private String mChannelId;
    private String mChannelName;
    /**
     * Must hold an integer string, because joinChannel parses it with Integer.parseInt.
     */
    private String mUserId;
    private String mUserName;
    /**
     * joinChannel applies this value through mRtcEngine.c. setClientRole makes the same call but
     * does not update this field.
     */
    private int mRole;

    /**
     * Target of every event the adapter forwards. It is assigned in create and read without a null
     * check, so create needs a non-null handler before the engine delivers events.
     */
    private HWRtcEngineEventHandler mhandler;
    /**
     * Built lazily by getInstance, or by create when still null, and then returned by both.
     */
    private static HWRtcEngine mInstance;
    /**
     * 视频渲染模式
     */
    public static final int RENDER_MODE_HIDDEN = 1;
    /**
     * These values go unchanged to setLocalRenderMode and setRemoteRenderMode, which pass them on
     * without validation.
     */
    public static final int RENDER_MODE_FIT = 2;
    /** @deprecated */
    @Deprecated
    public static final int RENDER_MODE_ADAPTIVE = 3;

    /**
     * 返回媒体引擎版本，引擎库未加载时返回空字符串
     */
    public static String getMediaEngineVersion() {
        if (!RtcEngineImpl.j())
            return "";
        else
            return RtcEngineImpl.nativeGetChatEngineVersion();
    }

    /**
     * 返回 SDK 版本，引擎库未加载时返回空字符串
     */
    public static String getSdkVersion() {
        if (!RtcEngineImpl.j())
            return "";
        else
            return RtcEngineImpl.nativeGetSdkVersion();
    }

    /**
     *  instance
     *
     */
    public static synchronized HWRtcEngine getInstance() {
        // The method is synchronized on the class, so concurrent first calls cannot each build
        // their own instance.
        if (mInstance == null) {
            mInstance = new HWRtcEngine();
        }
        return mInstance;
    }

    /**
     * instance for render
     *  @param 	context
     */
    public static SurfaceView CreateRendererView(Context context) {
        RtcEngineImpl.f("CreateRendererView");
        SurfaceView view;
        // Uses the GLES view when ViEAndroidGLES20.IsSupported returns true and falls back to a
        // plain SurfaceView otherwise. Either view is returned already visible.
        if(ViEAndroidGLES20.IsSupported(context)){
            view = new ViEAndroidGLES20(context);
        }else{
            view = new SurfaceView(context);
        }

        view.setVisibility(View.VISIBLE);
        return view;
    }
    /**
     * create engine for init
     * @param context
     * @param appId
     * @param handler
     */
    public HWRtcEngine create(Context context, String appId, HWRtcEngineEventHandler handler) throws Exception {
        RtcEngineImpl impl = null;

        // A null context returns null before any field or engine state is touched.
        if(context == null) {
            return null;
        }

        // Fields below are written on this object while mInstance is returned. The two are the
        // same object when create is called on the result of getInstance().
        if(mInstance == null) {
            //create instance for use
            mInstance = new HWRtcEngine();
        }

        mContext = context;
        mAppId = appId;
        mhandler = handler;
        // The engine receives the adapter, not the caller's handler. The adapter reaches the
        // caller through mhandler, assigned just above, so that assignment must come first.
        IRtcEngineEventHandler eventHandler = rtcEngineEventHandler;
        // The lock on RtcEngine.class makes the check and construction of the shared RtcEngine.a_4
        // atomic, so two concurrent create calls end up with one engine.
        synchronized (RtcEngine.class) {
            if (RtcEngineImpl.j()) {
                RtcEngineImpl current = RtcEngine.a_4;
                // The first call constructs the engine with this adapter. Later calls keep the
                // existing engine and put the new adapter into current.i with value 0.
                if (current == null) {
                    RtcEngine.a_4 = new RtcEngineImpl(context, appId, eventHandler);
                } else {
                    current.i.put(eventHandler, 0);
                }
                impl = RtcEngine.a_4;
            }
        }
        // Stored statically, so every method below reaches the engine chosen inside the lock.
        mRtcEngine = impl;

        //set channel profile to 1
        impl.nativeSetChannelProfile(impl.h, 1);

        return mInstance;
    }

    /**
     * use to destroy hwRtcEngine
     */
    public void release() {
        RtcEngine.a();
    }

    /**
     * Each override calls super first and then forwards the same arguments to mhandler, except
     * where noted. Event parameters pass through unchanged apart from the volume array conversion.
     */
    private IRtcEngineEventHandler rtcEngineEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onActiveSpeaker(int uid) {
            super.onActiveSpeaker(uid);
            mhandler.onActiveSpeaker(uid);
        }

        @Override
        public void onApiCallExecuted(int err, String api, String result) {
            super.onApiCallExecuted(err, api, result);
            mhandler.onApiCallExecuted(err, api, result);
        }

        @Override
        public void onAudioEffectFinished(int soundId) {
            super.onAudioEffectFinished(soundId);
            mhandler.onAudioEffectFinished(soundId);
        }

        @Override
        public void onAudioMixingFinished() {
            super.onAudioMixingFinished();
            mhandler.onAudioMixingFinished();
        }

        @Deprecated
        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            super.onAudioQuality(uid, quality, delay, lost);
            mhandler.onAudioQuality(uid, quality, delay, lost);
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            super.onAudioRouteChanged(routing);
            mhandler.onAudioRouteChanged(routing);
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);

            // Builds a HW array of the same length and order, copying each speaker's a into uid
            // and b into volume. For example, two speakers become a two-element array in the same
            // positions, and an empty array is forwarded as an empty array.
            HWRtcEngineEventHandler.AudioVolumeInfo[] audioList = new HWRtcEngineEventHandler.AudioVolumeInfo[speakers.length];
            for(int i=0; i<speakers.length; i++ ) {
                audioList[i] = new HWRtcEngineEventHandler.AudioVolumeInfo();
                audioList[i].uid = speakers[i].a;
                audioList[i].volume = speakers[i].b;
            }

            mhandler.onAudioVolumeIndication(audioList, totalVolume);
        }

        @Override
        public void onCameraExposureAreaChanged(Rect rect) {
            super.onCameraExposureAreaChanged(rect);
            mhandler.onCameraExposureAreaChanged(rect);
        }

        @Override
        public void onCameraFocusAreaChanged(Rect rect) {
            super.onCameraFocusAreaChanged(rect);
            mhandler.onCameraFocusAreaChanged(rect);
        }

        @Override
        public void onCameraReady() {
            super.onCameraReady();
            mhandler.onCameraReady();
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            mhandler.onClientRoleChanged(oldRole, newRole);
        }

        @Deprecated
        @Override
        public void onConnectionBanned() {
            super.onConnectionBanned();
            mhandler.onConnectionBanned();
        }

        @Deprecated
        @Override
        public void onConnectionInterrupted() {
            super.onConnectionInterrupted();
            mhandler.onConnectionInterrupted();
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            mhandler.onConnectionLost();
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            mhandler.onConnectionStateChanged(state, reason);
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            mhandler.onError(err);
        }

        @Override
        public void onFirstLocalAudioFrame(int elapsed) {
            super.onFirstLocalAudioFrame(elapsed);
            mhandler.onFirstLocalAudioFrame(elapsed);
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            super.onFirstLocalVideoFrame(width, height, elapsed);
            mhandler.onFirstLocalVideoFrame(width, height, elapsed);
        }

        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            super.onFirstRemoteAudioFrame(uid, elapsed);
            mhandler.onFirstRemoteAudioFrame(uid, elapsed);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            mhandler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            mhandler.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            mhandler.onJoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onLastmileQuality(int quality) {
            super.onLastmileQuality(quality);
            mhandler.onLastmileQuality(quality);
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            super.onLeaveChannel(stats);
            new HWRtcEngineEventHandler.RtcStats();
            // always ends with a NullPointerException
            throw null;
        }

        @Override
        public void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrRecover) {
            super.onLocalPublishFallbackToAudioOnly(isFallbackOrRecover);
            mhandler.onLocalPublishFallbackToAudioOnly(isFallbackOrRecover);
        }

        @Override
        public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
            super.onLocalVideoStats(stats);
            new HWRtcEngineEventHandler.LocalVideoStats();
            // always ends with a NullPointerException
            throw null;
        }

        @Override
        public void onMediaEngineLoadSuccess() {
            super.onMediaEngineLoadSuccess();
            mhandler.onMediaEngineLoadSuccess();
        }

        @Override
        public void onMediaEngineStartCallSuccess() {
            super.onMediaEngineStartCallSuccess();
            mhandler.onMediaEngineStartCallSuccess();
        }

        @Override
        public void onMicrophoneEnabled(boolean enabled) {
            super.onMicrophoneEnabled(enabled);
            mhandler.onMicrophoneEnabled(enabled);
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            mhandler.onNetworkQuality(uid, txQuality, rxQuality);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            mhandler.onRejoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
            super.onRemoteAudioStats(stats);
            new HWRtcEngineEventHandler.RemoteAudioStats();
            // always ends with a NullPointerException
            throw null;
        }

        @Override
        public void onRemoteAudioTransportStats(int uid, int delay, int lost, int rxKBitRate) {
            super.onRemoteAudioTransportStats(uid, delay, lost, rxKBitRate);
            mhandler.onRemoteAudioTransportStats(uid, delay, lost, rxKBitRate);
        }

        @Override
        public void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean isFallbackOrRecover) {
            super.onRemoteSubscribeFallbackToAudioOnly(uid, isFallbackOrRecover);
            mhandler.onRemoteSubscribeFallbackToAudioOnly(uid, isFallbackOrRecover);
        }

        // Unlike its neighbours, this callback forwards to mhandler without calling super first.
        public void onRemoteVideoStateChanged(int uid, int state) {
            mhandler.onRemoteVideoStateChanged(uid, state);
        }

        @Override
        public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
            super.onRemoteVideoStats(stats);
            new HWRtcEngineEventHandler.RemoteVideoStats();
            // always ends with a NullPointerException
            throw null;
        }

        @Override
        public void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate) {
            super.onRemoteVideoTransportStats(uid, delay, lost, rxKBitRate);
            mhandler.onRemoteVideoTransportStats(uid, delay, lost, rxKBitRate);
        }

        @Override
        public void onRequestToken() {
            super.onRequestToken();
            mhandler.onRequestToken();
        }

        @Override
        public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
            super.onRtcStats(stats);
            new HWRtcEngineEventHandler.RtcStats();
            // always ends with a NullPointerException
            throw null;
        }

        @Override
        public void onStreamInjectedStatus(String url, int uid, int status) {
            super.onStreamInjectedStatus(url, uid, status);
            mhandler.onStreamInjectedStatus(url, uid, status);
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            super.onStreamMessage(uid, streamId, data);
            mhandler.onStreamMessage(uid, streamId, data);
        }

        @Override
        public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
            super.onStreamMessageError(uid, streamId, error, missed, cached);
            mhandler.onStreamMessageError(uid, streamId, error, missed, cached);
        }

        @Override
        public void onStreamPublished(String url, int errorCode) {
            super.onStreamPublished(url, errorCode);
            mhandler.onStreamPublished(url, errorCode);
        }

        @Override
        public void onStreamUnpublished(String url) {
            super.onStreamUnpublished(url);
            mhandler.onStreamUnpublished(url);
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            super.onTokenPrivilegeWillExpire(token);
            mhandler.onTokenPrivilegeWillExpire(token);
        }

        @Override
        public void onTranscodingUpdated() {
            super.onTranscodingUpdated();
            mhandler.onTranscodingUpdated();
        }

        @Override
        public void onUserEnableLocalVideo(int uid, boolean enabled) {
            super.onUserEnableLocalVideo(uid, enabled);
            mhandler.onUserEnableLocalVideo(uid, enabled);
        }

        @Override
        public void onUserEnableVideo(int uid, boolean enabled) {
            super.onUserEnableVideo(uid, enabled);
            mhandler.onUserEnableVideo(uid, enabled);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            mhandler.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
            mhandler.onUserMuteAudio(uid, muted);
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            super.onUserMuteVideo(uid, muted);
            mhandler.onUserMuteVideo(uid, muted);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            mhandler.onUserOffline(uid, reason);
        }

        @Override
        public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
            super.onVideoSizeChanged(uid, width, height, rotation);
            mhandler.onVideoSizeChanged(uid, width, height, rotation);
        }

        @Deprecated
        @Override
        public void onVideoStopped() {
            super.onVideoStopped();
            mhandler.onVideoStopped();
        }

        @Override
        public void onWarning(int warn) {
            super.onWarning(warn);
            mhandler.onWarning(warn);
        }
    };


    //将 HW 转码用户复制为 LiveTranscoding 转码用户
    private void mapCopy(Map<Integer, HWLiveTranscoding.HWTranscodingUser> users, Map<Integer, LiveTranscoding.TranscodingUser> retUser) {
        // The caller sees results only through the map it passes in, because a map created here is
        // local. setLiveTranscoding passes a fresh HashMap.
        if(retUser == null) {
            retUser = new HashMap<>();
        }

        // A null source leaves the target map untouched, so the transcoding later carries no
        // users.
        if(users == null) {
            return;
        }

        // Each HW user becomes a new TranscodingUser under the same key. The mapping is alpha to
        // g, audioChannel to h, height to e, uid to a, width to d, x to b, y to c, and zOrder to
        // f; setLiveTranscoding relies on it when it validates and packs.
        for (Map.Entry<Integer, HWLiveTranscoding.HWTranscodingUser> entry : users.entrySet()) {
            HWLiveTranscoding.HWTranscodingUser value = new HWLiveTranscoding.HWTranscodingUser();
            Integer key = entry.getKey();
            value = users.get(key);
            LiveTranscoding.TranscodingUser transcodingUser = new LiveTranscoding.TranscodingUser();
            transcodingUser.g = value.alpha;
            transcodingUser.h = value.audioChannel;
            transcodingUser.e = value.height;
            transcodingUser.a = value.uid;
            transcodingUser.d = value.width;
            transcodingUser.b = value.x;
            transcodingUser.c = value.y;
            transcodingUser.f = value.zOrder;

            retUser.put(key, transcodingUser);

            Log.e("mapCopy", "mapCopy key:" +key+"value:"+users.get(key));
        }
    }

    // JSON 字符串值中的反斜杠和双引号需要转义
    private static String escapeJson(String value) {
        // Null passes through as null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped; the reverse order would double the
        // backslashes that the quote step adds. For example, the path a\b"c becomes a\\b\"c.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }


    /**
     *  joinChannel
     *  @param token 鉴权 token
     *  @param channelId 频道 ID
     *  @param channelName 频道名称
     *  @param userId 用户 ID，须为整数字符串
     *  @param userName 用户名
     *  @param role 客户端角色
     */
    public int joinChannel(String token, String channelId, String channelName, String userId, String userName,
            int role) {
        // All arguments are recorded on this object before any engine call. The token argument
        // itself, not the field, is what is later passed to the join.
        mToken = token;
        mChannelId = channelId;
        mChannelName = channelName;
        mUserId = userId;
        mUserName = userName;
        mRole = role;

        // Video is enabled on every join. As in enableVideo, engine.c is set to true first.
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        engine.c = true;
        engine.nativeEnableVideo(engine.h);

        // Sends fixed values on every join: 360 and 640 as width and height, 15 fps, -1 in the
        // slot after the frame rate, 1000 as bitrate, -1 as minimum bitrate, fixed portrait and
        // maintain quality. Any configuration sent earlier through setVideoEncoderConfiguration is
        // followed by this one.
        engine.nativeSetVideoEncoderConfiguration(engine.h, 360,
                640, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue(),
                -1, 1000, -1, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT.getValue(),
                VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_QUALITY.getValue());

        //set client role
        mRtcEngine.c(mRole);

        // Throws NumberFormatException for a user ID such as "abc", or for "3000000000", which is
        // outside int range. By then video, the encoder configuration and the role have already
        // been sent.
        int uid = Integer.parseInt(mUserId);
        // When the context read from engine.k is gone, the method returns -7 without attempting
        // the join.
        Context context = engine.k.get();
        int joinRet;
        if (context == null) {
            joinRet = -7;
        } else {
            // 网络类型为 2 时再检查 WiFi 状态权限
            if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
                    && Logging.getNetworkType(((ConnectivityManager) context.getSystemService("connectivity"))
                    .getActiveNetworkInfo()) == 2) {
                context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE");
            }
            // A non-zero result from engine.g(context, 1) is only logged; the join still goes
            // ahead.
            if (engine.g(context, 1) != 0) {
                Logging.log(4, "RtcEngine", "can't join channel because no permission");
            }
            // The orientation listener is created and enabled only while engine.d is false.
            // setupLocalVideo sets engine.d to true, so calling it before joinChannel skips this
            // step. A listener left in engine.g is reused, and construction or enable failures are
            // logged without stopping the join.
            if (!engine.d) {
                try {
                    if (engine.g == null) {
                        engine.g = new RtcOrientationListener(engine, context, 2);
                    }
                    engine.g.enable();
                } catch (Exception e) {
                    Logging.log(4, "RtcEngine", "Unable to create OrientationEventListener, ");
                    Logging.log(4, "RtcEngine", e.toString());
                    Logging.log(4, "RtcEngine", Log.getStackTraceString(e));
                }
            }
            // Passes null, the token argument, mChannelId, an empty string and the parsed uid. The
            // native return code is returned unchanged.
            joinRet = engine.nativeJoinChannel(engine.h, null, token, mChannelId, "", uid);
        }
        return joinRet;
    }

    /**
     *  leaveChannel
     */
    public int leaveChannel() {
        // The listener is disabled and engine.g cleared before the native leave, so the next
        // joinChannel creates a fresh listener.
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        OrientationEventListener listener = engine.g;
        if (listener != null) {
            listener.disable();
            engine.g = null;
        }
        return engine.nativeLeaveChannel(engine.h);
    }

    /**
     * 停止/恢复发送本地音频流
     * @param mute
     * */
    public int muteLocalAudioStream(boolean mute) {
        // Delegates to the engine's one-letter method b and returns its code.
        return mRtcEngine.b(mute);
    }

    /**
     * 停止/恢复播放指定的远端用户音频流
     * @param uid 远端用户ID
     * @param mute
     * */
    public int muteRemoteAudioStream(int uid, boolean mute) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // The uid is widened to an unsigned 32-bit value before formatting. For example, uid -1 is
        // written as 4294967295 and uid 7 stays 7.
        return engine.q(RtcEngineImpl.i("{\"rtc.audio.mute_peer\":{\"uid\":%d,\"mute\":%b}}", uid & 0xffffffffL, mute));
    }

    /**
     * 停止/恢复播放所有远端用户音频流
     * @param mute
     * */
    public int muteAllRemoteAudioStreams(boolean mute) {
        // Applies one boolean parameter to every remote audio stream at once, unlike the per-uid
        // JSON form above.
        return ((RtcEngineImpl) mRtcEngine).o("rtc.audio.mute_peers", mute);
    }

    /**
     * 暂停音频
     * */
    public int pauseAudio() {
        // pauseAudio and resumeAudio write the same key with true and false respectively.
        return ((RtcEngineImpl) mRtcEngine).o("rtc.audio.paused", true);
    }

    /**
     * 恢复音频功能
     * */
    public int resumeAudio() {
        return ((RtcEngineImpl) mRtcEngine).o("rtc.audio.paused", false);
    }

    /**
     *  开启/关闭 视频引擎
     *
     * */
    public int enableVideo() {
        // engine.c tracks the state last passed to the native enable or disable call; joinChannel
        // also sets it to true.
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        engine.c = true;
        return engine.nativeEnableVideo(engine.h);
    }
    public int disableVideo() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        engine.c = false;
        return engine.nativeDisableVideo(engine.h);
    }

    /**
     *  启动采集，并在本地启动视频预览
     *
     * */
    public int startPreview() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Returns -4 without calling native code when engine.b_4 equals 3; otherwise the native
        // preview result is returned.
        return engine.b_4 == 3 ? -4 : engine.nativeStartPreview(engine.h);
    }

    /**
     *  停止采集，并停止视频预览
     *
     * */
    public int stopPreview() {
        // Unlike startPreview, this sends a boolean parameter instead of a native call and has no
        // engine.b_4 check.
        return ((RtcEngineImpl) mRtcEngine).o("rtc.video.preview", false);
    }

    /**
     * 停止/恢复发送本地视频流
     * @param mute
     * */
    public int muteLocalVideoStream(boolean mute) {
        return ((RtcEngineImpl) mRtcEngine).o("rtc.video.mute_me", mute);
    }


    /**
     * 设置本地视图渲染模式
     * @param renderMode 渲染模式：1: Hidden, 2: Fit, 3: Adaptive（已废弃）
     * */
    public int setLocalRenderMode(int renderMode) {
        // The local view uses uid 0 in the same call as the remote form, so setRemoteRenderMode(0,
        // mode) makes exactly this call.
        return mRtcEngine.e(0, renderMode);
    }

    /**
     * 设置远端视图渲染模式
     * @param uid 远端用户 ID
     * @param renderMode 渲染模式：1: Hidden, 2: Fit, 3: Adaptive（已废弃）
     * */
    public int setRemoteRenderMode(int uid, int renderMode) {
        return mRtcEngine.e(uid, renderMode);
    }

    /**
     * 停止/恢复播放指定的远端用户视频流
     * @param uid 远端用户ID
     * @param mute 停止播放的设置
     * */
    public int muteRemoteVideoStream(int uid, boolean mute) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Uses the same unsigned uid widening as muteRemoteAudioStream; for example, uid -2 is
        // written as 4294967294.
        return engine.q(RtcEngineImpl.i("{\"rtc.video.mute_peer\":{\"uid\":%d,\"mute\":%b}}", uid & 0xffffffffL, mute));
    }

    /**
     * 停止/恢复播放所有远端用户视频流
     * @param mute 停止播放的设置
     * */
    public int muteAllRemoteVideoStreams(boolean mute) {
        return ((RtcEngineImpl) mRtcEngine).o("rtc.video.mute_peers", mute);
    }

    /*
    * 设定是否默认停止接收所有远端视频流
    */
    public int setDefaultMuteAllRemoteVideoStreams(boolean mute) {
        // Sets a default for remote video streams through the same boolean parameter path as
        // muteAllRemoteVideoStreams.
        return ((RtcEngineImpl) mRtcEngine).o("rtc.video.set_default_mute_peers", mute);
    }

    /**
     * 切换前置/后置摄像头
     * */
    public int switchCamera() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Returns -1 without calling native code unless engine.b_4 equals 1.
        return engine.b_4 != 1 ? -1 : engine.nativeSwitchCamera(engine.h);
    }

    /**
     * 设置视频编码参数
     * */
    public int setVideoEncoderConfiguration(HWVideoEncoderConfiguration config) {
        // These starting values are overwritten by the switches below; only the degradation
        // preference keeps its initial MAINTAIN_QUALITY.
        VideoEncoderConfiguration.FRAME_RATE frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;

        VideoEncoderConfiguration.ORIENTATION_MODE orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE;
        VideoEncoderConfiguration.DEGRADATION_PREFERENCE degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_QUALITY;

        // config and config.dimensions are dereferenced directly, so a null for either throws
        // NullPointerException.
        HWVideoEncoderConfiguration.VideoDimensions vs = config.dimensions;

        int width = vs.width;
        int height = vs.height;

        // A switch on a null frameRate enum throws NullPointerException. Any constant not listed
        // falls back to 15 fps.
        switch (config.frameRate) {
            case FRAME_RATE_FPS_1:
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_1;
                break;
            case FRAME_RATE_FPS_7:
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_7;
                break;
            case FRAME_RATE_FPS_15:
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
                break;
            case FRAME_RATE_FPS_24:
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24;
                break;
            case FRAME_RATE_FPS_30:
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30;
                break;
            default:
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
                break;
        }

        // Both bitrates are passed through unchanged, with no range checks.
        int bitrate = config.bitrate;

        int minBitrate = config.minBitrate;


        // Any orientation constant not listed maps to fixed portrait, not to the adaptive starting
        // value.
        switch (config.orientationMode) {
            case ORIENTATION_MODE_ADAPTIVE:
                orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE;
                break;
            case ORIENTATION_MODE_FIXED_LANDSCAPE:
                orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE;
                break;
            case ORIENTATION_MODE_FIXED_PORTRAIT:
                orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
                break;
            default:
                orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
                break;
        }

        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // The argument order is width, height, frame rate, -1, bitrate, minimum bitrate,
        // orientation and degradation, the same order joinChannel uses for its fixed
        // configuration.
        return engine.nativeSetVideoEncoderConfiguration(engine.h, width, height, frameRate.getValue(), -1, bitrate, minBitrate,
                orientationMode.getValue(), degradationPrefer.getValue());
    }

    /*
     * 设置音频配置
     * @param profile 音频编码配置
     * @param scenario 音频场景
     * */
    public int setAudioProfile(int profile, int scenario) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Profile and scenario are passed unchecked; the native return code is returned as is.
        return engine.nativeSetAudioProfile(engine.h, profile, scenario);
    }

    /**
     * 设置默认音频路由，音频输出到扬声器或耳机
     * @param enable 音频输出源 true 外放扬声器, false 耳机
    */
    public int setDefaultAudioRoutetoSpeakerphone(boolean enable) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Logs the requested value through nativeLog before calling native code, so the log shows
        // the request even if the call fails.
        RtcEngineImpl.nativeLog(1,
                String.format("API call to setDefaultAudioRoutetoSpeakerphone :%b", Boolean.valueOf(enable)));
        return engine.nativeSetDefaultAudioRoutetoSpeakerphone(engine.h, enable);
    }

    public boolean isSpeakerphoneEnabled() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        return engine.nativeIsSpeakerphoneEnabled(engine.h);
    }

    public int setEnableSpeakerphone(boolean enable) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        RtcEngineImpl.nativeLog(1, String.format("API call to setEnableSpeakerphone to %b", Boolean.valueOf(enable)));
        return engine.nativeSetEnableSpeakerphone(engine.h, enable);
    }


    /**
     * 获取音效管理器
     * @return IAudioEffectManager
     * */
    public IAudioEffectManager getAudioEffectManager() {
        // The engine object itself is returned as the effect manager.
        return (RtcEngineImpl) mRtcEngine;
    }

    /**
     * getConnectionState
     *
     *
     */
    public int getConnectionState() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Returns the native connection state code unchanged.
        return engine.nativeGetConncetionState(engine.h);
    }

    /**
     * setExternalVideoSource
     * @param enabled: 是否为外部视频源
     * @param useTexture: 外部视频数据是否以纹理(TextureID)方式传入
     */
    public void setExternalVideoSource(boolean enabled,
                                                     boolean useTexture) {
        // The third argument to mRtcEngine.d is always true; callers choose only the first two.
        mRtcEngine.d(enabled, useTexture, true);
    }

    /**
     * pushExternalVideoFrame
     * @param frame
     */
    public boolean pushExternalVideoFrame(HWVideoFrame frame) {
        // All frame fields are read up front, so a null frame throws NullPointerException before
        // any checks.
        int format = frame.format;
        long timeStamp = frame.timeStamp;
        int stride = frame.stride;
        int height = frame.height;
        int textureID = frame.textureID;
        float[] transform = frame.transform;
        EGLContext eglContext11 = frame.eglContext11;
        android.opengl.EGLContext eglContext14 = frame.eglContext14;
        byte[] buf = frame.buf;
        int cropLeft = frame.cropLeft;
        int cropTop = frame.cropTop;
        int cropRight = frame.cropRight;
        int cropBottom = frame.cropBottom;
        int rotation = frame.rotation;
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // 未提供变换矩阵时使用的默认矩阵
        float[] defaultTransform = RtcEngineImpl.n;
        boolean pushed = false;
        // Checks run in order. Format 12 is rejected first, then engine.b_4 must equal 3. Formats
        // 10 and 11 take the texture path, formats 1 to 8 go through deliverFrame, and anything
        // else returns false.
        if (format == 12) {
            RtcEngineImpl.nativeLog(4, "pushExternalVideoFrame failed!! invalid video frame.");
        } else if (engine.b_4 != 3) {
            RtcEngineImpl.nativeLog(4,
                    "pushExternalVideoFrame failed!! Call setExternalVideoSource to enable enable external video source!!");
        } else {
            if (format != 10 && format != 11) {
                // Short-circuit evaluation skips deliverFrame for out-of-range formats. For
                // example, format 9 returns false without a native call, and format 5 succeeds
                // only when deliverFrame returns 0.
                if (format <= 0 || format > 8 || engine.deliverFrame(engine.h, buf, stride, height, cropLeft,
                        cropTop, cropRight, cropBottom, rotation, timeStamp, format) != 0) {
                    return pushed;
                }
            } else {
                int textureRet = -2;
                // An EGL14 context takes precedence; the EGL10 context is used only when
                // eglContext14 is null. In both branches the context must be set successfully
                // before the texture is submitted.
                if (eglContext14 != null) {
                    if (engine.nativeSetEGL14Context(engine.h, eglContext14) != 0) {
                        return pushed;
                    }
                    // A null transform uses the default matrix. A transform of 16 or more elements
                    // is used as given. A shorter one, for example 9 elements, leaves textureRet
                    // at -2 and the frame is refused.
                    if (transform == null) {
                        textureRet = engine.nativeSetEGL14TextureId(engine.h, textureID, eglContext14, format, stride,
                                height, timeStamp, defaultTransform);
                    } else if (transform.length >= 16) {
                        textureRet = engine.nativeSetEGL14TextureId(engine.h, textureID, eglContext14, format, stride,
                                height, timeStamp, transform);
                    }
                    if (textureRet != 0) {
                        return pushed;
                    }
                } else {
                    // When both EGL contexts are null, the texture path returns false without a
                    // native call.
                    if (eglContext11 == null || engine.nativeSetEGL10Context(engine.h, eglContext11) != 0) {
                        return pushed;
                    }
                    if (transform == null) {
                        textureRet = engine.nativeSetEGL10TextureId(engine.h, textureID, eglContext11, format, stride,
                                height, timeStamp, defaultTransform);
                    } else if (transform.length >= 16) {
                        textureRet = engine.nativeSetEGL10TextureId(engine.h, textureID, eglContext11, format, stride,
                                height, timeStamp, transform);
                    }
                    if (textureRet != 0) {
                        return pushed;
                    }
                }
            }
            // Reached only after the chosen raw or texture path reports success.
            pushed = true;
        }
        return pushed;
    }

    /**
     * setLiveTranscoding
     * @param hwTranscoding
     */
    public int setLiveTranscoding(HWLiveTranscoding hwTranscoding) {
        // A fresh LiveTranscoding is built on every call, so nothing carries over from an earlier
        // call.
        LiveTranscoding transcoding = new LiveTranscoding();
        // A null codec profile throws NullPointerException in the switch. Any constant not listed
        // becomes BASELINE.
        switch (hwTranscoding.videoCodecProfile) {
            case BASELINE:
                transcoding.m = LiveTranscoding.VideoCodecProfileType.BASELINE;
                break;
            case MAIN:
                transcoding.m = LiveTranscoding.VideoCodecProfileType.MAIN;
                break;
            case HIGH:
                transcoding.m = LiveTranscoding.VideoCodecProfileType.HIGH;
                break;
            default:
                transcoding.m = LiveTranscoding.VideoCodecProfileType.BASELINE;
                break;
        }



        // A null sample rate throws NullPointerException in the switch. Any constant not listed
        // becomes 32000.
        switch (hwTranscoding.audioSampleRate) {
            case TYPE_32000:
                transcoding.i = LiveTranscoding.AudioSampleRateType.TYPE_32000;
                break;
            case TYPE_44100:
                transcoding.i = LiveTranscoding.AudioSampleRateType.TYPE_44100;
                break;
            case TYPE_48000:
                transcoding.i = LiveTranscoding.AudioSampleRateType.TYPE_48000;
                break;
            default:
                transcoding.i = LiveTranscoding.AudioSampleRateType.TYPE_32000;
                break;
        }


        // Scalar settings are copied into the one-letter fields that the packing below reads: a
        // width, b height, c video bitrate, d frame rate, e low latency, f GOP, g watermark, h
        // background image, j audio bitrate, k channels, n color, o extra info and p metadata.
        transcoding.a = hwTranscoding.width;
        transcoding.b = hwTranscoding.height;
        transcoding.c = hwTranscoding.videoBitrate;
        transcoding.d = hwTranscoding.videoFramerate;
        transcoding.e = hwTranscoding.lowLatency;
        transcoding.f = hwTranscoding.videoGop;
        transcoding.d = hwTranscoding.videoFramerate;
        transcoding.g = hwTranscoding.watermark;
        transcoding.h = hwTranscoding.backgroundImage;
        transcoding.e = hwTranscoding.lowLatency;
        transcoding.j = hwTranscoding.audioBitrate;
        transcoding.k = hwTranscoding.audioChannels;
        transcoding.n = hwTranscoding.backgroundColor;
        transcoding.o = hwTranscoding.userConfigExtraInfo;
        transcoding.p = hwTranscoding.metadata;

        //User
        Map<Integer, LiveTranscoding.TranscodingUser> users = new HashMap<>();
        // Users are copied into a new map, and transcoding.q is cleared and refilled from it. q
        // then holds exactly the converted users under their original keys, or nothing when
        // transcodingUsers is null.
        mapCopy(hwTranscoding.transcodingUsers, users) ;

        transcoding.q.clear();
        transcoding.q.putAll(users);

        transcoding.q.size();

        Log.e("setLiveTranscoding", "setLiveTranscoding!!! : " + transcoding);

        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        transcoding.a();
        // Validation happens before any packing. A user whose width (d) or height (e) is zero or
        // negative, such as width 0 with height 360, throws IllegalArgumentException and nothing
        // is sent.
        for (LiveTranscoding.TranscodingUser user : transcoding.a()) {
            if (user.d <= 0 || user.e <= 0) {
                throw new IllegalArgumentException("transcoding user's width and height must be >0");
            }
        }

        // 按固定顺序把转码参数写入二进制消息
        Packer packer = new Packer();
        // The sequence of writes defines the binary layout, so moving, adding or resizing any
        // write shifts every field after it. The two leading shorts, 0 and 23, come first.
        packer.a.putShort((short) 0);
        packer.a.putShort((short) 23);
        // The video block is written as width, height, GOP, frame rate, codec profile value and
        // video bitrate; GOP precedes the frame rate here.
        packer.a.putInt(transcoding.a);
        packer.a.putInt(transcoding.b);
        packer.a.putInt(transcoding.f);
        packer.a.putInt(transcoding.d);
        packer.a.putInt(LiveTranscoding.VideoCodecProfileType.getValue(transcoding.m));
        packer.a.putInt(transcoding.c);
        // A null watermark or background image is replaced with an empty AgoraImage and stored
        // back into transcoding, so both image records are always written.
        if (transcoding.g == null) {
            transcoding.g = new AgoraImage();
        }
        packer.c(packer, transcoding.g);
        if (transcoding.h == null) {
            transcoding.h = new AgoraImage();
        }
        packer.c(packer, transcoding.h);
        // The low-latency flag takes a single byte, 1 or 0, not an int.
        packer.a.put((byte) (transcoding.e ? 1 : 0));
        packer.a.putInt(LiveTranscoding.AudioSampleRateType.getValue(transcoding.i));
        packer.a.putInt(transcoding.j);
        packer.a.putInt(transcoding.k);
        packer.a.putInt(LiveTranscoding.AudioCodecProfileType.getValue(transcoding.l));
        // Only the low 24 bits of the color are sent. For example, 0xFF336699 is written as
        // 0x336699.
        packer.a.putInt(transcoding.n & 0xffffff);
        // Null or empty extra info and metadata are replaced by empty strings, so packer.b always
        // receives a string.
        if (TextUtils.isEmpty(transcoding.o)) {
            transcoding.o = "";
        }
        packer.b(transcoding.o);
        if (TextUtils.isEmpty(transcoding.p)) {
            transcoding.p = "";
        }
        packer.b(transcoding.p);
        transcoding.a();
        // The user count is written as a short cast from q.size(), so counts above 32767 wrap;
        // 32768 becomes -32768.
        if (transcoding.a().size() > 0) {
            packer.a.putShort((short) transcoding.q.size());
            for (LiveTranscoding.TranscodingUser user : transcoding.a()) {
                // Each user record is uid, x, y, width, height and zOrder as ints, alpha as a
                // double and audioChannel as an int, matching the fields mapCopy filled.
                packer.a.putInt(user.a);
                packer.a.putInt(user.b);
                packer.a.putInt(user.c);
                packer.a.putInt(user.d);
                packer.a.putInt(user.e);
                packer.a.putInt(user.f);
                packer.a.putDouble(user.g);
                packer.a.putInt(user.h);
            }
        } else {
            // With no users, only a zero count is written and no user records follow.
            packer.a.putShort((short) 0);
        }
        byte[] data = packer.a();
        // The packed bytes go to native code, and its return code is returned unchanged.
        return engine.nativeSetLiveTranscoding(engine.h, data);
    }

    /**
     * pushExternalAudioFrame
     * @param buf
     * @param timestamp
     */
    public int pushExternalAudioFrame(byte[] buf, long timestamp) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Sample rate and channel count come from engine.e and engine.f, which
        // setExternalAudioSource writes, so that method must run first. The buffer and timestamp
        // are passed unchecked.
        return engine.nativePushExternalAudioFrameRawData(engine.h, buf, timestamp, engine.e, engine.f);
    }

    /**
     * setExternalAudioSource
     * @param enable: 是否为外部音频源
     * @param sampleRate: 外部音频采样率
     * @param channels: 外部音频通道数
     */
    public int setExternalAudioSource(boolean enable,
                                                int sampleRate, int channels) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Both values are stored even when enable is false, and later pushes read them.
        engine.e = sampleRate;
        engine.f = channels;
        // Enabling sends capture, push and the raw format in one JSON; for example, 44100 Hz
        // stereo yields "sampleRate":44100,"channelCnt":2 with mode 2. Disabling sends false for
        // the capture keys and leaves the format untouched.
        return enable ? engine.q(RtcEngineImpl.i("{\"che.audio.external_capture\":%b,\"che.audio.external_capture.push\":%b,\"che.audio.set_capture_raw_audio_format\":{\"sampleRate\":%d,\"channelCnt\":%d,\"mode\":%d}}",
                Boolean.valueOf(enable), Boolean.valueOf(enable), Integer.valueOf(sampleRate), Integer.valueOf(channels), Integer.valueOf(2)))
                : engine.q(RtcEngineImpl.i("{\"che.audio.external_capture\":%b,\"che.audio.external_capture\":%b,\"che.audio.external_capture.push\":%b}",
                Boolean.valueOf(enable), Boolean.valueOf(enable), Boolean.valueOf(enable)));
    }

    /**
     * setLocalVoiceEqualization
     * @param bandFrequency
     * @param bandGain
     */
    public int setLocalVoiceEqualization(int bandFrequency, int bandGain) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Sends one band per call as JSON; for example, band 3 with gain -6 becomes
        // {"index":3,"gain":-6}.
        return engine.p("che.audio.morph.equalization",
                RtcEngineImpl.i("{\"index\":%d,\"gain\":%d}", bandFrequency, bandGain));
    }

    /**
     * setLocalVideoMirrorMode
     * @param mirrorMode
     */
    public int setLocalVideoMirrorMode(int mirrorMode) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        String mirrorSetting;
        // Mode 0 maps to default, 1 to forceMirror and 2 to disableMirror. Any other value returns
        // -2 without touching the engine.
        if (mirrorMode != 0) {
            if (mirrorMode != 1) {
                if (mirrorMode != 2) {
                    return -2;
                }
                mirrorSetting = "disableMirror";
            } else {
                mirrorSetting = "forceMirror";
            }
        } else {
            mirrorSetting = "default";
        }
        return engine.n("che.video.localViewMirrorSetting", mirrorSetting);
    }

    /**
     * enableLocalAudio
     * @param enable
     */
    public int enableLocalAudio(boolean enable) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Passes the flag straight to native code and returns its result.
        return engine.nativeEnableLocalAudio(engine.h, enable);
    }

    public int setupLocalVideo(SurfaceView local, int renderMode, int uid) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        RtcEngineImpl.f("setupLocalVideo");
        int ret;
        // When engine.b_4 equals 3, returns -1 without touching the view. Otherwise it sets
        // engine.d, which makes a later joinChannel skip creating the orientation listener, and
        // returns 0 whatever the native setup did.
        if (engine.b_4 == 3) {
            ret = -1;
        } else {
            engine.d = true;
            engine.nativeSetupVideoLocal(engine.h, local, renderMode);
            ret = 0;
        }
        return ret;
    }

    public int setupRemoteVideo(SurfaceView remote, int uid, int channelId) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        RtcEngineImpl.f("setupRemoteVideo");
        // The channelId int is passed through unchanged, along with the view and uid.
        return engine.nativeSetupVideoRemote(engine.h, remote, uid, channelId);
    }

    public int setLocalVoiceReverb(int reverbKey, int reverbValue) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Sends the key and value pair as JSON; for example, key 1 with value 50 becomes
        // {"key":1,"value":50}.
        return engine.p("che.audio.morph.reverb",
                RtcEngineImpl.i("{\"key\":%d,\"value\":%d}", reverbKey, reverbValue));
    }

    public int setAudioMixingPosition(int pos) {
        // The position is passed as an int through the engine's integer parameter setter m.
        return ((RtcEngineImpl) mRtcEngine).m("che.audio.mixing.file.position", pos);
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // The path is escaped before being placed inside the quoted JSON string. For example, a
        // path with a quote, loopback false, replace true and cycle -1 yields well-formed JSON
        // with those three values unquoted.
        return engine.p("che.audio.start_file_as_playout",
                RtcEngineImpl.i("{\"filePath\":\"%s\", \"loopback\":%b, \"replace\":%b, \"cycle\":%d}",
                        escapeJson(filePath), loopback, replace, cycle));
    }

    public int stopAudioMixing() {
        // The stop key is written with true; pause and resume below share one key with true and
        // false.
        return ((RtcEngineImpl) mRtcEngine).o("che.audio.stop_file_as_playout", true);
    }

    public int pauseAudioMixing() {
        return ((RtcEngineImpl) mRtcEngine).o("che.audio.pause_file_as_playout", true);
    }

    public int resumeAudioMixing() {
        return ((RtcEngineImpl) mRtcEngine).o("che.audio.pause_file_as_playout", false);
    }

    /** Get the duration of the audio mixing file in milliseconds.
     * <p>
     * @return
     */
    public int getAudioMixingDuration() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Reads an integer parameter with null as the extra argument and returns the native value
        // unchanged, including any error code.
        return engine.nativeGetIntParameter(engine.h, "che.audio.get_mixing_file_length_ms", null);
    }

    /** Get the audio mixing playback position in milliseconds.
     * <p>
     * @return
     */
    public int getAudioMixingCurrentPosition() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        return engine.nativeGetIntParameter(engine.h, "che.audio.get_mixing_file_played_ms", null);
    }

    /**
     * adjustAudioMixingPlayoutVolume
     * @param volume
     */
    public int adjustAudioMixingPlayoutVolume(int volume) {
        // Changes only the playout volume key; adjustAudioMixingVolume sets this key and the
        // publish key together.
        return ((RtcEngineImpl) mRtcEngine).m("che.audio.set_file_as_playout_volume", volume);
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        return ((RtcEngineImpl) mRtcEngine).m("che.audio.set_file_as_playout_publish_volume", volume);
    }

    /**
     * The publish volume is set only when the playout call returns 0. The returned code reflects
     * the playout call alone.
     */
    public int adjustAudioMixingVolume(int volume) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        int ret = engine.m("che.audio.set_file_as_playout_volume", volume);
        if (ret == 0) {
            engine.m("che.audio.set_file_as_playout_publish_volume", volume);
        }
        return ret;
    }

    public int adjustRecordingSignalVolume(int volume) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Clamps to the range 0 to 400 before sending; for example, 500 becomes 400 and -5 becomes
        // 0.
        if (volume < 0) {
            volume = 0;
        } else if (volume > 400) {
            volume = 400;
        }
        return engine.m("che.audio.record.signal.volume", volume);
    }

    public int enableInEarMonitoring(boolean enabled) {
        // Writes the monitoring flag through the boolean parameter setter.
        return ((RtcEngineImpl) mRtcEngine).o("che.audio.headset.monitoring", enabled);
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // One JSON string sets both the rtc and che keys to the same flag, so they cannot be set
        // independently here.
        return engine.q(String.format("{\"rtc.video.web_h264_interop_enable\":%b,\"che.video.web_h264_interop_enable\":%b}",
                Boolean.valueOf(enabled), Boolean.valueOf(enabled)));
    }

    public int startAudioRecording(String filePath,
                                                 int quality) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // A null or empty path returns -2 without an engine call. Otherwise the escaped path and
        // quality are sent as JSON.
        return TextUtils.isEmpty(filePath) ? -2
                : engine.p("che.audio.start_recording",
                RtcEngineImpl.i("{\"filePath\":\"%s\", \"quality\":%d}", escapeJson(filePath), Integer.valueOf(quality)));
    }

    public int stopAudioRecording() {
        return ((RtcEngineImpl) mRtcEngine).o("che.audio.stop_recording", true);
    }

    public int setLocalVoicePitch(double pitch) {
        // The pitch is scaled by 100 and truncated toward zero; for example, 1.5 becomes 150 and
        // 0.999 becomes 99.
        return ((RtcEngineImpl) mRtcEngine).m("che.audio.morph.pitch_shift", (int) (pitch * 100.0));
    }

    public int disableAudio() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Both keys are switched off together; enableAudio below switches both on with the same
        // JSON shape.
        return engine.q(RtcEngineImpl.i("{\"rtc.audio.enabled\":%b, \"che.audio.enable.recording.device\":%b}",
                Boolean.FALSE, Boolean.FALSE));
    }

    public int enableAudio() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        return engine.q(RtcEngineImpl.i("{\"rtc.audio.enabled\":%b, \"che.audio.enable.recording.device\":%b}",
                Boolean.TRUE, Boolean.TRUE));
    }

    public int setCameraFocusPositionInPreview(float x, float y) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Coordinates are formatted with %f and always sent with preview set to true;
        // setCameraExposurePosition below uses the same shape under its own key.
        return engine.p("che.video.camera.focus",
                RtcEngineImpl.i("{\"x\":%f,\"y\":%f,\"preview\":%b}", x, y, Boolean.TRUE));
    }

    public int setCameraExposurePosition(float x, float y) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        return engine.p("che.video.camera.exposure",
                RtcEngineImpl.i("{\"x\":%f,\"y\":%f,\"preview\":%b}", x, y, Boolean.TRUE));
    }

    public int setCameraZoomFactor(float factor) {
        // Sends the factor through the engine's float parameter setter l without a range check.
        return ((RtcEngineImpl) mRtcEngine).l("che.video.camera.zoom", factor);
    }

    public float getCameraMaxZoomFactor() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        String maxZoom = engine.nativeGetParameter(engine.h, "che.video.camera.get_max_zoom", null);
        // A null parameter yields 1.0. A numeric string such as "2.5" yields 2.5f, and a
        // non-numeric string throws NumberFormatException.
        return maxZoom == null ? 1.0F : Double.valueOf(maxZoom).floatValue();
    }

    public int setCameraTorchOn(boolean isOn) {
        return ((RtcEngineImpl) mRtcEngine).o("che.video.camera.flash", isOn);
    }

    public boolean isCameraExposurePositionSupported() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Boolean.valueOf(String) yields true only for "true" in any letter case; null or any
        // other text yields false. The camera capability checks below work the same way.
        return Boolean.valueOf(engine.nativeGetParameter(engine.h, "che.video.camera.exposure_supported", null));
    }

    public boolean isCameraFocusSupported() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        return Boolean.valueOf(engine.nativeGetParameter(engine.h, "che.video.camera.focus_supported", null));
    }

    public boolean isCameraAutoFocusFaceModeSupported() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        return Boolean.valueOf(engine.nativeGetParameter(engine.h, "che.video.camera.face_focus_supported", null));
    }

    public boolean isCameraTorchSupported() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        return Boolean.valueOf(engine.nativeGetParameter(engine.h, "che.video.camera.torch_supported", null));
    }

    public boolean isCameraZoomSupported() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        return Boolean.valueOf(engine.nativeGetParameter(engine.h, "che.video.camera.zoom_supported", null));
    }

    /**
     * setLogFile
     * @param filePath
     */
    public int setLogFile(String filePath) {
        // Sends the path unchanged through the engine's string parameter setter n.
        return ((RtcEngineImpl) mRtcEngine).n("rtc.log_file", filePath);
    }

    /**
     * setClientRole
     * @param role
     */
    public int setClientRole(final int role) {
        // The same call joinChannel makes with mRole, but mRole is not updated here.
        return mRtcEngine.c(role);
    }

    public int enableLocalVideo(final boolean isEnabled) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Passes the flag straight to native code and returns its result.
        return engine.nativeEnableLocalVideo(engine.h, isEnabled);
    }

    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // URL and flag are passed through unchecked.
        return engine.nativeAddPublishStreamUrl(engine.h, url, transcodingEnabled);
    }

    public int addVideoWatermark(HWImage image) {
        String url = image.url;
        int x = image.x;
        int y = image.y;
        int width = image.width;
        int height = image.height;
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // A null or empty URL returns -2 without an engine call. A null image throws
        // NullPointerException when its fields are read above.
        return TextUtils.isEmpty(url) ? -2 : engine.nativeAddVideoWatermark(engine.h, url, x, y, width, height);
    }

    public int clearVideoWatermarks() {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        return engine.nativeClearVideoWatermarks(engine.h);
    }

    public int removePublishStreamUrl(String url) {
        RtcEngineImpl engine = (RtcEngineImpl) mRtcEngine;
        // Passes the URL straight to native code and returns its result.
        return engine.nativeRemovePublishStreamUrl(engine.h, url);
    }


}
