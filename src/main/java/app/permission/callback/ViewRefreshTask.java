/*
 * Runnable that reruns the MathUtils permission check for the stored view and reports through the
 * shared void callback.
 */
package app.permission.callback;

import android.view.View;

public final class ViewRefreshTask implements Runnable {

    public final View view;

    public ViewRefreshTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        app.math.MathUtils.checkPermissions(view, app.math.MathUtils.voidCallback);
    }
}
