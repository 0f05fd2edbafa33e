/*
 * When run, resets the fourth capture activity's capture state through its static helper, and only
 * then restarts capture preview with a false argument.
 */
package app.callback2;

import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity4;

public class Activity4PreviewRunnable implements Runnable {
    public final MyDouVideoCaptureActivity4 activity;
    public Activity4PreviewRunnable(MyDouVideoCaptureActivity4 activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        MyDouVideoCaptureActivity4.resetCaptureState(activity);
        activity.startCapturePreview(false);
    }
}
