// Stand-in for the Meicam SDK's NvsTrack: an ordered list of clips. Clips appended follow one
// another; clips added at a point keep that point. A clip's out point ends at its file's length.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public abstract class NvsTrack extends NvsObject {
    final NvsTimeline timeline;
    final List<NvsClip> clips = new ArrayList<>();
    private boolean sequential = true;
    float volume = 1;

    NvsTrack(NvsTimeline timeline) {
        this.timeline = timeline;
    }

    abstract NvsClip newClip(String filePath, long trimIn, long trimOut);

    NvsClip append(String filePath, long trimIn, long trimOut) {
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }
        NvsClip clip = newClip(filePath, trimIn, trimOut);
        clips.add(clip);
        relayout();
        return clip;
    }

    NvsClip addAt(String filePath, long inPoint, long trimIn, long trimOut) {
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }
        sequential = false;
        NvsClip clip = newClip(filePath, trimIn, trimOut);
        clip.inPoint = inPoint;
        clips.add(clip);
        return clip;
    }

    void relayout() {
        if (!sequential) {
            return;
        }
        long at = 0;
        for (NvsClip c : clips) {
            c.inPoint = at;
            at = c.getOutPoint();
        }
    }

    public int getClipCount() {
        return clips.size();
    }

    public long getDuration() {
        long end = 0;
        for (NvsClip c : clips) {
            end = Math.max(end, c.getOutPoint());
        }
        return end;
    }

    public boolean removeClip(int index, boolean keepSpace) {
        if (index < 0 || index >= clips.size()) {
            return false;
        }
        // keepSpace is ignored, so appended clips always close up after a removal, unlike the real
        // SDK, which leaves the gap when keepSpace is true.
        clips.remove(index);
        relayout();
        return true;
    }

    public boolean removeAllClips() {
        clips.clear();
        return true;
    }

    public void setVolumeGain(float left, float right) {
        volume = left;
    }

    public int getIndex() {
        return timeline.indexOf(this);
    }
}
