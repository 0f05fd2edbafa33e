/*
 * Exercises the player module under Robolectric, with ShadowMediaPlayer serving each URL a test
 * registers (with a duration or an exception). The main looper is advanced by hand so that
 * preparing, playing and completing happen. The tests cover switching between named definitions
 * and the playerLog broadcast at completion. They also cover the error state for a missing or
 * failing URL, download records in the database, and the definition picker dialog. Caching through
 * a local HTTP server and reconnecting after a failure are covered last.
 */
package com.huawei.weplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.huawei.weplayer.DB.DaoMaster;
import com.huawei.weplayer.DB.DownLoadInfo;
import com.huawei.weplayer.DB.DownLoadInfoDao;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.huawei.weplayer.activity.DownloadCacheRateDialog;
import com.huawei.weplayer.download.VideoCacheManager;
import com.huawei.weplayer.weplayer.BaseWeVideoView;
import com.huawei.weplayer.weplayer.DefinitionWeVideoView;
import com.huawei.weplayer.weplayer.PlayerConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** The player module: definitions, the end-of-video broadcast, download records and the definition picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WePlayerTest {
    /**
     * Both only need to be registered with ShadowMediaPlayer through media; no server is started
     * for them.
     */
    private static final String SD = "http://127.0.0.1/v/sd.mp4";
    private static final String HD = "http://127.0.0.1/v/hd.mp4";

    /**
     * Registers the URL's media with the shadow player so preparing it succeeds and playback ends
     * after durationMs.
     */
    private static void media(String url, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /**
     * Advances the main looper's clock by ms, running every task due in that span; shadow playback
     * positions and completions move only with this clock.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void switchingDefinitionPlaysTheOtherUrlFromTheSamePlace() {
        media(SD, 60000);
        media(HD, 60000);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DefinitionWeVideoView player = new DefinitionWeVideoView(activity);
        LinkedHashMap<String, String> definitions = new LinkedHashMap<>();
        definitions.put("标清", SD);
        definitions.put("高清", HD);
        player.setDefinitionVideos(definitions);
        // Setting the map selects its first entry, so the LinkedHashMap's insertion order decides
        // the starting definition.
        assertEquals(SD, player.getmCurrentUrl());
        player.start(false);
        idle(10);
        assertEquals(BaseWeVideoView.STATE_PLAYING, player.getCurrentPlayState());
        idle(5000);
        long before = player.getCurrentPosition();
        // 5000 ms of looper time must leave the position at 4000 or more, allowing for the time
        // spent preparing.
        assertTrue(before >= 4000);

        player.switchDefinition("高清");
        assertEquals(HD, player.getmCurrentUrl());
        assertEquals("高清", player.getCurrentDefinition());
        idle(10);
        assertEquals(BaseWeVideoView.STATE_PLAYING, player.getCurrentPlayState());
        // The new URL resumes at or after the old position rather than from zero.
        assertTrue(player.getCurrentPosition() >= before);

        player.switchDefinition("蓝光"); // not offered: nothing changes
        assertEquals(HD, player.getmCurrentUrl());
        player.release();
        // Release takes the player back to idle.
        assertEquals(BaseWeVideoView.STATE_IDLE, player.getCurrentPlayState());
    }

    @Test
    public void theEndOfAVideoIsBroadcastWithItsUrl() {
        media(SD, 3000);
        Context context = RuntimeEnvironment.getApplication();
        List<String> steps = new ArrayList<>();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                steps.add(intent.getStringExtra("step"));
            }
        }, new IntentFilter("playerLog"));
        // The receiver is registered before playback starts, so the one completion broadcast is
        // caught.
        BaseWeVideoView player = new BaseWeVideoView(context);
        player.setUrl(SD);
        player.start();
        // 4000 ms runs past the 3000 ms duration, so completion fires once.
        idle(4000);
        assertEquals(BaseWeVideoView.STATE_PLAYBACK_COMPLETED, player.getCurrentPlayState());
        assertEquals(1, steps.size());
        // The step extra is the completion message, a comma and the URL.
        assertEquals("播放完成," + SD, steps.get(0));
    }

    @Test
    public void aUrlThePlayerCannotOpenEndsInTheErrorState() {
        BaseWeVideoView player = new BaseWeVideoView(RuntimeEnvironment.getApplication());
        player.start(); // no url
        // The error state is reached inside start itself, with no looper time needed.
        assertEquals(BaseWeVideoView.STATE_ERROR, player.getCurrentPlayState());
        assertFalse(player.isPlaying());
    }

    @Test
    public void downloadRecordsKeepTheirProgressByUrl() {
        DownLoadInfoDao dao = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "weplayer-test.db")
                .getDownLoadInfoDao();
        dao.insert(new DownLoadInfo(null, 0L, 0L, 0L, 4, 0L, SD, SD, true, "/cache/"));
        DownLoadInfo row = dao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(SD)).build().unique();
        row.setCompelete_progress(40L);
        row.setDownLoadSize(400L);
        row.setTotalSize(1000L);
        row.setState(0);
        dao.update(row);
        // detachAll empties the DAO's identity cache, so the next query builds a new entity from
        // the stored row instead of handing back the object just updated.
        dao.detachAll();
        DownLoadInfo again = dao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(SD)).list().get(0);
        assertEquals(Long.valueOf(40), again.getCompelete_progress());
        assertEquals(Long.valueOf(400), again.getDownLoadSize());
        assertEquals(Integer.valueOf(0), again.getState());
        // No row was stored for HD, so unique returns null rather than throwing.
        assertNull(dao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(HD)).build().unique());
    }

    @Test
    public void pickingADefinitionToDownloadHandsOnItsUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinkedHashMap<String, String> definitions = new LinkedHashMap<>();
        definitions.put("标清", SD);
        definitions.put("高清", HD);
        List<String> picked = new ArrayList<>();
        // The callback here only records the URL the dialog hands on.
        DownloadCacheRateDialog dialog = new DownloadCacheRateDialog(activity, definitions, picked::add);
        dialog.show();
        idle(10);
        RecyclerView list = dialog.findViewById(R.id.rv_download_rate);
        // The list is measured and laid out by hand so its view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 400, 400);
        // Position 1 is HD because of the map's insertion order.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, picked.size());
        assertEquals(HD, picked.get(0));
        // Picking also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCachingPlayerKeepsWhatItStreamsAndPlaysTheCopyNextTime() throws Exception {
        byte[] bytes = "lake video bytes".getBytes();
        // Port 0 lets the system pick a free port, read back when the url is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v/lake.mp4";
            Context context = RuntimeEnvironment.getApplication();
            // The copy is expected in the cache manager's directory under the name the MD5
            // generator gives the URL, so the test can read its bytes and know the file URI the
            // second player should open.
            File copy = new File(VideoCacheManager.getCacheDir(context), new Md5FileNameGenerator().generate(url));
            String copyUri = Uri.fromFile(copy).toString();
            // Both the remote URL and the file URI are registered, so the shadow player can open
            // whichever one it is given.
            media(url, 60000);
            media(copyUri, 60000);
            PlayerConfig cached = new PlayerConfig.Builder().enableCache().build();
            BaseWeVideoView first = new BaseWeVideoView(context);
            first.setPlayerConfig(cached);
            first.setUrl(url);
            first.start();
            // The copy is written off the test thread, so the file is polled for up to 10 seconds
            // of real time instead of idling the looper.
            long end = System.currentTimeMillis() + 10000;
            while (!copy.isFile() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
            // The first player still streams from the remote URL.
            assertEquals(DataSource.toDataSource(url), shadowOf(first.getmMediaPlayer()).getDataSource());

            BaseWeVideoView second = new BaseWeVideoView(context);
            second.setPlayerConfig(cached);
            second.setUrl(url);
            second.start();
            idle(10);
            assertEquals(BaseWeVideoView.STATE_PLAYING, second.getCurrentPlayState());
            // With the copy complete, the second player opens the local file instead of the
            // server.
            assertEquals(DataSource.toDataSource(copyUri), shadowOf(second.getmMediaPlayer()).getDataSource());
            first.release();
            second.release();
        } finally {
            // In finally so the server stops even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void anAutoContactPlayerConnectsAgainAfterAFailureAndAPlainOneStaysInError() {
        String url = "http://127.0.0.1/v/dropped.mp4";
        // Opening this URL throws until the shadow's static state is reset.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new java.io.IOException("connection reset"));
        Context context = RuntimeEnvironment.getApplication();
        BaseWeVideoView plain = new BaseWeVideoView(context);
        plain.setUrl(url);
        BaseWeVideoView contact = new BaseWeVideoView(context);
        contact.setPlayerConfig(new PlayerConfig.Builder().enableAutoContact().build());
        contact.setUrl(url);
        plain.start();
        contact.start();
        // Both players fail at start; only the auto-contact one is expected to try again when the
        // looper runs.
        assertEquals(BaseWeVideoView.STATE_ERROR, contact.getCurrentPlayState());
        ShadowMediaPlayer.resetStaticState(); // the connection is back
        // resetStaticState cleared the exception along with all registered media, so the URL is
        // registered again to open successfully.
        media(url, 60000);
        idle(10);
        // The retry happened within those 10 ms of looper time, while the plain player stayed
        // failed.
        assertEquals(BaseWeVideoView.STATE_PLAYING, contact.getCurrentPlayState());
        assertEquals(BaseWeVideoView.STATE_ERROR, plain.getCurrentPlayState());
        contact.release();
        plain.release();
    }
}
