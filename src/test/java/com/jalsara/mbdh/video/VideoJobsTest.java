/*
 * Robolectric tests of watching videos. VideoPreviewActivity is opened through launchKeepingCache
 * from a plain Activity, and its page controls like the video, follow the author and open
 * CommentDialog2, where comments are posted, answered and deleted. Each check reads the backend's
 * "reminds" and "reviews" tables together with the item or adapter state. Other tests cover the
 * two-second guard against a second launch, the signed-out path to LoginActivity, and
 * VideoDetailsActivity with its goods and articles. setUp resets the launch time, and every
 * activity a test starts is destroyed in tearDown before the backend stops.
 */
package com.jalsara.mbdh.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.login.ui.login.LoginActivity;
import com.tencent.mmkv.MMKV;
import com.huawei.weplayer.weplayer.BaseWeVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.CommentDialog2;
import backend.Backend;

/** Watching videos: the full-screen pager opened from a feed (play, like, comment) and a video's details page. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    private Backend backend;
    /**
     * Controllers from start(); tearDown destroys them all before stopping the backend.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void beforeClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        backend = JobRun.start();
        // Last launch time back to 0, so the guard tested in
        // aSecondTapWithinTwoSecondsOpensNothing never refuses a test's first launch.
        VideoPreviewActivity.Companion.setLastLaunchTime(0L);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        JobRun.stop(backend);
    }

    /**
     * Inserts a video row with a title and tags through JobRun.video and returns the feed item for
     * it.
     */
    private LatestEntityListObject video(String title, String tags) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("tags", tags);
        return JobRun.video(backend, row);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        JobRun.idle();
        return c.get();
    }

    /** As a feed opens a tapped video: the feed's items and its paging, then the pager at that position. */
    private VideoPreviewActivity openFromFeed(List<LatestEntityListObject> items, int position) {
        // A plain Activity, built with no intent, does the launching; the intent it starts is the
        // one the pager is then built from.
        Activity feed = start(Activity.class, null);
        VideoPreviewActivity.launchKeepingCache(feed, items, position, 1, JobRun.feedPaging());
        return start(VideoPreviewActivity.class, shadowOf(feed).getNextStartedActivity());
    }

    private static View pageView(VideoPreviewActivity activity, int id) {
        RecyclerView pager = activity.findViewById(R.id.recycler_view);
        // Child 0 is the first attached page; every test that uses this opens a single-item list.
        return pager.getChildAt(0).findViewById(id);
    }

    @Test
    public void theTappedFeedVideoPlaysFullScreen() {
        List<LatestEntityListObject> items = new ArrayList<>();
        items.add(video("Lake", "inn"));
        items.add(video("Hill", "inn"));
        VideoPreviewActivity activity = openFromFeed(items, 1);
        JobRun.waitFor(() -> activity.weVideoView.getCurrentPlayState() == BaseWeVideoView.STATE_PLAYING);
        // The URL playing is item 1's output source, so the pager opened at the tapped position,
        // not at 0.
        assertEquals(items.get(1).getOutputSrc(), activity.weVideoView.getmCurrentUrl());
    }

    @Test
    public void likingAVideoStoresTheLikeAndCountsIt() {
        JsonObject me = JobRun.user(backend, "Bo");
        JobRun.signIn(backend, me);
        List<LatestEntityListObject> items = new ArrayList<>();
        items.add(video("Lake", "inn"));
        VideoPreviewActivity activity = openFromFeed(items, 0);
        pageView(activity, R.id.iv_like).performClick();
        // isDigg turns true once the like is stored; the count goes from 0 to 1.
        JobRun.waitFor(() -> activity.videoAdapter.getItem(0).isDigg());
        List<JsonObject> likes = backend.where("reminds", r -> "LikeVideo".equals(r.get("code").getAsString()));
        assertEquals(1, likes.size());
        assertEquals(String.valueOf(items.get(0).getVideoId()), likes.get(0).get("sourceId").getAsString());
        assertEquals(1, activity.videoAdapter.getItem(0).getDiggCount());
    }

    @Test
    public void followingTheAuthorFromThePagerStoresTheFollow() {
        JobRun.signIn(backend, JobRun.user(backend, "Bo"));
        int ann = JobRun.sid(JobRun.user(backend, "Ann"));
        JsonObject row = new JsonObject();
        row.addProperty("title", "Lake");
        // The row's sid is Ann's, so Ann is the author, and the stored follow's sourceId is that
        // sid as a string.
        row.addProperty("sid", ann);
        List<LatestEntityListObject> items = new ArrayList<>();
        items.add(JobRun.video(backend, row));
        VideoPreviewActivity activity = openFromFeed(items, 0);
        pageView(activity, R.id.iv_follow_button).performClick();
        JobRun.waitFor(() -> activity.videoAdapter.getItem(0).getFollowFlag());
        List<JsonObject> follows = backend.where("reminds", r -> "FollowUser".equals(r.get("code").getAsString()));
        assertEquals(1, follows.size());
        assertEquals(String.valueOf(ann), follows.get(0).get("sourceId").getAsString());
    }

    @Test
    public void theCommentsListAndAPostedCommentIsStoredAndCounted() {
        JsonObject me = JobRun.user(backend, "Bo");
        JobRun.signIn(backend, me);
        LatestEntityListObject lake = video("Lake", "inn");
        CommentDialog2 dialog = commentsOf(JobRun.user(backend, "Al"), lake);
        // Row 0 of the list is the comment seeded by commentsOf.
        assertEquals("Been there", dialog.commentAdapter.getData().get(0).getMemoEntityItems().get(0).getValue());
        View sheet = dialog.getView();
        ((EditText) sheet.findViewById(R.id.et_input)).setText("Lovely view");
        sheet.findViewById(R.id.tv_send).performClick();
        JobRun.waitFor(() -> lake.getReviewCount() == 1); // counted once the backend took it
        // creationTime above 1 leaves out the seeded comment, whose creationTime is 1.
        List<JsonObject> reviews = backend.where("reviews", r -> r.get("creationTime").getAsLong() > 1L);
        assertEquals(1, reviews.size());
        // The memo is stored as a JSON string of typed items; the first item's value is the typed
        // text.
        assertEquals("Lovely view", JsonParser.parseString(reviews.get(0).get("memo").getAsString())
                .getAsJsonArray().get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("Video", reviews.get(0).get("code").getAsString());
        assertEquals(String.valueOf(lake.getVideoId()), reviews.get(0).get("sourceId").getAsString());
        // The box is cleared after a send.
        assertEquals("", ((EditText) sheet.findViewById(R.id.et_input)).getText().toString());
        dialog.dismissAllowingStateLoss();
    }

    /** After 回复, the text sent from the dialog's own box answers that comment instead of commenting on the video. */
    @Test
    public void aReplyTypedInTheBoxAnswersTheComment() {
        JobRun.signIn(backend, JobRun.user(backend, "Bo"));
        LatestEntityListObject lake = video("Lake", "inn");
        CommentDialog2 dialog = commentsOf(JobRun.user(backend, "Al"), lake);
        // The reply button of row 0 aims the next send at the seeded comment.
        dialog.commentAdapter.getViewByPosition(0, R.id.tv_reply_btn).performClick();
        EditText input = dialog.getView().findViewById(R.id.et_input);
        input.setText("Me too");
        dialog.getView().findViewById(R.id.tv_send).performClick();
        JobRun.waitFor(() -> dialog.commentAdapter.getReplyAdapter(0).getData().size() == 1);
        List<JsonObject> replies = backend.where("reviews", r -> "Review".equals(r.get("code").getAsString()));
        assertEquals(1, replies.size());
        // Row 0 of "reviews" is the seeded comment, inserted first, and the reply's sourceId is
        // its id.
        assertEquals(backend.table("reviews").get(0).get("id").getAsString(), replies.get(0).get("sourceId").getAsString());
        assertEquals(1, backend.where("reviews", r -> "Video".equals(r.get("code").getAsString())).size());
        // Still one Video comment, and the video's review count stays 0: a reply is not counted on
        // the video.
        assertEquals(0, lake.getReviewCount());
        dialog.dismissAllowingStateLoss();
    }

    /** The dialog of a video with one stored comment ("Been there") by Al, opened from its page; rows laid out. */
    private CommentDialog2 commentsOf(JsonObject creator, LatestEntityListObject video) {
        List<LatestEntityListObject> items = new ArrayList<>();
        items.add(video);
        JsonObject earlier = new JsonObject();
        // Memo in the same stored form as a posted comment: a JSON array of typed items.
        earlier.addProperty("memo", "[{\"type\":\"text\",\"value\":\"Been there\"}]");
        earlier.addProperty("code", "Video");
        earlier.addProperty("sourceId", String.valueOf(items.get(0).getVideoId()));
        earlier.addProperty("creatorId", creator.get("id").getAsString());
        earlier.addProperty("creator", "Al");
        // creationTime 1 keeps this row apart from rows posted during a test.
        earlier.addProperty("creationTime", 1L);
        backend.insert("reviews", earlier);
        VideoPreviewActivity activity = openFromFeed(items, 0);
        pageView(activity, R.id.iamge_button_comment).performClick();
        JobRun.idle();
        // The dialog is found by type among the activity's fragments; get() throws if it was never
        // added.
        CommentDialog2 dialog = (CommentDialog2) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommentDialog2).findFirst().get();
        // Polls until row 0's reply button exists, meaning the seeded comment is bound.
        JobRun.waitFor(() -> dialog.commentAdapter.getViewByPosition(0, R.id.tv_reply_btn) != null);
        return dialog;
    }

    @Test
    public void aReplyToACommentIsStoredUnderItAndShownBelowIt() {
        JsonObject me = JobRun.user(backend, "Bo");
        me.addProperty("photo", "bo.png");
        JobRun.signIn(backend, me);
        CommentDialog2 dialog = commentsOf(JobRun.user(backend, "Al"), video("Lake", "inn"));
        dialog.commentAdapter.getViewByPosition(0, R.id.tv_reply_btn).performClick();
        EditText input = dialog.getView().findViewById(R.id.et_input);
        // The hint names the comment's creator, "Al", taken from the seeded row.
        assertEquals("回复 @Al：", input.getHint().toString());
        // Tapping the box opens a popup; the text is typed there and sent with its ok view.
        input.performClick(); // the input popup
        dialog.popup.commentInput.setText("Me too");
        dialog.popup.okView.performClick();
        // The clock moves on 400 ms so main-looper work posted after ok has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        JobRun.waitFor(() -> dialog.commentAdapter.getReplyAdapter(0).getData().size() == 1);
        String answered = backend.where("reviews", r -> "Video".equals(r.get("code").getAsString())).get(0).get("id").getAsString();
        List<JsonObject> replies = backend.where("reviews", r -> "Review".equals(r.get("code").getAsString()));
        assertEquals(1, replies.size());
        assertEquals(answered, replies.get(0).get("sourceId").getAsString());
        assertEquals("Me too", dialog.commentAdapter.getReplyAdapter(0).getData().get(0).getMemoEntityItems().get(0).getValue());
        // The answered comment's reply count goes from 0 to 1.
        assertEquals(1, dialog.commentAdapter.getItem(0).getReplyCount());
        dialog.dismissAllowingStateLoss();
    }

    @Test
    public void theLongPressMenuDeletesOnesOwnComment() {
        JsonObject me = JobRun.user(backend, "Bo");
        JobRun.signIn(backend, me);
        // The seeded comment's creator is the signed-in user, so it is their own comment.
        CommentDialog2 dialog = commentsOf(me, video("Lake", "inn"));
        ((View) dialog.commentAdapter.getViewByPosition(0, R.id.tv_reply_btn).getParent()).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Menu item 1 is checked by its text before it is clicked.
        assertEquals("删除", menu.getListView().getAdapter().getItem(1));
        shadowOf(menu).clickOnItem(1);
        JobRun.waitFor(() -> dialog.commentAdapter.getData().isEmpty());
        // No review rows remain at all.
        assertTrue(backend.where("reviews", r -> true).isEmpty());
        dialog.dismissAllowingStateLoss();
    }

    @Test
    public void aSecondTapWithinTwoSecondsOpensNothing() {
        Activity feed = start(Activity.class, null);
        List<LatestEntityListObject> items = new ArrayList<>();
        items.add(video("Lake", "inn"));
        VideoPreviewActivity.launchKeepingCache(feed, items, 0, 1, JobRun.feedPaging());
        // Two launches back to back: only the first queues an intent.
        VideoPreviewActivity.launchKeepingCache(feed, items, 0, 1, JobRun.feedPaging());
        assertNotNull(shadowOf(feed).getNextStartedActivity());
        assertNull(shadowOf(feed).getNextStartedActivity());
    }

    @Test
    public void commentingSignedOutOpensTheLoginScreenAndStoresNothing() {
        // Removing the access token signs the user out.
        MMKV.defaultMMKV().removeValueForKey("sp_access_token");
        List<LatestEntityListObject> items = new ArrayList<>();
        items.add(video("Lake", "inn"));
        VideoPreviewActivity activity = openFromFeed(items, 0);
        pageView(activity, R.id.iamge_button_comment).performClick();
        JobRun.idle();
        CommentDialog2 dialog = (CommentDialog2) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommentDialog2).findFirst().get();
        ((EditText) dialog.getView().findViewById(R.id.et_input)).setText("Lovely view");
        dialog.getView().findViewById(R.id.tv_send).performClick();
        JobRun.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Nothing stored and the count unchanged: the send went to login instead.
        assertTrue(backend.where("reviews", r -> true).isEmpty());
        assertEquals(0, items.get(0).getReviewCount());
        dialog.dismissAllowingStateLoss();
    }

    @Test
    public void theDetailsPagePlaysTheVideoWithItsGoodsAndArticles() {
        // Four goods are inserted, and the details page must list three of them.
        for (String name : new String[]{"Tea", "Cup", "Pot", "Tray"}) {
            JsonObject product = new JsonObject();
            product.addProperty("name", name);
            backend.insert("products", product);
        }
        JsonObject article = new JsonObject();
        article.addProperty("title", "Stays by the lake");
        // The article row's tag "lake" is the same as the video's tags.
        article.addProperty("tags", "lake");
        article.addProperty("businessCode", "Article");
        backend.insert("products", article);
        LatestEntityListObject item = video("Lake", "lake");
        VideoDetailsActivity activity = start(VideoDetailsActivity.class,
                new Intent().putExtra("intent_parcelable", item));
        RecyclerView goods = activity.findViewById(R.id.recycler_view_rm1);
        RecyclerView articles = activity.findViewById(R.id.recycler_view_bbgj);
        JobRun.waitFor(() -> goods.getAdapter().getItemCount() == 3 && articles.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_rm).getVisibility());
        // The title bar shows the video's title.
        assertEquals("Lake", ((TextView) activity.findViewById(R.id.tv_title_bar_mid)).getText().toString());
        BaseWeVideoView player = activity.findViewById(R.id.weVideoView);
        JobRun.waitFor(() -> player.getCurrentPlayState() == BaseWeVideoView.STATE_PLAYING);
        assertEquals(item.getOutputSrc(), player.getmCurrentUrl());
        // The title bar's left button closes the page.
        activity.findViewById(R.id.iv_title_bar_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
