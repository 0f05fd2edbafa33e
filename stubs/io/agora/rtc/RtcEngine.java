/* Stand-in for the Agora RTC engine's base class (io.agora.rtc): the one engine of the process (a_4) and its member calls. */
package io.agora.rtc;

import io.agora.rtc.internal.RtcEngineImpl;

public abstract class RtcEngine {
    public static RtcEngineImpl a_4;

    /** Destroys the engine of the process. */
    public static synchronized void a() {
        if (a_4 != null) {
            a_4.destroy();
            a_4 = null;
        }
    }

    /** Mutes (true) or unmutes the local audio stream. */
    public abstract int b(boolean mute);

    /** Sets the client role. */
    public abstract int c(int role);

    /** Switches an external video source on or off. */
    public abstract void d(boolean enabled, boolean useTexture, boolean pushMode);

    /** Sets the render mode of a user's view (uid 0: local). */
    public abstract int e(int uid, int renderMode);
}
