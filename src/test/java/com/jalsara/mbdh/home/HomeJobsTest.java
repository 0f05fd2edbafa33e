package com.jalsara.mbdh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.app.MyApp;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.find.BeautifulTabFragment;
import com.jalsara.mbdh.main.FindFragmentNew;
import com.jalsara.mbdh.main.HomeFragment;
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

import java.util.ArrayList;
import java.util.List;

import app.home.DynamicFragment;
import backend.Backend;

/** The home part's jobs, from MainActivity's tabs and the tag page, on videos the backend stand-in stores. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private Backend backend;
    private MyApp app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void freshClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        JobRun.freshTabs();
        backend = JobRun.start();
        app = (MyApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        JobRun.idle();
        if (backend != null) {
            JobRun.stop(backend);
        }
        JobRun.freshTabs();
    }

    @Test
    public void homeTabShowsTheRecommendedFeed() {
        video("first", "民宿");
        video("second", "");
        ActivityController<MainActivity> main = start(MainActivity.class, new Intent(app, MainActivity.class));
        HomeFragment home = HomeFragment.Companion.getInstance();
        assertSame(main.get(), home.getActivity());
        // the middle sub-tab (recommended) is shown first and fills from the stored videos
        ViewPager pager = home.requireView().findViewById(R.id.viewpager);
        HomeRecommendTabFragment recommend = (HomeRecommendTabFragment) home.getPagerAdapter().getItem(pager.getCurrentItem());
        JobRun.waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getData().size() == 2);
        assertEquals("first", recommend.getAdapter().getData().get(0).getTitle());
    }

    @Test
    public void tagPageListsTheVideosOfItsTag() {
        video("guide", "指南");
        video("other", "民宿");
        VideoOpenTagActivity page = tagPage("指南");
        JobRun.waitFor(() -> !page.getAdapter().getData().isEmpty());
        JobRun.idle();
        assertEquals(1, page.getAdapter().getData().size());
        assertEquals("guide", page.getAdapter().getData().get(0).getTitle());
    }

    @Test
    public void discoverListsArticlesAndTheTheatersVideos() {
        article("海边小屋");
        video("play", "剧场");
        video("stay", "民宿");
        ViewPager pager = discover().requireView().findViewById(R.id.viewpager);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        // the articles tab ("美文") sits beside the video tab shown first
        BeautifulTabFragment articles = (BeautifulTabFragment) tabs.getItem(0);
        JobRun.waitFor(() -> articles.getAdapter() != null && !articles.getAdapter().getData().isEmpty());
        assertEquals("海边小屋", articles.getAdapter().getData().get(0).getTitle());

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
        JobRun.waitFor(() -> backend.calls.contains("/api/goods/product/open/pretty"));
        JobRun.waitFor(() -> articles.getAdapter().hasEmptyView());
        assertTrue(articles.getAdapter().getData().isEmpty());
    }

    /** Paging: load-more appends the next page, a pull-to-refresh replaces the list with page one again. */
    @Test
    public void loadMoreAppendsAndRefreshReplaces() {
        for (int i = 0; i < 12; i++) {
            video("v" + i, "指南");
        }
        VideoOpenTagActivity page = tagPage("指南");
        BaseQuickAdapter<LatestEntityListObject, ?> adapter = page.getAdapter();
        JobRun.waitFor(() -> adapter.getData().size() == 10);

        adapter.getLoadMoreModule().loadMoreToLoading();
        JobRun.waitFor(() -> adapter.getData().size() == 12);
        assertEquals("v11", adapter.getData().get(11).getTitle());

        video("v12", "指南");
        SwipeRefreshLayout refresh = page.findViewById(R.id.swipe_refresh_layout);
        refresh.setRefreshing(true);
        page.reloadData();
        JobRun.waitFor(() -> !refresh.isRefreshing());
        assertEquals(10, adapter.getData().size());
        assertEquals("v0", adapter.getData().get(0).getTitle());
    }

    /** A failed page stops the spinner and leaves the list as it was, load-more enabled again. */
    @Test
    public void aFailedPageStopsTheSpinner() throws Exception {
        JobRun.stop(backend);
        backend = null;
        VideoOpenTagActivity page = tagPage("指南");
        SwipeRefreshLayout refresh = page.findViewById(R.id.swipe_refresh_layout);
        JobRun.waitFor(() -> !refresh.isRefreshing());
        assertTrue(page.getAdapter().getData().isEmpty());
        assertTrue(page.getAdapter().getLoadMoreModule().isEnableLoadMore());
        assertFalse(page.isFinishing());
    }

    /** MainActivity's tab 1, as MainActivity.launchTab(context, 1) opens it. */
    private FindFragmentNew discover() {
        Intent tab = new Intent(app, MainActivity.class).putExtra("intent_int", 1);
        ActivityController<MainActivity> main = start(MainActivity.class, tab);
        main.newIntent(tab);
        JobRun.idle();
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
        started.add(c);
        return c.setup();
    }

    private void article(String title) {
        JsonObject a = new JsonObject();
        a.addProperty("productId", Integer.parseInt(backend.newId()));
        a.addProperty("businessCode", "Article");
        a.addProperty("title", title);
        backend.insert("products", a);
    }

    private JsonObject video(String title, String tags) {
        JsonObject v = new JsonObject();
        v.addProperty("videoId", Integer.parseInt(backend.newId()));
        v.addProperty("title", title);
        v.addProperty("tags", tags);
        v.addProperty("outputSrc", "http://127.0.0.1/" + title + ".mp4");
        return backend.insert("video", v);
    }
}
