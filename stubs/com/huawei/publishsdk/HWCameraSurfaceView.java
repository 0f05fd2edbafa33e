/* Stand-in for the push SDK's NV21 camera surface view (a device): no camera here, so it delivers no frames. */
package com.huawei.publishsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class HWCameraSurfaceView extends SurfaceView {
    private FrameCallback callback;
    private int cameraId;
    private int orientation;

    public HWCameraSurfaceView(Context context) {
        super(context);
    }

    public HWCameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewCallback(FrameCallback callback) { this.callback = callback; }
    public void setPreviewOrientation(int orientation) { this.orientation = orientation; }
    public void switchCamera(int id) { cameraId = id; }
    public void stopCamera() { }
    public int getCameraId() { return cameraId; }

    public interface FrameCallback {
        void onFrame(byte[] data, int width, int height, int rotationDegree);
    }
}
