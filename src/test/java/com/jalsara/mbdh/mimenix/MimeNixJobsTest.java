package com.jalsara.mbdh.mimenix;

import static com.jalsara.mbdh.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

/** Writing an article (美文): carousel image and cover uploaded, then the article created. */
@RunWith(RobolectricTestRunner.class)
public class MimeNixJobsTest {
    private Backend backend;
    private ActivityController<MimeNixCreateActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = JobRun.start();
        JobRun.signIn(backend, JobRun.user(backend, "ann"));
        // as MainActivity's "+" sheet opens it
        controller = Robolectric.buildActivity(MimeNixCreateActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        JobRun.stop(backend);
    }

    /** The picture picker's answer for request code, as PictureSelector hands it back. */
    private void pick(MimeNixCreateActivity screen, int requestCode, String name) throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getAbsolutePath());
        screen.onActivityResult(requestCode, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    private void fill(MimeNixCreateActivity screen, String title, String sequence) {
        ((EditText) screen.findViewById(R.id.et_title)).setText(title);
        ((EditText) screen.findViewById(R.id.et_sequence)).setText(sequence);
        ViewGroup column = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.et_new_content)).getChildAt(0);
        ((EditText) column.getChildAt(0)).setText("湖光山色");
    }

    @Test
    public void anArticleIsCreatedWithItsUploadedImages() throws Exception {
        MimeNixCreateActivity screen = controller.get();
        pick(screen, 256, "carousel.jpg");
        pick(screen, 257, "cover.jpg");
        waitFor(() -> screen.imageAdapter.getData().size() == 2 && !screen.getCoverUrl().isEmpty());
        fill(screen, "西湖游记", "1");

        screen.findViewById(R.id.tv_fabu).performClick();

        waitFor(screen::isFinishing);
        JsonObject article = backend.table("products").get(0);
        assertEquals("西湖游记", article.get("title").getAsString());
        assertEquals(screen.getCoverUrl(), article.get("cover").getAsString());
        assertEquals(screen.imageAdapter.getData().get(0).getUrl(), article.get("productImages").getAsString());
        assertTrue(article.get("memo").getAsString().contains("湖光山色"));
        assertEquals(2, backend.where("files", f -> f.has("userId")).size());
    }

    @Test
    public void anArticleNeedsACoverAndASequenceAboveZero() throws Exception {
        MimeNixCreateActivity screen = controller.get();
        pick(screen, 256, "carousel.jpg");
        waitFor(() -> screen.imageAdapter.getData().size() == 2);
        fill(screen, "西湖游记", "1");
        screen.findViewById(R.id.tv_fabu).performClick();
        JobRun.idle();

        pick(screen, 257, "cover.jpg");
        waitFor(() -> !screen.getCoverUrl().isEmpty());
        fill(screen, "西湖游记", "0");
        screen.setLastClickTime(0); // the next tap comes after the two-second guard
        screen.findViewById(R.id.tv_fabu).performClick();
        JobRun.idle();

        assertFalse(screen.isFinishing());
        assertTrue(backend.table("products").isEmpty());
    }
}
