/* Stand-in for the Agora RTC engine's GL renderer view: no GL renderer here. */
package io.agora.rtc.video;

import android.content.Context;
import android.view.SurfaceView;

public class ViEAndroidGLES20 extends SurfaceView {
    public ViEAndroidGLES20(Context context) {
        super(context);
    }

    public static boolean IsSupported(Context context) {
        return false;
    }
}
