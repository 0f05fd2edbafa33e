/*
 * Passes the gallery adapter's trim-state flags to the second selection activity unchanged: the
 * partial state goes to refreshNextButton and the full state goes to updateNextButton.
 */
package app.callback2;

import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter;
import com.jalsara.mbdh.luxuryshadow2.MySelectMediaShowBottomActivity2;

public class SelectBottomListener2 implements ShowBottomGrallyAdapter.TrimStateListener{
    public final MySelectMediaShowBottomActivity2 activity;

    public SelectBottomListener2(MySelectMediaShowBottomActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void setPartialState(boolean flag) {
        activity.refreshNextButton(flag);
    }

    @Override
    public void setFullState(boolean flag) {
        activity.updateNextButton(flag);
    }
}
