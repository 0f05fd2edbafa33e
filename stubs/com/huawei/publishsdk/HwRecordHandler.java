/* Stand-in for the push SDK's local-recording event handler (yasea SrsRecordHandler): posts record events to the screen. */
package com.huawei.publishsdk;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class HwRecordHandler extends Handler {
    private final WeakReference<HwRecordListener> listener;

    public HwRecordHandler(HwRecordListener listener) {
        super(Looper.getMainLooper());
        this.listener = new WeakReference<>(listener);
    }

    private void post(java.util.function.Consumer<HwRecordListener> event) {
        post(() -> { HwRecordListener l = listener.get(); if (l != null) event.accept(l); });
    }

    public void notifyRecordPause() { post(HwRecordListener::onRecordPause); }
    public void notifyRecordResume() { post(HwRecordListener::onRecordResume); }
    public void notifyRecordStarted(String path) { post(l -> l.onRecordStarted(path)); }
    public void notifyRecordFinished(String path) { post(l -> l.onRecordFinished(path)); }
    public void notifyRecordIllegalArgumentException(IllegalArgumentException e) { post(l -> l.onRecordIllegalArgumentException(e)); }
    public void notifyRecordIOException(IOException e) { post(l -> l.onRecordIOException(e)); }

    public interface HwRecordListener {
        void onRecordPause();
        void onRecordResume();
        void onRecordStarted(String path);
        void onRecordFinished(String path);
        void onRecordIllegalArgumentException(IllegalArgumentException e);
        void onRecordIOException(IOException e);
    }
}
