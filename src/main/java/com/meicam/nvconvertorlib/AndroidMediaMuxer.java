/*
 * Muxes encoded audio and video samples into an MPEG-4 file through Android's MediaMuxer.
 * OpenMediaFile creates the muxer, and the two format setters add tracks and call StartMuxer once
 * every stream flagged as expected has a track. Until the muxer starts, the Write methods queue
 * samples in m_pendingEncodedSample, and StartMuxer flushes that queue in arrival order.
 * writeFileTrailer then stops and releases the muxer, so the calls must run as open, set formats,
 * write samples, then trailer.
 */
package com.meicam.nvconvertorlib;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class AndroidMediaMuxer extends NvMediaMuxerBase {

    private final static String TAG = "AndroidMediaMuxer";
    private MediaMuxer m_mediaMuxer = null;
    private int m_videoTrackIndex = -1;
    private int m_audioTrackIndex = -1;
    /**
     * Becomes true only after start succeeded and the queue was flushed, and is cleared again by
     * writeFileTrailer.
     */
    private boolean m_isStartMuxer = false;
    /**
     * One BufferInfo is reused for every write and refilled by set() before each sample.
     */
    private MediaCodec.BufferInfo m_bufferInfo = null;

    /**
     * Holds samples that arrive before start; pixelFormat tags their track, with -1 for audio and
     * 0 for video.
     */
    public ArrayList<NvVideoFrame> m_pendingEncodedSample;

    public AndroidMediaMuxer()
    {
        m_mediaMuxer = null;
        m_pendingEncodedSample = new ArrayList<NvVideoFrame>();
    }

    // 关闭文件
    @Override
    public void CloseFile()
    {
        m_pendingEncodedSample.clear();
    }

    @Override
    public boolean OpenMediaFile(String filePath)
    {
        try {
            // If the file cannot be created, this returns false and leaves m_isOpened and the
            // stream flags untouched.
            m_mediaMuxer = new MediaMuxer(filePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        m_hasVideoStream = false;
        m_hasAudioStream = false;
        m_bufferInfo = new MediaCodec.BufferInfo();
        m_isOpened = true;
        return true;
    }

    // 设置音频格式信息
    @Override
    public void SetAudioTrackFromatInfo(MediaFormat audioFormat)
    {
        if(audioFormat == null)
        {
            return;
        }

        if(m_mediaMuxer == null) {
            return;
        }

        m_audioTrackIndex = m_mediaMuxer.addTrack(audioFormat);
        // Starts now unless a video stream is expected and its track is still missing; for
        // example, with m_hasVideoStream true and m_videoTrackIndex at -1 it waits, and
        // SetVideoTrackFromatInfo starts it later.
        if(!m_hasVideoStream || (m_videoTrackIndex >= 0))
        {
            StartMuxer();
        }
    }

    // 设置视频格式信息
    @Override
    public void SetVideoTrackFromatInfo(MediaFormat videoFormat, int rotation)
    {
        if(videoFormat == null)
        {
            return;
        }

        if(m_mediaMuxer == null) {
            return;
        }

        m_videoTrackIndex = m_mediaMuxer.addTrack(videoFormat);
        // MediaMuxer accepts an orientation hint only before start, which is why it is set here
        // ahead of the StartMuxer call below.
        if(rotation != 0) {
            m_mediaMuxer.setOrientationHint(rotation);
        }

        if(!m_hasAudioStream || (m_audioTrackIndex >= 0))
        {
            StartMuxer();
        }
    }

    @Override
    public void StartMuxer()
    {
        if((m_isStartMuxer) || (m_mediaMuxer == null)) {
            return;
        }
        if((m_audioTrackIndex < 0) && (m_videoTrackIndex < 0)){
            //音频和视频没有添加成功
            return;
        }

        try {
            m_mediaMuxer.start();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // After a failed start, the indexes go back to -1 so later writes are rejected by
            // their track checks, and queued samples are discarded.
            m_videoTrackIndex = -1;
            m_audioTrackIndex = -1;
            m_pendingEncodedSample.clear();
            return;
        }
        for(int index = 0; index < m_pendingEncodedSample.size(); index++)
        {
            NvVideoFrame tmp = m_pendingEncodedSample.get(index);
            // Each sample is written whole, from offset 0 to its limit, and the pixelFormat tag
            // picks the track.
            m_bufferInfo.set(0, tmp.buffer.limit(), tmp.streamTime, tmp.bufferFlags);
            if(tmp.pixelFormat < 0) {
                m_mediaMuxer.writeSampleData(m_audioTrackIndex, tmp.buffer, m_bufferInfo);
            }
            else {
                m_mediaMuxer.writeSampleData(m_videoTrackIndex, tmp.buffer, m_bufferInfo);
            }
        }
        m_pendingEncodedSample.clear();
        m_isStartMuxer = true;
    }

    // 写入音频帧数据
    @Override
    public void WriteAudioFrameData(ByteBuffer buffer, int bufferFlags, long timeUs)
    {
        if(m_mediaMuxer == null)
        {
            Log.e(TAG, "The Muxer is not valid!");
            return;
        }
        if(buffer == null) {
            return;
        }
        if(m_audioTrackIndex < 0)
        {
            Log.e(TAG, "The Muxer has not valid audio track!");
            return;
        }

        // Flag bit 2 is MediaCodec.BUFFER_FLAG_CODEC_CONFIG; such buffers are dropped because the
        // muxer takes codec config from the track format.
        int tmpBufferFlag = bufferFlags & 2; //忽略SPS IPS标志
        if(tmpBufferFlag > 0) {
            return;
        }

        if(!m_isStartMuxer) {
            // Only the buffer reference is queued, so its contents must stay unchanged until
            // StartMuxer flushes it.
            NvVideoFrame sampleData = new NvVideoFrame();
            sampleData.buffer = buffer;
            sampleData.bufferFlags = bufferFlags;
            sampleData.streamTime = timeUs;
            sampleData.pixelFormat = -1;
            m_pendingEncodedSample.add(sampleData);
            return;
        }

        m_bufferInfo.set(0, buffer.limit(), timeUs, bufferFlags);
        m_mediaMuxer.writeSampleData(m_audioTrackIndex, buffer, m_bufferInfo);
    }

    // 写入视频帧数据
    @Override
    public void WriteVideoFrameData(ByteBuffer buffer, int bufferFlags, long timeUs)
    {
        // Unlike the audio path, the track index is checked before the muxer itself, so a missing
        // track logs this message first.
        if(m_videoTrackIndex < 0) {
            Log.e(TAG, "The Muxer has not valid video track!");
            return;
        }

        if(m_mediaMuxer == null) {
            Log.e(TAG, "The Muxer is not valid!");
            return;
        }
        if(buffer == null) {
            return;
        }

        int tmpBufferFlag = bufferFlags & 2; //忽略SPS IPS标志
        if(tmpBufferFlag > 0) {
            return;
        }

        if(!m_isStartMuxer) {
            NvVideoFrame sampleData = new NvVideoFrame();
            sampleData.buffer = buffer;
            sampleData.bufferFlags = bufferFlags;
            sampleData.streamTime = timeUs;
            sampleData.pixelFormat = 0;
            m_pendingEncodedSample.add(sampleData);
            return;
        }

        m_bufferInfo.set(0, buffer.limit(), timeUs, bufferFlags);
        m_mediaMuxer.writeSampleData(m_videoTrackIndex, buffer, m_bufferInfo);
    }

    @Override
    public void finalize() throws Throwable
    {
        m_mediaMuxer = null;
        super.finalize();
    }

    @Override
    public void writeFileTrailer(long fileSize)
    {
        if((!m_isStartMuxer)|| (m_mediaMuxer == null)) {
            return;
        }
        if((m_audioTrackIndex < 0) && (m_videoTrackIndex < 0)){
            //音频和视频没有添加成功
            return;
        }

        try {
            // Stop must come before release; nulling the muxer makes later writes log and return.
            // If stop throws, release is skipped, but m_isStartMuxer is still cleared.
            m_mediaMuxer.stop();
            m_mediaMuxer.release();
            m_mediaMuxer = null;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        m_isStartMuxer = false;
    }
}
