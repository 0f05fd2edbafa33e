// Stand-in for the Meicam convertor library's NvMediaMuxerBase: the muxer interface the
// convertor writes through (AndroidMediaMuxer implements it over android.media.MediaMuxer).
package com.meicam.nvconvertorlib;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

public abstract class NvMediaMuxerBase {
    protected boolean m_isOpened;
    protected boolean m_hasVideoStream;
    protected boolean m_hasAudioStream;

    public abstract boolean OpenMediaFile(String filePath);

    public abstract void CloseFile();

    public abstract void SetAudioTrackFromatInfo(MediaFormat audioFormat);

    public abstract void SetVideoTrackFromatInfo(MediaFormat videoFormat, int rotation);

    public abstract void StartMuxer();

    public abstract void WriteAudioFrameData(ByteBuffer buffer, int bufferFlags, long timeUs);

    public abstract void WriteVideoFrameData(ByteBuffer buffer, int bufferFlags, long timeUs);

    public abstract void writeFileTrailer(long fileSize);
}
