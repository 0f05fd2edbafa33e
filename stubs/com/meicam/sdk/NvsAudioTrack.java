// Stand-in for the Meicam SDK's NvsAudioTrack.
package com.meicam.sdk;

public class NvsAudioTrack extends NvsTrack {
    NvsAudioTrack(NvsTimeline timeline) {
        super(timeline);
    }

    @Override
    NvsClip newClip(String filePath, long trimIn, long trimOut) {
        return new NvsAudioClip(this, filePath, trimIn, trimOut);
    }

    public NvsAudioClip appendClip(String filePath) {
        return (NvsAudioClip) append(filePath, 0, -1);
    }

    public NvsAudioClip appendClip(String filePath, long trimIn, long trimOut) {
        return (NvsAudioClip) append(filePath, trimIn, trimOut);
    }

    public NvsAudioClip addClip(String filePath, long inPoint) {
        return (NvsAudioClip) addAt(filePath, inPoint, 0, -1);
    }

    public NvsAudioClip addClip(String filePath, long inPoint, long trimIn, long trimOut) {
        return (NvsAudioClip) addAt(filePath, inPoint, trimIn, trimOut);
    }

    public NvsAudioClip getClipByIndex(int index) {
        return index >= 0 && index < clips.size() ? (NvsAudioClip) clips.get(index) : null;
    }
}
