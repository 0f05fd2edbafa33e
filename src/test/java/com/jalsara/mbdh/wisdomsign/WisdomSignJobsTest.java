/*
 * Robolectric tests that drive the wisdom-sign screens against a local Backend, with the user that
 * JobRun makes for "ann" signed in. The first test types a sign and submits it. It then checks the
 * stored "wisdom" row, follows the intent the add screen started, and reads the list screen's
 * adapter. The second test submits a blank field, expecting no row and no started activity, and
 * then checks that the field keeps no more than 200 characters. Every test gets a fresh backend
 * from setUp, and tearDown closes every activity opened through start() before stopping that
 * backend.
 */
package com.jalsara.mbdh.wisdomsign;

import static com.jalsara.mbdh.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.WisdomSignListAdapter;
import backend.Backend;

/** Wisdom signs (智慧签语): the signed-in user posts one, then sees it in their list. */
@RunWith(RobolectricTestRunner.class)
public class WisdomSignJobsTest {
    private Backend backend;
    /**
     * Collects each controller that start() sets up, so that tearDown can take them down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = JobRun.start();
        JobRun.signIn(backend, JobRun.user(backend, "ann"));
    }

    @After
    public void tearDown() throws Exception {
        // Activities are paused, stopped and destroyed before JobRun.stop shuts down the backend
        // they talk to.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        JobRun.stop(backend);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // A null intent builds the activity with Robolectric's default launch intent.
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        // setup() runs the activity through create, start and resume, so its views exist when the
        // caller looks them up.
        started.add(c.setup());
        // Lets work posted during startup run before the activity is handed back.
        JobRun.idle();
        return c.get();
    }

    @Test
    public void aPostedSignOpensTheUsersListHoldingIt() {
        AddWisdomSignActivity add = start(AddWisdomSignActivity.class, null);
        ((EditText) add.findViewById(R.id.feedback_editText)).setText("静水流深");
        add.findViewById(R.id.cl_bottom).performClick();

        // Submitting finishes the add screen asynchronously, so the test waits for that before
        // reading the table.
        waitFor(add::isFinishing);
        // The backend is new for each test, so the first "wisdom" row can only be the sign just
        // posted.
        JsonObject row = backend.table("wisdom").get(0);
        assertEquals("静水流深", row.get("description").getAsString());
        // Holds the intent the add screen launched; start() reuses it below, so the list opens
        // with whatever extras the add screen put in it.
        Intent open = shadowOf(add).getNextStartedActivity();
        assertEquals(WisdomSignListActivity.class.getName(), open.getComponent().getClassName());

        WisdomSignListActivity list = start(WisdomSignListActivity.class, open);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        WisdomSignListAdapter adapter = (WisdomSignListAdapter) rv.getAdapter();
        // The list fills after a server call, so the test waits for exactly one entry.
        waitFor(() -> adapter.getData().size() == 1);
        assertEquals("静水流深", adapter.getData().get(0).getDescription());
        assertTrue(adapter.showMoreIcon);
    }

    @Test
    public void anEmptySignIsNotSentAndTheTextIsCappedAt200() {
        AddWisdomSignActivity add = start(AddWisdomSignActivity.class, null);
        // Clicks the send control while the text field is still empty.
        add.findViewById(R.id.cl_bottom).performClick();
        JobRun.idle();
        assertTrue(backend.table("wisdom").isEmpty());
        // Null means the add screen started no activity.
        assertNull(shadowOf(add).getNextStartedActivity());

        EditText text = add.findViewById(R.id.feedback_editText);
        StringBuilder longText = new StringBuilder();
        // Builds 210 characters, 10 more than the field is expected to keep.
        for (int i = 0; i < 210; i++) {
            longText.append('字');
        }
        text.setText(longText);
        assertEquals(200, text.getText().length());
    }
}
