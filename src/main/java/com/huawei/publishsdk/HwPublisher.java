/*
 * Feeds camera, external and microphone data into a shared encoder for live publishing and MP4
 * recording. Surface-view callbacks (NV21), camera-view callbacks (RGBA) or pushExternVideoFrame
 * put HWVideoFrame objects on a video queue, and audio capture puts PCM chunks on an audio queue.
 * startPublish starts the FLV muxer and encoder, clears both queues and launches two worker
 * threads that drain them into the encoder, waking on notifyAll or every 100 ms. The encoder and
 * both muxers are static and shared by every instance; most setters dereference mEncoder directly,
 * so setEncodeHandler must come first.
 */
package com.huawei.publishsdk;

import android.content.Context;
import android.util.Log;

import stream.rtmp.client.core.RtmpHandler;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class HwPublisher {
    private static final String TAG = "HwPublisher";

    public static final int sendAudioOnly = 1;
    public static final int sendVideoOnly = 2;
    public static final int sendAudioVideoBoth = 3;
    /**
     * Tested as a bitmask by the video worker: type 1 gives 1 & 2 = 0, so video is dropped.
     */
    private int mSendType = sendAudioVideoBoth; // bit flags: 1 = audio, 2 = video

    private Context mContext = null;

    private boolean mIsExternCapture = false;
    /**
     * Width and height; {0, 0} until a frame arrives or setPreviewResolution stores the camera
     * view's accepted size.
     */
    private int[] mPreviewResolution = {0, 0};
    /**
     * Static, so shared by every HwPublisher; release() nulls these for all instances.
     */
    public static HwEncoder mEncoder;
    public static HwFlvMuxer mFlvMuxer;
    public static Mp4Muxer mMp4Muxer;
    private HwCameraView mCameraView;
    private HWCameraSurfaceView mCameraSurfaceView;

    private AudioCapture mAudioRecord;
    private PushReporter sendDataTimely;

    // rtmp url
    public static volatile String mRtmpUrl = null;

    // video encode work flow
    private Thread vEncoderWorker;
    /**
     * Both workers are non-null only from startPublish until stopPublish or release; the NV21
     * callback checks vEncoderWorker to decide whether to queue.
     */
    private Thread aEncoderWorker;

    private HwAudioCallback mAudioCallback = null;

    private HwPreviewCallback mPrevCb = null;  //only for RGBA format
    /**
     * Receives every valid NV21 frame, even in external-capture mode, before anything is queued.
     */
    private HWPreviewCallbackNV21 mPrevCbNV21 = null;

    // sampling fps of video frames
    private long lastTimeMillis;
    /**
     * Frames in the current sampling window; setVfps resets it to 0 so a new window starts.
     */
    private int videoFrameCount;
    /**
     * Measured capture rate in frames per second, updated once per window by calcSamplingFps.
     */
    private double mSamplingFps;

    // sending video/audio stream cache
    private volatile HWVideoFrame videoframe = null;
    private volatile byte[] audioBuff = null;
    /**
     * Capture threads and external pushes add; only the worker threads poll, looping and then
     * waiting on the paired lock.
     */
    private volatile ConcurrentLinkedQueue<HWVideoFrame> mVideoByteCache = new ConcurrentLinkedQueue<>();
    private volatile ConcurrentLinkedQueue<byte[]> mAudioByteCache = new ConcurrentLinkedQueue<>();
    /**
     * Used only for wait/notifyAll; the NV21 surface-view path never notifies, so its frames wait
     * for the worker's 100 ms timeout.
     */
    private final Object writeVideoLock = new Object();
    private final Object writeAudioLock = new Object();


    //frame data type
    public final static int NV21 = 0x0003;
    /**
     * ARGB and RGBA both take the 4-bytes-per-pixel path; the type value is passed on to the
     * encoder.
     */
    public final static int ARGB = 0x0002;
    public final static int RGBA = 0x0001;

    /**
     * SDK Public Method： set rtmp Handler
     *
     */
    public void setRtmpHandler(RtmpHandler rtmpHandler) {
        // Replaces the shared muxer and rewires an existing encoder; setEncodeHandler does the
        // reverse wiring, so either order works.
        mFlvMuxer = new HwFlvMuxer(rtmpHandler);
        if (mEncoder != null) {
            mEncoder.setFlvMuxer(mFlvMuxer);
        }
    }

    /**
     * SDK Public Method： set record Handler
     *
     */
    public void setRecordHandler(HwRecordHandler recordHandler) {
        // Same wiring as the RTMP muxer, for the recording muxer.
        mMp4Muxer = new Mp4Muxer(recordHandler);
        if (mEncoder != null) {
            mEncoder.setMp4Muxer(mMp4Muxer);
        }
    }

    /**
     * Registers the surface view's frame callback immediately, so NV21 frames reach mPrevCbNV21
     * from construction; they are queued only for internal capture while a video worker exists.
     */
    public HwPublisher(Context context, HWCameraSurfaceView glCameraView, HWPreviewCallbackNV21 prevCb, boolean isExternCapture) {
        mPrevCbNV21 = prevCb;
        mIsExternCapture = isExternCapture;
        mCameraSurfaceView = glCameraView;
        mContext = context;
        glCameraView.setPreviewCallback(new HWCameraSurfaceView.FrameCallback() {
            @Override
            public void onFrame(byte[] data, int width, int height, int rotationDegree) {
                // NV21 needs width*height*3/2 bytes, e.g. 1280x720 needs 1,382,400; shorter
                // buffers are dropped before counting toward fps.
                if (data.length < width * height * 3 / 2) {
                    return;
                }
                calcSamplingFps();
                mPreviewResolution = new int[]{width, height};  //record the actual value
                if (mPrevCbNV21 != null) {
                    mPrevCbNV21.onGetNV21Frame(data, width, height, rotationDegree);
                }
                if (mIsExternCapture) return;// when use extern capture, extern module will push data itself.
                HWVideoFrame videoFrame = new HWVideoFrame();
                videoFrame.data = data;
                videoFrame.width = width;
                videoFrame.height = height;
                videoFrame.rotation = rotationDegree;
                videoFrame.type = HwPublisher.NV21;
                // Frames arriving before startPublish are not queued, so previews do not pile up.
                if (vEncoderWorker != null) {
                    mVideoByteCache.add(videoFrame);   //add the camera data
                }
            }
        });
    }

    /**
     * Only stores references; the RGBA frame callback is registered later by startCamera.
     */
    public HwPublisher(Context context, HwCameraView cameraView, HwPublisher.HwPreviewCallback prevCb, boolean isExternCapture) {
        mCameraView = cameraView;
        mIsExternCapture = isExternCapture;
        mContext = context;
        mPrevCb = prevCb;
    }

    public void setScreenOrientation(int orientation) {
        if (!mIsExternCapture) {
            if (mCameraView != null) {
                mCameraView.setPreviewOrientation(orientation);
            } else if (mCameraSurfaceView != null) {
                mCameraSurfaceView.setPreviewOrientation(orientation);
            }
            // Reached only for internal capture, and requires mEncoder from setEncodeHandler.
            mEncoder.setScreenOrientation(orientation);
        }
    }

    public void setHwAudioCallback(HwAudioCallback cb) {
        mAudioCallback = cb;
    }

    public void setHwPreviewVideoCallback(HwPublisher.HwPreviewCallback cb) {
        mPrevCb = cb;
    }

    public void setHwPreviewVideoCallbackNV21(HwPublisher.HWPreviewCallbackNV21 cb) {
        mPrevCbNV21 = cb;
    }

    public void setPreviewResolution(int width, int height) {
        if (!mIsExternCapture) {
            if (mCameraView != null) {
                // Stores the resolution the camera view returns, which may differ from the
                // request.
                mPreviewResolution = mCameraView.setPreviewResolution(width, height);
            }//no effect when using HWCameraSurfaceView camera
        }
    }

    public void setOutputResolution(int width, int height) {
        // Square sizes count as portrait: 720x720 goes to setPortraitResolution, 1280x720 to
        // setLandscapeResolution.
        if (width <= height) {
            mEncoder.setPortraitResolution(width, height);
        } else {
            mEncoder.setLandscapeResolution(width, height);
        }
    }

    public void setSendType(int type) { //=1,send audio only, =2,send video only,=3,send both
        mSendType = type;
    }

    public void setVideoSmoothMode() {
        mEncoder.setVideoSmoothMode();
    }

    public void setVideoHDMode() {
        mEncoder.setVideoHDMode();
    }

    public void switchToSoftEncoder() {
        mEncoder.switchToSoftEncoder();
    }

    public void switchToHardEncoder() {
        mEncoder.switchToHardEncoder();
    }

    public boolean isSoftEncoder() {
        return mEncoder.isSoftEncoder();
    }

    public int getVgop() {
        return mEncoder.getVgop();
    }

    public void setVgop(int mVgop) {
        mEncoder.setVgop(mVgop);
    }

    public int getVfps() {
        return mEncoder.getVfps();
    }

    public void setVfps(int mVfps) {
        // Restarts the sampling window so the measured rate reflects frames after the change.
        videoFrameCount = 0;
        mEncoder.setVfps(mVfps);
    }

    public int getVBitrate() {
        return mEncoder.getVBitrate();
    }

    public void setVBitrate(int bitrate) {
        mEncoder.setVBitrate(bitrate);
    }

    public int getVOutWidth() {
        return mEncoder.getVOutWidth();
    }

    public int getVOutHeight() {
        return mEncoder.getVOutHeight();
    }

    public int getASamplerate() {
        return mEncoder.getASamplerate();
    }

    public void setASamplerate(int ASampleRate) {
        mEncoder.setASamplerate(ASampleRate);
    }

    public int getABitrate() {
        return mEncoder.getABitrate();
    }

    public void setABitrate(int aBitrate) {
        mEncoder.setABitrate(aBitrate);
    }

    public int getAChannelConfig() {
        return mEncoder.getAChannelConfig();
    }

    public void setAChannelConfig(int AChanelConfig) {
        mEncoder.setAChannelConfig(AChanelConfig);
    }

    public void setEncodeHandler(HwEncodeHandler encodeHandler) {
        // Creates a new encoder in the static field and attaches whichever muxers already exist.
        mEncoder = new HwEncoder(encodeHandler);
        if (mFlvMuxer != null) {
            mEncoder.setFlvMuxer(mFlvMuxer);
        }
        if (mMp4Muxer != null) {
            mEncoder.setMp4Muxer(mMp4Muxer);
        }
    }

    public void startCamera() {
        videoframe = null;
        if (mCameraView != null) {
            mCameraView.setPreviewCallback(new HwCameraView.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, int width, int height) { // format is RGBA
                    // RGBA needs 4 bytes per pixel, e.g. 640x480 needs 1,228,800 bytes.
                    if (data.length < width * height * 4) {
                        return;
                    }
                    calcSamplingFps();
                    if (mPrevCb != null) {
                        mPrevCb.onGetRgbaFrame(data, width, height);
                    }
                    HWVideoFrame videoFrame = new HWVideoFrame();
                    videoFrame.data = data;
                    videoFrame.width = width;
                    videoFrame.height = height;
                    videoFrame.rotation = 0;
                    videoFrame.type = HwPublisher.ARGB;  //tag camera frame type
                    // Unlike the NV21 path, RGBA frames are queued even before publishing;
                    // startPublish clears the queue before its worker starts.
                    mVideoByteCache.add(videoFrame);
                    synchronized (writeVideoLock) {
                        writeVideoLock.notifyAll();
                    }
                }
            });
            // In external-capture mode the callback is still registered but the camera is not
            // opened here.
            if (!mIsExternCapture) {
                mCameraView.startCamera();
            }
        }
    }

    public void startAudioRecord() {
        // Each chunk goes to the audio callback first, then onto the queue, whether or not
        // publishing has started.
        mAudioRecord = new AudioCapture();
        audioBuff = null;
        mAudioRecord.setListener(new AudioCapture.OnAudioDataListener() {
            @Override
            public void onData(byte[] bytes, int length) {
                if (mAudioCallback != null) {
                    mAudioCallback.onGetAudioBuff(bytes, length);
                }
                mAudioByteCache.add(bytes);
                synchronized (writeAudioLock) {
                    writeAudioLock.notifyAll();
                }
            }
        });
        mAudioRecord.start();
    }

    /**
     * Synchronized with stopPublish so start and stop do not interleave; returns without workers
     * if the muxer or URL is missing, or, after the muxer has started, if there is no encoder.
     */
    public synchronized void startPublish(String rtmpUrl) {
        if (mFlvMuxer == null || rtmpUrl == null) {
            return;
        }
        mRtmpUrl = rtmpUrl;
        mFlvMuxer.start(mRtmpUrl);

        if (mContext != null) {
            sendDataTimely = PushReporter.getInstance();
            sendDataTimely.init(mContext, 60000L);
            sendDataTimely.start();
        }

        if (mEncoder != null) {
            // The muxer receives the encoder's output size before encoding begins.
            mFlvMuxer.setVideoResolution(mEncoder.getOutputWidth(), mEncoder.getOutputHeight());
            mEncoder.start();
        }else{
            return;
        }

        // Clearing both queues discards data captured before publishing, so workers start from
        // current frames.
        if (mAudioByteCache != null) {
            mAudioByteCache.clear();
        }else{
            return;
        }

        if (mVideoByteCache != null) {
            mVideoByteCache.clear();
        }else{
            return;
        }

        vEncoderWorker = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.interrupted()) {
                    while (!mVideoByteCache.isEmpty()) {
                        // Without the video bit, queued frames are discarded instead of encoded.
                        if ((mSendType & HwPublisher.sendVideoOnly) == 0) {
                            mVideoByteCache.clear();
                            break;
                        }
                        // A missing or disabled encoder leaves frames queued and falls through to
                        // the 100 ms wait.
                        if (mEncoder == null || !mEncoder.isEnabled()) {
                            break;
                        }
                        // Drops one extra frame when the backlog exceeds the frame rate, e.g. vfps
                        // 15 with 17 queued discards one and encodes the next, leaving 15.
                        if (mVideoByteCache.size() > mEncoder.getVfps()) {
                            mVideoByteCache.poll(); //clear the "old" data
                        }
                        videoframe = mVideoByteCache.poll();
                        // Type and exact buffer length must match (RGBA/ARGB w*h*4, NV21 w*h*3/2);
                        // anything else is skipped silently.
                        if (videoframe != null && (videoframe.type == HwPublisher.ARGB || videoframe.type == HwPublisher.RGBA) && videoframe.data.length == videoframe.width * videoframe.height * 4) {
                            mEncoder.onGetRgbaFrame(videoframe.data, videoframe.width, videoframe.height, videoframe.type, videoframe.rotation);
                            Log.e(TAG, "run: onGetRgbaFrame");
                        } else if (videoframe != null && videoframe.type == HwPublisher.NV21 && videoframe.data.length == videoframe.width * videoframe.height * 3 / 2) {
                            mEncoder.onGetNV21Frame(videoframe.data, videoframe.width, videoframe.height, videoframe.rotation);
                            Log.e(TAG, "run: onGetNV21Frame");
                        }
                    }
                    // Waits until notified or 100 ms pass; an interrupt during the wait ends the
                    // thread, and Thread.interrupted() at the loop head catches one that arrives
                    // while draining.
                    synchronized (writeVideoLock) {
                        try {
                            writeVideoLock.wait(100);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                            return;
                        }
                    }
                }
            }
        });
        vEncoderWorker.start();

        aEncoderWorker = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.interrupted()) {
                    while (!mAudioByteCache.isEmpty()) {
                        if (mEncoder == null || !mEncoder.isEnabled()) {
                            break;
                        }
                        // Keeps the backlog near 50 chunks by dropping the oldest one extra per
                        // iteration.
                        if (mAudioByteCache.size() > 50) {
                            mAudioByteCache.poll();//abandon the "old" data
                        }
                        audioBuff = mAudioByteCache.poll();
                        // Only type 2 exactly sends zeroed PCM of the same length; types 1 and 3
                        // send the captured audio.
                        if (mSendType == HwPublisher.sendVideoOnly) {
                            int len = audioBuff.length;
                            byte[] silence = new byte[len];  //send silence PCM chunk
                            mEncoder.onGetPcmFrame(silence, len);
                        } else {
                            if (audioBuff != null) {
                                mEncoder.onGetPcmFrame(audioBuff, audioBuff.length);
                            }
                        }
                    }
                    synchronized (writeAudioLock) {
                        try {
                            writeAudioLock.wait(100);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                            return;
                        }
                    }
                }
            }
        });
        aEncoderWorker.start();
    }

    public void switchCameraFace(int id) {
        if (!mIsExternCapture) {
            if (mCameraView != null) {
                // The camera must be stopped before its id changes, then restarted to open the new
                // camera.
                mCameraView.stopCamera();
                mCameraView.setCameraId(id);
                mCameraView.startCamera();
            } else if (mCameraSurfaceView != null) {  //when use HWCameraSurfaceView camera
                mCameraSurfaceView.switchCamera(id);
            }
        }
    }

    public void stopAudioRecord() {
        // Clears the last chunk and the queue so a later start begins empty.
        audioBuff = null;
        if (mAudioRecord != null) {
            mAudioRecord.stop();
        }
        if (mAudioByteCache != null) {
            mAudioByteCache.clear();
        }
    }

    public void stopCamera() {
        if (!mIsExternCapture) {
            if (mCameraView != null || mCameraSurfaceView != null) {
                if (mCameraView != null) {
                    mCameraView.stopCamera();
                } else if (mCameraSurfaceView != null) {  //when use HWCameraSurfaceView camera
                    mCameraSurfaceView.stopCamera();
                }
            }
        }
        // Queued frames are cleared even in external-capture mode.
        videoframe = null;
        if (mVideoByteCache != null) {
            mVideoByteCache.clear();
        }
    }

    public synchronized void stopPublish() {
        // Stops reporting, interrupts both workers, then stops muxer and encoder; interrupt() does
        // not wait for the threads to exit.
        if (sendDataTimely != null) {
            sendDataTimely.stop();
        }
        if (aEncoderWorker != null) {
            aEncoderWorker.interrupt();
            aEncoderWorker = null;
        }
        if (vEncoderWorker != null) {
            vEncoderWorker.interrupt();
            vEncoderWorker = null;
        }
        if (mFlvMuxer != null) {
            mFlvMuxer.stop();
        }
        if (mEncoder != null) {
            mEncoder.stop();
        }
    }

    public synchronized boolean startRecord(String record_path) {
        if (mMp4Muxer != null) {
            // Returns the muxer's result, or false when no record handler was set.
            return mMp4Muxer.startRecording(new File(record_path));
        }
        return false;
    }

    /**
     * SDK Public Method: pause recording
     *
     */
    public synchronized void pauseRecord() {
        if (mMp4Muxer != null) {
            mMp4Muxer.pauseRecording();
        }
    }

    /**
     * SDK Public Method：resume recording
     *
     */
    public synchronized void resumeRecord() {
        if (mMp4Muxer != null) {
            mMp4Muxer.resumeRecording();
        }
    }

    /**
     * SDK Public method： stop and save recording
     *
     */
    public synchronized void stopRecord() {
        if (mMp4Muxer != null) {
            mMp4Muxer.stopRecording();
        }
    }

    public void release() {
        // Only drops references, including the static encoder and muxers shared by all instances;
        // apart from the reporter, nothing is stopped here.
        if (mEncoder != null) {
            mEncoder = null;
        }
        if (mFlvMuxer != null) {
            mFlvMuxer = null;
        }
        if (mMp4Muxer != null) {
            mMp4Muxer = null;
        }
        if (mCameraView != null) {
            mCameraView = null;
        }
        if (mCameraSurfaceView != null) {
            mCameraSurfaceView = null;
        }
        if (mAudioRecord != null) {
            mAudioRecord = null;
        }
        if (aEncoderWorker != null) {
            aEncoderWorker = null;
        }
        if (vEncoderWorker != null) {
            vEncoderWorker = null;
        }
        if (sendDataTimely != null) {
            sendDataTimely.stop();
        }
    }

    public int getCamraId() {
        if (!mIsExternCapture) {
            if (mCameraView != null) {
                return mCameraView.getCameraId();
            } else if (mCameraSurfaceView != null) {  //when use HWCameraSurfaceView camera
                return mCameraSurfaceView.getCameraId();
            }
        }
        // -1 for external capture or when neither camera view is set.
        return -1;
    }

    public int[] getPreviewResolution() {
        // Returns the live array; the NV21 callback replaces it rather than writing into it.
        return mPreviewResolution;
    }

    public String getRtmpUrl() {
        return mRtmpUrl;
    }

    public double getmSamplingFps() {
        return mSamplingFps;
    }

    public static synchronized AtomicInteger getPublishCache() {
        // Static and locked on the class; with no muxer, a new zero counter is returned that
        // nothing else updates.
        if (mFlvMuxer != null) {
            return mFlvMuxer.getVideoFrameCacheNumber();
        }
        return new AtomicInteger(0);
    }

    private void calcSamplingFps() {
        // The first frame records the start time and sets the count to 1; at HwEncoder.VFPS frames
        // the rate is count*1000/elapsed ms, e.g. 15 over 1000 ms gives 15.0, and the count
        // resets.
        if (videoFrameCount == 0) {
            // nanoTime divided by 1,000,000 gives monotonic milliseconds, unaffected by wall-clock
            // changes.
            lastTimeMillis = System.nanoTime() / 1000000;
            videoFrameCount++;
        } else {
            videoFrameCount++;
            if (videoFrameCount >= HwEncoder.VFPS) {
                long diffTime = System.nanoTime() / 1000000 - lastTimeMillis;
                mSamplingFps = videoFrameCount * 1000.0 / diffTime;
                videoFrameCount = 0;
            }
        }
    }

    public String getSDKVersion() {
        // Null without a context; otherwise the version string resource is read.
        if (mContext == null) return null;
        Log.i(TAG, "getSDKVersion:" + mContext.getResources().getString(R.string.sdk_version));
        return mContext.getResources().getString(R.string.sdk_version);
    }

    /**
     * Entry point for external capture; queues any frame type and wakes the video worker, which
     * validates it before encoding.
     */
    public synchronized void pushExternVideoFrame(HWVideoFrame videoframe) { //for an extern capture module
        mVideoByteCache.add(videoframe);
        calcSamplingFps();
        synchronized (writeVideoLock) {
            writeVideoLock.notifyAll();
        }
    }

    /**
     * Called by the surface-view path with each valid NV21 frame and its rotation.
     */
    public interface HWPreviewCallbackNV21 {
        void onGetNV21Frame(byte[] bytes, int w, int h, int rotate);
    }

    public interface HwPreviewCallback {
        void onGetRgbaFrame(byte[] data, int width, int height);
    }

    public interface HwAudioCallback {
        void onGetAudioBuff(byte[] audioData, int dataLen);
    }
}
