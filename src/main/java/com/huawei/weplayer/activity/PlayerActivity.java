package com.huawei.weplayer.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.huawei.weplayer.DB.DaoMaster;
import com.huawei.weplayer.DB.DownLoadInfo;
import com.huawei.weplayer.DB.DownLoadInfoDao;
import com.huawei.weplayer.R;
import com.huawei.weplayer.adapter.LiveOrVodPagerAdapter;
import com.huawei.weplayer.download.VideoPreloadManager;
import com.huawei.weplayer.event.DownloadEvent;
import com.huawei.weplayer.event.RecoredEvent;
import com.huawei.weplayer.event.SetSpeedEvent;
import com.huawei.weplayer.util.LogUtils;
import com.huawei.weplayer.videocontroller.DefinitionController;
import com.huawei.weplayer.weplayer.DefinitionWeVideoView;
import com.huawei.weplayer.weplayer.PlayerConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.DataReporting.PeriodicReportDate;

/**
 * The player screen: the video with its controller on top (definition, speed, download), and
 * below it three pages: the play list, the playback log and the download cache with its progress.
 * Extras: "playUrl" and "playTitle" (the video), "isLive", and "definitions" (a map of definition
 * name to url) when the video comes in several definitions.
 */
public class PlayerActivity extends AppCompatActivity {
    public static final String LIVE_PLAY_LIST = "live_play_list";
    /** Rows of the downloaded videos, shared by the download manager and the cache page. */
    public static DownLoadInfoDao downLoadInfoDao;

    private DefinitionWeVideoView weVideoView;
    private DefinitionController controller;
    private final Fragment[] fragments = new Fragment[3];
    private final String[] titles = new String[]{"播放列表", "播放日志", "离线缓存"};
    private boolean isLive;
    private String playTitle;
    private String contentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weplayer_activity_player);
        // Static and created once per process; download() may already have created it without this
        // activity.
        if (downLoadInfoDao == null) {
            downLoadInfoDao = DaoMaster.newDevSession(getApplicationContext(), "weplayer.db").getDownLoadInfoDao();
        }
        isLive = getIntent().getBooleanExtra("isLive", false);
        playTitle = getIntent().getStringExtra("playTitle");
        weVideoView = findViewById(R.id.player);
        weVideoView.setPlayerConfig(new PlayerConfig.Builder().autoRotate().build());
        controller = new DefinitionController(this);
        if (isLive) {
            controller.setLive();
        } else {
            controller.updatePlayUI();
        }
        weVideoView.setVideoController(controller);
        ViewPager viewPager = findViewById(R.id.vp_play_list);
        viewPager.setAdapter(new LiveOrVodPagerAdapter(getSupportFragmentManager(), this, fragments, titles));
        // Registering delivers any sticky SetSpeedEvent at once, so weVideoView must already be
        // set up above this line.
        EventBus.getDefault().register(this);
        Serializable definitions = getIntent().getSerializableExtra("definitions");
        // Any Map extra counts as definitions, and its entries are taken to be String to String.
        if (definitions instanceof Map) {
            @SuppressWarnings("unchecked")
            LinkedHashMap<String, String> map = new LinkedHashMap<>((Map<String, String>) definitions);
            weVideoView.setDefinitionVideos(map);
            startTitled(playTitle);
        } else {
            // A missing playUrl leaves nothing playing.
            startPlay(getIntent().getStringExtra("playUrl"), playTitle);
        }
    }

    /** Fills a page of the pager the first time it is asked for. */
    public void initFragment(int position) {
        // position indexes the three-entry fragments array, so it must be 0 to 2.
        fragments[position] = LiveFragment.newInstance(position, isLive, playTitle);
    }

    public DefinitionWeVideoView getWeVideoView() {
        return weVideoView;
    }

    /** Plays a url (a stream, a web address or a downloaded file) under a title. */
    public void startPlay(String url, String title) {
        // A null url leaves the current video playing.
        if (url == null) {
            return;
        }
        // Releases the current player before switching, then sets the url as the only definition.
        weVideoView.release();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("原画", url);
        weVideoView.setDefinitionVideos(map);
        startTitled(title);
    }

    private void startTitled(String title) {
        playTitle = title;
        controller.setTitle(title == null ? "" : title);
        weVideoView.setTitle(title);
        PeriodicReportDate.setPlayUrl(weVideoView.getmCurrentUrl());
        weVideoView.start(isLive);
    }

    /** Adds the url to the download list (once) and starts or resumes its download. */
    public void doDownLoad(String url) {
        if (url == null) {
            return;
        }
        // Remembered even when the url's record already exists; clearContentId resets it.
        contentId = url;
        download(this, url);
    }

    /** The download of any player's controller: the url's download record (added once) and its download. */
    public static void download(Context context, String url) {
        if (url == null) {
            return;
        }
        // Lets this static path work before any activity's onCreate has run.
        if (downLoadInfoDao == null) {
            downLoadInfoDao = DaoMaster.newDevSession(context.getApplicationContext(), "weplayer.db").getDownLoadInfoDao();
        }
        // One row per url. An existing record is not duplicated, but the preload below runs again.
        if (downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(url)).list().isEmpty()) {
            // state 4: waiting for data
            downLoadInfoDao.insert(new DownLoadInfo(null, 0L, 0L, 0L, 4, 0L, url, url, true,
                    VideoPreloadManager.CACHE_DIR));
        }
        VideoPreloadManager.getInstance(context).preloadVideo(url);
    }

    /** Forgets the video whose download was asked for last. */
    public void clearContentId() {
        contentId = null;
    }

    public String getContentId() {
        return contentId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSpeed(SetSpeedEvent event) {
        // Removed once applied, so a later subscriber does not get the old speed when it
        // registers.
        EventBus.getDefault().removeStickyEvent(event);
        weVideoView.setSpeed(event.getSpeed());
    }

    /** The download button: picks a definition when there are several, then downloads it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(DownloadEvent event) {
        LinkedHashMap<String, String> definitions = weVideoView.getDefinitionVideos();
        // With two or more definitions a dialog picks the url. Otherwise the current url is
        // downloaded.
        if (definitions != null && definitions.size() > 1) {
            new DownloadCacheRateDialog(this, definitions, this::doDownLoad).show();
        } else {
            doDownLoad(weVideoView.getmCurrentUrl());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecord(RecoredEvent event) {
        LogUtils.d("record " + weVideoView.getmCurrentUrl());
    }

    @Override
    public void onBackPressed() {
        // The view handles back first; the activity closes only when the view declines.
        if (!weVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        weVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        weVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before release so no event reaches a released view.
        EventBus.getDefault().unregister(this);
        weVideoView.release();
        super.onDestroy();
    }
}
