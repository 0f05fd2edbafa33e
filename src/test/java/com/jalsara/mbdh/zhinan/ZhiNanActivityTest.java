/*
 * Robolectric test that opens ZhiNanActivity on a fresh local Backend holding two videos, one
 * tagged 指南 and one tagged 民宿. It checks that the activity's list adapter ends with only the 指南
 * video. JobRun.freshGlide runs once for the class, before any test.
 */
package com.jalsara.mbdh.zhinan;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.bean.LatestEntityListObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.res.ids.ViewIds;
import backend.Backend;

/** The guide: the videos tagged 指南, as the find tab's guide banner opens it. */
@RunWith(RobolectricTestRunner.class)
public class ZhiNanActivityTest {
    private Backend backend;
    /**
     * Stays null when a test fails before building the activity, which is why tearDown checks it.
     */
    private ActivityController<ZhiNanActivity> controller;

    @BeforeClass
    public static void freshClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        backend = JobRun.start();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        JobRun.stop(backend);
    }

    @Test
    public void listsTheGuideVideos() {
        video("guide", "指南");
        video("stay", "民宿");
        controller = Robolectric.buildActivity(ZhiNanActivity.class).setup();
        RecyclerView list = controller.get().findViewById(ViewIds.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for the first load, then idles so any further rows would also land before the
        // count is checked.
        JobRun.waitFor(() -> !adapter.getData().isEmpty());
        JobRun.idle();
        assertEquals(1, adapter.getData().size());
        assertEquals("guide", ((LatestEntityListObject) adapter.getData().get(0)).getTitle());
    }

    private void video(String title, String tags) {
        JsonObject v = new JsonObject();
        // newId and insert draw on the same counter. On a backend still at its starting 1000,
        // "guide" gets videoId 1001 and id 1002, and "stay" gets 1003 and 1004.
        v.addProperty("videoId", Integer.parseInt(backend.newId()));
        v.addProperty("title", title);
        v.addProperty("tags", tags);
        v.addProperty("outputSrc", "http://127.0.0.1/" + title + ".mp4");
        backend.insert("videos", v);
    }
}
