/*
 * Robolectric tests of publishing a video from ReleaseVideoActivity, opened with the path of a
 * small file written in setUp. Side screens opened for a result (the cover picker, the showcase
 * picker and the location picker) are started as their own activities, and their result intents
 * are handed back with receiveResult. The upload itself runs in MySyncUploadService, which the
 * test builds and starts from the service intent the screen queued, then checks the "videos" row,
 * the toasts and the feeds. setUp also gives the signed-in user a vipcode and registers a frame
 * and a 7000 ms duration for the file with the shadow MediaMetadataRetriever. Every activity a
 * test starts is tracked and destroyed in tearDown, before the backend stops.
 */
package com.jalsara.mbdh.release;

import static com.jalsara.mbdh.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.AddLocationEntity;
import com.jalsara.mbdh.home.HomeRecommendTabFragment;
import com.jalsara.mbdh.main.HomeFragment;
import com.jalsara.mbdh.main.MainActivity;
import com.jalsara.mbdh.main.MeFragment;
import com.jalsara.mbdh.me.MeMyZuoPing3TabFragment;
import com.jalsara.mbdh.me.MeMyZuoPing3TabNewUIFragment;
import com.jalsara.mbdh.huaweivod.upload.MySyncUploadService;
import com.jalsara.mbdh.location.AddLocationActivity;
import com.jalsara.mbdh.shopwindow.ShopWindowSelectActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Publishing: a recorded video handed to the publish screen, its cover, a good of the showcase, and the upload. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {
    private Backend backend;
    /**
     * Controllers from start(); tearDown takes each through pause, stop and destroy so no screen
     * outlives its test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * MainActivity controllers are kept apart because they are closed with JobRun.destroyMain
     * rather than the plain chain.
     */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();
    /**
     * Written in setUp; aFailedUploadSaysSo rewrites it after the upload has been queued.
     */
    private File video;

    @Before
    public void setUp() throws Exception {
        // Screens that other test classes leave alive stay subscribed on the default EventBus; the
        // "published" event goes to a fresh bus, as in a new process.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // With the static set to null, the next EventBus.getDefault() builds a new bus.
        bus.setAccessible(true);
        bus.set(null, null);
        JobRun.freshTabs();
        backend = JobRun.start();
        JsonObject user = JobRun.user(backend, "ann");
        // The code comes from the user's id, e.g. id "5" gives "V5";
        // publishingNeedsAProfileCodeAndASignIn shows that a user without one cannot publish.
        user.addProperty("vipcode", "V" + user.get("id").getAsString());
        JobRun.signIn(backend, user);
        MMKV.defaultMMKV().encode("sp_lastStartAppCurrentTimeMillisLong", System.currentTimeMillis());
        video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Only the bytes matter: "frames of the sea" is 17 bytes in UTF-8, and that length is
            // what the row's "size" must equal.
            out.write("frames of the sea".getBytes(StandardCharsets.UTF_8));
        }
        // An 8x8 frame at time 0 and a duration of "7000" ms are registered for this exact path,
        // so cover and duration reads return data without decoding anything.
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, frame);
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "7000");
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        for (ActivityController<MainActivity> main : mains) {
            JobRun.destroyMain(main);
        }
        JobRun.stop(backend);
        JobRun.freshTabs();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        // Idles after setup so work the new screen posted has run before the caller looks at it.
        JobRun.idle();
        return c.get();
    }

    /** How the capture screens open it: the compiled video's path under "compilePath". */
    private ReleaseVideoActivity publishScreen() {
        return start(ReleaseVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReleaseVideoActivity.class)
                .putExtra("compilePath", video.getAbsolutePath()));
    }

    /** The service the screen starts, run as the system would run it. */
    private void runUploadService(Activity screen) {
        // getNextStartedService removes the intent from the queue, so each queued upload runs at
        // most once.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertEquals(MySyncUploadService.class.getName(), service.getComponent().getClassName());
        // create() and then startCommand with flags 0 and startId 1 run the service's start on the
        // test thread.
        Robolectric.buildService(MySyncUploadService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void publishingAVideoUploadsItAndCreatesItsRow() {
        ReleaseVideoActivity screen = publishScreen();
        ((EditText) screen.findViewById(R.id.et_title)).setText("sea #trip ");

        screen.findViewById(R.id.tv_release).performClick();
        JobRun.idle();
        // The dialog shown when no cover was picked; its right button goes on with the publish.
        Dialog noCover = ShadowDialog.getLatestDialog();
        noCover.findViewById(com.huawei.push.R.id.tv_right).performClick();
        // peek leaves the intent queued for runUploadService to take.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        runUploadService(screen);

        // The screen finishes once the upload has been created.
        waitFor(screen::isFinishing);
        JsonObject row = backend.table("videos").get(0);
        assertEquals("CREATED", row.get("uploadStatus").getAsString());
        // kept as the list of items the feeds read (LatestEntityListObject.description)
        assertEquals("sea #trip", row.get("description").getAsJsonArray().get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("clip.mp4", row.get("videoName").getAsString());
        // The row's size equals the file's length, 17 bytes here.
        assertEquals("0", row.get("shareType").getAsString());
        assertEquals(video.length(), row.get("size").getAsLong());
        // every request of the screen was answered: the only toast is the upload's
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        // the next start lists it in the home feed and in my works, as the feeds read a video
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        mains.add(main);
        HomeFragment home = HomeFragment.Companion.getInstance();
        ViewPager pager = home.requireView().findViewById(R.id.viewpager);
        // The page the pager shows first is the recommend tab, taken from the home fragment's own
        // adapter.
        HomeRecommendTabFragment recommend = (HomeRecommendTabFragment) home.getPagerAdapter().getItem(pager.getCurrentItem());
        waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getData().size() == 1);
        assertEquals(row.get("videoId").getAsInt(), recommend.getAdapter().getData().get(0).getVideoId());
        main.get().findViewById(R.id.menu_me).performClick();
        waitFor(() -> MeFragment.Companion.getInstance().isAdded());
        // The works list is two levels down: the first fragment of MeFragment, then that
        // fragment's first fragment.
        MeMyZuoPing3TabFragment works = (MeMyZuoPing3TabFragment) ((MeMyZuoPing3TabNewUIFragment)
                MeFragment.Companion.getInstance().fragments.get(0)).getFragments().get(0);
        waitFor(() -> works.adapter.getData().size() == 1);
        assertEquals("sea #trip", works.adapter.getData().get(0).getDescription().get(0).getValue());
    }

    /** 表演视频 opens its own tag list. */
    @Test
    public void thePerformanceTabShowsItsTags() {
        ReleaseVideoActivity screen = publishScreen();
        screen.findViewById(R.id.tv_bysp).performClick();
        // tv_bysp switches to the performance tab, which makes its tag layout visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tag_flow_layout_bybq).getVisibility());
    }

    /** A file changed after it was hashed is refused by the storage: the screen says the upload failed. */
    @Test
    public void aFailedUploadSaysSo() throws Exception {
        ReleaseVideoActivity screen = publishScreen();
        screen.findViewById(R.id.tv_release).performClick();
        JobRun.idle();
        ShadowDialog.getLatestDialog().findViewById(com.huawei.push.R.id.tv_right).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        // The file is rewritten after the screen queued the service and before the service runs,
        // so the bytes sent differ from those prepared at the tap.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write("frames changed after hashing".getBytes(StandardCharsets.UTF_8));
        }
        runUploadService(screen);

        // String.valueOf turns the toast's CharSequence, or null before any toast, into a String,
        // so the equals check compares text.
        waitFor(() -> "创建失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("FAILED", backend.table("videos").get(0).get("uploadStatus").getAsString());
        // On failure the row stays as FAILED and the screen stays open.
        assertFalse(screen.isFinishing());
    }

    /** A user with an open showcase: its goods row (小黄车) shows, a good picked there goes out with the video. */
    @Test
    public void aGoodFromMyShowcaseGoesOutWithTheVideo() {
        // The only user made in setUp is ann, the signed-in user, so row 0 is the publisher.
        JsonObject me = backend.table("users").get(0);
        me.addProperty("hasShowcase", true);
        me.addProperty("openShowcase", true);
        JsonObject product = backend.insert("products", new JsonObject());
        // productId repeats the product row's own id.
        product.addProperty("productId", product.get("id").getAsInt());
        product.addProperty("title", "竹编茶盘");
        JsonObject shown = new JsonObject();
        shown.addProperty("userId", me.get("id").getAsString());
        shown.addProperty("productId", product.get("id").getAsInt());
        // myProductId is the showcase row's id, not the product's, and that is the id the
        // published video must carry.
        int myProductId = backend.insert("showcase", shown).get("id").getAsInt();

        ReleaseVideoActivity screen = publishScreen();
        // The goods row appears only after the screen has loaded the showcase, so the test polls
        // before tapping it.
        waitFor(() -> screen.findViewById(R.id.ll_xiao_huang_che).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.ll_xiao_huang_che).performClick();
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        ShopWindowSelectActivity showcase = start(ShopWindowSelectActivity.class, open);
        RecyclerView list = showcase.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Laid out so position 0 has a view holder; without layout,
        // findViewHolderForAdapterPosition would return null.
        JobRun.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_select).performClick();
        // The picker's result intent goes back under the very intent that opened it, with
        // RESULT_OK.
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(showcase).getResultIntent());
        assertEquals("竹编茶盘", ((TextView) screen.findViewById(R.id.tv_xiao_huang_che_name)).getText().toString());

        screen.findViewById(R.id.tv_release).performClick();
        JobRun.idle();
        ShadowDialog.getLatestDialog().findViewById(com.huawei.push.R.id.tv_right).performClick();
        // This test does not run the service; the row appears as soon as the publish request is
        // answered.
        waitFor(() -> !backend.table("videos").isEmpty());
        assertEquals(myProductId, backend.table("videos").get(0).get("myProductId").getAsInt());
    }

    @Test
    public void aCoverIsPickedFromTheVideoAndSentWithIt() {
        ReleaseVideoActivity screen = publishScreen();
        screen.findViewById(R.id.tv_fenmian).performClick();
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        // tv_fenmian opens the cover picker for a result.
        assertEquals(VideoUploadSetVideoCoverActivity.class.getName(), open.getComponent().getClassName());

        VideoUploadSetVideoCoverActivity cover = start(VideoUploadSetVideoCoverActivity.class, open);
        cover.findViewById(R.id.btn_upload).performClick();
        waitFor(cover::isFinishing);
        Intent picked = shadowOf(cover).getResultIntent();
        // The picked cover comes back as a file path under "intent_string", and the file must not
        // be empty.
        String path = picked.getStringExtra("intent_string");
        assertTrue(new File(path).length() > 0);
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, picked);

        // With a cover picked, no dialog is confirmed: the tap alone leads to the queued service.
        screen.findViewById(R.id.tv_release).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        JsonObject row = backend.table("videos").get(0);
        // The poster is a URL under the backend's "files/", and exactly one file row carries a
        // userId, the uploaded cover.
        assertTrue(row.get("poster").getAsString().startsWith(backend.baseUrl() + "files/"));
        assertEquals(1, backend.where("files", f -> f.has("userId")).size());
    }

    @Test
    public void aPickedLocationComesBackToThePublishScreen() throws Exception {
        ReleaseVideoActivity screen = publishScreen();
        screen.findViewById(R.id.ll_add_location).performClick();
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AddLocationActivity.class.getName(), open.getComponent().getClassName());
        AddLocationActivity pick = start(AddLocationActivity.class, open);

        // The location SDK's first fix starts a nearby search; its reply is handed in as the SDK would.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        fix.setDistrict("西湖区");
        // The fix goes to the screen's listener, which starts the nearby search.
        pick.getLocationListener().onLocationChanged(fix);
        // Read by reflection so the result built below carries the screen's own query object.
        Field query = AddLocationActivity.class.getDeclaredField("poiQuery");
        query.setAccessible(true);
        PoiItem lake = new PoiItem("p1", new LatLonPoint(30.26, 120.15), "断桥", "北山街");
        lake.setDistance(800);
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(lake);
        pick.onPoiSearched(PoiResult.createPagedResult((PoiSearch.Query) query.get(pick), null, null, null, 20, 1, pois), 1000);
        assertEquals(1, pick.getAdapter().getData().size());
        // The detailed address joins province, city, district and the POI's snippet: 浙江省 + 杭州市 +
        // 西湖区 + 北山街.
        assertEquals("浙江省杭州市西湖区北山街", ((AddLocationEntity) pick.getAdapter().getData().get(0)).getAddressDetailed());

        // The click listener is called directly for row 0; the View passed is a throwaway.
        pick.getAdapter().getOnItemClickListener().onItemClick(pick.getAdapter(), new View(pick), 0);
        assertTrue(pick.isFinishing());
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("断桥", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        // Longitude 120.15 is the POI's, not the fix's 120.16, so the picked place, not the device
        // position, comes back.
        assertEquals(120.15, screen.getPickedLocation().getLongitude(), 1e-9);
    }

    @Test
    public void publishingNeedsAProfileCodeAndASignIn() {
        ReleaseVideoActivity screen = publishScreen();
        // Signing in bob replaces ann; bob has no vipcode.
        JobRun.signIn(backend, JobRun.user(backend, "bob")); // a profile not yet completed: no vipcode
        screen.findViewById(R.id.tv_release).performClick();
        JobRun.idle();
        // No credentials row and no dialog: the tap stopped before the no-cover dialog and before
        // any upload request.
        assertTrue(backend.table("credentials").isEmpty());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Removing the access token signs the user out.
        MMKV.defaultMMKV().removeValueForKey("sp_access_token");
        screen.startTimeMillis = 0; // a later tap, past the double-tap guard
        screen.findViewById(R.id.tv_release).performClick();
        // Signed out, the tap opens LoginActivity, and still no credentials are requested.
        assertEquals(com.jalsara.mbdh.login.ui.login.LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.table("credentials").isEmpty());
    }
}
