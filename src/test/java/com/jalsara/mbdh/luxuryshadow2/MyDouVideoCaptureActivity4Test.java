/*
 * One test drives MyDouVideoCaptureActivity4 from start-up to the edit screen, then from the edit
 * screen to publishing. It first waits for a toast reporting the face model's licence refused, and
 * checks the engine's capture effects. It then picks a filter and makes two takes, one too short
 * to keep. It confirms the effects reached the output by reading the recorded clip and the
 * compiled file as text and matching their effect lines.
 */
package com.jalsara.mbdh.luxuryshadow2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.huawei.shortvideo.douvideo.DouVideoEditActivity4;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.release.ReleaseVideoActivity;
import com.meicam.sdk.NvsStreamingContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

/** Shooting with beauty and a filter, the face props refused for want of a licence, then on to edit. */
@RunWith(RobolectricTestRunner.class)
public class MyDouVideoCaptureActivity4Test {
    @Test
    public void shootWithFilterThenEdit() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An empty floatLists, so no template slots are given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDouVideoCaptureActivity4.class)
                .putExtra("floatLists", new ArrayList<Float>()).putExtra("MIN_RECORD_DURATION", 1000000)
                .putExtra("CLIP_MIN_RECORD_DURATION", 1000000);
        MyDouVideoCaptureActivity4 activity = Robolectric.buildActivity(MyDouVideoCaptureActivity4.class, intent).setup().get();
        NvsStreamingContext engine = activity.mStreamingContext;
        // Up to 100 rounds of a 20 ms sleep and a main-looper idle, stopping at the first toast.
        // If none appears, the assertions below report it.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the face model's licence is refused: no prop effect, "more props" off
        assertNull(activity.faceOrnamentFx);
        assertEquals(activity.getString(R.string.face_model_refused), ShadowToast.getTextOfLatestToast());
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW, engine.getStreamingEngineState());
        // The beauty effect sits at capture effect index 0, ahead of any filter.
        assertEquals("Beauty", engine.getCaptureVideoFxByIndex(0).getBuiltinCaptureVideoFxName());

        // Opens the filter panel and picks item 2. That item's fx id must be Maid, and a filter
        // effect must now exist.
        activity.findViewById(R.id.tv_filter).performClick();
        activity.filterView.performItemClick(2);
        assertNotNull(activity.filterFx);
        assertEquals("Maid", activity.filterFxInfo.getFxId());

        // a clip shorter than the minimum is dropped, a long enough one is kept
        activity.findViewById(R.id.tv_record).performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        activity.findViewById(R.id.tv_record).performClick();
        // The 500 ms take is dropped, so no clip is kept and edit stays disabled. The 3 s take
        // below adds exactly one clip.
        assertTrue(activity.recordedClips.isEmpty());
        assertTrue(!activity.editButton.isEnabled());
        activity.findViewById(R.id.tv_record).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        activity.findViewById(R.id.tv_record).performClick();
        assertEquals(1, activity.recordedClips.size());
        String effects = "fx Beauty\nfx Maid 1.0\n"; // each capture effect on, and the filter's strength
        // The clip file must end with one line per capture effect, the filter's including its
        // strength.
        assertTrue(new String(Files.readAllBytes(Paths.get(activity.recordedClips.get(0).getFilePath()))).endsWith(effects));
        assertTrue(activity.editButton.isEnabled());

        // After the edit click and an idle, the next intent carries the compiled path as a
        // serializable extra. That file must contain the same effect lines.
        activity.editButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DouVideoEditActivity4.class.getName(), next.getComponent().getClassName());
        String compiled = (String) next.getSerializableExtra("mCompileVideoPath");
        assertTrue(new String(Files.readAllBytes(Paths.get(compiled))).contains(effects));

        // the edit screen's next goes to publishing through ARouter's "/main/MY_PAGER_UPLOAD"
        DouVideoEditActivity4 edit = Robolectric.buildActivity(DouVideoEditActivity4.class, next).setup().get();
        edit.findViewById(R.id.tv_next).performClick();
        Intent publish = shadowOf(edit).getNextStartedActivity();
        assertEquals(ReleaseVideoActivity.class.getName(), publish.getComponent().getClassName());
        // Publishing receives the compiled path unchanged under compilePath.
        assertEquals(compiled, publish.getStringExtra("compilePath"));
    }
}
