// Stand-in for the Meicam SDK's NvsTimeline: video and audio tracks, captions and theme music
// as the code puts them in; its duration is the end of its longest video track.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsTimeline extends NvsObject {
    private final NvsVideoResolution videoRes;
    private final NvsRational videoFps;
    private final NvsAudioResolution audioRes;
    private final List<NvsVideoTrack> videoTracks = new ArrayList<>();
    private final List<NvsAudioTrack> audioTracks = new ArrayList<>();
    final List<NvsTimelineCaption> captions = new ArrayList<>();
    private String themeId;
    private float themeMusicVolume = 1f;

    NvsTimeline(NvsVideoResolution videoRes, NvsRational videoFps, NvsAudioResolution audioRes) {
        this.videoRes = videoRes;
        this.videoFps = videoFps;
        this.audioRes = audioRes;
    }

    int indexOf(NvsTrack track) {
        return track instanceof NvsVideoTrack ? videoTracks.indexOf(track) : audioTracks.indexOf(track);
    }

    public NvsVideoResolution getVideoRes() {
        return videoRes;
    }

    public NvsRational getVideoFps() {
        return videoFps;
    }

    public NvsAudioResolution getAudioRes() {
        return audioRes;
    }

    public long getDuration() {
        long d = 0;
        for (NvsVideoTrack t : videoTracks) {
            d = Math.max(d, t.getDuration());
        }
        return d;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack t = new NvsVideoTrack(this);
        videoTracks.add(t);
        return t;
    }

    public NvsAudioTrack appendAudioTrack() {
        NvsAudioTrack t = new NvsAudioTrack(this);
        audioTracks.add(t);
        return t;
    }

    public int videoTrackCount() {
        return videoTracks.size();
    }

    public int audioTrackCount() {
        return audioTracks.size();
    }

    public NvsVideoTrack getVideoTrackByIndex(int index) {
        return index >= 0 && index < videoTracks.size() ? videoTracks.get(index) : null;
    }

    public NvsAudioTrack getAudioTrackByIndex(int index) {
        return index >= 0 && index < audioTracks.size() ? audioTracks.get(index) : null;
    }

    public boolean removeVideoTrack(int index) {
        return index >= 0 && index < videoTracks.size() && videoTracks.remove(index) != null;
    }

    public boolean removeAudioTrack(int index) {
        return index >= 0 && index < audioTracks.size() && audioTracks.remove(index) != null;
    }

    public NvsTimelineCaption addCaption(String text, long inPoint, long duration, String captionStylePackageId) {
        // The caption style package id is ignored here, so every caption gets the default style.
        NvsTimelineCaption c = new NvsTimelineCaption(text, inPoint, duration);
        captions.add(c);
        return c;
    }

    public NvsTimelineCaption getFirstCaption() {
        return captions.isEmpty() ? null : captions.get(0);
    }

    public NvsTimelineCaption removeCaption(NvsTimelineCaption caption) {
        captions.remove(caption);
        // This always returns null here, while the real SDK returns the caption that followed the
        // removed one.
        return null;
    }

    public boolean applyTheme(String themeId) {
        this.themeId = themeId;
        return true;
    }

    public void removeCurrentTheme() {
        themeId = null;
    }

    public String getCurrentThemeId() {
        return themeId;
    }

    public void setThemeMusicVolumeGain(float left, float right) {
        // Only the left gain is kept and the right argument is ignored, unlike the real SDK, which
        // sets each channel.
        themeMusicVolume = left;
    }

    public float getThemeMusicVolume() {
        return themeMusicVolume;
    }
}
