/*
 * Click listener with the same effect as ExitAppClickListener: each click hands the stored context
 * to the activity manager's exitApp.
 */
package app.splash;

import android.content.Context;
import android.view.View;

import com.zenravia.base.manager.BaseActivityManager;

public final class ExitClickListener implements View.OnClickListener {

    public final Context context;

    public ExitClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        BaseActivityManager.getInstance().exitApp(context);
    }


}
