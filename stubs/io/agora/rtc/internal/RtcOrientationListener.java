/* Stand-in for the Agora RTC engine's device-orientation listener: passes the rotation to the engine's parameters. */
package io.agora.rtc.internal;

import android.content.Context;
import android.view.OrientationEventListener;

public class RtcOrientationListener extends OrientationEventListener {
    private final RtcEngineImpl engine;

    public RtcOrientationListener(RtcEngineImpl engine, Context context, int rate) {
        super(context, rate);
        this.engine = engine;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation != ORIENTATION_UNKNOWN) {
            engine.m("che.video.rotation", (orientation + 45) / 90 % 4 * 90);
        }
    }
}
