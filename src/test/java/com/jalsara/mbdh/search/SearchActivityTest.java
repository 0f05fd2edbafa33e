/*
 * Robolectric tests for SearchActivity run against a per-test Backend. Each test seeds videos,
 * products, topics or live rooms, opens the screen, types or taps a keyword, and checks the result
 * pager tabs, the hot and live lists, and the search history kept through LitePal as SearchLog
 * rows. Results load asynchronously, so checks poll with waitFor or let requests finish with
 * JobRun.settle. A result tab is switched to with setCurrentItem before it is read, because its
 * view exists only once the pager has shown it. search opens the screen lazily, so a test can seed
 * the backend before the first search.
 */
package com.jalsara.mbdh.search;

import static com.jalsara.mbdh.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.CalbeViaEntityContent;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.db.SearchLog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.jalsara.mbdh.bean.Content;
import com.jalsara.mbdh.bean.LiveListEntityListObject;
import org.litepal.LitePal;

import app.res.ids.ViewIds;
import java.util.List;

import backend.Backend;

/** The search screen as the home header opens it: a keyword typed and searched, its results and its history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private Backend backend;
    private SearchActivity screen;
    /**
     * Kept so that tearDown can close the screen; it stays null in a test that never opens it.
     */
    private ActivityController<SearchActivity> opened;

    @BeforeClass
    public static void freshClass() throws Exception {
        // Glide is reset once for the whole class, before any test runs.
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        backend = JobRun.start();
        // Two videos; only the second gets a description, so a description search can tell them
        // apart.
        for (String title : new String[]{"River walk", "Mountain view"}) {
            JsonObject video = new JsonObject();
            video.addProperty("title", title);
            backend.insert("videos", video);
        }
        // a description as the app reads it (LatestEntityListObject): a list of items
        backend.table("videos").get(1).add("description",
                com.google.gson.JsonParser.parseString("[{\"type\":\"text\",\"value\":\"sunrise at the top\"}]"));
    }

    private void open() {
        // setup takes the screen through create and resume, so its lists start loading at once.
        opened = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup();
        screen = opened.get();
    }

    @After
    public void tearDown() throws Exception {
        // Only a screen that was opened is closed.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        JobRun.stop(backend);
    }

    @Test
    public void searchesVideosAndKeepsTheKeyword() {
        // River matches only the first video's title.
        search("River");

        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.ll_search_result_video).getVisibility());
        ((ViewPager) screen.findViewById(ViewIds.view_pager_search_result)).setCurrentItem(2);
        // Page 2 of the result pager is the video tab; its titles are polled in the bracketed form
        // that videoTitles builds.
        waitFor(() -> "[River walk]".equals(videoTitles()));
        // The keyword is saved as the first SearchLog row.
        assertEquals("River", LitePal.findAll(SearchLog.class).get(0).getName());
        assertTrue(backend.calls.contains("/api/cms/video/open/search"));
    }

    /** The goods tab lists the stored goods whose title holds the keyword, not articles (product rows too). */
    @Test
    public void searchesGoods() {
        // Two titles hold River, but the Article product must not show among goods, which leaves
        // only River tea.
        for (String title : new String[]{"River tea", "Hill cup", "River article"}) {
            JsonObject product = new JsonObject();
            product.addProperty("productId", Integer.parseInt(backend.newId()));
            product.addProperty("title", title);
            if (title.endsWith("article")) {
                product.addProperty("businessCode", "Article");
            }
            backend.insert("products", product);
        }
        search("River");

        ((ViewPager) screen.findViewById(ViewIds.view_pager_search_result)).setCurrentItem(1);
        // The goods page may not have a view yet, so a null page counts as not ready.
        waitFor(() -> {
            View page = screen.getResultPagerAdapter().getItem(1).getView();
            List<?> goods = page == null ? null : ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(ViewIds.recycler_view)).getAdapter()).getData();
            return goods != null && goods.size() == 1 && "River tea".equals(((CalbeViaEntityContent) goods.get(0)).getTitle());
        });
        // The goods tab uses the product search endpoint.
        assertTrue(backend.calls.contains("/api/goods/product/open/search"));
    }

    /** The goods found, highest price first once the price column is tapped, and the next page after the first. */
    @Test
    public void foundGoodsAreSortedByPriceAndPagedOn() {
        // Each title is added at the front, giving River 12 down to River 1, which is highest
        // price first since price is i × 10.
        List<String> expected = new java.util.ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            JsonObject product = new JsonObject();
            product.addProperty("productId", Integer.parseInt(backend.newId()));
            product.addProperty("title", "River " + i);
            // Prices run from 10 to 120, one per product.
            product.addProperty("price", i * 10);
            backend.insert("products", product);
            expected.add(0, "River " + i);
        }
        search("River");
        ((ViewPager) screen.findViewById(ViewIds.view_pager_search_result)).setCurrentItem(1);
        app.calbevia.tab.CalbeViaTabFragment2 tab = (app.calbevia.tab.CalbeViaTabFragment2) screen.getResultPagerAdapter().getItem(1);
        // The first page has arrived once at least 10 titles show.
        waitFor(() -> goodsTitles(tab).size() >= 10);

        // tv_sort_price sorts by price, and settle lets the re-sorted request finish.
        tab.requireView().findViewById(R.id.tv_sort_price).performClick();
        JobRun.settle(backend);
        // The test treats 10 as the first page's size; onLoadMore then asks for the other two
        // products.
        if (goodsTitles(tab).size() == 10) { // the next page, when the list has not asked for it by itself
            new app.calbevia.tab.ListRefreshListener(tab).onLoadMore();
            JobRun.settle(backend);
        }

        // All twelve must now show in descending price order.
        assertEquals(expected, goodsTitles(tab));
    }

    private static List<String> goodsTitles(androidx.fragment.app.Fragment tab) {
        List<String> out = new java.util.ArrayList<>();
        // An empty list is returned while the tab has no view.
        if (tab.getView() != null) {
            for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(ViewIds.recycler_view)).getAdapter()).getData()) {
                out.add(((CalbeViaEntityContent) item).getTitle());
            }
        }
        return out;
    }

    /** A second hot topic tapped, whose keyword is part of the first one's, is searched from its first page. */
    @Test
    public void aSecondTappedTopicIsSearchedFromTheFirstPage() {
        // Two topics, the second keyword being part of the first; hitCount comes from title
        // length, River 5 and Riv 3.
        for (String title : new String[]{"River", "Riv"}) {
            JsonObject topic = new JsonObject();
            topic.addProperty("title", title);
            topic.addProperty("hitCount", title.length());
            backend.insert("topics", topic);
        }
        open();
        ViewGroup tags = screen.getFragments().get(0).requireView().findViewById(ViewIds.tag_flow_layout);
        // Tags are built only after the topics load.
        waitFor(() -> tags.getChildCount() == 2);
        tags.getChildAt(0).performClick();
        // The first search has reached page 1 before the second tag is tapped.
        waitFor(() -> screen.getPageInfo().page == 1);

        tags.getChildAt(1).performClick();
        JobRun.settle(backend);

        // The second search starts again from page 1 instead of continuing the first search's
        // paging.
        assertEquals(1, screen.getPageInfo().page);
    }

    @Test
    public void findsAVideoByTheTextOfItsDescription() {
        // sunrise appears only in the second video's description, not in any title.
        search("sunrise");

        ((ViewPager) screen.findViewById(ViewIds.view_pager_search_result)).setCurrentItem(2);
        waitFor(() -> "[Mountain view]".equals(videoTitles()));
    }

    @Test
    public void historyKeepsEachKeywordOnceAndIsCleared() {
        search("River");
        search("Hill");
        // Searching River again must not add a second River row, so three searches leave two rows.
        search("River");
        assertEquals(2, LitePal.findAll(SearchLog.class).size());

        // The clear link removes every stored keyword at once.
        screen.findViewById(ViewIds.ll_search_log_clear).performClick();

        assertTrue(LitePal.findAll(SearchLog.class).isEmpty());
    }

    @Test
    public void anEmptyKeywordSendsNothing() {
        // An empty keyword leaves no log entry, and the default help view stays visible.
        search("");
        JobRun.idle();
        assertTrue(LitePal.findAll(SearchLog.class).isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.ll_def_help).getVisibility());
    }

    @Test
    public void theHotAndLiveListsFill() {
        // Hit counts 5 and 9; the hot list must put the higher count first.
        for (int hits : new int[]{5, 9}) {
            JsonObject topic = new JsonObject();
            topic.addProperty("title", "Topic " + hits);
            topic.addProperty("hitCount", hits);
            backend.insert("topics", topic);
        }
        // One room is live and one is not, and only the live one is listed.
        for (boolean living : new boolean[]{true, false}) {
            JsonObject room = new JsonObject();
            room.addProperty("nickname", living ? "On air" : "Off air");
            room.addProperty("living", living);
            backend.insert("live_room", room);
        }
        open();

        // Fragment 1 holds the hot list and fragment 2 the live list.
        BaseQuickAdapter<?, ?> hot = list(1);
        BaseQuickAdapter<?, ?> live = list(2);
        waitFor(() -> hot.getData().size() == 2 && live.getData().size() == 1);
        assertEquals("Topic 9", ((Content) hot.getData().get(0)).getTitle());
        assertEquals("On air", ((LiveListEntityListObject) live.getData().get(0)).getNickname());
    }

    /** "Guess you want" shows the hot topics as tags; a tapped tag is searched. */
    @Test
    public void guessYouWantOffersTheHotTopicsAndSearchesOne() {
        for (String title : new String[]{"River", "Hill"}) {
            JsonObject topic = new JsonObject();
            topic.addProperty("title", title);
            // hitCount comes from title length, River 5 and Hill 4, and River is checked as the
            // first tag.
            topic.addProperty("hitCount", title.length());
            backend.insert("topics", topic);
        }
        open();
        ViewGroup tags = screen.getFragments().get(0).requireView().findViewById(ViewIds.tag_flow_layout);
        waitFor(() -> tags.getChildCount() == 2);
        assertEquals("River", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_right)).getText().toString());

        // Tapping a tag runs a search for its keyword, as typing it would.
        tags.getChildAt(0).performClick();

        ((ViewPager) screen.findViewById(ViewIds.view_pager_search_result)).setCurrentItem(2);
        waitFor(() -> "[River walk]".equals(videoTitles()));
        assertEquals("River", LitePal.findAll(SearchLog.class).get(0).getName());
    }

    private BaseQuickAdapter<?, ?> list(int tab) {
        // The fragment must already have a view, since requireView throws otherwise.
        View page = screen.getFragments().get(tab).requireView();
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(ViewIds.recycler_view)).getAdapter();
    }

    private void search(String keyword) {
        // The screen opens on the first search and is reused by later ones.
        if (screen == null) {
            open();
        }
        EditText edit = screen.findViewById(R.id.et_title_bar_mid);
        edit.setText(keyword);
        // The search runs from the keyboard's search action, the same path a user pressing search
        // takes.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private String videoTitles() {
        // Null while the pager has not built the video tab; the "" returned then never equals an
        // expected list.
        View page = screen.getResultPagerAdapter().getItem(2).getView();
        if (page == null) {
            return "";
        }
        RecyclerView list = page.findViewById(ViewIds.recycler_view_search_result_video);
        StringBuilder out = new StringBuilder("[");
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // A separator goes before every title but the first, so two items give "[River walk,
            // Mountain view]".
            out.append(out.length() > 1 ? ", " : "").append(((LatestEntityListObject) item).getTitle());
        }
        return out.append("]").toString();
    }
}
