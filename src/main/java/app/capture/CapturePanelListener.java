/*
 * Passes the gallery adapter's full flag straight to the capture activity's
 * onClipsFullStateChanged; partial-state reports are accepted and dropped.
 */
package app.capture;

import com.jalsara.mbdh.luxuryshadow.MyDouVideoCaptureActivity;
import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter;

public class CapturePanelListener implements ShowBottomGrallyAdapter.TrimStateListener {
    public final MyDouVideoCaptureActivity activity;


    public CapturePanelListener(MyDouVideoCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setFullState(boolean isfull) {
        activity.onClipsFullStateChanged(isfull);
    }

    @Override
    public void setPartialState(boolean p) {

    }
}
