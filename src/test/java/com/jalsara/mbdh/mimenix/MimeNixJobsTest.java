/*
 * Robolectric tests for MimeNixCreateActivity, the article editor, from picked images to the
 * stored article. setUp signs in a user and builds the screen. pick() writes a small PNG to the
 * cache directory and feeds it to onActivityResult, shaped as PictureSelector returns it; the
 * tests pass 256 with carousel.jpg, 257 with cover.jpg and 258 with body.jpg. fill() sets the
 * title, the sequence and the first text block of the body. Publishing with tv_fabu stores a row
 * in the backend's products table. One test then opens that article from Discover's first tab;
 * another checks that a missing cover or a sequence of 0 stores nothing.
 */
package com.jalsara.mbdh.mimenix;

import static com.jalsara.mbdh.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.article.ArticleDetailsNewActivity;
import com.jalsara.mbdh.bean.MemoEntityItem;
import com.jalsara.mbdh.find.BeautifulTabFragment;
import com.jalsara.mbdh.main.FindFragmentNew;
import com.jalsara.mbdh.main.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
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
import java.util.List;

import app.res.ids.ViewIds;

import backend.Backend;

/** Writing an article (美文): carousel image and cover uploaded, then the article created and opened. */
@RunWith(RobolectricTestRunner.class)
public class MimeNixJobsTest {
    private Backend backend;
    /**
     * Built in setUp for every test and destroyed in tearDown, so tests only take the screen with
     * get().
     */
    private ActivityController<MimeNixCreateActivity> controller;

    @BeforeClass
    public static void freshClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        backend = JobRun.start();
        // The user is signed in before the screen is built.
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
        // A 4 by 4 ARGB bitmap compressed as PNG gives a real decodable image file under the given
        // name.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getAbsolutePath());
        // putIntentResult wraps the one-item list in an Intent as the picker returns it, and the
        // call goes straight to onActivityResult with RESULT_OK.
        screen.onActivityResult(requestCode, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    private void fill(MimeNixCreateActivity screen, String title, String sequence) {
        ((EditText) screen.findViewById(R.id.et_title)).setText(title);
        ((EditText) screen.findViewById(R.id.et_sequence)).setText(sequence);
        // The body editor's first child is a column whose child 0 is the first text block; a body
        // picture later adds children after it.
        ViewGroup column = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.et_new_content)).getChildAt(0);
        ((EditText) column.getChildAt(0)).setText("湖光山色");
    }

    @Test
    public void anArticleIsCreatedWithItsUploadedImages() throws Exception {
        MimeNixCreateActivity screen = controller.get();
        pick(screen, 256, "carousel.jpg");
        pick(screen, 257, "cover.jpg");
        // After one carousel pick the adapter holds two items, and the cover pick must yield a
        // non-empty cover URL.
        waitFor(() -> screen.imageAdapter.getData().size() == 2 && !screen.getCoverUrl().isEmpty());
        fill(screen, "西湖游记", "1");

        screen.findViewById(R.id.tv_fabu).performClick();

        // The screen finishing marks a successful publish.
        waitFor(screen::isFinishing);
        JsonObject article = backend.table("products").get(0);
        assertEquals("西湖游记", article.get("title").getAsString());
        assertEquals(screen.getCoverUrl(), article.get("cover").getAsString());
        // productImages holds the first carousel item's URL as a single string.
        assertEquals(screen.imageAdapter.getData().get(0).getUrl(), article.get("productImages").getAsString());
        assertTrue(article.get("memo").getAsString().contains("湖光山色"));
        // Two stored files carry a userId: the carousel upload and the cover upload.
        assertEquals(2, backend.where("files", f -> f.has("userId")).size());
    }

    /** The editor shows a body picture it uploaded; the article then opens from Discover's 美文 list with its body. */
    @Test
    public void aWrittenArticleOpensFromDiscoverWithItsBody() throws Exception {
        MimeNixCreateActivity screen = controller.get();
        pick(screen, 256, "carousel.jpg");
        pick(screen, 257, "cover.jpg");
        fill(screen, "西湖游记", "1");
        // The body picture is picked after fill, so it is placed after the text block in the
        // column.
        pick(screen, 258, "body.jpg");
        ViewGroup column = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.et_new_content)).getChildAt(0);
        // Three children with an ImageView at index 1 that has a drawable means the picture was
        // placed and shown.
        waitFor(() -> column.getChildCount() == 3 && ((ImageView) column.getChildAt(1)).getDrawable() != null);
        waitFor(() -> !screen.getCoverUrl().isEmpty());
        screen.findViewById(R.id.tv_fabu).performClick();
        waitFor(screen::isFinishing);

        // Tabs are reset before this test opens MainActivity on intent_int 1, and again at its
        // end.
        JobRun.freshTabs();
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("intent_int", 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, tab).setup();
        main.newIntent(tab);
        JobRun.idle();
        // Discover's pager comes from FindFragmentNew.Companion.getInstance().getValue(); its item
        // 0 is the 美文 list.
        ViewPager pager = FindFragmentNew.Companion.getInstance().getValue().requireView().findViewById(R.id.viewpager);
        BeautifulTabFragment articles = (BeautifulTabFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> articles.getAdapter() != null && articles.getAdapter().getData().size() == 1);
        // The item click listener is called directly with position 0; column is passed only as the
        // clicked-view argument.
        articles.getAdapter().getOnItemClickListener().onItemClick(articles.getAdapter(), column, 0);
        // The recorded started Intent is used to build the details activity, since Robolectric
        // does not launch it.
        ActivityController<ArticleDetailsNewActivity> page = Robolectric.buildActivity(ArticleDetailsNewActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        RecyclerView memo = page.get().findViewById(ViewIds.recycler_view_atricle_details_memo);
        // Two body entries are expected: the text block, then the uploaded image.
        waitFor(() -> memo.getAdapter() != null && memo.getAdapter().getItemCount() == 2);
        List<?> body = ((BaseQuickAdapter<?, ?>) memo.getAdapter()).getData();
        assertEquals("湖光山色", ((MemoEntityItem) body.get(0)).getValue());
        assertEquals("image", ((MemoEntityItem) body.get(1)).getType());
        page.pause().stop().destroy();
        JobRun.destroyMain(main);
        JobRun.freshTabs();
    }

    @Test
    public void anArticleNeedsACoverAndASequenceAboveZero() throws Exception {
        MimeNixCreateActivity screen = controller.get();
        pick(screen, 256, "carousel.jpg");
        // Only the carousel is picked, so the first publish tap has no cover.
        waitFor(() -> screen.imageAdapter.getData().size() == 2);
        fill(screen, "西湖游记", "1");
        screen.findViewById(R.id.tv_fabu).performClick();
        // idle runs any pending work; the screen must still be open afterwards.
        JobRun.idle();

        pick(screen, 257, "cover.jpg");
        waitFor(() -> !screen.getCoverUrl().isEmpty());
        // Now a cover exists but the sequence is 0, the second case that must be refused.
        fill(screen, "西湖游记", "0");
        screen.setLastClickTime(0); // the next tap comes after the two-second guard
        screen.findViewById(R.id.tv_fabu).performClick();
        JobRun.idle();

        // Neither tap finished the screen or stored a product.
        assertFalse(screen.isFinishing());
        assertTrue(backend.table("products").isEmpty());
    }
}
