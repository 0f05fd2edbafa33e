/*
 * Tests the template screens against a Backend. Its base URL is written into default preferences
 * with the debug flag on, and MyApp.initServerUrl is then called. setUp seeds three templates: two
 * share one tag, and the third has another. Two of them begin with the same title prefix, so tab
 * and search results can be checked by title and order. until polls the main looper, and titles
 * waits for an adapter to hold a given number of rows before reading them. Activities are built
 * through controllers and destroyed in finally blocks, so a failed assertion still takes them
 * down.
 */
package com.jalsara.mbdh.luxuryshadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.res.ids.ViewIds;
import app.ui.adapter.TabsPagerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.huawei.weplayer.weplayer.BaseWeVideoView;
import com.huawei.weplayer.weplayer.DefinitionWeVideoView;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.app.MyApp;
import com.jalsara.mbdh.bean.TemplateClipConfig;
import com.jalsara.mbdh.bean.TemplateRecommendListObject;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity4;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Video templates as the "+" sheet opens them: a tab per tag, search, the preview of a result, its tutorial and its use. */
@RunWith(RobolectricTestRunner.class)
public class ShadowMainActivityTest {
    /**
     * Started in setUp and stopped in tearDown for every test.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // The URL goes under sp_path and the debug flag under SP_URL_isDebug. initServerUrl is
        // called only after both are committed.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("sp_path", backend.baseUrl()).putBoolean("SP_URL_isDebug", true).commit();
        app.initServerUrl();
        // Each row is id, title and tag. Rows 1 and 2 share a tag, row 3 has its own, and rows 1
        // and 3 share the title prefix the search test looks for.
        String[][] rows = {{"1", "海边日落", "旅行"}, {"2", "古镇漫步", "旅行"}, {"3", "海边剧情", "剧情片"}};
        for (String[] row : rows) {
            JsonObject t = new JsonObject();
            // The same id serves as both template_id and video_id.
            t.addProperty("template_id", Integer.parseInt(row[0]));
            t.addProperty("video_id", Integer.parseInt(row[0]));
            t.addProperty("template_title", row[1]);
            t.addProperty("tag", row[2]);
            // The video source and poster are left empty strings.
            t.addProperty("video_outputSrc", "");
            t.addProperty("video_poster", "");
            backend.insert("templates", t);
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Tries at most 200 rounds, each idling the main looper and then sleeping 20 ms, so it gives
     * up after about 4 s of sleeps. It never fails by itself; the caller's assertion reports a
     * condition that was never met.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The titles a template list shows, once it has them. */
    private static List<String> titles(RecyclerView rows, int count) throws InterruptedException {
        // The list must use a BaseQuickAdapter. Once its data size equals count, each item's
        // template_title is collected in adapter order.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        until(() -> adapter.getData().size() == count);
        List<String> titles = new ArrayList<>();
        for (Object t : adapter.getData()) {
            titles.add(((TemplateRecommendListObject) t).getTemplate_title());
        }
        return titles;
    }

