/*
 * Turns the edit held in TimelineData into engine timelines. newTimeline makes an empty 25 fps
 * timeline with 44.1 kHz stereo audio and one video and one audio track. buildVideoTrack then
 * appends each clip with its trims, speed and volume, and buildTimelineMusic lays the music and
 * its loops on audio track 0. reBuildVideoTrack and buildTimelineMusic clear and refill the tracks
 * of an existing timeline, so they can run again after the edit changes. The public builders
 * return null or false when the streaming context, resolution or timeline is missing.
 */
package com.huawei.shortvideo.utils;

import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.huawei.shortvideo.utils.dataInfo.MusicInfo;
import com.huawei.shortvideo.utils.dataInfo.TimelineData;
import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import java.util.ArrayList;
import java.util.List;

/** Builds the engine's timelines from TimelineData. */
public class TimelineUtil {
    private static NvsTimeline newTimeline(NvsVideoResolution res) {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (context == null || res == null) {
            return null;
        }
        NvsAudioResolution audio = new NvsAudioResolution();
        audio.sampleRate = 44100;
        audio.channelCount = 2;
        NvsTimeline timeline = context.createTimeline(res, new NvsRational(25, 1), audio);
        if (timeline != null) {
            // createTimeline and createSingleClipTimeline take these as track 0.
            timeline.appendVideoTrack();
            timeline.appendAudioTrack();
        }
        return timeline;
    }

    /** A timeline of TimelineData's clips and music; null when there is no engine or resolution. */
    public static NvsTimeline createTimeline() {
        NvsTimeline timeline = newTimeline(TimelineData.instance().getVideoResolution());
        if (timeline == null) {
            return null;
        }
        buildVideoTrack(timeline.getVideoTrackByIndex(0), TimelineData.instance().getClipInfoData());
        buildTimelineMusic(timeline, TimelineData.instance().getMusicData());
        return timeline;
    }

    /** A timeline of one clip, sized to the clip (or to the edit's resolution). */
    public static NvsTimeline createSingleClipTimeline(ClipInfo clipInfo, boolean withTrim) {
        NvsVideoResolution res = TimelineData.instance().getVideoResolution();
        if (res == null) {
            // With no edit resolution yet, 9:16 portrait (720x1280) is used.
            res = Util.getVideoEditResolution(Util.ASPECT_RATIO_9V16);
        }
        NvsTimeline timeline = newTimeline(res);
        if (timeline == null || clipInfo == null) {
            // A null clip still yields the empty timeline, not null.
            return timeline;
        }
        NvsVideoTrack track = timeline.getVideoTrackByIndex(0);
        NvsVideoClip clip = track.appendClip(clipInfo.getFilePath());
        // Without withTrim the clip keeps the engine's defaults for trim, speed and volume.
        if (clip != null && withTrim) {
            applyClip(clip, clipInfo);
        }
        return timeline;
    }

    /** Lays TimelineData's clips on the timeline's video track again. */
    public static boolean reBuildVideoTrack(NvsTimeline timeline) {
        if (timeline == null) {
            return false;
        }
        NvsVideoTrack track = timeline.getVideoTrackByIndex(0);
        if (track == null) {
            // A timeline without a video track gets one before the rebuild.
            track = timeline.appendVideoTrack();
        }
        // Cleared first so clips aren't doubled on repeat calls.
        track.removeAllClips();
        buildVideoTrack(track, TimelineData.instance().getClipInfoData());
        return true;
    }

    private static void buildVideoTrack(NvsVideoTrack track, ArrayList<ClipInfo> clips) {
        if (clips == null) {
            return;
        }
        for (ClipInfo info : clips) {
            // Null entries and clips without a path are skipped, and so is a failed append, so the
            // later clips still go on.
            if (info == null || info.getFilePath() == null) {
                continue;
            }
            NvsVideoClip clip = track.appendClip(info.getFilePath());
            if (clip != null) {
                applyClip(clip, info);
            }
        }
    }

    private static void applyClip(NvsVideoClip clip, ClipInfo info) {
        // ClipInfo trims default to -1, so unset values leave the engine's trims alone.
        if (info.getTrimIn() > 0) {
            clip.changeTrimInPoint(info.getTrimIn(), true);
        }
        // Trim out applies only when it is past trim in; e.g. in 2,000,000 and out 1,500,000
        // leaves the out point as it is.
        if (info.getTrimOut() > 0 && info.getTrimOut() > info.getTrimIn()) {
            clip.changeTrimOutPoint(info.getTrimOut(), true);
        }
        // Speed 1 is the default, and zero or negative speeds are ignored.
        if (info.getSpeed() > 0 && info.getSpeed() != 1f) {
            clip.changeSpeed(info.getSpeed());
        }
        // The same gain is set for left and right.
        clip.setVolumeGain(info.getVolume(), info.getVolume());
    }

    /**
     * Puts the music on the first audio track: each piece at its in point, then its whole
     * repeats and the partial one after, fading in at the start and out at the end.
     */
    public static boolean buildTimelineMusic(NvsTimeline timeline, List<MusicInfo> musicInfos) {
        if (timeline == null) {
            return false;
        }
        NvsAudioTrack track = timeline.getAudioTrackByIndex(0);
        if (track == null) {
            track = timeline.appendAudioTrack();
        }
        // Old music is cleared first, so a null list leaves the track empty and still returns
        // true.
        track.removeAllClips();
        if (musicInfos == null) {
            return true;
        }
        for (MusicInfo music : musicInfos) {
            if (music == null) {
                continue;
            }
            NvsAudioClip first = track.addClip(music.getFilePath(), music.getInPoint(), music.getTrimIn(), music.getTrimOut());
            if (first != null) {
                first.setFadeInDuration(music.getFadeDuration());
            }
            // span is the length of each looped copy, e.g. original in 0 and out 10 s give 10 s.
            long span = music.getOriginalOutPoint() - music.getOriginalInPoint();
            NvsAudioClip last = first;
            for (int i = 0; i < music.getExtraMusic(); i++) {
                // Copy i starts i spans after the original out point; with that 10 s span, two
                // extra copies start at 10 s and 20 s.
                long at = music.getOriginalOutPoint() + span * i;
                // Repeats use the original trims, while the first piece uses the current ones.
                NvsAudioClip c = track.addClip(music.getFilePath(), at, music.getOriginalTrimIn(), music.getOriginalTrimOut());
                if (c != null) {
                    last = c;
                }
            }
            if (music.getExtraMusicLeft() > 0) {
                long at = music.getOriginalOutPoint() + span * music.getExtraMusic();
                // The partial copy starts after the whole ones and plays extraMusicLeft from the
                // original trim in; with two copies and extraMusicLeft 4 s it sits at 30 s and
                // lasts 4 s.
                NvsAudioClip c = track.addClip(music.getFilePath(), at, music.getOriginalTrimIn(), music.getOriginalTrimIn() + music.getExtraMusicLeft());
                if (c != null) {
                    last = c;
                }
            }
            // The fade out goes on the last piece that was added, or on the first piece when no
            // copy was.
            if (last != null) {
                last.setFadeOutDuration(music.getFadeDuration());
            }
        }
        if (track.getClipCount() > 0 && TimelineData.instance().getThemeData() != null) {
            // With music present and a theme set, the theme's own music is muted.
            timeline.setThemeMusicVolumeGain(0, 0);
        }
        return true;
    }

    public static void removeTimeline(NvsTimeline timeline) {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (context != null && timeline != null) {
            context.removeTimeline(timeline);
        }
    }
}
