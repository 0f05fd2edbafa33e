/*
 * Robolectric tests that host LuxuryFragment in a bare AppCompatActivity and drive it only through
 * its views. Each test gets a Backend from JobRun.start in setUp. tearDown ends any hosted
 * activity, calls JobRun.idle, then stops that backend. One test taps the title past the page's
 * maxItems to reveal the server field, points ServerConfig at a second Backend and checks that the
 * next requestData reaches it. The other seeds one video and follows its row to
 * VideoDetailsActivity.
 */
package com.jalsara.mbdh.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.video.VideoDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.config.ServerConfig;
import backend.Backend;

/** LuxuryFragment (品奢), which nothing in the code shows: its hidden server switch and its latest videos. */
@RunWith(RobolectricTestRunner.class)
public class LuxuryFragmentTest {
    private Backend backend;
    /**
     * Null until open() runs; tearDown checks for null before ending the activity.
     */
    private ActivityController<AppCompatActivity> controller;

    @BeforeClass
    public static void freshClass() throws Exception {
        // Runs once before any test in the class, ahead of the per-test backend.
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        backend = JobRun.start();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // The activity is destroyed before the backend is stopped, so the fragment's teardown
            // happens while its backend is still up.
            controller.pause().stop().destroy();
        }
        JobRun.idle();
        JobRun.stop(backend);
    }

    /** The page in an activity's content, as a host adds it. */
    private LuxuryFragment open() {
        // setup() takes the bare activity through create, start and resume, so the fragment is
        // added to a resumed host.
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LuxuryFragment page = new LuxuryFragment();
        // commitNow adds the page synchronously into android.R.id.content, so requireView works
        // right after; JobRun.idle then runs whatever work the page queued on creation.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        JobRun.idle();
        return page;
    }

    @Test
    public void theServerFieldAndButtonSwitchTheAppsServer() throws Exception {
        LuxuryFragment page = open();
        View root = page.requireView();
        TextView title = root.findViewById(R.id.tv_title_bar_left);
        // The switch panel starts hidden; isShown also needs every ancestor visible, which the
        // resumed host provides.
        assertFalse(root.findViewById(R.id.serverSwitchLayout).isShown());
        // the first tap starts the window, ten more reveal the address switch
        for (int i = 0; i <= page.maxItems; i++) {
            // The taps come back to back with no clock advance between them, so they all count
            // toward one sequence.
            title.performClick();
        }
        assertTrue(root.findViewById(R.id.serverSwitchLayout).isShown());
        EditText field = root.findViewById(R.id.serverEt);
        // The revealed field is filled from the current ServerConfig.baseUrl.
        assertEquals(ServerConfig.baseUrl, field.getText().toString());

        // A second, independent Backend gives a distinct base URL to switch to; it is stopped in
        // finally so a failed assertion does not leave it running.
        Backend other = Backend.start();
        try {
            // The surrounding spaces test trimming: the assertions below expect the bare URL in
            // ServerConfig, in the field and in the preference.
            field.setText("  " + other.baseUrl() + " ");
            root.findViewById(R.id.confirmServerBtn).performClick();
            assertEquals(other.baseUrl(), ServerConfig.baseUrl);
            assertEquals(other.baseUrl(), field.getText().toString());
            // The new address is also persisted in the default SharedPreferences under the key
            // sp_path.
            assertEquals(other.baseUrl(),
                    PreferenceManager.getDefaultSharedPreferences(page.requireContext()).getString("sp_path", null));
            // the page's next load asks the new server
            page.requestData();
            // Passes only once the second backend has recorded the latest-videos path among its
            // calls, which shows requests follow the switched base URL.
            JobRun.waitFor(() -> other.calls.contains("/api/cms/video/open/latest"));
        } finally {
            // The first backend is stopped separately in tearDown.
            other.stop();
        }
    }

    @Test
    public void aLatestVideoOpensItsDetails() {
        JsonObject video = new JsonObject();
        // newId returns a string, parsed here because the video row carries videoId as a number.
        video.addProperty("videoId", Integer.parseInt(backend.newId()));
        video.addProperty("title", "Lake");
        video.addProperty("outputSrc", "http://127.0.0.1/Lake.mp4");
        // Seeding before open() means the page's first load already returns this single video.
        backend.insert("videos", video);
        LuxuryFragment page = open();
        RecyclerView latest = page.requireView().findViewById(R.id.recycler_view_zzxx);
        // zzxxAdapter is read directly from the page; the wait ends once exactly one item has
        // loaded.
        JobRun.waitFor(() -> page.zzxxAdapter.getData().size() == 1);
        // Lays out the list so a view holder exists for position 0; without layout
        // findViewHolderForAdapterPosition returns null.
        JobRun.layout(latest);
        latest.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records started activities instead of launching them; the next one is read
        // from the host's shadow.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The row's item travels as a Parcelable under intent_parcelable, and its title must
        // survive the trip.
        LatestEntityListObject shown = next.getParcelableExtra("intent_parcelable");
        assertEquals("Lake", shown.getTitle());
    }
}
