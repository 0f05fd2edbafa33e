/*
 * Click handler that closes the live plan screen by finishing its activity; which view was clicked
 * does not matter.
 */
package app.listener;

import android.view.View;

import com.jalsara.mbdh.live.MyLivePlanActivity;

public final class LivePlanCloseListener implements View.OnClickListener {
    public final MyLivePlanActivity activity;

    public LivePlanCloseListener(MyLivePlanActivity myLivePlanActivity) {
        this.activity = myLivePlanActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
