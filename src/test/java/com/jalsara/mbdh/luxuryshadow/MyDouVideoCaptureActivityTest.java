/*
 * Starts MyDouVideoCaptureActivity under the plain Application rather than the app's own. The test
 * then gives it a permission result that denies the camera and grants the other two permissions.
 * It checks that the dialog then shown is the activity's captureDialog, and that dismissing it
 * finishes the activity. The controller is kept in a field so tearDown can pause, stop and destroy
 * it.
 */
package com.jalsara.mbdh.luxuryshadow;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.huawei.shortvideo.utils.dataInfo.ClipInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** The template shoot screen without the camera: it explains, and leaves when the explanation is dismissed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyDouVideoCaptureActivityTest {
    /**
     * Assigned in the test itself; tearDown uses it to take the activity down.
     */
    private ActivityController<MyDouVideoCaptureActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void aRefusedCameraLeavesTheShootScreen() {
        // A single template slot with a matching length list of 2. Both minimum-duration extras
        // are given as 1000000.
        ArrayList<ClipInfo> slots = new ArrayList<>();
        slots.add(new ClipInfo());
        ArrayList<Float> lengths = new ArrayList<>();
        lengths.add(2f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDouVideoCaptureActivity.class)
                .putExtra("floatLists", lengths).putParcelableArrayListExtra("clipInfos", slots)
                .putExtra("MIN_RECORD_DURATION", 1000000).putExtra("CLIP_MIN_RECORD_DURATION", 1000000);
        controller = Robolectric.buildActivity(MyDouVideoCaptureActivity.class, intent).setup();
        MyDouVideoCaptureActivity activity = controller.get();

        // Request code 1 with the camera denied and audio and storage granted, so only the camera
        // result differs.
        activity.onRequestPermissionsResult(1,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertSame(activity.captureDialog, explanation);
        // cancel() only queues the dialog's handling. Idling the main looper runs it, after which
        // the activity must be finishing.
        explanation.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
