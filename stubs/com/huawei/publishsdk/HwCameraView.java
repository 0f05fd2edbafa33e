/* Stand-in for the push SDK's camera preview view (a device): no camera here, so it delivers no frames. */
package com.huawei.publishsdk;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class HwCameraView extends GLSurfaceView {
    private PreviewCallback callback;
    private int cameraId;
    private int orientation;
    private boolean started;

    public HwCameraView(Context context) {
        super(context);
    }

    public HwCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewCallback(PreviewCallback callback) { this.callback = callback; }
    public void setPreviewOrientation(int orientation) { this.orientation = orientation; }
    public int[] setPreviewResolution(int width, int height) { return new int[]{width, height}; }
    public boolean startCamera() { started = true; return true; }
    public void stopCamera() { started = false; }
    public void setCameraId(int id) { cameraId = id; }
    public int getCameraId() { return cameraId; }

    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }
}
