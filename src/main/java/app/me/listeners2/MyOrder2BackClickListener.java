/*
 * Click handler that finishes the held MeMyOrder2Activity on any click, ending that screen.
 */
package app.me.listeners2;

import android.view.View;

import com.jalsara.mbdh.me.MeMyOrder2Activity;

public final class MyOrder2BackClickListener implements View.OnClickListener {
    public final MeMyOrder2Activity activity;

    public MyOrder2BackClickListener(MeMyOrder2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
