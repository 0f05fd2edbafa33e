package com.jalsara.mbdh.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.jalsara.mbdh.app.MyApp;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.home.HomeRecommendTabFragment;
import com.jalsara.mbdh.home.VideoOpenTagActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** The home part's jobs, from MainActivity's tabs on data the backend stand-in stores. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private Backend backend;
    private MyApp app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = (MyApp) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("sp_path", backend.baseUrl()).putBoolean("SP_URL_isDebug", true).commit();
        app.initServerUrl();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void homeTabShowsTheRecommendedFeed() {
        video("first", "民宿");
        video("second", "");
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        HomeFragment home = HomeFragment.Companion.getInstance();
        assertTrue(home.isAdded());
        // the middle sub-tab (recommended) is shown first and fills from the stored videos
        HomeRecommendTabFragment recommend = (HomeRecommendTabFragment) home.getFragments().get(1);
        waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getData().size() == 2);
        assertEquals("first", recommend.getAdapter().getData().get(0).getTitle());
    }

    @Test
    public void tagPageListsTheVideosOfItsTag() {
        video("guide", "指南");
        video("other", "民宿");
        // as the profile's guide entry starts it
        Intent intent = new Intent(app, VideoOpenTagActivity.class).putExtra("intent_string", "指南");
        VideoOpenTagActivity page = Robolectric.buildActivity(VideoOpenTagActivity.class, intent).setup().get();
        waitFor(() -> page.getAdapter() != null && !page.getAdapter().getData().isEmpty());
        idle();
        assertEquals(1, page.getAdapter().getData().size());
        assertEquals("guide", ((LatestEntityListObject) page.getAdapter().getData().get(0)).getTitle());
    }

    private JsonObject video(String title, String tags) {
        JsonObject v = new JsonObject();
        v.addProperty("videoId", Integer.parseInt(backend.newId()));
        v.addProperty("title", title);
        v.addProperty("tags", tags);
        v.addProperty("outputSrc", "http://127.0.0.1/" + title + ".mp4");
        return backend.insert("video", v);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
