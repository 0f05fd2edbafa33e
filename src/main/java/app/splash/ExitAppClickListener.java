/*
 * Click listener that asks the base activity manager to exit the app, using the context stored at
 * construction.
 */
package app.splash;

import android.content.Context;
import android.view.View;

import com.zenravia.base.manager.BaseActivityManager;

public final class ExitAppClickListener implements View.OnClickListener {
    public final Context context;

    public ExitAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        BaseActivityManager.getInstance().exitApp(this.context);
    }
}
