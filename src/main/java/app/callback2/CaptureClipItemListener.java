/*
 * Gives the capture activity to the bottom gallery adapter as a ClipActionCallback; it keeps only
 * the activity reference and declares no methods of its own.
 */
package app.callback2;

import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter2;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity3;

public class CaptureClipItemListener implements ShowBottomGrallyAdapter2.ClipActionCallback{
    public final MyDouVideoCaptureActivity3 activity;
    public CaptureClipItemListener(MyDouVideoCaptureActivity3 activity) {
        this.activity = activity;
    }



}
