// Stand-in for the Meicam SDK's NvsVideoTrack.
package com.meicam.sdk;

public class NvsVideoTrack extends NvsTrack {
    NvsVideoTrack(NvsTimeline timeline) {
        super(timeline);
    }

    @Override
    NvsClip newClip(String filePath, long trimIn, long trimOut) {
        return new NvsVideoClip(this, filePath, trimIn, trimOut);
    }

    public NvsVideoClip appendClip(String filePath) {
        return (NvsVideoClip) append(filePath, 0, -1);
    }

    public NvsVideoClip appendClip(String filePath, long trimIn, long trimOut) {
        return (NvsVideoClip) append(filePath, trimIn, trimOut);
    }

    public NvsVideoClip insertClip(String filePath, int clipIndex) {
        NvsVideoClip clip = (NvsVideoClip) append(filePath, 0, -1);
        if (clip != null && clipIndex >= 0 && clipIndex < clips.size() - 1) {
            clips.remove(clip);
            clips.add(clipIndex, clip);
            relayout();
        }
        return clip;
    }

    public NvsVideoClip getClipByIndex(int index) {
        return index >= 0 && index < clips.size() ? (NvsVideoClip) clips.get(index) : null;
    }
}
