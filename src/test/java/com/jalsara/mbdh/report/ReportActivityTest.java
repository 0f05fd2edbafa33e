/*
 * A Robolectric test of reporting an article: ReportActivity shows a list of reasons, a tapped
 * reason opens ReportCreateActivity, and submitting that form stores a row in the backend's
 * "reports" table. The test signs in, builds both screens from the intents they actually use, and
 * checks the stored business code, source id, reason and memo.
 */
package com.jalsara.mbdh.report;

import static com.jalsara.mbdh.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.ids.ViewIds;
import backend.Backend;

/** Reporting an article: the reason list as AppUtils.openReport opens it, then the form and its submit. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    private Backend backend;

    @BeforeClass
    public static void freshClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        backend = JobRun.start();
        JobRun.signIn(backend, JobRun.user(backend, "Me"));
    }

    @After
    public void tearDown() throws Exception {
        JobRun.stop(backend);
    }

    @Test
    public void reportsAnArticleWithAReason() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        // Kind 2 becomes the businessCode "Article", and 77 becomes the sourceId "77" in the
        // stored report.
        open.putExtra("intent_int", 2);
        open.putExtra("intent_int_1", 77);
        ReportActivity reasons = Robolectric.buildActivity(ReportActivity.class, open).setup().get();
        RecyclerView list = reasons.findViewById(ViewIds.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // a header: opens nothing
        assertNull(shadowOf(reasons).getNextStartedActivity());

        // Row 1 is the first real reason, and its text becomes the "reason" field checked below.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent form = shadowOf(reasons).getNextStartedActivity();
        assertEquals(ReportCreateActivity.class.getName(), form.getComponent().getClassName());
        ReportCreateActivity create = Robolectric.buildActivity(ReportCreateActivity.class, form).setup().get();
        ((EditText) create.findViewById(R.id.et_memo)).setText("spam links");
        // The right side of the title bar submits the form.
        create.findViewById(R.id.tv_title_bar_right).performClick();

        // The form finishes once the report has been sent.
        waitFor(create::isFinishing);
        JsonObject report = backend.table("reports").get(0);
        assertEquals("Article", report.get("businessCode").getAsString());
        assertEquals("77", report.get("sourceId").getAsString());
        assertEquals("色情低俗", report.get("reason").getAsString());
        // contains rather than equals: the stored memo holds more than the typed text.
        assertEquals(true, report.get("memo").getAsString().contains("spam links"));
    }
}
