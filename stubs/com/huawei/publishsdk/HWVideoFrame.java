/* Stand-in for the push SDK's video frame holder. */
package com.huawei.publishsdk;

public class HWVideoFrame {
    public byte[] data;
    public int width;
    public int height;
    public int rotation;
    public int type;
}
