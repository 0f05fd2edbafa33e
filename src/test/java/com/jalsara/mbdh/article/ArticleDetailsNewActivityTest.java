/*
 * Opens ArticleDetailsNewActivity against a local Backend and checks the article's details, its
 * comment list, posting, replying and sharing. Each test first stores a product in the backend,
 * sometimes with reviews or a signed-in reader. It then builds the activity from an intent
 * carrying only the product id. The open helper returns once the product info has loaded, which
 * the later clicks rely on. Backend answers arrive off the test thread, so the tests poll with
 * waitFor before checking results.
 */
package com.jalsara.mbdh.article;

import static com.jalsara.mbdh.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.bean.ArticleListEntityContent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.res.ids.ViewIds;
import backend.Backend;

/** An article opened from a list as ArticleDetailsNewActivity.start opens it: its details, then its comments. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsNewActivityTest {
    private Backend backend;
    /**
     * Set by open so tearDown can destroy whichever page a test left;
     * showsTheArticleAndItsComments builds its activity without it.
     */
    private ActivityController<ArticleDetailsNewActivity> opened;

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
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        JobRun.stop(backend);
    }

    @Test
    public void showsTheArticleAndItsComments() {
        JsonObject article = new JsonObject();
        article.addProperty("title", "Lake stay");
        // The backend assigns the id on insert and returns the stored object.
        article = backend.insert("products", article);
        String id = article.get("id").getAsString();
        article.addProperty("productId", Integer.parseInt(id));
        for (String memo : new String[]{"Lovely", "Went twice"}) {
            JsonObject review = new JsonObject();
            review.addProperty("memo", "[{\"type\":\"text\",\"value\":\"" + memo + "\"}]"); // the app's memo items
            review.addProperty("code", "Article");
            review.addProperty("sourceId", id);
            // nanoTime makes the second review the newer one, and the assertion below expects it
            // first in the list.
            review.addProperty("creationTime", System.nanoTime());
            backend.insert("reviews", review);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsNewActivity.class);
        // Gson builds the list entity with only productId set, the form the page expects from a
        // list.
        intent.putExtra("intent_parcelable", (Parcelable) new Gson().fromJson("{\"productId\":" + id + "}", ArticleListEntityContent.class));
        intent.putExtra("intent_int", 0);

        // Not kept in opened, so tearDown does not destroy this activity.
        ArticleDetailsNewActivity screen = Robolectric.buildActivity(ArticleDetailsNewActivity.class, intent).setup().get();

        RecyclerView comments = screen.findViewById(ViewIds.recycler_view);
        // Polls until both stored reviews have reached the adapter.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() == 2);
        assertTrue(((com.jalsara.mbdh.bean.ReviewListEntityContent)
                ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().get(0)).getMemo().contains("Went twice"));
    }

    @Test
    public void postsAComment() {
        String id = article();
        ArticleDetailsNewActivity screen = open(id);
        // the first (empty) page of comments is answered before posting, or it would replace the posted one
        waitFor(() -> backend.calls.contains("/api/sns/review/open/list-new"));
        // Another half second of real time lets that empty answer be applied to the list before
        // the post.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);

        post(screen, "Nice view");

        // The post reaches the backend's table first; the list then reloads to show it.
        waitFor(() -> !backend.table("reviews").isEmpty());
        // This is the backend's live table list, so the later wait on its size sees the second row
        // arrive.
        List<JsonObject> reviews = backend.table("reviews");
        assertEquals(id, reviews.get(0).get("sourceId").getAsString());
        assertTrue(reviews.get(0).get("memo").getAsString().contains("Nice view"));
        RecyclerView comments = screen.findViewById(ViewIds.recycler_view);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() == 1);

        // the hint a post leaves ("留下你的精彩评论吧") is no reply: the next comment goes on the article too
        post(screen, "Went back");
        waitFor(() -> reviews.size() == 2);
        assertEquals(id, reviews.get(1).get("sourceId").getAsString());
        assertEquals("Article", reviews.get(1).get("code").getAsString());
        waitFor(() -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() == 2);
    }

    /**
     * Opens the comment popup from the input bar, types into its field and presses OK; a reply
     * button pressed beforehand makes the post a reply.
     */
    private static void post(ArticleDetailsNewActivity screen, String text) {
        screen.findViewById(ViewIds.ll_input_rereview).performClick();
        screen.getCommentPopup().commentInput.setText(text);
        screen.getCommentPopup().getContentView().findViewById(ViewIds.tv_ok).performClick();
    }

    @Test
    public void repliesToAComment() {
        String id = article();
        JsonObject review = new JsonObject();
        review.addProperty("memo", "[{\"type\":\"text\",\"value\":\"Lovely\"}]");
        review.addProperty("code", "Article");
        review.addProperty("sourceId", id);
        review.addProperty("creator", "Ann");
        review.addProperty("creationTime", System.currentTimeMillis());
        String answered = backend.insert("reviews", review).get("id").getAsString();
        ArticleDetailsNewActivity screen = open(id);
        RecyclerView comments = screen.findViewById(ViewIds.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) comments.getAdapter();
        waitFor(() -> adapter.getData().size() == 1);
        // Measured and laid out by hand so the first row's view holder exists for the click.
        comments.measure(1080, 1920);
        comments.layout(0, 0, 1080, 1920);

        // Tapping reply on Ann's review before posting aims the next post at that review instead
        // of the article.
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tv_reply_btn).performClick();
        post(screen, "Agreed");

        waitFor(() -> backend.table("reviews").size() == 2);
        JsonObject reply = backend.table("reviews").get(1);
        assertEquals(answered, reply.get("sourceId").getAsString()); // a reply hangs under the answered review
        assertEquals("Review", reply.get("code").getAsString());
        assertTrue(reply.get("memo").getAsString().contains("Agreed"));
        // The answered review's reply count rises once the list reloads after the reply.
        waitFor(() -> ((com.jalsara.mbdh.bean.ReviewListEntityContent) adapter.getData().get(0)).getReplyCount() == 1);
    }

    /** The share button sends the article to a WeChat friend as a mini program card, its cover as the thumbnail. */
    @Test
    public void sharesTheArticleToWeChatAsAMiniProgramCard() throws Exception {
        // An 8x8 PNG, stored base64 in the files table, gives the cover a real image the app can
        // load for the share thumbnail.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        JsonObject picture = new JsonObject();
        picture.addProperty("data", java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
        // The cover URL points at that stored file on the backend.
        String cover = backend.baseUrl() + "files/" + backend.insert("files", picture).get("id").getAsString() + ".jpg";
        JsonObject article = new JsonObject();
        article.addProperty("title", "Lake stay");
        article.addProperty("cover", cover);
        String id = backend.insert("products", article).get("id").getAsString();
        article.addProperty("productId", Integer.parseInt(id));
        JsonObject reader = JobRun.user(backend, "Reader");
        // The vipcode shows up in the shared page path asserted below.
        reader.addProperty("vipcode", "V9");
        JobRun.signIn(backend, reader);
        // Sharing needs WeChat to appear installed for the request to be sent and then read by
        // sentToWeChat.
        JobRun.installWeChat();
        ArticleDetailsNewActivity screen = open(id);

        screen.findViewById(ViewIds.iv_shareCount).performClick();

        SendMessageToWX.Req req = JobRun.sentToWeChat();
        // WXSceneSession is the SDK's scene for sending to a single chat rather than the moments
        // feed.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("Lake stay", req.message.title);
        WXMiniProgramObject card = (WXMiniProgramObject) req.message.mediaObject;
        // the app's page path, which the SDK hands on as the page file (".html")
        assertEquals("/packageA/article_shop/article_shop.html?productId=" + id + "&vipcode=V9&isFromShare=article_shop", card.path);
        // The downloaded cover must have been turned into a non-empty thumbnail.
        assertTrue(req.message.thumbData.length > 0);
    }

    /** A stored article, with a signed-in reader. */
    private String article() {
        JsonObject article = new JsonObject();
        article.addProperty("title", "Lake stay");
        article = backend.insert("products", article);
        String id = article.get("id").getAsString();
        article.addProperty("productId", Integer.parseInt(id));
        // A fresh Reader user is created and signed in before the page opens.
        JobRun.signIn(backend, JobRun.user(backend, "Reader"));
        return id;
    }

    private ArticleDetailsNewActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsNewActivity.class);
        intent.putExtra("intent_parcelable", (Parcelable) new Gson().fromJson("{\"productId\":" + id + "}", ArticleListEntityContent.class));
        opened = Robolectric.buildActivity(ArticleDetailsNewActivity.class, intent).setup();
        ArticleDetailsNewActivity screen = opened.get();
        // Returns only after the product details have loaded, so callers can click and post
        // straight away.
        waitFor(() -> screen.getProductInfo() != null);
        return screen;
    }
}
