// Stand-in for the Meicam convertor library's NvVideoFrame: one encoded sample waiting to be muxed.
package com.meicam.nvconvertorlib;

import java.nio.ByteBuffer;

public class NvVideoFrame {
    public ByteBuffer buffer;
    public int bufferFlags;
    public long streamTime;
    public int pixelFormat;
}