    @Test
    public void eachTabListsItsTagsTemplatesAndATapOrASearchPreviewsThem() throws Exception {
        ActivityController<ShadowMainActivity> main = Robolectric.buildActivity(ShadowMainActivity.class).setup();
        ActivityController<ShadowMainSearchActivity> search = null;
        try {
            // The pager's adapter exposes its fragments, so each tab's list can be reached without
            // swiping.
            ViewPager pager = main.get().findViewById(ViewIds.view_pager);
            List<Fragment> tabs = ((TabsPagerAdapter) pager.getAdapter()).fragments;
            // Tab 0 lists the first tag's two templates in the order they were inserted.
            RecyclerView travel = tabs.get(0).requireView().findViewById(ViewIds.recycler_view);
            assertEquals(Arrays.asList("海边日落", "古镇漫步"), titles(travel, 2));
            // Switching to page 4 and idling lets the page change settle before that tab's view is
            // read; it must show only the other tag's template.
            pager.setCurrentItem(4);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("海边剧情"), titles(tabs.get(4).requireView().findViewById(ViewIds.recycler_view), 1));

            // Lays out the list so its rows exist as children. Clicking child 1 (the second title)
            // starts the preview with intent_int 1 and both templates of the tab in the list
            // extra.
            JobRun.layout(travel);
            travel.getChildAt(1).performClick();
            Intent preview = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(ShadowMainVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals(1, preview.getIntExtra("intent_int", -1));
            assertEquals(2, preview.getParcelableArrayListExtra("intent_parcelable_array_list").size());

            // Tapping the title bar's middle view starts the search activity, which is then built
            // from the intent it left behind.
            main.get().findViewById(R.id.tv_title_bar_mid).performClick();
            search = Robolectric.buildActivity(ShadowMainSearchActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
            EditText text = search.get().findViewById(R.id.et_title_bar_mid);
            text.setText("海边");
            // The search action with the shared prefix returns the two matching templates from
            // different tags, in seeded order.
            text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView found = search.get().findViewById(ViewIds.recycler_view);
            assertEquals(Arrays.asList("海边日落", "海边剧情"), titles(found, 2));
            JobRun.layout(found);
            // In the search results too, the tapped row's position arrives in intent_int.
            found.getChildAt(1).performClick();
            preview = shadowOf(search.get()).getNextStartedActivity();
            assertEquals(1, preview.getIntExtra("intent_int", -1));
            assertEquals(14, preview.getIntExtra("intent_int_2", -1));
        } finally {
            // Still null when the test stopped before the search activity was built.
            if (search != null) {
                search.pause().stop().destroy();
            }
            main.pause().stop().destroy();
        }
    }

    /** The tutorial plays the template's video; the speed picked in its player's settings takes effect. */
    @Test
    public void theTutorialButtonPlaysTheTemplatesTutorial() {
        // Registers the URL with ShadowMediaPlayer as 60000 ms long with no preparation delay, so
        // the tutorial player can prepare and play it.
        String url = backend.baseUrl() + "v/1.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A template with a tutorial flag whose output source is the registered URL.
        TemplateRecommendListObject template = new com.google.gson.Gson().fromJson(
                "{\"template_id\":1,\"template_title\":\"海边日落\",\"template_hasTutorial\":true,\"video_outputSrc\":\"" + url + "\"}",
                TemplateRecommendListObject.class);
        ArrayList<TemplateRecommendListObject> list = new ArrayList<>();
        list.add(template);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShadowMainVideoPreviewActivity.class)
                .putParcelableArrayListExtra("intent_parcelable_array_list", list).putExtra("intent_int", 0);
        ActivityController<ShadowMainVideoPreviewActivity> preview = Robolectric.buildActivity(ShadowMainVideoPreviewActivity.class, intent).setup();
        ActivityController<PlayTemplateTutorialsActivity> tutorial = null;
        try {
            RecyclerView rows = preview.get().findViewById(ViewIds.recycler_view);
            JobRun.layout(rows);
            // The first row's tutorial control must start PlayTemplateTutorialsActivity, whose
            // title bar then shows the template's title.
            rows.getChildAt(0).findViewById(R.id.cl_template_tutorials).performClick();
            Intent next = shadowOf(preview.get()).getNextStartedActivity();
            assertEquals(PlayTemplateTutorialsActivity.class.getName(), next.getComponent().getClassName());
            tutorial = Robolectric.buildActivity(PlayTemplateTutorialsActivity.class, next).setup();
            assertEquals("海边日落", ((TextView) tutorial.get().findViewById(R.id.tv_title_bar_mid)).getText().toString());
            DefinitionWeVideoView player = tutorial.get().findViewById(ViewIds.weVideoView);
            // Playback starts asynchronously, so the test waits for STATE_PLAYING before opening
            // the settings.
            JobRun.waitFor(() -> player.getCurrentPlayState() == BaseWeVideoView.STATE_PLAYING);
            player.findViewById(R.id.iv_setting).performClick();
            // The settings button shows a popup window. The 1.5× speed entry is clicked in the
            // latest popup's content view, and the player's speed must then be exactly 1.5.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_speed_1_5).performClick();
            assertEquals(1.5f, player.getSpeed(), 0f);
            // The title bar's left button must finish the tutorial screen.
            tutorial.get().findViewById(R.id.iv_title_bar_left).performClick();
            assertTrue(tutorial.get().isFinishing());
        } finally {
            if (tutorial != null) {
                tutorial.pause().stop().destroy();
            }
            preview.pause().stop().destroy();
        }
    }

    /** "剪同款": the template's clip config is fetched and the shoot screen opens with it (it shoots, joins and edits, see MyDouVideoCaptureActivity4Test). */
    @Test
    public void usingATemplateOpensTheShootScreenWithItsClipConfig() throws Exception {
        // A user is created and signed in, and all four permissions are granted, before the
        // preview opens.
        JobRun.signIn(backend, JobRun.user(backend, "阿海"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ArrayList<TemplateRecommendListObject> list = new ArrayList<>();
        list.add(new com.google.gson.Gson().fromJson("{\"template_id\":3,\"template_title\":\"海边剧情\",\"video_outputSrc\":\"\"}",
                TemplateRecommendListObject.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShadowMainVideoPreviewActivity.class)
                .putParcelableArrayListExtra("intent_parcelable_array_list", list).putExtra("intent_int", 0);
        ActivityController<ShadowMainVideoPreviewActivity> preview = Robolectric.buildActivity(ShadowMainVideoPreviewActivity.class, intent).setup();
        try {
            RecyclerView rows = preview.get().findViewById(ViewIds.recycler_view);
            JobRun.layout(rows);
            // The shoot screen starts only after the clip-config request returns, so the test
            // polls with peek. Peek leaves the intent in place for getNextStartedActivity.
            rows.getChildAt(0).findViewById(R.id.tv_jian_tong_kuan).performClick();
            until(() -> shadowOf(preview.get()).peekNextStartedActivity() != null);
            Intent shoot = shadowOf(preview.get()).getNextStartedActivity();
            assertEquals(MyDouVideoCaptureActivity4.class.getName(), shoot.getComponent().getClassName());
            // The config handed to the shoot screen carries the template's title, and the backend
            // must have received the clip-config call.
            TemplateClipConfig config = shoot.getParcelableExtra("intent_parcelable");
            assertEquals("海边剧情", config.getTitle());
            assertTrue(backend.calls.contains("/api/cms/template/member/clip-config"));
        } finally {
            preview.pause().stop().destroy();
        }
    }

    @Test
    public void anEmptySearchAsksForTextAndSendsNothing() {
        // Built with no intent. The search action on the empty field must show the prompt toast
        // and make no backend call.
        ShadowMainSearchActivity search = Robolectric.buildActivity(ShadowMainSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_title_bar_mid)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.calls.isEmpty());
    }
}
