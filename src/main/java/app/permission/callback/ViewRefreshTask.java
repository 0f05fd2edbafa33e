package app.permission.callback;

import android.view.View;

/**
 * Runnable that passes its view, together with a shared static field, to an external helper.
 */
public final class ViewRefreshTask implements Runnable {

    public final View view;

    public ViewRefreshTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        c0.z.b_2.G1(view, c0.z.b_2.l);
    }
}
