/*
 * Opens the inn page the way a feed's avatar does and checks its map card. A host user and an inn
 * are stored in the backend; the inn has an address and a latitude,longitude location. start is
 * then called from a plain activity, and the intent it records is used to build the page. The map
 * is expected to gain one info window showing the address, with screen point (0, 0) mapping to the
 * inn's longitude.
 */
package com.jalsara.mbdh.article;

import static com.jalsara.mbdh.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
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
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** A host's inn page (ArticleDetails2Activity, opened from a feed's inn avatar) with its map card. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetails2ActivityTest {
    private Backend backend;
    private ActivityController<ArticleDetails2Activity> opened;
    private ActivityController<Activity> feed;

    @BeforeClass
    public static void freshClass() throws Exception {
        // Runs once for the class, before any test builds an activity.
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        backend = JobRun.start();
    }

    @After
    public void tearDown() throws Exception {
        // Each controller is torn down only if its test built it, the page before the feed that
        // started it.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        if (feed != null) {
            feed.pause().stop().destroy();
        }
        JobRun.stop(backend);
    }

    @Test
    public void theMapCardShowsTheInnsPlace() {
        JsonObject host = JobRun.user(backend, "Host");
        JsonObject inn = new JsonObject();
        inn.addProperty("userId", host.get("id").getAsString());
        inn.addProperty("intro", "Rooms by the lake");
        inn.addProperty("address", "1 Lake Road");
        // Latitude first, then longitude; the last assertion checks that 120.15 is read as the
        // longitude.
        inn.addProperty("location", "30.25,120.15");
        backend.insert("inns", inn);

        feed = Robolectric.buildActivity(Activity.class).setup();
        ArticleDetails2Activity.start(feed.get(), JobRun.sid(host), null); // as the feed's inn avatar starts it
        // Robolectric does not launch the activity itself, so the intent start sent is taken from
        // the feed's shadow and built by hand.
        Intent open = shadowOf(feed.get()).getNextStartedActivity();
        opened = Robolectric.buildActivity(ArticleDetails2Activity.class, open).setup();
        ArticleDetails2Activity screen = opened.get();

        TextureMapView map = screen.findViewById(R.id.texture_map_view);
        // The info window is added asynchronously, so the test polls until the map has exactly one
        // child.
        waitFor(() -> map.getChildCount() == 1);
        assertEquals("地址：1 Lake Road", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        View window = map.getChildAt(0);
        assertEquals("1 Lake Road", ((TextView) window.findViewById(R.id.title)).getText().toString());
        assertEquals(120.15, map.getMap().getProjection().fromScreenLocation(new android.graphics.Point(0, 0)).longitude, 1e-9);
    }
}
