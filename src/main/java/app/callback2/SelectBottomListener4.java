/*
 * Forwards the gallery adapter's trim-state flags to the fourth selection activity as they are,
 * sending the partial state to setNextEnabled and the full state to setNextEnabledState.
 */
package app.callback2;

import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter;
import com.jalsara.mbdh.luxuryshadow2.MySelectMediaShowBottomActivity4;

public class SelectBottomListener4 implements ShowBottomGrallyAdapter.TrimStateListener{

    public final MySelectMediaShowBottomActivity4 activity;

    public SelectBottomListener4(MySelectMediaShowBottomActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void setPartialState(boolean flag) {
        this.activity.setNextEnabled(flag);
    }

    @Override
    public void setFullState(boolean flag) {
        this.activity.setNextEnabledState(flag);
    }
}
