/*
 * Robolectric tests of CapturePreviewActivity, opened the way the push screen hands over a
 * recording: the clip goes into the shared TimelineData instance and its path into the intent's
 * "recPath" extra. They check that the total-time label shows a non-zero duration and that the
 * play button puts the streaming engine in playback. They also check that save names the path in a
 * toast and keeps the file, and that delete removes the file and finishes with RESULT_OK.
 */
package com.huawei.push.livepushdemo.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.huawei.push.R;
import com.huawei.shortvideo.utils.Util;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.huawei.shortvideo.utils.dataInfo.TimelineData;
import com.meicam.sdk.NvsStreamingContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** Preview of a recording made while live: the recorded clip plays, and it can be kept or deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CapturePreviewActivityTest {

    private ActivityController<CapturePreviewActivity> open(File recording) {
        Application app = RuntimeEnvironment.getApplication();
        // The streaming context is initialized before the activity is built; the playback test
        // reads its state later through getInstance().
        NvsStreamingContext.init(app, "assets:/LICENSE_PLACEHOLDER.lic", 1);
        // as the push screen hands its recording over: the clip in the timeline data, the path in the intent
        ClipInfo clip = new ClipInfo();
        clip.setFilePath(recording.getPath());
        ArrayList<ClipInfo> clips = new ArrayList<>();
        clips.add(clip);
        // TimelineData is one shared instance, so it is cleared first and then holds only this
        // recording's clip.
        TimelineData.instance().clear();
        TimelineData.instance().setVideoResolution(Util.getVideoEditResolution(4));
        TimelineData.instance().setMakeRatio(4);
        TimelineData.instance().setClipInfoData(clips);
        Intent intent = new Intent(app, CapturePreviewActivity.class).putExtra("recPath", recording.getPath());
        // setup() runs create, start and resume, so the views are ready when the tests read them.
        return Robolectric.buildActivity(CapturePreviewActivity.class, intent).setup();
    }

    @Test
    public void theRecordingPlaysAndCanBeKept() throws Exception {
        File recording = File.createTempFile("rec", ".mp4");
        CapturePreviewActivity preview = open(recording).get();
        String total = ((TextView) preview.findViewById(R.id.tv_preview_total_time)).getText().toString();
        // The label must start with " / " and must not be " / 00:00"; the assertion message shows
        // the actual text.
        assertTrue(total, total.startsWith(" / ") && !total.equals(" / 00:00"));

        preview.findViewById(R.id.start_preview).performClick();
        // The state is read right after the click, with no looper idling, so the click changes it
        // directly.
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK, NvsStreamingContext.getInstance().getStreamingEngineState());

        preview.findViewById(R.id.iv_save_preview_video).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(recording.getPath()));
        // Saving keeps the recording where it is.
        assertTrue(recording.exists());
    }

    @Test
    public void deletingTheRecordingRemovesTheFileAndLeaves() throws Exception {
        File recording = File.createTempFile("rec", ".mp4");
        CapturePreviewActivity preview = open(recording).get();
        preview.findViewById(R.id.iv_delete_preview_video).performClick();
        // Delete removes the file and finishes the screen with RESULT_OK, so the screen that
        // opened it gets a result.
        assertFalse(recording.exists());
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(preview).getResultCode());
    }
}
