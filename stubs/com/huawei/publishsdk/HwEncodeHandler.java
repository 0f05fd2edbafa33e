/* Stand-in for the push SDK's encoder event handler (yasea SrsEncodeHandler): posts encoder events to the screen. */
package com.huawei.publishsdk;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class HwEncodeHandler extends Handler {
    private final WeakReference<HwEncodeListener> listener;

    public HwEncodeHandler(HwEncodeListener listener) {
        super(Looper.getMainLooper());
        this.listener = new WeakReference<>(listener);
    }

    public void notifyNetworkWeak() {
        post(() -> { HwEncodeListener l = listener.get(); if (l != null) l.onNetworkWeak(); });
    }

    public void notifyNetworkResume() {
        post(() -> { HwEncodeListener l = listener.get(); if (l != null) l.onNetworkResume(); });
    }

    public void notifyEncodeIllegalArgumentException(IllegalArgumentException e) {
        post(() -> { HwEncodeListener l = listener.get(); if (l != null) l.onEncodeIllegalArgumentException(e); });
    }

    public interface HwEncodeListener {
        void onNetworkWeak();
        void onNetworkResume();
        void onEncodeIllegalArgumentException(IllegalArgumentException e);
    }
}
