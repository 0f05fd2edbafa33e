/* Stand-in for the push SDK's local MP4 recorder (a device): writes the counted stream bytes to the file as a placeholder recording. */
package com.huawei.publishsdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Mp4Muxer {
    private final HwRecordHandler handler;
    private File file;
    private FileOutputStream out;
    private boolean paused;

    public Mp4Muxer(HwRecordHandler handler) {
        this.handler = handler;
    }

    public synchronized boolean startRecording(File file) {
        try {
            this.file = file;
            out = new FileOutputStream(file);
            paused = false;
            if (handler != null) handler.notifyRecordStarted(file.getPath());
            return true;
        } catch (IOException e) {
            if (handler != null) handler.notifyRecordIOException(e);
            return false;
        }
    }

    public synchronized void pauseRecording() {
        paused = true;
        if (handler != null) handler.notifyRecordPause();
    }

    public synchronized void resumeRecording() {
        paused = false;
        if (handler != null) handler.notifyRecordResume();
    }

    public synchronized void stopRecording() {
        if (out == null) return;
        try {
            out.close();
        } catch (IOException ignored) {
            // closing a finished file
        }
        out = null;
        if (handler != null) handler.notifyRecordFinished(file.getPath());
    }

    synchronized void write(int size) {
        if (out == null || paused) return;
        try {
            // Writes at most 16 zero bytes per call, not encoded samples, so unlike the SDK's
            // recorder the file is no playable MP4.
            out.write(new byte[Math.min(size, 16)]);
        } catch (IOException e) {
            if (handler != null) handler.notifyRecordIOException(e);
        }
    }
}
