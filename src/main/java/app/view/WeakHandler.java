/*
 * A Handler that forwards each message to a listener held only through a WeakReference, so a
 * pending message does not keep the listener alive. Once the listener has been collected, messages
 * are ignored. Built with the no-argument Handler constructor, it uses the Looper of the thread
 * that creates it.
 */
package app.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public WeakReference<MessageListener> listener;

    public WeakHandler(MessageListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message shareMessage) {
        MessageListener messageListener = listener.get();
        if (messageListener != null)
            messageListener.handleMessage(shareMessage);
    }

    public interface MessageListener {
        void handleMessage(Message shareMessage);
    }
}
