/* Stand-in for the RTMP event handler of the push SDK (yasea RtmpHandler): posts RTMP events to the screen. */
package stream.rtmp.client.core;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketException;

/**
 * Each notify method posts a task to the main thread's queue, and that task calls the matching
 * callback only if the weakly held listener has not been collected. Otherwise the event is dropped
 * without notice.
 */
public class RtmpHandler extends Handler {
    private final WeakReference<ActivityCallback> listener;

    public RtmpHandler(ActivityCallback listener) {
        super(Looper.getMainLooper());
        this.listener = new WeakReference<>(listener);
    }

    private void post(java.util.function.Consumer<ActivityCallback> event) {
        post(() -> {
            ActivityCallback l = listener.get();
            if (l != null) {
                event.accept(l);
            }
        });
    }

    public void notifyRtmpConnecting(String msg) { post(l -> l.onRtmpConnecting(msg)); }
    public void notifyRtmpConnected(String msg) { post(l -> l.onRtmpConnected(msg)); }
    public void notifyRtmpVideoStreaming() { post(ActivityCallback::onRtmpVideoStreaming); }
    public void notifyRtmpAudioStreaming() { post(ActivityCallback::onRtmpAudioStreaming); }
    public void notifyRtmpStopped() { post(ActivityCallback::onRtmpStopped); }
    public void notifyRtmpDisconnected() { post(ActivityCallback::onRtmpDisconnected); }
    public void notifyRtmpVideoFpsChanged(double fps) { post(l -> l.onRtmpVideoFpsChanged(fps)); }
    public void notifyRtmpVideoBitrateChanged(double bitrate) { post(l -> l.onRtmpVideoBitrateChanged(bitrate)); }
    public void notifyRtmpAudioBitrateChanged(double bitrate) { post(l -> l.onRtmpAudioBitrateChanged(bitrate)); }
    public void notifyRtmpSocketException(SocketException e) { post(l -> l.onRtmpSocketException(e)); }
    public void notifyRtmpIOException(IOException e) { post(l -> l.onRtmpIOException(e)); }
    public void notifyRtmpIllegalArgumentException(IllegalArgumentException e) { post(l -> l.onRtmpIllegalArgumentException(e)); }
    public void notifyRtmpIllegalStateException(IllegalStateException e) { post(l -> l.onRtmpIllegalStateException(e)); }

    public interface ActivityCallback {
        void onRtmpConnecting(String msg);
        void onRtmpConnected(String msg);
        void onRtmpVideoStreaming();
        void onRtmpAudioStreaming();
        void onRtmpStopped();
        void onRtmpDisconnected();
        void onRtmpVideoFpsChanged(double fps);
        void onRtmpVideoBitrateChanged(double bitrate);
        void onRtmpAudioBitrateChanged(double bitrate);
        void onRtmpSocketException(SocketException e);
        void onRtmpIOException(IOException e);
        void onRtmpIllegalArgumentException(IllegalArgumentException e);
        void onRtmpIllegalStateException(IllegalStateException e);
    }
}
