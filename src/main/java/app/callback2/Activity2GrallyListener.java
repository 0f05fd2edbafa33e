/*
 * Forwards the clip strip's full-state changes to the second capture activity's gallery state
 * update. Partial-state changes are received but dropped.
 */
package app.callback2;

import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity2;

public class Activity2GrallyListener implements ShowBottomGrallyAdapter.TrimStateListener {
    public final MyDouVideoCaptureActivity2 activity;

    public Activity2GrallyListener(MyDouVideoCaptureActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void setFullState(boolean state) {
        int defaultValue = MyDouVideoCaptureActivity2.defaultState;
        activity.updateGrallyState(state);
    }

    @Override
    public void setPartialState(boolean state) {
    }
}
