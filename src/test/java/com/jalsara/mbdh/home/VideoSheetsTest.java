/*
 * Robolectric tests that open one stored video in the full-screen pager the way a feed does, tap a
 * control on its page, and check the sheet or screen that follows against rows put in the test
 * backend. Each test starts a fresh backend. Each test records every activity controller it
 * builds, so tearDown can end those activities before the backend stops. The pager's launch times
 * live on its companion and are zeroed before each test. Sheets are looked up by class among the
 * pager's fragments, and JobRun idles or waits while asynchronous work settles.
 */
package com.jalsara.mbdh.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.huawei.weplayer.DB.DownLoadInfoDao;
import com.huawei.weplayer.activity.PlayerActivity;
import com.huawei.weplayer.download.VideoPreloadManager;
import com.huawei.weplayer.weplayer.DefinitionWeVideoView;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.video.VideoPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.LatestEntityListDialog;
import app.ui.dialog.ProductDetailFragment;
import app.ui.dialog.ShareDialog;
import backend.Backend;

/** The sheets a feed video opens in the full-screen pager: its goods, its compilation's episodes, sharing. */
@RunWith(RobolectricTestRunner.class)
public class VideoSheetsTest {
    /**
     * Made in setUp for each test and stopped last in tearDown, after every screen has been ended.
     */
    private Backend backend;
    /**
     * Controllers in the order they were started. A test that recreates a screen reads the last
     * one, which is the pager.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void beforeClass() throws Exception {
        // Runs once for the whole class, before the first setUp.
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        backend = JobRun.start();
        // The companion keeps these times across activities and across tests in one process, so
        // each test starts them at zero and no earlier launch or compilation tap carries over.
        VideoPreviewActivity.Companion.setLastLaunchTime(0L);
        VideoPreviewActivity.Companion.setLastHejiClickTime(0L);
    }

    @After
    public void tearDown() throws Exception {
        // Each controller goes through pause, stop and destroy in that order, so every activity
        // ends as Android would end it before the backend it talks to is stopped.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        JobRun.stop(backend);
    }

    /** A stored video of sid 7 with its extra fields. */
    private LatestEntityListObject video(JsonObject row) {
        // The sid is set on the caller's own row, so that JsonObject keeps the added field. Every
        // stored video here has sid 7.
        row.addProperty("sid", 7);
        return JobRun.video(backend, row);
    }

