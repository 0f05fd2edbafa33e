/*
 * Closes the given activity on every click of the view it is set on, with no checks first.
 */
package app.article.listener;

import android.app.Activity;
import android.view.View;

/**
 * Title bar back arrow: closes the screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
