// Stand-in for the Meicam SDK's NvsAudioClip: a clip on an audio track, with its fades.
package com.meicam.sdk;

public class NvsAudioClip extends NvsClip {
    long fadeIn;
    long fadeOut;

    NvsAudioClip(NvsTrack track, String filePath, long trimIn, long trimOut) {
        super(track, filePath, trimIn, trimOut);
    }

    public void setFadeInDuration(long duration) {
        fadeIn = duration;
    }

    public long getFadeInDuration() {
        return fadeIn;
    }

    public void setFadeOutDuration(long duration) {
        fadeOut = duration;
    }

    public long getFadeOutDuration() {
        return fadeOut;
    }
}
