/*
 * Captures 16-bit PCM audio from the default input source on a background thread and hands each
 * filled chunk to a registered listener. start builds the recorder through createRecord, attaches
 * echo cancellation and gain control to its audio session where the device offers them, then
 * launches the read loop; stop tears these down again. The recorder and both effects live in
 * static fields, so all instances share one of each, and getRecorder sees whichever was started
 * last.
 */
package com.huawei.publishsdk;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;

public class AudioCapture {
    // 音频采样率，影响编码
    public static volatile int SAMPLE_RATE = 44100;
    // 音频声道数，影响编码
    public static volatile int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_STEREO;

    private static volatile AudioRecord recorder = null;
    private static AcousticEchoCanceler echoCanceler = null;
    private static AutomaticGainControl gainControl = null;
    private Thread captureThread = null;

    /**
     * Reused for every read, so a listener must copy or consume the bytes before onData returns,
     * because the next read overwrites them.
     */
    private byte[] buffer = new byte[4096];
    private OnAudioDataListener listener = null;

    public interface OnAudioDataListener {
        public void onData(byte[] data, int length);
    }

    public AudioCapture() {
    }

    /**
     * Rounds the device minimum up to a multiple of 8192, e.g. a minimum of 3528 gives (3528 +
     * 8191) / 8192 * 8192 = 8192. The stereo minimum is used even when createRecord falls back to
     * mono.
     */
    private int computeBufferSize() {
        // 向上取整到8192的倍数
        int size = (AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT) + 8191) / 8192 * 8192;

        return size;
    }

    /**
     * Tries stereo first and mono second, each with four times the rounded size (8192 becomes
     * 32768), and returns null when neither recorder reaches STATE_INITIALIZED.
     */
    public AudioRecord createRecord() {
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, computeBufferSize() * 4);
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_STEREO;
            return audioRecord;
        }
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, computeBufferSize() * 4);
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
            return audioRecord;
        }
        return null;
    }

    public void setListener(OnAudioDataListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NewApi")
    public void start() {
        recorder = createRecord();
        // With no usable recorder, start returns without creating effects or a thread, so the
        // listener simply receives nothing.
        if (recorder == null) {
            return;
        }

        // 使用硬件级回声消除
        if (AcousticEchoCanceler.isAvailable()) {
            // Both effects are bound to the recorder's session id, so they act only on this
            // capture.
            echoCanceler = AcousticEchoCanceler.create(recorder.getAudioSessionId());
            if (echoCanceler != null) {
                echoCanceler.setEnabled(true);
            }
        }

        // 启用自动增益控制
        if (AutomaticGainControl.isAvailable()) {
            gainControl = AutomaticGainControl.create(recorder.getAudioSessionId());
            if (gainControl != null) {
                gainControl.setEnabled(true);
            }
        }

        captureThread = new Thread(new Runnable() {
            @Override
            public void run() {
                recorder.startRecording();
                while (!Thread.interrupted()) {
                    // The static field is read once per pass; stop sets it to null, which ends the
                    // loop even if an interrupt was lost.
                    AudioRecord rec = recorder;
                    if (rec == null) {
                        break;
                    }
                    int bufferReadResult = rec.read(buffer, 0, buffer.length);
                    // A non-positive read result or a missing listener leads to a 20 ms pause
                    // instead of a busy spin.
                    if (bufferReadResult > 0 && listener != null) {
                        listener.onData(buffer, bufferReadResult);
                    } else {
                        try {
                            // An interrupt arriving during this sleep clears the interrupted flag,
                            // so the loop then ends through the null check above.
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        captureThread.start();
    }

    public void stop() {
        // Interrupts the thread before stopping the recorder; the thread is joined before release
        // is called.
        Thread thread = captureThread;
        if (captureThread != null) {
            captureThread.interrupt();
            captureThread = null;
        }

        if (recorder != null) {
            AudioRecord rec = recorder;
            // Clearing the shared field first lets the loop see null on its next pass.
            recorder = null;
            rec.setRecordPositionUpdateListener(null);
            // Stopping the recorder lets a blocking read return so the join below can finish.
            rec.stop();
            // Skipping the join when stop runs on the capture thread itself avoids waiting for its
            // own end.
            if (thread != null && thread != Thread.currentThread()) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    // Restores the interrupt status that the interrupted join consumed.
                    Thread.currentThread().interrupt();
                }
            }
            rec.release();
        }

        // The effects are released only after the recorder, and each field is cleared so a second
        // stop does nothing.
        if (echoCanceler != null) {
            echoCanceler.setEnabled(false);
            echoCanceler.release();
            echoCanceler = null;
        }

        if (gainControl != null) {
            gainControl.setEnabled(false);
            gainControl.release();
            gainControl = null;
        }
    }

    public static AudioRecord getRecorder() {

        return recorder;
    }

    public static byte[] getBuffer(AudioCapture audioCapture) {

        return audioCapture.buffer;
    }

    public static OnAudioDataListener getListener(AudioCapture audioCapture) {

        return audioCapture.listener;
    }
}
