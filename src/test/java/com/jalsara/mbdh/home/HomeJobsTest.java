/*
 * Robolectric tests of the home screens. Each test seeds rows in a fresh backend through the
 * builders at the end (video, product, article, tag, poster) and opens MainActivity or
 * VideoOpenTagActivity through start. It then reaches a tab's fragment and adapter and waits with
 * JobRun until the adapter data or the backend's recorded calls match. Tabs are reached through
 * the Companion getInstance accessors and the pager adapters' getItem, not through views. The
 * started list collects every activity controller, and tearDown destroys them all, lets pending
 * work run, stops the backend and resets the tabs.
 */
package com.jalsara.mbdh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.app.MyApp;
import com.jalsara.mbdh.bean.CalbeViaEntityContent;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.find.BeautifulTabFragment;
import com.jalsara.mbdh.main.FindFragmentNew;
import com.jalsara.mbdh.main.HomeFragment;
import com.jalsara.mbdh.main.MainActivity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.calbevia.tab.CalbeViaTabFragment;
import app.home.DynamicFragment;
import app.home.VideoListFragment;
import app.ui.dialog.ShareDialog;
import backend.Backend;

/** The home part's jobs, from MainActivity's tabs and the tag page, on videos the backend stand-in stores. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private Backend backend;
    private MyApp app;
    /**
     * Every controller made by start, kept so tearDown can destroy each one, including a second
     * MainActivity when a test opens one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void freshClass() throws Exception {
        // freshGlide runs once for the whole class, before any test.
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        // freshTabs runs here before the backend starts and again at the end of tearDown, so each
        // test opens on reset tab state.
        JobRun.freshTabs();
        backend = JobRun.start();
        app = (MyApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Destroys each started activity in the order they were started.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        // Lets work posted by the destroyed screens run before the backend goes away.
        JobRun.idle();
        // A test may already have stopped the backend and set the field to null, as
        // aFailedPageStopsTheSpinner does; this check keeps it from being stopped twice.
        if (backend != null) {
            JobRun.stop(backend);
        }
        JobRun.freshTabs();
    }

    @Test
    public void homeTabShowsTheRecommendedFeed() {
        // One video is tagged and one has an empty tag string. The recommended feed is expected to
        // hold both, in the order stored.
        video("first", "民宿");
        video("second", "");
        ActivityController<MainActivity> main = start(MainActivity.class, new Intent(app, MainActivity.class));
        HomeFragment home = HomeFragment.Companion.getInstance();
        // The instance reached through the Companion belongs to the activity just started.
        assertSame(main.get(), home.getActivity());
        // the middle sub-tab (recommended) is shown first and fills from the stored videos
        ViewPager pager = home.requireView().findViewById(R.id.viewpager);
        // getItem is called with the pager's current index to reach the fragment of the sub-tab on
        // screen.
        HomeRecommendTabFragment recommend = (HomeRecommendTabFragment) home.getPagerAdapter().getItem(pager.getCurrentItem());
        JobRun.waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getData().size() == 2);
        assertEquals("first", recommend.getAdapter().getData().get(0).getTitle());
    }

    @Test
    public void tagPageListsTheVideosOfItsTag() {
        // Two videos with different tags; the page for 指南 must show guide alone.
        video("guide", "指南");
        video("other", "民宿");
        VideoOpenTagActivity page = tagPage("指南");
        JobRun.waitFor(() -> !page.getAdapter().getData().isEmpty());
        // After the first rows land, idle lets any further replies arrive, so the count of 1 is
        // checked once loading is over.
        JobRun.idle();
        assertEquals(1, page.getAdapter().getData().size());
        assertEquals("guide", page.getAdapter().getData().get(0).getTitle());
    }

    @Test
    public void discoverListsArticlesAndTheTheatersVideos() {
        // The article goes into products with businessCode Article. The two videos differ only in
        // tag, and the theater tab is expected to list just the one tagged 剧场.
        article("海边小屋");
        video("play", "剧场");
        video("stay", "民宿");
        ViewPager pager = discover().requireView().findViewById(R.id.viewpager);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        // the articles tab ("美文") sits beside the video tab shown first
        BeautifulTabFragment articles = (BeautifulTabFragment) tabs.getItem(0);
        JobRun.waitFor(() -> articles.getAdapter() != null && !articles.getAdapter().getData().isEmpty());
        assertEquals("海边小屋", articles.getAdapter().getData().get(0).getTitle());

        // Switching the pager to index 2 lets that tab start loading before its fragment is read.
        pager.setCurrentItem(2);
        JobRun.idle();
        DynamicFragment theater = (DynamicFragment) tabs.getItem(2);
        JobRun.waitFor(() -> theater.getAdapter() != null && !theater.getAdapter().getData().isEmpty());
        JobRun.idle();
        assertEquals(1, theater.getAdapter().getData().size());
        assertEquals("play", theater.getAdapter().getData().get(0).getTitle());
    }

    /** An empty first page of articles installs the empty view. */
    @Test
    public void anEmptyArticlesPageShowsTheEmptyView() {
        ViewPager pager = discover().requireView().findViewById(R.id.viewpager);
        BeautifulTabFragment articles = (BeautifulTabFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // With nothing stored, the test first waits for the articles request to reach the backend,
        // then for the adapter to install its empty view.
        JobRun.waitFor(() -> backend.calls.contains("/api/goods/product/open/pretty"));
        JobRun.waitFor(() -> articles.getAdapter().hasEmptyView());
        assertTrue(articles.getAdapter().getData().isEmpty());
    }

    /** Paging: load-more appends the next page, a pull-to-refresh replaces the list with page one again. */
    @Test
    public void loadMoreAppendsAndRefreshReplaces() {
        // Twelve videos with the same tag: pages of 10 give v0 to v9 first, then v10 and v11.
        for (int i = 0; i < 12; i++) {
            video("v" + i, "指南");
        }
        VideoOpenTagActivity page = tagPage("指南");
        BaseQuickAdapter<LatestEntityListObject, ?> adapter = page.getAdapter();
        JobRun.waitFor(() -> adapter.getData().size() == 10);

        // Triggers the load-more module as if the end of the list had been reached.
        adapter.getLoadMoreModule().loadMoreToLoading();
        JobRun.waitFor(() -> adapter.getData().size() == 12);
        assertEquals("v11", adapter.getData().get(11).getTitle());

        // A 13th video is stored before the refresh. The list still ends with 10 rows, because a
        // refresh loads page one only.
        video("v12", "指南");
        SwipeRefreshLayout refresh = page.findViewById(R.id.swipe_refresh_layout);
        // The spinner is turned on by hand because reloadData is called directly instead of
        // through a pull; its turning off marks the reply as handled.
        refresh.setRefreshing(true);
        page.reloadData();
        JobRun.waitFor(() -> !refresh.isRefreshing());
        assertEquals(10, adapter.getData().size());
        assertEquals("v0", adapter.getData().get(0).getTitle());
    }

    /** A failed page stops the spinner and leaves the list as it was, load-more enabled again. */
    @Test
    public void aFailedPageStopsTheSpinner() throws Exception {
        // The backend is stopped before the page opens, so the page's first request fails.
        JobRun.stop(backend);
        backend = null;
        VideoOpenTagActivity page = tagPage("指南");
        SwipeRefreshLayout refresh = page.findViewById(R.id.swipe_refresh_layout);
        JobRun.waitFor(() -> !refresh.isRefreshing());
        assertTrue(page.getAdapter().getData().isEmpty());
        // Load-more stays enabled after the failure, and the activity stays open.
        assertTrue(page.getAdapter().getLoadMoreModule().isEnableLoadMore());
        assertFalse(page.isFinishing());
    }

    /** 悦住: the tag bar fills from the stored tags, then the inn videos load, again on a pull to refresh; a tapped tag filters them. */
    @Test
    public void theInnTabListsItsTagsAndVideos() throws Exception {
        // Two inn tag rows that differ in type; only the row of type tag is expected in the tag
        // bar.
        tag("inn_tags", "text", "海景", "type", "tag", "value", "海景");
        tag("inn_tags", "text", "民居", "type", "InnStyle", "value", "民居");
        video("sea", "海景");
        video("town", "古镇");
        VideoListFragment inn = (VideoListFragment) home().getPagerAdapter().getItem(0);
        // unfiltered, the feed cycles: while it is shorter than its screen it loads its pages again
        JobRun.waitFor(() -> inn.getVideoAdapter().getData().size() >= 2);
        // Because the feed cycles it may hold more than two rows, so only index 1 is checked, and
        // only after settle.
        JobRun.settle(backend);
        assertEquals("town", inn.getVideoAdapter().getData().get(1).getTitle());
        assertEquals(1, inn.getTagAdapter().getData().size());
        assertEquals("海景", inn.getTagAdapter().getData().get(0).getText());

        video("lake", "");
        // Clearing the recorded calls lets the check below show that the refresh asked for the inn
        // tags again.
        backend.calls.clear();
        pull(inn.requireView().findViewById(R.id.swipe_refresh_layout));
        JobRun.waitFor(() -> inn.getVideoAdapter().getData().size() >= 3);
        JobRun.settle(backend);
        // lake, stored last, is expected third after the refresh.
        assertEquals("lake", inn.getVideoAdapter().getData().get(2).getTitle());
        assertTrue(backend.calls.contains("/api/cms/video/open/inn-tags"));

        RecyclerView tags = inn.requireView().findViewById(R.id.recycler_view_tag);
        // A layout pass is needed before findViewHolderForAdapterPosition can return the tag row.
        JobRun.layout(tags);
        // Tapping the only tag, 海景, is expected to narrow the feed to the one video tagged with
        // it.
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        JobRun.waitFor(() -> inn.getVideoAdapter().getData().size() == 1);
        assertEquals("sea", inn.getVideoAdapter().getData().get(0).getTitle());
    }

    /** A like on an inn video is recorded as the user's LikeVideo remind; a second tap takes it back. */
    @Test
    public void aLikeOnTheInnFeedIsRecordedAndTakenBack() {
        // Likes need a signed-in user; the video is stored with no tag.
        JobRun.signIn(backend, JobRun.user(backend, "Bo"));
        String id = video("sea", "").get("videoId").getAsString();
        VideoListFragment inn = (VideoListFragment) home().getPagerAdapter().getItem(0);
        JobRun.waitFor(() -> inn.getVideoAdapter().getData().size() == 1);
        RecyclerView rows = inn.requireView().findViewById(R.id.recycler_view);
        JobRun.layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_like).performClick();
        JobRun.waitFor(() -> inn.getVideoAdapter().getData().get(0).isDigg());
        // The first tap should leave a remind row with code LikeVideo whose sourceId is the
        // video's id.
        assertEquals(id, backend.where("reminds", r -> "LikeVideo".equals(r.get("code").getAsString())).get(0).get("sourceId").getAsString());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_like).performClick();
        JobRun.waitFor(() -> !inn.getVideoAdapter().getData().get(0).isDigg());
        // After the second tap the reminds table is empty again.
        assertTrue(backend.table("reminds").isEmpty());
    }

    /** 好物: the goods of the picked kind (热销), highest price first, then lowest first on a second tap. */
    @Test
    public void theGoodsTabListsHotGoodsByPrice() {
        // The products priced 100 and 300 are hot and the one at 50 is not. The article shares the
        // products table, and neither it nor 茶叶 may appear.
        product("茶杯", 100, true);
        product("茶盘", 300, true);
        product("茶叶", 50, false);
        article("海边小屋");
        CalbeViaTabFragment goods = (CalbeViaTabFragment) home().getPagerAdapter().getItem(2);
        RecyclerView list = goods.requireView().findViewById(R.id.recycler_view);
        goods.requireView().findViewById(R.id.tv_hot).performClick();
        JobRun.waitFor(() -> titles(list).equals(Arrays.asList("茶杯", "茶盘")));
        // The first tap on the price sort shows 300 before 100, the second tap 100 before 300.
        goods.requireView().findViewById(R.id.tv_sort_price).performClick();
        JobRun.waitFor(() -> titles(list).equals(Arrays.asList("茶盘", "茶杯")));
        goods.requireView().findViewById(R.id.tv_sort_price).performClick();
        JobRun.waitFor(() -> titles(list).equals(Arrays.asList("茶杯", "茶盘")));
        assertTrue(backend.calls.contains("/api/goods/product/open/fine-goods"));
    }

    /** A sort tapped while the next page of the unsorted list is on its way: the list is the sorted one alone. */
    @Test
    public void aSortTappedWhileAPageLoadsShowsOnlyTheSortedList() {
        List<String> sorted = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Prices run from 10 to 120. Adding each title at index 0 builds sorted as 杯12 down to
            // 杯1, the expected highest-first order.
            product("杯" + i, i * 10, true);
            sorted.add(0, "杯" + i);
        }
        CalbeViaTabFragment goods = (CalbeViaTabFragment) home().getPagerAdapter().getItem(2);
        RecyclerView list = goods.requireView().findViewById(R.id.recycler_view);
        goods.requireView().findViewById(R.id.tv_hot).performClick();
        // Ten of the twelve rows show after the first page.
        JobRun.waitFor(() -> titles(list).size() == 10);
        JobRun.settle(backend);

        // Starts loading the next unsorted page, and the sort is tapped before that page is
        // answered.
        new app.calbevia.tab.PagerRefreshListener(goods).onLoadMore();
        goods.requireView().findViewById(R.id.tv_sort_price).performClick();
        JobRun.settle(backend);

        List<String> shown = titles(list);
        assertTrue(shown.toString(), shown.size() >= 10);
        // The shown titles must be the head of the highest-first list, so no row of the unsorted
        // page may be mixed in. With 12 products that allows 10 to 12 rows.
        assertEquals(sorted.subList(0, shown.size()), shown);
    }

    /** Discover's 视频 tab: a tab per stored tag (articles, products and guides left out) after 动态, each with its videos. */
    @Test
    public void discoverVideoTabShowsTheTagsWithTheirVideos() {
        // An Inn tag and an Article tag are stored. The expected tabs are 動态 and 海边 only, a count
        // of 2.
        tag("like_tags", "tag", "海边", "type", "Inn");
        tag("like_tags", "tag", "美文", "type", "Article");
        video("sea", "海边");
        video("town", "古镇");
        discover();
        HomeNewTabFragment videos = HomeNewTabFragment.Companion.getInstance();
        ViewPager tabs = videos.requireView().findViewById(R.id.viewpager);
        JobRun.waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 2);
        assertEquals("海边", tabs.getAdapter().getPageTitle(1));
        tabs.setCurrentItem(1);
        JobRun.idle();
        // getItem(1) gives the fragment of the 海边 tab, which should list sea but not town.
        DynamicFragment sea = (DynamicFragment) ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(1);
        JobRun.waitFor(() -> sea.getAdapter() != null && !sea.getAdapter().getData().isEmpty());
        JobRun.idle();
        assertEquals(1, sea.getAdapter().getData().size());
        assertEquals("sea", sea.getAdapter().getData().get(0).getTitle());
    }

    /**
     * A signed-in user with a vipcode shares a recommended video to a WeChat friend: a mini program card whose
     * thumbnail, made from the poster (a frame full of detail), stays within what the WeChat SDK takes.
     */
    @Test
    public void aFeedVideoIsSharedToWeChatAsAMiniProgramCard() throws Exception {
        JsonObject user = JobRun.user(backend, "Bo");
        // The vipcode is expected to reappear in the shared mini program path.
        user.addProperty("vipcode", "V9");
        JobRun.signIn(backend, user);
        JobRun.installWeChat();
        JsonObject row = video("sea", "");
        // The description is a JSON array of typed parts. The card title is expected to be the
        // text part's value followed by a space.
        row.add("description", com.google.gson.JsonParser.parseString("[{\"type\":\"text\",\"value\":\"Lake at dawn\"}]"));
        // 520 × 760 random pixels give a JPEG that compresses poorly, so the thumbnail has to
        // shrink to fit the limit checked below.
        row.addProperty("poster", poster(520, 760));
        HomeFragment home = home();
        ViewPager pager = home.requireView().findViewById(R.id.viewpager);
        HomeRecommendTabFragment recommend = (HomeRecommendTabFragment) home.getPagerAdapter().getItem(pager.getCurrentItem());
        JobRun.waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getData().size() == 1);
        RecyclerView feed = recommend.requireView().findViewById(R.id.recycler_view);
        JobRun.layout(feed);
        feed.getChildAt(0).findViewById(R.id.iamge_button_share).performClick();
        JobRun.idle();
        // The share dialog is taken as the first fragment of the feed fragment's child manager.
        ShareDialog share = (ShareDialog) recommend.getChildFragmentManager().getFragments().get(0);
        RecyclerView shareRow = share.getDialog().findViewById(R.id.recycler_view_share);
        JobRun.layout(shareRow);
        // Tapping position 0 is expected to send to WeChat; the request is then read back through
        // JobRun.sentToWeChat.
        shareRow.findViewHolderForAdapterPosition(0).itemView.performClick();

        SendMessageToWX.Req req = JobRun.sentToWeChat();
        assertEquals("Lake at dawn ", req.message.title);
        // The path carries the videoId, vipcode V9 and shareFrom=1 as query parameters.
        assertEquals("/packageA/videoPlay/videoPlay.html?videoId=" + row.get("videoId").getAsString() + "&vipcode=V9&shareFrom=1",
                ((WXMiniProgramObject) req.message.mediaObject).path);
        // 64 * 1024 is 65536 bytes, the upper bound checked; an empty thumbnail fails as well.
        assertTrue(req.message.thumbData.length > 0 && req.message.thumbData.length <= 64 * 1024);
    }

    /** A fling from the first recommended video to the end of the feed loads the next page whole: each of the 12 stored videos shows. */
    @Test
    public void theRecommendedFeedShowsEveryVideoAfterAFlingToTheEnd() {
        for (int i = 0; i < 12; i++) {
            video("v" + i, "");
        }
        HomeFragment home = home();
        ViewPager pager = home.requireView().findViewById(R.id.viewpager);
        HomeRecommendTabFragment recommend = (HomeRecommendTabFragment) home.getPagerAdapter().getItem(pager.getCurrentItem());
        // The first page holds 10 of the 12 videos.
        JobRun.waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getData().size() == 10);
        RecyclerView feed = recommend.requireView().findViewById(R.id.recycler_view);
        JobRun.layout(feed);
        feed.scrollToPosition(10); // the load-more row after the last video
        JobRun.layout(feed);
        JobRun.waitFor(() -> recommend.getAdapter().getData().size() > 10);
        // v10 lands at index 10, right after the first page.
        assertEquals(12, recommend.getAdapter().getData().size());
        assertEquals("v10", recommend.getAdapter().getData().get(10).getTitle());
        // Exactly two recommend requests, one per page, so the fling must not trigger a repeated
        // load.
        assertEquals(2, backend.calls.stream().filter("/api/cms/video/open/recommend"::equals).count());
    }

    /** MainActivity's tab 1, as MainActivity.launchTab(context, 1) opens it. */
    private FindFragmentNew discover() {
        // The intent_int value 1 selects the discover tab.
        Intent tab = new Intent(app, MainActivity.class).putExtra("intent_int", 1);
        ActivityController<MainActivity> main = start(MainActivity.class, tab);
        // The same intent is delivered again through newIntent after setup, covering an already
        // running MainActivity.
        main.newIntent(tab);
        JobRun.idle();
        // The fragment comes from a holder returned by the Companion, and it must be visible once
        // tab 1 is selected.
        FindFragmentNew find = FindFragmentNew.Companion.getInstance().getValue();
        assertTrue(find.isVisible());
        return find;
    }

    private VideoOpenTagActivity tagPage(String tag) {
        // as the profile's guide entry starts it
        Intent intent = new Intent(app, VideoOpenTagActivity.class).putExtra("intent_string", tag);
        return start(VideoOpenTagActivity.class, intent).get();
    }

    private <T extends android.app.Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup() runs.
        started.add(c);
        return c.setup();
    }

    /** MainActivity's home tab. */
    private HomeFragment home() {
        // A plain MainActivity intent; the home fragment is then read from its Companion.
        start(MainActivity.class, new Intent(app, MainActivity.class));
        return HomeFragment.Companion.getInstance();
    }

    /** A pull on a swipe-refresh layout, as its drag ends: the layout tells its refresh listener. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener, which is
        // read here by reflection.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing does not call the listener, so the spinner is set first and onRefresh is
        // then called by hand, as a finished drag would.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Every item must be a CalbeViaEntityContent, or the cast throws.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((CalbeViaEntityContent) item).getTitle());
        }
        return out;
    }

    /** A row of a tag table, from field/value pairs. */
    private void tag(String table, String... fields) {
        JsonObject row = new JsonObject();
        // The fields alternate name and value; an odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            row.addProperty(fields[i], fields[i + 1]);
        }
        backend.insert(table, row);
    }

    /** A stored picture of w x h noisy pixels, at the URL its upload answers. */
    private String poster(int w, int h) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // Seed 1 makes the same picture on every run.
        java.util.Random random = new java.util.Random(1);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
        // The noise keeps the JPEG large. ImageIO writes it in memory, and it is then stored as
        // Base64 in files.
        javax.imageio.ImageIO.write(image, "jpg", jpg);
        JsonObject picture = new JsonObject();
        picture.addProperty("data", java.util.Base64.getEncoder().encodeToString(jpg.toByteArray()));
        // The URL ends in the new row's id plus .jpg.
        return backend.baseUrl() + "files/" + backend.insert("files", picture).get("id").getAsString() + ".jpg";
    }

    private void product(String title, int price, boolean hot) {
        JsonObject p = new JsonObject();
        // Ids from newId are parsed to int, so a non-numeric id throws NumberFormatException.
        p.addProperty("productId", Integer.parseInt(backend.newId()));
        p.addProperty("title", title);
        p.addProperty("price", price);
        p.addProperty("hot", hot);
        backend.insert("products", p);
    }

    private void article(String title) {
        JsonObject a = new JsonObject();
        a.addProperty("productId", Integer.parseInt(backend.newId()));
        // Articles share the products table and are marked by businessCode Article.
        a.addProperty("businessCode", "Article");
        a.addProperty("title", title);
        backend.insert("products", a);
    }

    private JsonObject video(String title, String tags) {
        JsonObject v = new JsonObject();
        v.addProperty("videoId", Integer.parseInt(backend.newId()));
        v.addProperty("title", title);
        v.addProperty("tags", tags);
        // Each video gets a loopback outputSrc named after its title.
        v.addProperty("outputSrc", "http://127.0.0.1/" + title + ".mp4");
        // Returns the inserted row, from which tests read the videoId.
        return backend.insert("videos", v);
    }
}
