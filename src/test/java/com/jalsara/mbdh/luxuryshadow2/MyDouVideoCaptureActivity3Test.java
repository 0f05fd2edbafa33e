/*
 * Runs MyDouVideoCaptureActivity3 under the plain Application with camera, audio and storage
 * granted. start builds the intent with one slot per length, the two minimum durations and a
 * TemplateClipConfig. record makes one take by clicking the record button around a
 * ShadowSystemClock advance. The tests read the activity's gallery adapter, buttons and engine
 * state to check several things: which slot a take fills, its trim out point, when next and record
 * are enabled, and what the result intent hands back.
 */
package com.jalsara.mbdh.luxuryshadow2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.shortvideo.edit.clipEdit.trim.MyTrimActivity;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.TemplateClipConfig;
import com.meicam.sdk.NvsStreamingContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;

/** Shooting a template's clips into its slots (as the media picker starts it), then joining them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyDouVideoCaptureActivity3Test {
    /**
     * Null until start runs; tearDown skips it then.
     */
    private ActivityController<MyDouVideoCaptureActivity3> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The intent MySelectMediaShowBottomActivity2 starts the capture with: one empty slot a length. */
    private MyDouVideoCaptureActivity3 start(float... lengths) {
        // Each length is written both into its slot's timeLong and into floatLists, so the two
        // lists always match in size and order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<ClipInfo> slots = new ArrayList<>();
        ArrayList<Float> durations = new ArrayList<>();
        for (float length : lengths) {
            ClipInfo slot = new ClipInfo();
            slot.setTimeLong(length);
            slots.add(slot);
            durations.add(length);
        }
        // musicSrc is cast to String so putExtra resolves to the String overload with a null
        // value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDouVideoCaptureActivity3.class)
                .putExtra("floatLists", durations).putExtra("musicSrc", (String) null)
                .putParcelableArrayListExtra("clipInfos", slots)
                .putExtra("MIN_RECORD_DURATION", 1000000).putExtra("CLIP_MIN_RECORD_DURATION", 1000000)
                .putExtra("intent_parcelable", new TemplateClipConfig(false, 720, 1280, "", "海边", "", ""));
        controller = Robolectric.buildActivity(MyDouVideoCaptureActivity3.class, intent).setup();
        // Idling after setup lets posted start-up work run before the test reads the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * The first click starts a take and the second ends it. The clock advance between them sets
     * the take's length.
     */
    private static void record(MyDouVideoCaptureActivity3 activity, long millis) {
        activity.findViewById(R.id.tv_record).performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        activity.findViewById(R.id.tv_record).performClick();
    }

    @Test
    public void slotsFilledInOrderThenJoined() {
        // Slots of 1.5 s and 2 s. Before any take, the engine is in capture preview and next is
        // disabled.
        MyDouVideoCaptureActivity3 activity = start(1.5f, 2f);
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW, activity.mStreamingContext.getStreamingEngineState());
        assertFalse(activity.nextButton.isEnabled());

        // a recording longer than its slot fills it, cut to the slot's length
        record(activity, 2000);
        // The 2000 ms take goes into slot 0 with out point 1500000, the 1.5 s slot length ×
        // 1000000. firstEmptyIndex moves on to 1.
        ClipInfo first = activity.grallyAdapter.clipList.get(0);
        assertTrue(first.getFilePath().endsWith(".mp4"));
        assertEquals(1500000, first.getTrimOut());
        assertEquals(1, activity.grallyAdapter.firstEmptyIndex);
        assertFalse(activity.nextButton.isEnabled());

        // A 1200 ms take, shorter than the 2 s slot, keeps its own length: 1.2 × 1000000 =
        // 1200000. With every slot filled, next enables and record disables.
        record(activity, 1200);
        assertEquals(1200000, activity.grallyAdapter.clipList.get(1).getTrimOut());
        assertTrue(activity.nextButton.isEnabled());
        assertFalse(activity.recordButton.isEnabled());

        // Next shows the compile page, switches the engine to compiling and sets an .mp4 output
        // path.
        activity.nextButton.performClick();
        assertEquals(View.VISIBLE, activity.compilePageLayout.getVisibility());
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_COMPILE, activity.mStreamingContext.getStreamingEngineState());
        assertTrue(activity.compiledVideoPath.endsWith(".mp4"));
    }

    @Test
    public void aShortRecordingFillsNoSlotAndClosingHandsTheSlotsBack() {
        // A 400 ms take leaves the slot's file path null and shows the record_too_short message,
        // while the 1500 ms take below is accepted.
        MyDouVideoCaptureActivity3 activity = start(2f);
        record(activity, 400);
        assertNull(activity.grallyAdapter.clipList.get(0).getFilePath());
        assertEquals(activity.getString(R.string.record_too_short),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // a filled slot opens the trim screen; closing the capture gives back the slots
        record(activity, 1500);
        // The strip is measured and laid out by hand at 1080 × 400 so that its first child exists
        // to be clicked.
        RecyclerView strip = activity.findViewById(R.id.rv_clips);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 400);
        strip.getChildAt(0).performClick();
        assertEquals(MyTrimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Closing finishes with RESULT_OK and hands back the slots under clipInfos. Slot 0 keeps
        // the 1500 ms take's out point of 1500000.
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<ClipInfo> back = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("clipInfos");
        assertEquals(1500000, back.get(0).getTrimOut());
    }
}
