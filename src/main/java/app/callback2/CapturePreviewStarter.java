/*
 * Runnable for the capture activity that runs prepareCapturePreview before
 * startCapturePreview(false); the preparation always comes before the start.
 */
package app.callback2;

import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity3;

public class CapturePreviewStarter implements Runnable{
    public final MyDouVideoCaptureActivity3 activity;
    public CapturePreviewStarter(MyDouVideoCaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyDouVideoCaptureActivity3.prepareCapturePreview(this.activity);
        this.activity.startCapturePreview(false);
    }
}
