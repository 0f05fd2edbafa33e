// Stand-in for the Meicam SDK's NvsVideoResolution (value type).
package com.meicam.sdk;

public class NvsVideoResolution {
    public int imageWidth;
    public int imageHeight;
    public NvsRational imagePAR;
    public int bitDepth;
}
