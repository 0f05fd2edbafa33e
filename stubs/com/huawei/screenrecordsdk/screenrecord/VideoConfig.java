/* Stand-in for the screen-record SDK's video settings. */
package com.huawei.screenrecordsdk.screenrecord;

public class VideoConfig {
    public int mWidth;
    public int mHeight;
    public int mBitRate;
    public int mFrameRate;
    public int mDpi;
}