    private static JsonObject row(String title) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        return row;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume. Idling afterwards lets
        // work those callbacks post run before the test reads views.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        JobRun.idle();
        return c.get();
    }

    /** As a feed opens a tapped video: the feed's items and its paging, then the pager at that position. */
    private VideoPreviewActivity openFromFeed(LatestEntityListObject item) {
        // A bare Activity stands in as the feed, only so the launch has a context whose next
        // started intent can be read back.
        Activity feed = start(Activity.class, null);
        List<LatestEntityListObject> items = new ArrayList<>();
        items.add(item);
        // One item at position 0, with page 1. The pager is then built from the intent the feed
        // recorded, so it holds exactly what the feed passed.
        VideoPreviewActivity.launchKeepingCache(feed, items, 0, 1, JobRun.feedPaging());
        return start(VideoPreviewActivity.class, shadowOf(feed).getNextStartedActivity());
    }

    private static void tap(VideoPreviewActivity activity, int id) {
        // Child 0 is the page on screen, which is the video at position 0 in every test here.
        RecyclerView pager = activity.findViewById(R.id.recycler_view);
        pager.getChildAt(0).findViewById(id).performClick();
        JobRun.idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(VideoPreviewActivity activity, Class<T> type) {
        // Returns the first fragment of the type, or null when none is attached yet; waitFor polls
        // on that null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    @Test
    public void theVideosGoodsOpenInAProductSheet() {
        JobRun.signIn(backend, JobRun.user(backend, "Bo"));
        JsonObject product = new JsonObject();
        product.addProperty("productId", 31);
        product.addProperty("title", "Tea set");
        product.addProperty("price", 12345);
        // One memo entry of type text, so the sheet's memo list has one row.
        product.addProperty("memo", "[{\"sid\":1,\"index\":\"0\",\"key\":1,\"type\":\"text\",\"value\":\"Hand made\"}]");
        JsonObject row = row("Lake");
        row.addProperty("myProductId", 5);
        row.add("productInfoEntity", product);
        VideoPreviewActivity activity = openFromFeed(video(row));
        tap(activity, R.id.ll_line_shangpin);
        ProductDetailFragment sheet = shown(activity, ProductDetailFragment.class);
        assertEquals(31, sheet.productId);
        assertEquals("Tea set", sheet.titleText.getText().toString());
        // The price is stored in hundredths, so 12345 is shown as ￥123.45.
        assertEquals("￥123.45", sheet.priceText.getText().toString());
        assertEquals(1, sheet.memoRecycler.getAdapter().getItemCount());
    }

    /** A video of the goods' description plays at the speed picked in its player's settings, and its download stores it. */
    @Test
    public void aVideoOfTheGoodsPlaysAtThePickedSpeedAndDownloads() throws Exception {
        JobRun.signIn(backend, JobRun.user(backend, "Bo"));
        JsonObject file = new JsonObject();
        file.addProperty("assetId", "77");
        // The bytes 1, 2, 3 are stored base64-encoded under asset 77, and the url below serves
        // them; the downloaded copy must match byte for byte.
        file.addProperty("data", java.util.Base64.getEncoder().encodeToString(new byte[]{1, 2, 3}));
        backend.insert("files", file);
        String url = backend.baseUrl() + "obs/file?asset_id=77";
        JsonObject product = new JsonObject();
        product.addProperty("productId", 31);
        product.addProperty("title", "Tea set");
        product.addProperty("memo", "[{\"sid\":1,\"index\":\"0\",\"key\":1,\"type\":\"video\",\"value\":\"" + url + "\"}]");
        JsonObject row = row("Lake");
        row.addProperty("myProductId", 5);
        row.add("productInfoEntity", product);
        VideoPreviewActivity activity = openFromFeed(video(row));
        tap(activity, R.id.ll_line_shangpin);
        RecyclerView memo = shown(activity, ProductDetailFragment.class).memoRecycler;
        // Laid out so the memo's first row exists as child 0.
        JobRun.layout(memo);
        View video = memo.getChildAt(0);
        DefinitionWeVideoView player = video.findViewById(R.id.weVideoView);

        video.findViewById(R.id.iv_setting).performClick();
        // The settings panel opens in a popup window, so it is reached through the application's
        // shadow rather than through the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_speed_1_5).performClick();
        assertEquals(1.5f, player.getSpeed(), 0f);

        video.findViewById(R.id.iv_record_or_download).performClick();
        // Emptiness is checked before get(0), and && stops there, so get(0) only runs once a row
        // for the url exists.
        JobRun.waitFor(() -> !PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(url)).list().isEmpty()
                && PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(url)).list().get(0).getState() == 3);
        // The finished copy is named "downed" plus the name the video cache's MD5 generator gives
        // the url, inside the preload cache directory.
        File copy = new File(VideoPreloadManager.CACHE_DIR, "downed" + new Md5FileNameGenerator().generate(url));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void theEpisodeListShowsTheCompilationAndAPickPlaysIt() {
        JsonObject first = row("Trip one");
        first.addProperty("compilationName", "Trip");
        JsonObject second = row("Trip two");
        second.addProperty("compilationName", "Trip");
        LatestEntityListObject one = video(first);
        // Two rows share the compilation name Trip and one does not, so the episode list should
        // hold only those two.
        video(second);
        video(row("Other"));
        VideoPreviewActivity feedPage = openFromFeed(one);
        tap(feedPage, R.id.ll_heji);
        // Tapping the compilation button starts a second pager, built here from the intent the
        // first pager recorded.
        VideoPreviewActivity page = start(VideoPreviewActivity.class, shadowOf(feedPage).getNextStartedActivity());
        JobRun.waitFor(() -> shown(page, LatestEntityListDialog.class) != null);
        LatestEntityListDialog dialog = shown(page, LatestEntityListDialog.class);
        assertEquals(2, dialog.adapter.getData().size());
        // The title joins the compilation name and the episode count, 2 from the two Trip rows,
        // with R.string.kongge on each side of the dot.
        assertEquals("Trip" + page.getString(R.string.kongge) + "•" + page.getString(R.string.kongge) + "更新至第2集",
                dialog.titleView.getText().toString());
        // Picking the second episode loads the compilation into this pager: two items, with "Trip
        // two" at index 1.
        dialog.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        JobRun.idle();
        assertEquals(2, page.videoAdapter.getData().size());
        assertEquals("Trip two", page.videoAdapter.getItem(1).getTitle());
        // Either state counts as closed, since the dismissal may still be under way when this is
        // checked.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void sharingToWeChatAsksForAProfileFirst() {
        JobRun.signIn(backend, JobRun.user(backend, "Bo"));
        VideoPreviewActivity activity = openFromFeed(video(row("Lake")));
        tap(activity, R.id.iamge_button_share);
        ShareDialog dialog = shown(activity, ShareDialog.class);
        // The WeChat friends target comes first in the share row.
        assertEquals("微信好友", dialog.shareAdapter.getItem(0).getName());
        RecyclerView shareRow = dialog.getDialog().findViewById(R.id.recycler_view_share);
        shareRow.findViewHolderForAdapterPosition(0).itemView.performClick();
        JobRun.idle();
        // For the user JobRun.user made, the tap gives this profile toast instead of a share, and
        // the sheet is closed.
        assertEquals("请先更新您的个人资料", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
    }

    /** The share sheet stays, for the same video, when its screen is made again (a rotation). */
    @Test
    public void theShareSheetComesBackForTheSameVideoWhenItsScreenIsMadeAgain() {
        JobRun.signIn(backend, JobRun.user(backend, "Bo"));
        VideoPreviewActivity activity = openFromFeed(video(row("Lake")));
        tap(activity, R.id.iamge_button_share);
        // Kept as a number, because the dialog object itself is replaced when the screen is made
        // again.
        int videoId = shown(activity, ShareDialog.class).entity.getVideoId();

        // The last controller is the pager's, since openFromFeed starts the feed first.
        ActivityController<?> screen = started.get(started.size() - 1);
        screen.recreate();
        JobRun.idle();

        // screen.get() returns the recreated activity; the activity variable still points at the
        // destroyed one.
        ShareDialog again = shown((VideoPreviewActivity) screen.get(), ShareDialog.class);
        assertEquals(videoId, again.entity.getVideoId());
        assertTrue(again.getDialog().isShowing());
    }
}
