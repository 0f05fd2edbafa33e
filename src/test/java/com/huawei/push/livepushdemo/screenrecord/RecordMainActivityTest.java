/*
 * A Robolectric test that opens RecordMainActivity through the ARouter path "/push/RecordPush",
 * types an RTMP address and clicks the button. It then answers the screen-capture request with
 * RESULT_OK and a projection binder. It checks that the click starts NotificationService, that the
 * button then reads "Stop Recorder" and the ScreenRecorder log shows the RTMP connection, and that
 * a second click leaves "Restart recorder".
 */
package com.huawei.push.livepushdemo.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.push.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Recording the screen and pushing it ("/push/RecordPush"): the capture the user allows goes out to the typed address. */
@RunWith(RobolectricTestRunner.class)
public class RecordMainActivityTest {
    @Test
    public void theAllowedScreenCaptureIsRecordedAndPushedToTheAddress() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // navigation only records the intent on the source activity. The test builds the activity
        // from that intent, so the route's target and extras are the ones the app would start.
        ARouter.getInstance().build("/push/RecordPush").navigation(from);
        ActivityController<RecordMainActivity> controller = Robolectric.buildActivity(RecordMainActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        RecordMainActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.editText)).setText("rtmp://127.0.0.1/live/9");
        Button button = activity.findViewById(R.id.button);
        button.performClick();
        // The first started service is read before the capture request is taken from the result
        // queue.
        assertEquals(NotificationService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // the system's capture dialog answers: allowed, with its projection token
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        Bundle token = new Bundle();
        // The binder sits under the extra key the system uses for the projection token, so the
        // result reads as an allowed capture.
        token.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder());
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtras(token));
        // Idling runs the work posted to the main looper after the result, before the button text
        // and log are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stop Recorder", button.getText().toString());
        assertTrue(ShadowLog.getLogsForTag("ScreenRecorder").stream().anyMatch(l -> l.msg.equals("onRtmpConnected: ")));

        button.performClick();
        assertEquals("Restart recorder", button.getText().toString());
        // pause, stop and destroy take the activity down in lifecycle order.
        controller.pause().stop().destroy();
    }
}
