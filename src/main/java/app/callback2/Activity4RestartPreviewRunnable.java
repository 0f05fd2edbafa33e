/*
 * When run, first resets the fourth capture activity's capture state through its static helper,
 * then restarts capture preview with a false argument.
 */
package app.callback2;

import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity4;

public class Activity4RestartPreviewRunnable implements Runnable {
    public final MyDouVideoCaptureActivity4 activity;
    public Activity4RestartPreviewRunnable(MyDouVideoCaptureActivity4 activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        MyDouVideoCaptureActivity4.resetCaptureState(activity);
        activity.startCapturePreview(false);
    }
}
