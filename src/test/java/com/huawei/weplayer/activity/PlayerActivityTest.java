/*
 * Robolectric tests of PlayerActivity against a backend that JobRun starts for each test.
 * storedVideo puts bytes in the backend's files table and registers the url with
 * ShadowMediaPlayer. start builds the activity from an intent and lets the main looper run
 * briefly, and each test drives views by clicks. The download tests wait on the static
 * downLoadInfoDao records or on the copy's length, then compare the copied file byte for byte.
 * tearDown destroys the activity before the backend stops.
 */
package com.huawei.weplayer.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.google.gson.JsonObject;
import com.huawei.weplayer.DB.DownLoadInfoDao;
import com.huawei.weplayer.R;
import com.huawei.weplayer.download.VideoPreloadManager;
import com.huawei.weplayer.weplayer.BaseWeVideoView;
import com.huawei.weplayer.weplayer.DefinitionWeVideoView;
import com.jalsara.mbdh.JobRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.LinkedHashMap;

import backend.Backend;

/** The player screen: its definition menu and speed setting, and downloading the video with its progress on the cache page. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private Backend backend;
    /**
     * Kept so tearDown can pause, stop and destroy whichever activity a test started; it stays
     * null when none was.
     */
    private ActivityController<PlayerActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = JobRun.start();
        PlayerActivity.downLoadInfoDao = null; // a fresh database for each run of the screen
    }

    @After
    public void tearDown() throws Exception {
        // The activity is shut first, then the backend.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        JobRun.stop(backend);
    }

    /** A video file stored on the backend, as its url; the player knows it as a one-minute video. */
    private String storedVideo(String assetId, byte[] bytes) {
        JsonObject file = new JsonObject();
        file.addProperty("assetId", assetId);
        // The bytes go in as Base64 in the row's data field, and the url built below fetches them
        // by asset id.
        file.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        backend.insert("files", file);
        String url = backend.baseUrl() + "obs/file?asset_id=" + assetId;
        // The second MediaInfo argument is a preparation delay of 0, so prepare finishes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return url;
    }

    private PlayerActivity start(Intent intent) {
        // setClass is applied to the caller's intent, so its extras reach the activity unchanged.
        intent.setClass(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        // Ten milliseconds of looper time let the work posted during setup run before the test
        // inspects the screen.
        idle(10);
        return controller.get();
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs the tasks falling due, instead of
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theDefinitionMenuAndTheSpeedSettingChangeThePlayback() {
        // LinkedHashMap keeps insertion order, and the menu check below expects 高清, put second, at
        // index 1.
        LinkedHashMap<String, String> definitions = new LinkedHashMap<>();
        definitions.put("标清", storedVideo("41", new byte[]{1}));
        definitions.put("高清", storedVideo("42", new byte[]{2}));
        PlayerActivity activity = start(new Intent().putExtra("playTitle", "Lake").putExtra("definitions", definitions));
        DefinitionWeVideoView player = activity.getWeVideoView();
        assertEquals(BaseWeVideoView.STATE_PLAYING, player.getCurrentPlayState());
        assertEquals(definitions.get("标清"), player.getmCurrentUrl());

        TextView definition = activity.findViewById(R.id.tv_definition);
        assertEquals(View.VISIBLE, definition.getVisibility());
        definition.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("高清", menu.getMenu().getItem(1).getTitle().toString());
        ((ShadowPopupMenu) Shadow.extract(menu)).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        idle(10);
        assertEquals(definitions.get("高清"), player.getmCurrentUrl());
        assertEquals("高清", definition.getText().toString());
        assertEquals(BaseWeVideoView.STATE_PLAYING, player.getCurrentPlayState());

        activity.findViewById(R.id.iv_setting).performClick();
        // The settings popup is found as the application's latest PopupWindow; dismissing it at
        // the end leaves no window open.
        PopupWindow settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        settings.getContentView().findViewById(R.id.tv_speed_1_5).performClick();
        idle(10);
        // A zero delta makes this an exact comparison: the 1.5 button must give exactly 1.5f.
        assertEquals(1.5f, player.getSpeed(), 0f);
        settings.dismiss();
    }

    @Test
    public void theDownloadButtonStoresTheVideoAndTheCachePageShowsItsProgress() throws Exception {
        // (byte) i repeats the same 256 values, so a shifted or truncated copy fails the array
        // comparison.
        byte[] bytes = new byte[20000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        String url = storedVideo("43", bytes);
        PlayerActivity activity = start(new Intent().putExtra("playUrl", url).putExtra("playTitle", "Lake"));

        activity.findViewById(R.id.iv_record_or_download).performClick();
        // The expected copy is named "downed" plus the videocache MD5 name of the url, inside
        // VideoPreloadManager.CACHE_DIR.
        File copy = new File(VideoPreloadManager.CACHE_DIR, "downed" + new Md5FileNameGenerator().generate(url));
        // Waits until the url's first download record reports state 3, and only then reads the
        // file.
        JobRun.waitFor(() -> PlayerActivity.downLoadInfoDao.queryBuilder()
                .where(DownLoadInfoDao.Properties.Url.eq(url)).list().get(0).getState() == 3);
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));

        ((ViewPager) activity.findViewById(R.id.vp_play_list)).setCurrentItem(2);
        // 1100 ms is one full second plus a 100 ms margin, so at least one read of the records has
        // run.
        idle(1100); // the cache page reads the download records every second
        // Finds the cache page as the LiveFragment created with the list argument 2.
        Fragment cache = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveFragment && f.requireArguments().getInt("list") == 2).findFirst().get();
        RecyclerView rows = cache.requireView().findViewById(R.id.rv_live_play_list);
        // Rows exist only after a layout pass, which getChildAt(0) needs.
        JobRun.layout(rows);
        View row = rows.getChildAt(0);
        assertEquals(100, ((ProgressBar) row.findViewById(R.id.seek_download)).getProgress());
        // 20000 bytes over 1024 is 19.53, shown with one decimal as 19.5 KB for both the done and
        // total sizes.
        assertEquals("19.5 KB/19.5 KB", ((TextView) row.findViewById(R.id.tv_download_total_size)).getText().toString());
        assertEquals("下载完成", ((TextView) row.findViewById(R.id.tv_download_speed)).getText().toString());
    }

    /** A paused download resumed from a server that sends the whole file again (no range) keeps just that file. */
    @Test
    public void aResumedDownloadFromAServerThatIgnoresTheRangeKeepsTheFileWhole() throws Exception {
        byte[] bytes = new byte[20000];
        for (int i = 0; i < bytes.length; i++) {
            // A different byte pattern (i * 7 cut to a byte) from the previous test, so the two
            // files differ.
            bytes[i] = (byte) (i * 7);
        }
        String url = storedVideo("44", bytes);
        PlayerActivity activity = start(new Intent().putExtra("playUrl", url).putExtra("playTitle", "Lake"));
        File copy = new File(VideoPreloadManager.CACHE_DIR, "downed" + new Md5FileNameGenerator().generate(url));
        copy.getParentFile().mkdirs();
        // The copy starts with the first 5000 bytes, as a download stopped partway would leave it.
        Files.write(copy.toPath(), java.util.Arrays.copyOf(bytes, 5000));
        // A matching record for the url is stored before the click. Were the whole 20000-byte
        // reply appended after the 5000 bytes, the copy would be 25000 bytes and the comparison
        // below would fail.
        PlayerActivity.downLoadInfoDao.insert(new com.huawei.weplayer.DB.DownLoadInfo(null, 25L, 20000L, 5000L, 1, 0L, url, url, true,
                VideoPreloadManager.CACHE_DIR));

        activity.findViewById(R.id.iv_record_or_download).performClick();

        JobRun.waitFor(() -> PlayerActivity.downLoadInfoDao.queryBuilder()
                .where(DownLoadInfoDao.Properties.Url.eq(url)).list().get(0).getState() == 3);
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }

    /** A video preloaded with no record of its own, while another video has one, is downloaded all the same. */
    @Test
    public void aVideoWithoutARecordOfItsOwnIsStillDownloaded() throws Exception {
        byte[] bytes = new byte[3000];
        java.util.Arrays.fill(bytes, (byte) 5);
        // The other video gets a record through PlayerActivity.download; the url under test never
        // does.
        String other = storedVideo("45", new byte[]{1});
        String url = storedVideo("46", bytes);
        start(new Intent().putExtra("playUrl", other).putExtra("playTitle", "Lake"));
        PlayerActivity.download(RuntimeEnvironment.getApplication(), other);
        File copy = new File(VideoPreloadManager.CACHE_DIR, "downed" + new Md5FileNameGenerator().generate(url));

        // Only a preload is asked for, yet the test expects a full copy to appear.
        VideoPreloadManager.getInstance(RuntimeEnvironment.getApplication()).preloadVideo(url);

        // With no record to poll, the test waits on the file length reaching 3000 bytes.
        JobRun.waitFor(() -> copy.length() == bytes.length);
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }
}
