/*
 * Holds a reference to the fourth capture activity as an implementation of the fourth strip
 * adapter's ActivityHolder interface, with no methods of its own.
 */
package app.callback2;

import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter4;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity4;

public class Activity4GrallyListener implements ShowBottomGrallyAdapter4.ActivityHolder {
    public final MyDouVideoCaptureActivity4 activity;
    public Activity4GrallyListener(MyDouVideoCaptureActivity4 activity) {
        this.activity = activity;
    }
}
