/*
 * Links the gallery adapter's full-state report to the selection screen's next button, which is
 * enabled exactly when the adapter reports full; partial-state reports are ignored.
 */
package app.capture;

import com.jalsara.mbdh.luxuryshadow.MySelectMediaShowBottomActivity;
import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter;

public class SelectMediaPanelListener implements ShowBottomGrallyAdapter.TrimStateListener {
    public final MySelectMediaShowBottomActivity activity;

    public SelectMediaPanelListener(MySelectMediaShowBottomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setFullState(boolean isfull) {
        activity.setNextButtonEnabled(isfull);
    }

    @Override
    public void setPartialState(boolean p) {

    }
}
