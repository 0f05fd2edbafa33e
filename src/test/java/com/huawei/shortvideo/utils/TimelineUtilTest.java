/*
 * Drives the editing path end to end through the shared TimelineData instance. Two trimmed clips
 * are stored, a timeline is built from them, and one music entry is laid onto its audio track.
 * Then a clip is dropped, the video track is rebuilt, and the result is compiled to a file. Each
 * stage reads the timeline the stage before left, so the steps must run in this order.
 * TimelineData is cleared first because it is a single instance kept across calls.
 */
package com.huawei.shortvideo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.huawei.shortvideo.utils.dataInfo.MusicInfo;
import com.huawei.shortvideo.utils.dataInfo.TimelineData;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** A template's clips, trimmed, with music looped to its length, compiled into one video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimelineUtilTest {
    /**
     * Builds a clip entry for the path with its trim range, in the same units the timeline
     * durations below use; its length on the timeline is trimOut minus trimIn.
     */
    private static ClipInfo clip(String path, long trimIn, long trimOut) {
        ClipInfo c = new ClipInfo();
        c.setFilePath(path);
        c.changeTrimIn(trimIn);
        c.changeTrimOut(trimOut);
        return c;
    }

    @Test
    public void clipsAreTrimmedMusicLoopsAndTheVideoIsCompiled() throws Exception {
        NvsStreamingContext context = NvsStreamingContext.init(RuntimeEnvironment.getApplication(), "assets:/x.lic", 0);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String a = new File(dir, "a.jpg").getAbsolutePath();
        String b = new File(dir, "b.jpg").getAbsolutePath();
        ArrayList<ClipInfo> clips = new ArrayList<>();
        clips.add(clip(a, 0, 3_000_000));
        clips.add(clip(b, 1_000_000, 3_000_000));
        TimelineData.instance().clear();
        TimelineData.instance().setVideoResolution(Util.getVideoEditResolution(Util.ASPECT_RATIO_1V1));
        TimelineData.instance().setClipInfoData(clips);
        NvsTimeline timeline = TimelineUtil.createTimeline();
        assertEquals(720, timeline.getVideoRes().imageWidth);
        // 5_000_000 is the sum of the trimmed lengths: 3_000_000 - 0 for a, plus 3_000_000 -
        // 1_000_000 for b.
        assertEquals(5_000_000, timeline.getDuration());

        MusicInfo music = new MusicInfo();
        music.setFilePath(new File(dir, "m.mp3").getAbsolutePath());
        music.setTrimIn(0);
        music.setTrimOut(2_000_000);
        music.setOutPoint(2_000_000);
        music.setOriginalOutPoint(2_000_000);
        music.setOriginalTrimOut(2_000_000);
        music.setExtraMusic(1);
        music.setExtraMusicLeft(1_000_000);
        music.setFadeDuration(500_000);
        TimelineUtil.buildTimelineMusic(timeline, Collections.singletonList(music));
        NvsAudioTrack track = timeline.getAudioTrackByIndex(0);
        // The 2_000_000 music fills the 5_000_000 timeline with two whole copies at 0 and
        // 2_000_000, and a third at 4_000_000 cut to the extraMusicLeft of 1_000_000; that last
        // copy carries the fade-out.
        assertEquals(3, track.getClipCount());
        assertEquals(4_000_000, track.getClipByIndex(2).getInPoint());
        assertEquals(1_000_000, track.getClipByIndex(2).getTrimOut());
        assertEquals(500_000, track.getClipByIndex(2).getFadeOutDuration());

        // a clip removed from the edit leaves the rebuilt track shorter
        clips.remove(0);
        TimelineUtil.reBuildVideoTrack(timeline);
        // Only b's trimmed 2_000_000 is left, because clips is the same list TimelineData holds
        // and reBuildVideoTrack reads it again.
        assertEquals(2_000_000, timeline.getDuration());

        // Starts as not-completed and canceled, so both asserts below fail unless the callback
        // actually runs and reports no cancel.
        final boolean[] completed = {false, true};
        context.setCompileCallback2((t, canceled) -> {
            completed[0] = true;
            completed[1] = canceled;
        });
        String out = new File(dir, "out.mp4").getAbsolutePath();
        assertTrue(VideoCompileUtil.compileVideo(context, timeline, out, 0, timeline.getDuration()));
        // The compile callback arrives through the main looper, so its queued work is run here
        // before the flags are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(completed[0]);
        assertFalse(completed[1]);
        // The output must name b, the only clip left after the rebuild.
        assertTrue(new String(Files.readAllBytes(new File(out).toPath())).contains(b));
    }
}
