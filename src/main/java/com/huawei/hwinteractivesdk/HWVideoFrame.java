package com.huawei.hwinteractivesdk;

/** A video frame pushed to the interactive engine: raw bytes, or a texture with its GL context. */
public class HWVideoFrame {
    public int format;
    public long timeStamp;
    public int stride;
    public int height;
    public int textureID;
    public float[] transform;
    /**
     * Two context fields, one for the EGL10 API (javax.microedition.khronos) and one for EGL14
     * (android.opengl).
     */
    public javax.microedition.khronos.egl.EGLContext eglContext11;
    public android.opengl.EGLContext eglContext14;
    public byte[] buf;
    public int cropLeft;
    public int cropTop;
    public int cropRight;
    public int cropBottom;
    public int rotation;
}
