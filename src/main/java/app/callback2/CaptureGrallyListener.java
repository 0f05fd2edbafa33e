/*
 * Registers the capture activity with the gallery adapter as a ClipStateCallback; it holds only
 * the activity reference and declares no methods.
 */
package app.callback2;

import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter2;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity3;

public class CaptureGrallyListener implements ShowBottomGrallyAdapter2.ClipStateCallback{
    public final MyDouVideoCaptureActivity3 activity;
    public CaptureGrallyListener(MyDouVideoCaptureActivity3 activity) {
        this.activity = activity;
    }

}
