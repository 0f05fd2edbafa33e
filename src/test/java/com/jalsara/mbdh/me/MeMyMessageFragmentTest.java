/*
 * Robolectric tests for the pages of MeMyMessageFragment inside MainActivity, fed by rows in the
 * backend's reminds table. message(from, code, sourceId, to) writes one notification row. page(me,
 * index) signs in, opens MainActivity on the messages tab, moves the message ViewPager to index
 * and returns that page's RecyclerView. The first test long-presses a mention on page 2 and picks
 * the dialog's first item, then expects the row gone from both backend and list. The second stores
 * a video, a review whose memo is a JSON array of parts and a ReviewVideoMsg pointing at that
 * review, then checks how page 3 presents it.
 */
package com.jalsara.mbdh.me;

import static com.jalsara.mbdh.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.bean.Content;
import com.jalsara.mbdh.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.res.ids.ViewIds;
import backend.Backend;

/** The messages tab of MainActivity (MainActivity.launchTab(context, 2)): the "@me" page and deleting a message. */
@RunWith(RobolectricTestRunner.class)
public class MeMyMessageFragmentTest {
    private Backend backend;
    /**
     * Set by page(); tearDown destroys it through JobRun.destroyMain only when a test opened it.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void freshClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        // Tab state is reset per test; page() later reaches the fragment through the static
        // getInstance() accessor.
        JobRun.freshTabs();
        backend = JobRun.start();
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) {
            JobRun.destroyMain(main);
        }
        JobRun.stop(backend);
    }

    @Test
    public void readsAMentionAndDeletesIt() {
        JsonObject me = JobRun.user(backend, "Me");
        // A CallMeMsg from Fan to me whose sourceId is the literal "5".
        message(JobRun.user(backend, "Fan"), "CallMeMsg", "5", me);
        RecyclerView list = page(me, 2);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 1);

        // Measures and lays out the list at 1080 by 1920 so a holder exists for position 0 before
        // the long press.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The long press is expected to open an AlertDialog; the checks that follow require item 0
        // to delete the message.
        shadowOf((AlertDialog) dialog).clickOnItem(0);

        // Both the stored reminds row and the adapter item must go, and the delete-msg endpoint
        // must have been called.
        waitFor(() -> backend.table("reminds").isEmpty());
        waitFor(() -> adapter.getData().isEmpty());
        assertTrue(backend.calls.contains("/api/sns/remind/member/delete-msg"));
    }

    /** A review of my video is listed on the 评论 page with its words and the @mention it holds. */
    @Test
    public void readsAReviewOfMyVideo() {
        JsonObject me = JobRun.user(backend, "Me");
        JsonObject video = new JsonObject();
        video.addProperty("userId", me.get("id").getAsString());
        video.addProperty("title", "湖边");
        backend.insert("videos", video);
        JsonObject review = new JsonObject();
        review.addProperty("sourceId", video.get("id").getAsString());
        // memo is a JSON array of parts: text 好看 with sid 0, then a remind part naming Me with my
        // sid. The page shows the text part alone as the title and "好看 @Me " as the description,
        // with the mention prefixed by @ and a trailing space.
        review.addProperty("memo", "[{\"type\":\"text\",\"value\":\"好看\",\"sid\":0},{\"type\":\"remind\",\"value\":\"Me\",\"sid\":"
                + JobRun.sid(me) + "}]");
        backend.insert("reviews", review);
        // The message's sourceId is the review's id, not the video's.
        message(JobRun.user(backend, "Fan"), "ReviewVideoMsg", review.get("id").getAsString(), me);

        // Page 3 of the messages pager is the review page.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) page(me, 3).getAdapter();

        waitFor(() -> adapter.getData().size() == 1);
        Content shown = (Content) adapter.getData().get(0);
        assertEquals("好看", shown.getTitle());
        assertEquals("好看 @Me ", shown.getShowDescription());
        // getCreator carries the sender's name, Fan.
        assertEquals("Fan", shown.getCreator());
    }

    private void message(JsonObject from, String code, String sourceId, JsonObject to) {
        JsonObject row = new JsonObject();
        row.addProperty("creatorId", from.get("id").getAsString());
        row.addProperty("code", code);
        row.addProperty("sourceId", sourceId);
        row.addProperty("targetUserId", to.get("id").getAsString());
        row.addProperty("creationTime", System.currentTimeMillis());
        backend.insert("reminds", row);
    }

    /** The messages tab of MainActivity, signed in as me, on the given page; its list. */
    private RecyclerView page(JsonObject me, int index) {
        JobRun.signIn(backend, me);
        // intent_int 2 selects the messages tab; the same Intent is also delivered through
        // newIntent after setup, and JobRun.idle runs the work that follows.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("intent_int", 2);
        main = Robolectric.buildActivity(MainActivity.class, tab).setup();
        main.newIntent(tab);
        JobRun.idle();
        // The pager is found inside the messages fragment's own view.
        ViewPager pages = MeMyMessageFragment.Companion.getInstance().requireView().findViewById(ViewIds.view_pager);
        pages.setCurrentItem(index);
        JobRun.idle();
        // getItem(index) on the TabsPagerAdapter yields the page fragment whose view holds the
        // list.
        Fragment page = ((app.ui.adapter.TabsPagerAdapter) pages.getAdapter()).getItem(index);
        return page.requireView().findViewById(ViewIds.recycler_view);
    }
}
