/*
 * Hosts a screen where the user picks media for a template's clip slots, optionally records new
 * clips, attaches background music and compiles the result into one video. The bottom strip
 * adapter holds one ClipInfo per slot, sized from durationList. Picks made in the paged
 * MediaFragments arrive through onTotalNumChangeForActivity, which writes their paths into those
 * slots and rebuilds the NvsTimeline through createTimeline. Tapping the next button mutes the
 * clips and calls prepareMusic, which calls addMusicToTimeline. That method lays the music across
 * the timeline, checks that every slot is filled and that the duration is in range, then starts
 * compiling. Timeline, clip and music state is shared with other screens through the TimelineData
 * and BackupData singletons; onBackPressed clears them.
 */
package com.jalsara.mbdh.luxuryshadow2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.callback2.ClipItemListener2;
import app.callback2.MusicPlayListener2;
import app.callback2.SelectBottomListener2;
import app.callback2.SelectCompileCallback2;
import app.callback2.SelectCompileCallbackWithResult2;
import app.permission.callback.IndexCallback;
import app.share.wechat.AppUtils;
import app.itemtouch.ItemTouchCallback;
import app.util.Helpers;
import app.toast.ToastUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.huawei.base.util.LogUtils;
import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.base.BaseFragmentPagerAdapter;
import com.huawei.shortvideo.douvideo.MusicPlayer;
import com.huawei.shortvideo.edit.CompileVideoFragment;
import com.huawei.shortvideo.edit.data.BackupData;
import com.huawei.shortvideo.edit.data.BitmapData;
import com.huawei.shortvideo.edit.music.AudioUtil;
import com.huawei.shortvideo.edit.music.SelectMusicActivity;
import com.huawei.shortvideo.edit.view.CustomTitleBar;
import com.huawei.shortvideo.picinpic.PictureInPictureActivity;
import com.huawei.shortvideo.selectmedia.adapter.AgendaSimpleSectionAdapter;
import com.huawei.shortvideo.selectmedia.bean.MediaData;
import com.huawei.shortvideo.selectmedia.fragment.MediaFragment;
import com.huawei.shortvideo.selectmedia.interfaces.OnTotalNumChangeForActivity;
import com.huawei.shortvideo.selectmedia.view.CustomPopWindow;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.Logger;
import com.huawei.shortvideo.utils.MediaConstant;
import com.huawei.shortvideo.utils.TimelineUtil;
import com.huawei.shortvideo.utils.ToastUtil;
import com.huawei.shortvideo.utils.Util;
import com.huawei.shortvideo.utils.VideoCompileUtil;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.huawei.shortvideo.utils.dataInfo.MusicInfo;
import com.huawei.shortvideo.utils.dataInfo.TimelineData;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.TemplateClipConfig;
import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter;
import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;

import download.lib.core.listener.DownloadListener;
import download.lib.core.manager.DownloadManager;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Depends on a strict setup order: initViews assigns clipAdapter, titleBar, mediaViewPager and the
 * text views, and initData and initListener dereference them, so both need initViews to have run
 * first.
 */
public class MySelectMediaShowBottomActivity2 extends BaseActivity implements OnTotalNumChangeForActivity, CustomPopWindow.OnViewClickListener {

    public static final int NO_ACTIVITY_RESULT_CODE = 0;
    /**
     * Read from the launching intent's "intent_parcelable" extra. Recording starts only when it is
     * non-null, and it is passed on to the capture screen.
     */
    public TemplateClipConfig templateConfig;
    /**
     * Assigned in initData to a "music" folder under the package-named directory of external
     * storage, and used as the download target and lookup folder for music.
     */
    public String musicSaveDir;
    /**
     * Set to true by the download listener once downloadedMusicFile points at a usable file.
     * prepareMusic uses the file only while this flag is true.
     */
    public boolean musicDownloaded = false;
    public File downloadedMusicFile;
    /**
     * 视频制作比例
     */
    public int videoRatio = 4;
    /**
     * Tag for Logger and Log calls, taken from the runtime class name so subclasses log under
     * their own name.
     */
    public String logTag = getClass().getName();
    /**
     * Rebuilt by createTimeline on each selection change and nulled in onBackPressed. Music and
     * compile steps return early while it is null.
     */
    public NvsTimeline timeline;
    public NvsAudioTrack audioTrack; //音轨
    public ImageView musicIconView; //音乐图标
    public TextView musicNameText; //音乐名字
    /**
     * initData replaces this with the support fragment manager's list when that list is non-empty,
     * so fragments restored after a recreation are reused rather than duplicated. Code that reads
     * it casts each entry to MediaFragment.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> pageTitles = new ArrayList<>();
    public CustomTitleBar titleBar;
    public ViewPager mediaViewPager;
    public TextView startEditText;
    public TextView nextText;
    public BaseFragmentPagerAdapter pagerAdapter;
    /**
     * Picks the startEditText behaviour: 1002 sends the selection back as ClipInfos, and 1003 goes
     * to picture-in-picture. Any other value, including the starting 1001, makes that button do
     * nothing.
     */
    public int fromType = 1001;
    public TextView volumeText;
    public TextView musicSingleText;
    public TextView musicFilePathText;
    public LinearLayout selectMusicLayout;
    public CompileVideoFragment compileFragment;
    public RelativeLayout compilePageLayout;
    public NvsStreamingContext streamingContext;
    public String compiledVideoPath;


    /**
     * Only checked for null in getMediaDataList. The selection itself is always read from the
     * first fragment's adapter.
     */
    public List<MediaData> mediaDataList = new ArrayList<>();
    /**
     * Per-page selection counts indexed by fragment position and filled by
     * onTotalNumChangeForActivity. Its largest entry becomes every fragment's total size when a
     * page is selected.
     */
    public Integer[] selectedCounts = { 0, 0, 0 };
    /**
     * Page index currently showing. The title count is updated only when the page reporting a
     * change is this one.
     */
    public int currentPage = 0;
    /**
     * One default duration per template slot, in the same unit as ClipInfo.setTimeLong. Its size
     * is the slot count: the add button stops at 10, updateSelectLimit passes it as the pick
     * limit, and compilation requires that many filled clips.
     */
    public ArrayList<Float> durationList = new ArrayList<>();
    /**
     * Bottom strip adapter. Its clipList is the working list of slot ClipInfos that
     * createTimeline, muteAllClips and prepareMusic read, and firstEmptyIndex gates the next
     * button.
     */
    public ShowBottomGrallyAdapter clipAdapter;
    public RecyclerView recyclerView;
    /**
     * Static, so the 2-second debounce on the add button is shared by every instance of this
     * screen in the process.
     */
    public static long lastClickTime = 0L;
    /**
     * Evaluated once when the field initialisers run, from durationList's size at that moment.
     * Later additions to durationList don't update it.
     */
    public int limitMediaCount = durationList.size();
    public List<MusicInfo> musicList = new ArrayList<>();
    /**
     * True after a non-null music result comes back from the music picker. It gates the player
     * speed, reset and seek steps in onActivityResult.
     */
    public boolean musicSelected = false;
    /**
     * Music returned by the picker. When set, prepareMusic uses it in preference to any downloaded
     * file.
     */
    public MusicInfo selectedMusic;
    public MusicPlayer musicPlayer;
    /**
     * Playback speed factor. The player is set to its reciprocal, so 1.0 plays at normal speed and
     * 2.0 would play at half speed.
     */
    public float musicSpeed = 1.0f;


    /**
     * Returns the selection from the first fragment's adapter only, or a new empty list when the
     * field, that fragment or its adapter is null. fragments must hold at least one entry or
     * get(0) throws.
     */
    public List<MediaData> getMediaDataList() {
        if (mediaDataList == null) {
            return new ArrayList<>();
        }
        MediaFragment mediaFragment = (MediaFragment) fragments.get(0);
        if (mediaFragment != null) {
            AgendaSimpleSectionAdapter adapter = mediaFragment.getAdapter();
            if (adapter != null) {
                List<MediaData> pathList = adapter.getSelectList();
                return pathList;
            } else {
                return new ArrayList<>();
            }
        }
        return new ArrayList<>();
    }


    /**
     * Creates the compile progress fragment bound to the current timeline and adds it into the
     * compilePage container through the platform fragment manager. initViews calls this before
     * initListener checks compileFragment for null, so the compile listener can be attached.
     */
    public final void initCompileVideoFragment() {
        compileFragment = new CompileVideoFragment();
        compileFragment.setTimeline(timeline);
        getFragmentManager().beginTransaction()
                .add(R.id.compilePage, compileFragment)
                .commit();
        getFragmentManager().beginTransaction().show(compileFragment);
    }


    @Override
    @SuppressLint("RestrictedApi")
    public void initData() {
        // The play listener is attached before any music is chosen, so later setCurrentMusic and
        // seek calls in onActivityResult report back to this screen.
        musicPlayer = new MusicPlayer(getApplicationContext());
        musicPlayer.setPlayListener(new MusicPlayListener2(this));

        Intent intent = this.getIntent();
        if (intent != null) {
            Intent intent2 = getIntent();
            if (intent2 != null) {
                // The config is read only when an intent exists. All later slot and recording
                // steps that need it check for null.
                templateConfig = intent2.getParcelableExtra("intent_parcelable");

                //拿装有默认时长的集合
                ArrayList<Float> floatLists = durationList;

                ArrayList<ClipInfo> clipInfos = new ArrayList<>();
                // Builds one ClipInfo per default duration so that the bottom strip shows an empty
                // slot for each template position.
                for (int i = 0, length = floatLists.size(); i < length; i++) {
                    ClipInfo clip = new ClipInfo();
                    clip.setTimeLong(floatLists.get(i));
                    // A trim-out of -1 means it was never set. It is then derived from the
                    // duration: 60 gives 60 × 1,000,000 = 60,000,000, and at speed 2 this becomes
                    // 120,000,000. A speed of 0 or below counts as 1.0.
                    if (clip.getTrimOut() == -1) {
                        long outPoint = (long) (clip.getTimeLong() * 1000000);
                        float befSpeed = clip.getSpeed();
                        if (befSpeed <= 0) {
                            befSpeed = 1.0f;
                        }
                        //变速产生的时长变化
                        outPoint = (long) (outPoint * befSpeed);
                        clip.changeTrimIn(0);
                        clip.changeTrimOut(outPoint);
                    }

                    clipInfos.add(clip);
                }
                // Replaces the adapter's list outright, and refreshEmptyState then recomputes the
                // empty-slot markers such as firstEmptyIndex from the new list.
                clipAdapter.clipList = clipInfos;
                clipAdapter.refreshEmptyState();
            }

            //存放音乐的目录
            musicSaveDir = Environment.getExternalStorageDirectory().toString() + File.separator + getPackageName() + "/music/";
            // Only when the folder exists does it try a download, and the url passed is null, so
            // downloadMusic returns before contacting DownloadManager.
            if (Util.isFolderExists(musicSaveDir)) {
                LogUtils.e("saveDir ‘/storage/emulated/0/应用包名/music/’ is exists");
                downloadMusic(this, null, false);
            } else {
                LogUtils.e("saveDir ‘/storage/emulated/0/应用包名/music/’ is not exists");
            }

        }


        // In picture-in-picture mode the button starts greyed out and prompts for two videos.
        // onTotalNumChangeForActivity changes its text as picks arrive.
        if (fromType == 1003) {
            startEditText.setVisibility(View.VISIBLE);
            startEditText.setText(R.string.select_two_video);
            startEditText.setTextColor(Color.parseColor("#ffa3a3a3"));
        }

        String[] myMediaTitle = getResources().getStringArray(R.array.my_select_media);

        // Fragments restored by the support manager are reused. Fresh ones are built only when
        // none exist, one per entry of the my_select_media title array.
        fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0) {
            fragments = new ArrayList<>();
            for (int i = 0; i < myMediaTitle.length; i++) {
                //初始化Fragment
                MediaFragment mediaFragment = new MediaFragment();
                //初始化Bundle
                Bundle bundle = new Bundle();
                //设置Bundle的值并添加给Fragment
                bundle.putInt("media_type", MediaConstant.MY_MEDIATYPECOUNT[i]);
                // Every fragment receives the same limitMediaCount and clickType 1, and differs
                // only in media_type taken from MediaConstant.MY_MEDIATYPECOUNT at the same index.
                bundle.putInt("limitMediaCount", limitMediaCount);
                bundle.putInt("clickType", 1);
                mediaFragment.setArguments(bundle);
                //收集创建好的Fragment
                fragments.add(mediaFragment);
            }
        }

        // Titles are appended, not replaced, so each call of initData adds another copy of the
        // titles to pageTitles.
        for (int i = 0; i < myMediaTitle.length; i++) {
            pageTitles.add(myMediaTitle[i]);
        }
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, pageTitles);
        mediaViewPager.setAdapter(pagerAdapter);


        // Only onPageSelected reacts. The scroll callbacks are required by the interface and left
        // empty.
        mediaViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;

                //设置图片总数大小
                for (int i = 0; i < fragments.size(); i++) {
                    // Each fragment gets the largest per-page count. With selectedCounts {2, 0, 1}
                    // every fragment receives 2.
                    MediaFragment mediaFragment = (MediaFragment) fragments.get(i);
                    List<Integer> selectedCountList = Arrays.asList(selectedCounts);
                    if (!selectedCountList.isEmpty()) {
                        mediaFragment.setTotalSize(Collections.max(selectedCountList));
                    }
                }
                // The newly shown page's selection is matched against the first fragment's
                // selection by path and state, and positions are copied over so that the ordering
                // numbers agree across pages.
                MediaFragment mediaFragment = (MediaFragment) fragments.get(position);
                List<MediaData> selectPathList = mediaFragment.getAdapter().getSelectList();
                List<MediaData> mediaDataList = getMediaDataList();

                for (MediaData mediaData : selectPathList) {
                    for (MediaData baseMedia : mediaDataList) {
                        if (baseMedia.getPath().equals(mediaData.getPath()) && baseMedia.isState() == mediaData.isState()) {
                            mediaData.setPosition(baseMedia.getPosition());
                        }
                    }
                }
                // The list is written back so the adapter redraws with the copied positions before
                // the title count is read from it.
                mediaFragment.getAdapter().setSelectList(selectPathList);
                setTitleText(mediaFragment.getAdapter().getSelectList().size());
                Logger.e(logTag, "onPageSelected: " + mediaFragment.getAdapter().getSelectList().size());
            }
        });


        //初始化音乐列表
        List<MusicInfo> musicInfoList = TimelineData.instance().getMusicData();
        // Copies the non-null music entries stored in TimelineData into musicList.
        // addMusicToTimeline clears this list before it builds its own.
        if (musicInfoList != null) {
            for (int i = 0; i < musicInfoList.size(); i++) {
                MusicInfo musicInfo = musicInfoList.get(i);
                if (musicInfo != null) {
                    musicList.add(musicInfo);
                }
            }
        }
    }


    @Override
    public void initListener() {

        // These three views are looked up here rather than in initViews, so the music result
        // handling in onActivityResult needs initListener to have run.
        selectMusicLayout = findViewById(R.id.selectMusic);
        musicNameText = findViewById(R.id.musicName);
        musicIconView = findViewById(R.id.musicIcon);
        // Opens the music picker with source 5002 and request code 100, which onActivityResult
        // handles by storing selectedMusic.
        selectMusicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putInt("select_music_from", 5002);
                Helpers.jumpActivityForResult(AppManager.getInstance(), SelectMusicActivity.class, data, 100);
            }
        });
        // Recording asks for permissions under code 256. permissionCallback then starts the
        // capture screen with the same code, and its result returns through onActivityResult case
        // 256.
        findViewById(R.id.ll_pai_she).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //动态权限申请
                requestPermissions(256);
            }
        });
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than 2000 ms after the previous accepted tap are dropped, and the
                // timestamp moves only when a tap is accepted.
                long currTime = System.currentTimeMillis();
                if ((currTime - lastClickTime) < 2000) {
                    return;
                }
                lastClickTime = currTime;

                // No slot is added once durationList holds 10 entries.
                int size = durationList.size();
                if (size < 0 || size >= 10) {
                    //最多10个
                    ToastUtils.showToast(MySelectMediaShowBottomActivity2.this, "最多10个视频");
                    return;
                }
                // The slot is added only while the adapter has a list, and durationList gets a
                // matching 60 entry first, so that slot count and clip count stay in step.
                ArrayList<ClipInfo> clipInfoList = clipAdapter.clipList;
                if (clipInfoList != null) {
                    //更新模板选择界面的时长集合和ClipInfo集合
                    durationList.add(60f);

                    // Same trim derivation as initData: 60 with speed 1.0 gives a trim-out of
                    // 60,000,000 and a trim-in of 0.
                    ClipInfo clip = new ClipInfo();
                    clip.setTimeLong(60f);
                    if (clip.getTrimOut() == -1) {
                        long outPoint = (long) (clip.getTimeLong() * 1000000);
                        float befSpeed = clip.getSpeed();
                        if (befSpeed <= 0) {
                            befSpeed = 1.0f;
                        }
                        outPoint = (long) (outPoint * befSpeed);
                        clip.changeTrimIn(0);
                        clip.changeTrimOut(outPoint);
                    }
                    clipInfoList.add(clip);
                    clipAdapter.clipList = clipInfoList;
                    clipAdapter.refreshEmptyState();

                    //更新选择界面 fragment 数量
                    updateSelectLimit();

                    // Shown only after the slot has been added and the fragment limit raised to
                    // the new durationList size.
                    ToastUtils.showToast(MySelectMediaShowBottomActivity2.this, "添加成功");
                }
            }
        });
        // Proceeds only when firstEmptyIndex lies in 1..durationList.size(). With 3 slots, an
        // index of 0 stops here with a toast.
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = clipAdapter.firstEmptyIndex;
                if (position <= 0 || position > durationList.size()) {
                    ToastUtils.showToast(MySelectMediaShowBottomActivity2.this, "可添加1-10个视频");
                    return;
                }
                // Originals are muted before music is added, so each ClipInfo carries volume 0
                // into the compile step.
                muteAllClips();
                if (timeline != null) {
                    timeline.getVideoRes();
                }
                // Passing true lets a download that finishes later call prepareMusic again and
                // carry on to compilation.
                prepareMusic(true);  //添加音乐
            }
        });
        // Mutes the original sound of every slot clip without adding music or compiling.
        volumeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muteAllClips();
            }
        });
        // Same picker as the music layout, but it also passes a maximum duration value of
        // 600000000.
        musicSingleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putInt("select_music_from", 5002);
                // Passed to the music picker as its current maximum record duration.
                data.putInt("select_music_curr_max_record_duration", 600000000);
                Helpers.jumpActivityForResult(AppManager.getInstance(), SelectMusicActivity.class, data, 100);
            }
        });
        musicFilePathText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Hidden again by every listener callback except progress, so the compile overlay closes
        // on failure, finish, completion or cancel.
        compilePageLayout = (RelativeLayout) findViewById(R.id.compilePage);
        // The listener attaches only when initViews has already created compileFragment.
        if (compileFragment != null) {
            compileFragment.setCompileVideoListener(new CompileVideoFragment.OnCompileVideoListener() {
                @Override
                public void compileFailed(NvsTimeline timeline) {
                    compilePageLayout.setVisibility(View.GONE);
                }

                @Override
                public void compileFinished(NvsTimeline timeline) {
                    compilePageLayout.setVisibility(View.GONE);
                }

                @Override
                public void compileCompleted(NvsTimeline timeline, boolean isSucceeded) {
                    compilePageLayout.setVisibility(View.GONE);
                }

                @Override
                public void compileProgress(NvsTimeline timeline, int compileProgress) {

                }

                @Override
                public void compileVideoCancel() {
                    compilePageLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Sets the plain title. setTitleText later swaps in the counted variant while items are
     * selected.
     */
    @Override
    public void initTitle() {
        titleBar.setTextCenter(R.string.selectMedia);
    }


    @Override
    public int initRootView() {
        // Fetches the shared streaming context before the layout is inflated. addMusicToTimeline
        // later sets its compile callbacks and compiles through it.
        streamingContext = NvsStreamingContext.getInstance();

        return R.layout.shortvideo_activity_my_select_media_show_bottom;
    }


    @Override
    public void initViews() {
        // Runs first so that compileFragment exists by the time initListener attaches the compile
        // listener.
        initCompileVideoFragment();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        // Throws a NullPointerException if the recycler view is missing from the layout, before
        // any decoration or adapter is set on it.
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwJavaNpe("recycler_view_xr");
            throw null;
        }

        // A transparent divider of size 7 gives spacing between thumbnails without drawing a line.
        DividerBuilder dividerBuilder = new DividerBuilder(this);
        final ColorDrawable color = new ColorDrawable(Color.TRANSPARENT);
        dividerBuilder.drawable(color);
        dividerBuilder.size(7, 1);

        // Removing the decoration before adding it keeps that instance from being attached twice.
        final com.fondesa.recyclerviewdivider.BaseDividerItemDecoration build = dividerBuilder.build();
        recyclerView.removeItemDecoration(build);
        recyclerView.addItemDecoration(build);
        ShowBottomGrallyAdapter adapter = new ShowBottomGrallyAdapter(this);
        clipAdapter = adapter;
        // Touch gestures on the strip's rows go through ItemTouchCallback, which wraps the same
        // adapter that clipAdapter refers to.
        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(this.recyclerView);

        // The state and item listeners receive this activity, so changes inside the strip can call
        // back into methods such as updateNextButton and onTotalNumChangeForActivity333.
        this.recyclerView.setAdapter(clipAdapter);
        clipAdapter.stateListener = new SelectBottomListener2(this);
        clipAdapter.itemActionListener = new ClipItemListener2(this);
        titleBar = findViewById(R.id.title_bar);
        mediaViewPager = findViewById(R.id.vp_select_media);
        startEditText = findViewById(R.id.media_tv_startEdit); // 开始编辑
        nextText = findViewById(R.id.tv_shengcheng); // 生成
        volumeText = (TextView) findViewById(R.id.tv_test_set_m_volume_0); //设置原声为0
        musicSingleText = (TextView) findViewById(R.id.tv_test_m_musicSingle);
        musicFilePathText = (TextView) findViewById(R.id.tv_test_m_musicSingle_loac_filepath);
        startEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Acts only for fromType 1002 and 1003. Other values fall through with no effect.
                switch (fromType) {
                    case 1002:
                        //轮播长视频
                        List<MediaData> mediaDataList = getMediaDataList();
                        // Each selected media item becomes a ClipInfo with its path. Durations are
                        // applied by index only while the selection count is at most
                        // durationList's size.
                        int size = mediaDataList.size();

                        ArrayList<ClipInfo> clipInfoArrayList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            MediaData mediaData = mediaDataList.get(i);
                            ClipInfo clipInfo = new ClipInfo();
                            clipInfo.setFilePath(mediaData.getPath());
                            // When more items are selected than there are durations, none of the
                            // clips gets a duration or trim. They keep their defaults and only a
                            // log line records the mismatch.
                            if (size <= durationList.size()) {
                                clipInfo.setTimeLong(durationList.get(i));
                                if (clipInfo.getTrimOut() == -1) {
                                    long outPoint = (long) (clipInfo.getTimeLong() * 1000000);
                                    float befSpeed = clipInfo.getSpeed();
                                    if (befSpeed <= 0) {
                                        befSpeed = 1.0f;
                                    }
                                    //变速产生的时长变化
                                    outPoint = (long) (outPoint * befSpeed);
                                    clipInfo.changeTrimIn(0);
                                    clipInfo.changeTrimOut(outPoint);
                                }
                            } else {
                                LogUtils.e("选择的数据总数大于intArr长度了 size=" + size + " , intArr.length=" + durationList.size());
                            }
                            clipInfoArrayList.add(clipInfo);
                        }

                        // The clips are handed back through the BackupData singleton, not the
                        // result intent, which carries no extras.
                        BackupData.instance().setAddClipInfoList(clipInfoArrayList);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        AppManager.getInstance().finishActivity();
                        break;
                    // Picture-in-picture needs at least two selected paths. With one or none, a
                    // dialog uses the first two entries of select_video_tips as its title and
                    // message.
                    case 1003://画中画
                        ArrayList<String> videoPath = new ArrayList<>();
                        for (MediaData mediaData : getMediaDataList()) {
                            videoPath.add(mediaData.getPath());
                        }
                        if (videoPath.size() <= 1) {
                            String[] strings = getResources().getStringArray(R.array.select_video_tips);
                            Util.showDialog(MySelectMediaShowBottomActivity2.this, strings[0], strings[1]);
                            return;
                        }

                        // The paths are stored in BackupData before the jump so that
                        // PictureInPictureActivity can read them after this screen finishes.
                        BackupData.instance().setPicInPicVideoArray(videoPath);

                        AppManager.getInstance().jumpActivity(MySelectMediaShowBottomActivity2.this, PictureInPictureActivity.class, null);
                        AppManager.getInstance().finishActivity();
                        break;
                }

            }
        });
    }


    /**
     * Picks the music source in priority order: the user's chosen track first, then a downloaded
     * file, and otherwise it shows a toast and tries a download.
     */
    public final void prepareMusic(boolean isCompileNow) {

        // A chosen track goes straight to addMusicToTimeline, which also performs the slot and
        // duration checks before compiling.
        if (selectedMusic != null) {
            addMusicToTimeline(selectedMusic);
        } else {

            // The downloaded file is used only after three checks: the strip has a list,
            // firstEmptyIndex is in 1..durationList.size(), and the list is non-empty. A failure
            // only logs.
            if (musicDownloaded) {
                if (downloadedMusicFile != null) {
                    String src = downloadedMusicFile.getAbsolutePath();

                    ArrayList<ClipInfo> clipInfoList = clipAdapter.clipList;

                    ArrayList<ClipInfo> clipInfos = clipInfoList;
                    if (clipInfos == null) {
                        LogUtils.e("clipInfos is null");
                        return;
                    }

                    int position = clipAdapter.firstEmptyIndex;
                    if (position <= 0 || position > durationList.size()) {
                        LogUtils.e("nextPosition is " + position);
                        return;
                    }

                    if (clipInfos.size() == 0) {
                        LogUtils.e("clipInfos is 0");
                        return;
                    }
                    //添加本地音乐
                    MusicInfo music = new MusicInfo();
                    music.setFilePath(src);
                    music.setExoplayerPath(src);
                    // The value from AudioUtil is multiplied by 1000 to get the duration, and
                    // trim-out is set to that full duration, so the whole file is used.
                    music.setDuration(AudioUtil.getAudioFileVoiceTime(src) * 1000L);
                    music.setTrimIn(0);
                    music.setTrimOut(music.getDuration());


                    addMusicToTimeline(music);
                }
            } else {
                ToastUtils.showToast(this, getString(R.string.select_music));
                // Called with a null url, so downloadMusic returns at once and no download starts
                // from here.
                downloadMusic(this, null, isCompileNow);
            }
        }
    }

    /**
     * Starts a download of url into musicSaveDir. The listener sets downloadedMusicFile and
     * musicDownloaded, and when isCompileNow is true it re-enters prepareMusic so that compilation
     * continues.
     */
    public final void downloadMusic(Context context, String url, boolean isCompileNow) {
        // An empty or null url returns before any download is queued.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The callbacks below run on DownloadManager's schedule and write this activity's fields,
        // so these fields can change after this method has returned.
        DownloadManager.getInstance(context).download(url, musicSaveDir, null, null, new DownloadListener() {
            @Override
            public void onStop(int progress) {
                LogUtils.e("onStop progress=" + progress);
            }

            @Override
            public void onStart(String fileN, String realUrl, int fileLength) {
                LogUtils.e("onStart fileName=" + fileN + " , realUrl=" + realUrl + " , fileLength=" + fileLength);
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.e("onProgress progress=" + progress);
            }

            @Override
            public void onError(int status, String error) {
                LogUtils.e("onError status=" + status + " , error=" + error);
                // Only error status 101 with a non-empty message is treated as recoverable: if the
                // url's file already exists locally, it is used as though the download had
                // finished.
                if (status == 101) {
                    if (!TextUtils.isEmpty(error)) {
                        // When the file is already present, the queued download is paused and the
                        // existing file is used instead.
                        boolean flag = AppUtils.INSTANCE.isMusicDownloaded(context, url, musicSaveDir);
                        if (flag) {
                            DownloadManager.getInstance(context).pause(url);
                            File musicFile = Util.getMusicFile(context, url, musicSaveDir);
                            downloadedMusicFile = musicFile;
                            LogUtils.e("onError flag=true 此url已下载到本地 并且文件大小大于0 暂停下载 并将标记设置为下载成功的标记 musicFile.toString()=" + musicFile);
                            musicDownloaded = true;
                            // Re-entering prepareMusic with musicDownloaded now true takes the
                            // downloaded-file branch, not the download branch.
                            if (isCompileNow) {
                                prepareMusic(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish(File file) {
                // A finished download records the file and the flag but doesn't resume
                // compilation. The user has to tap next again.
                downloadedMusicFile = file;
                LogUtils.e("onFinish file.toString()=" + file);
                musicDownloaded = true;
            }

            @Override
            public void onPrepare() {
                LogUtils.e("onPrepare");
                // Checked before the download starts: an existing local copy of the url is paused
                // and adopted, the same as in the status-101 error path.
                boolean flag = AppUtils.INSTANCE.isMusicDownloaded(context, url, musicSaveDir);
                if (flag) {
                    DownloadManager.getInstance(context).pause(url);
                    File musicFile = Util.getMusicFile(context, url, musicSaveDir);
                    downloadedMusicFile = musicFile;

                    LogUtils.e("onPrepare 此url已下载到本地 并且文件大小大于0 暂停下载 并将标记设置为下载成功的标记 musicFile.toString()=" + musicFile);
                    musicDownloaded = true;
                    // Continues into compilation only if the caller asked for it through
                    // isCompileNow.
                    if (isCompileNow) {
                        prepareMusic(true);
                    }
                }
            }
        });

    }


    //监听视频资源选择返回结果
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Cancelled results and results without data are ignored for every request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        // 100 is the music picker, 256 the capture screen, 101 a clip-editing return read from
        // BackupData, and 1002 a request to rebuild the video track.
        switch (requestCode) {
            case 100:  //音乐
                // A null extra resets the music label and icon to the unselected look, but leaves
                // any earlier selectedMusic value in the field as null.
                selectedMusic = (MusicInfo) data.getSerializableExtra("select_music");
                if (selectedMusic != null) {
                    musicSelected = true;
                    musicNameText.setText(selectedMusic.getTitle());
                    Log.e(logTag, "onActivityResult: music trimin: " + selectedMusic.getTrimIn() + " music trimout: " + selectedMusic.getTrimOut() + " music duration: " + selectedMusic.getDuration());
                    musicPlayer.setCurrentMusic(selectedMusic);
                    // Playback resumes at the track's trim-in. With musicSpeed 1.0 the player
                    // speed is 1.0 / 1.0 = 1.0.
                    long timePos = selectedMusic.getTrimIn();
                    if (musicSelected) {
                        // The player is reset after the speed change and then seeked, so playback
                        // starts from trim-in at the new speed.
                        musicPlayer.setSpeed(1.0f / musicSpeed);
                        musicPlayer.resetExoPlayer();
                        musicPlayer.seekPosition(timePos);
                    }
                    musicIconView.setBackground(ContextCompat.getDrawable(this, R.mipmap.douvideo_music_selected));
                    musicNameText.setTextColor(ContextCompat.getColor(this, R.color.dy_text_after_music_seleeted));
                } else {
                    musicSelected = false;
                    musicNameText.setText(R.string.select_music);
                    musicIconView.setBackground(ContextCompat.getDrawable(this, R.mipmap.douvideo_music));
                    musicNameText.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
                break;
            case 256://去添加
                // The capture screen returns the slot ClipInfos and a replacement durationList.
                // Recordings may have added or removed slots, so the fragment limit is refreshed
                // from the new size.
                ArrayList<ClipInfo> list = data.getParcelableArrayListExtra("clipInfos");

                //更新时长集合
                durationList = (ArrayList<Float>) data.getSerializableExtra("floatLists");

                //更新选择界面 fragment 数量
                updateSelectLimit();
                //更新片段视频url集合
                if (list != null) {
                    // The timeline is rebuilt only when clip data came back. Otherwise the strip
                    // keeps its old list.
                    createTimeline(list, videoRatio);
                }

                //删除哪一个视频 刷新adapter
                ArrayList<ClipInfo> deleteTempClipInfos = data.getParcelableArrayListExtra("mDeleteTempClipInfos");
                // For each clip deleted on the capture screen, every fragment's adapter gets
                // OnItemClick222 with that clip's section and child positions, so the item is no
                // longer shown as picked.
                if (deleteTempClipInfos != null && deleteTempClipInfos.size() > 0) {
                    for (int i = 0; i < deleteTempClipInfos.size(); i++) {
                        ClipInfo clipInfo = deleteTempClipInfos.get(i);

                        String path = clipInfo.getFilePath();
                        int headListPosition = clipInfo.getHeadListPosition();
                        int childListPosition = clipInfo.getChildListPosition();

                        for (int j = 0; j < fragments.size(); j++) {
                            Logger.e("2222", "要刷新的碎片：  " + j);
                            MediaFragment mediaFragment = (MediaFragment) fragments.get(j);
                            AgendaSimpleSectionAdapter adapter = mediaFragment.getAdapter();
                            // Called on every fragment, not only on the one the clip came from,
                            // with the same section and child positions.
                            adapter.OnItemClick222(headListPosition, childListPosition);//调用该碎片的adapter 刷新数据
                        }
                    }
                }

                break;
            // Reloads the strip from BackupData's clip list and reapplies the resolution and clips
            // for videoRatio to TimelineData. The timeline field itself isn't rebuilt here.
            case 101:  //裁剪界面返回
                ArrayList<ClipInfo> clipInfoData = BackupData.instance().getClipInfoData();

                ShowBottomGrallyAdapter clipAdapter = this.clipAdapter;
                clipAdapter.clipList = clipInfoData;
                clipAdapter.refreshEmptyState();
                TimelineData mTimelineData = TimelineData.instance();
                // The returned TimelineData is used for setMakeRatio, so the ratio is set on the
                // same object Helpers updated.
                mTimelineData = Helpers.setTimelineResolutionAndClips(videoRatio, mTimelineData, clipInfoData);
                mTimelineData.setMakeRatio(videoRatio);
                break;
            // Rebuilds the current timeline's video track in place from the stored clip data.
            case 1002:
                //更新视频轨道
                TimelineUtil.reBuildVideoTrack(timeline);
                break;
        }
    }

    /**
     * Leaving the screen frees the timeline and empties the three shared data singletons, so a
     * later screen starts without stale clips, music or thumbnails.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removal happens before the field is nulled, because removeTimeline needs the reference.
        TimelineUtil.removeTimeline(timeline);
        timeline = null;
        TimelineData.instance().clear();
        BackupData.instance().clear();
        BitmapData.instance().clear();
        AppManager.getInstance().finishActivity();
    }

    @Override
    public void onDestroy() {
        // The player is stopped, its listener is detached, and then it is destroyed, so no
        // callback reaches this activity while it is being torn down.
        if (musicPlayer != null) {
            musicPlayer.stopPlay();
            musicPlayer.setPlayListener(null);
            musicPlayer.destroyPlayer();
        }
        // currentPage is reset before super.onDestroy, so a reused instance would start on page 0.
        currentPage = 0;
        super.onDestroy();
        Logger.e(logTag, "onDestroy");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to every fragment, including ones that didn't make the
        // request, so a fragment's own permission flow can complete.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timeline != null) {
            timeline.getAudioTrackByIndex(0);
            timeline.getAudioTrackByIndex(1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.e(logTag, "onStop");
    }


    /**
     * Receives a page's new selection. It updates the per-page count, fills the slots or the
     * picture-in-picture button, syncs the other pages and updates the title.
     */
    @Override
    public void onTotalNumChangeForActivity(List pathList, Object position) {
        int nPosition = (int) position;
        // position is unboxed to an int and must be a valid index into selectedCounts, or the
        // store throws.
        selectedCounts[nPosition] = pathList.size();
        // In picture-in-picture mode the button text follows the selection size: 1 asks for a
        // second video, 2 reads start making, and any other count asks for two.
        if (fromType == 1003) {
            List<MediaData> mediaList = getMediaDataList();
            int size = mediaList.size();
            if (size == 1) {
                startEditText.setText(R.string.select_the_second_video);
            } else if (size == 2) {
                startEditText.setText(R.string.startMaking);
            } else {
                startEditText.setText(R.string.select_two_video);
            }
            // Turns blue only when the selection size equals limitMediaCount. Otherwise it stays
            // grey.
            startEditText.setTextColor(Color.parseColor(size == limitMediaCount ? "#ff4a90e2" : "#ffa3a3a3"));
        } else {
            //在这里选择多个了
            ArrayList<ClipInfo> clipInfoList = clipAdapter.clipList;
            // Every slot path is cleared first, so a slot whose item was deselected becomes empty
            // again before the current picks are laid in.
            for (ClipInfo clipses : clipInfoList) {
                clipses.setFilePath(null);
            }
            // Picks fill slots by index in selection order, so the first pick goes to slot 0.
            // pathList must not be longer than the slot list, or get(i) throws.
            int size = pathList.size();
            for (int i = 0; i < size; i++) {
                MediaData mediaData = (MediaData) pathList.get(i);
                String pathn = mediaData.getPath();

                int han = mediaData.getHeadListPosition();
                int can = mediaData.getChildListPosition();

                // An empty path leaves its slot cleared, and the remaining picks keep their own
                // indices.
                if (!TextUtils.isEmpty(pathn)) {
                    ClipInfo clipInfo = clipInfoList.get(i);
                    clipInfo.setFilePath(pathn);
                    clipInfo.setHeadListPosition(han);
                    clipInfo.setChildListPosition(can);
                    //更新集合
                    clipInfoList.set(i, clipInfo);
                }
            }

            // Each selection change rebuilds the whole timeline from the updated slots.
            createTimeline(clipInfoList, videoRatio);
        }

        Logger.e("onTotalNumChangeForActivity", "对应的碎片：  " + nPosition + "    个数：" + pathList.size());
        // Every page except the one that reported the change is told the new selection, so that a
        // file picked on one page shows as picked on the others.
        for (int i = 0; i < fragments.size(); i++) {
            if (i != nPosition) { //其余界面都要刷新一下
                Logger.e("2222", "要刷新的碎片：  " + i);
                MediaFragment mediaFragment = (MediaFragment) fragments.get(i);
                mediaFragment.refreshSelect(pathList, nPosition);
            }
        }
        // The title count only tracks the visible page. Changes reported by other pages update the
        // counts without touching the title.
        if (nPosition == currentPage) {
            setTitleText(pathList.size());
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a temporary one-clip timeline for the ClipInfo, sets that clip's gain, records the
     * gain on the ClipInfo and then removes the timeline. Only the ClipInfo's stored volume
     * outlives the call.
     */
    public final void setClipVolume(ClipInfo clipInfo, int nVolumePercentage) {
        //设置视频原声音量
        NvsTimeline singleTimeline = TimelineUtil.createSingleClipTimeline(clipInfo, true);
        // Any missing timeline, track or clip returns without touching clipInfo's volume.
        if (singleTimeline == null) {
            return;
        }

        NvsVideoTrack videoTrack = singleTimeline.getVideoTrackByIndex(0);
        if (videoTrack == null) {
            return;
        }

        NvsClip clip = videoTrack.getClipByIndex(0);
        if (clip == null) {
            return;
        }
        // Maps a percentage to a gain from 0 to 2: 0 gives 0.0, 50 gives 50 × 2 / 100 = 1.0, and
        // 100 gives 2.0.
        float volumeNum = nVolumePercentage * 2 * 1.0f / 100;
        clip.setVolumeGain(volumeNum, volumeNum);
        clipInfo.setVolume(volumeNum);
        LogUtils.e("视频clipInfo.getTimeLong()=" + clipInfo.getTimeLong() + "原背景音量已修改为0");

        // The temporary timeline is removed after the gain is copied onto clipInfo.
        TimelineUtil.removeTimeline(singleTimeline);
    }

    @Override
    public void onTotalNumChangeForActivity333(int pos) {
        // Tells the strip that row pos was removed, then empties that slot's path in the list and
        // recomputes the empty-slot markers. pos must be a valid index into clipList.
        clipAdapter.notifyItemRemoved(pos);
        clipAdapter.clipList.get(pos).setFilePath(null);
        clipAdapter.refreshEmptyState();
    }

    //关于Activity权限申请的回调
    public IndexCallback permissionCallback = new IndexCallback() {
        // For request code 256 it opens the capture screen with the slot clips, durations and
        // template config, and waits for a result with the same code. Other codes are ignored.
        @Override
        public void onIndexSelected(final int requestCode) {
            switch (requestCode) {
                case 256:
                    //录制
                    Intent intent = new Intent(MySelectMediaShowBottomActivity2.this, MyDouVideoCaptureActivity3.class);
                    // Nothing is launched without a template config.
                    if (templateConfig != null) {
                        ArrayList<ClipInfo> clipInfos = clipAdapter.clipList;
                        //拿装有默认时长的集合
                        ArrayList<Float> floatLists = durationList;
                        // The capture screen receives the current durations and slot clips, and
                        // returns updated versions of both under the same keys, which
                        // onActivityResult case 256 reads.
                        intent.putExtra("floatLists", floatLists);
                        intent.putExtra("musicSrc", (String) null);

                        intent.putParcelableArrayListExtra("clipInfos", clipInfos);
                        // Both the overall and per-clip minimum record durations are passed as
                        // 1000000.
                        intent.putExtra("MIN_RECORD_DURATION", 1000000);
                        intent.putExtra("CLIP_MIN_RECORD_DURATION", 1000000);
                        intent.putExtra("intent_parcelable", templateConfig);
                        startActivityForResult(intent, 256);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Builds the permission list for the given code and hands it to MathUtils with
     * permissionCallback. Code 256 asks for storage read and write, camera and audio recording,
     * and any other code passes an empty list.
     */
    public final void requestPermissions(final int permissionRequestCode) {
        List<String> permissions = new ArrayList<>();
        switch (permissionRequestCode) {
            case 256:
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.CAMERA);
                permissions.add(Manifest.permission.RECORD_AUDIO);
                break;
            default:
                break;
        }
        // The request code goes along with the callback so that onIndexSelected can tell which
        // action to take.
        app.math.MathUtils.requestPermissions(permissions.toArray(new String[0]), permissionCallback, permissionRequestCode);
    }

    @Override
    public void onViewClick(CustomPopWindow popWindow, View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Switches the next button between its active look, with white text and the _2 background, and
     * its inactive grey look, depending on whether anything is selected.
     */
    public void updateNextButton(boolean hasSelect) {  // 动态效果
        if (hasSelect) {
            nextText.setTextColor(MySelectMediaShowBottomActivity2.this.getResources().getColor(R.color.white));
            nextText.setBackground(MySelectMediaShowBottomActivity2.this.getResources().getDrawable(R.drawable.shap_show_bottom_grally_next_tv_bg_2));
        } else {
            nextText.setTextColor(MySelectMediaShowBottomActivity2.this.getResources().getColor(R.color.c_595959));
            nextText.setBackground(MySelectMediaShowBottomActivity2.this.getResources().getDrawable(R.drawable.shap_show_bottom_grally_next_tv_bg));
        }
    }

    /**
     * Applies the same two looks as updateNextButton for the same flag.
     */
    public void refreshNextButton(boolean hasSelect) {
        if (hasSelect) {
            nextText.setTextColor(MySelectMediaShowBottomActivity2.this.getResources().getColor(R.color.white));
            nextText.setBackground(MySelectMediaShowBottomActivity2.this.getResources().getDrawable(R.drawable.shap_show_bottom_grally_next_tv_bg_2));
        } else {
            nextText.setTextColor(MySelectMediaShowBottomActivity2.this.getResources().getColor(R.color.c_595959));
            nextText.setBackground(MySelectMediaShowBottomActivity2.this.getResources().getDrawable(R.drawable.shap_show_bottom_grally_next_tv_bg));
        }
    }

    //重新创建Timeline 并构建底部片段集合
    public final void createTimeline(final ArrayList<ClipInfo> clipInfovideoArray, int videoaspectRatio) {
        //首先保存数据
        BackupData.instance().setClipInfoData(clipInfovideoArray);
        // The selected clips and the resolution for the ratio are written to BackupData and
        // TimelineData before TimelineUtil.createTimeline is called.
        TimelineData.instance().setVideoResolution(Util.getVideoEditResolution(videoaspectRatio));

        //重新创建timeline
        TimelineData.instance().setClipInfoData(clipInfovideoArray);
        TimelineData.instance().setMakeRatio(videoaspectRatio);

        // When creation fails, the method returns before the strip is refreshed, so the adapter
        // keeps its previous list.
        timeline = TimelineUtil.createTimeline();
        if (timeline == null) {
            LogUtils.e("mTimeline == null");
            return;
        }
        StringBuilder sb = Helpers.newStringBuilderFrom("selectCreateRatio mTimeline.getDuration()=");
        Helpers.logTimelineDuration(timeline, sb);

        //视频片段显示
        ShowBottomGrallyAdapter clipAdapter = this.clipAdapter;
        // The strip then shows the same list object that was just stored in both singletons.
        clipAdapter.clipList = clipInfovideoArray;
        clipAdapter.refreshEmptyState();
    }

    /**
     * A positive count shows the formatted setSelectMedia title, and zero or a negative count
     * falls back to the plain selectMedia title.
     */
    public void setTitleText(int total) {
        if (total > 0) {
            String titleWithSize = String.format(getResources().getString(R.string.setSelectMedia), total);
            titleBar.setTextCenter(titleWithSize);
        } else {
            titleBar.setTextCenter(R.string.selectMedia);
        }
    }

    /**
     * 所有片段原声音量设为0
     */
    public final void muteAllClips() {
        // Does nothing for a null or empty strip list. Otherwise it sets every slot's stored
        // volume to 0 through setClipVolume.
        ArrayList<ClipInfo> clipInfos = clipAdapter.clipList;
        if (clipInfos == null) {
            return;
        }
        if (clipInfos.size() == 0) {
            return;
        }

        for (ClipInfo clipInfo : clipInfos) {
            setClipVolume(clipInfo, 0);
        }

        LogUtils.e("所有视频原背景音量都已修改为0");

    }

    /**
     * Raises or lowers the pick limit to the current slot count, but only on the first fragment's
     * adapter. It returns quietly when no fragment or adapter is available.
     */
    public void updateSelectLimit() {
        if (fragments == null || fragments.size() <= 0) {
            return;
        }
        MediaFragment mediaFragment = (MediaFragment) fragments.get(0);
        if (mediaFragment == null) {
            return;
        }
        AgendaSimpleSectionAdapter adapter = mediaFragment.getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.mySetLimitCount(durationList.size());
    }

    /**
     * Lays the music over the whole timeline, repeating it as needed, stores the music in
     * TimelineData, then checks the slots and duration and starts compiling. It returns at once
     * without a timeline.
     */
    public final void addMusicToTimeline(final MusicInfo music) {
        if (timeline == null) {
            return;
        }

        // The list is rebuilt from scratch, so earlier music entries, including those copied in
        // initData, are dropped.
        musicList.clear();

        // Music goes on the first audio track. Without that track or a music value, placement is
        // skipped but the storage and compile steps below still run.
        audioTrack = timeline.getAudioTrackByIndex(0);

        if (music != null && audioTrack != null) {
            long trackInPoint = 0;
            music.setFadeDuration(1000000);
            music.setInPoint(trackInPoint);
            long duration = timeline.getDuration();

            long clip_length = 0;

            // The music's used length, trim-out minus trim-in, is capped at the timeline duration.
            // With trim 0..30,000,000 on a 75,000,000 timeline, the out-point is 30,000,000.
            clip_length += music.getTrimOut() - music.getTrimIn();
            clip_length += trackInPoint;
            if (clip_length > timeline.getDuration()) {
                music.setOutPoint(timeline.getDuration());
            } else {
                music.setOutPoint(clip_length);
            }
            // The uncut placement is saved as the original points, because the out-point is
            // overwritten with the full timeline duration a few lines below.
            music.setOriginalInPoint(music.getInPoint());
            music.setOriginalOutPoint(music.getOutPoint());
            music.setOriginalTrimIn(music.getTrimIn());
            music.setOriginalTrimOut(music.getTrimOut());

            // Works out how much timeline remains after one play: with a 30,000,000 clip on
            // 75,000,000, 45,000,000 remains, giving count 1 full repeat and a left-over of
            // 15,000,000.
            long clip_length1 = music.getOriginalOutPoint() - music.getOriginalInPoint();
            long timeline_duration = timeline.getDuration() - music.getOriginalOutPoint();
            // When the music covers the whole timeline, for example 90,000,000 capped to
            // 75,000,000, the remaining time is 0, so count and left-over are both 0 and no repeat
            // is added.
            int count = (int) (timeline_duration / clip_length1);
            long left_duration = timeline_duration % clip_length1;

            music.setExtraMusic(count);
            music.setExtraMusicLeft(left_duration);

            // The stored entry spans the whole timeline, while the clips added to the track keep
            // their own in and trim points.
            music.setOutPoint(timeline.getDuration());
            musicList.add(music);

            // The track is emptied first, and Helpers returns the list that the added music is
            // collected into.
            ArrayList<MusicInfo> clipInfosList = Helpers.clearTrackClips(audioTrack);

            for (MusicInfo musicInfo : musicList) {
                if (musicInfo == null) {
                    continue;
                }

                // The first play starts at the in-point with the music's own trims. The repeats
                // after it use the saved original trims.
                NvsAudioClip audioClip = audioTrack.addClip(musicInfo.getFilePath(), musicInfo.getInPoint(), musicInfo.getTrimIn(), musicInfo.getTrimOut());

                if (musicInfo.getExtraMusic() > 0) {
                    // Each full repeat is placed at a position computed by Helpers from its index
                    // and the original out-point.
                    for (int i = 0; i < musicInfo.getExtraMusic(); i++) {
                        long position = Helpers.computeTimelinePosition(musicInfo, musicInfo.getOriginalOutPoint(), i, musicInfo.getOriginalOutPoint());
                        NvsAudioClip extraClip = audioTrack.addClip(musicInfo.getFilePath(), position, musicInfo.getOriginalTrimIn(), musicInfo.getOriginalTrimOut());
                        if (extraClip != null && i == Helpers.setClipAttachment(musicInfo, extraClip, "extra", -1)
                                && musicInfo.getExtraMusicLeft() <= 0) {
                            Helpers.setClipFadeOut(musicInfo, extraClip, "extra_last");
                        }

                    }
                }

                // A partial tail is added after the full repeats, trimmed to the original trim-in
                // plus the left-over length, so the music ends exactly with the timeline.
                if (musicInfo.getExtraMusicLeft() > 0) {
                    NvsAudioClip extraLeftClip = audioTrack.addClip(musicInfo.getFilePath(), Helpers.computeTimelinePosition(musicInfo, musicInfo.getOriginalOutPoint(), musicInfo.getExtraMusic(), musicInfo.getOriginalOutPoint()), musicInfo.getOriginalTrimIn(), musicInfo
                            .getOriginalTrimIn() + musicInfo.getExtraMusicLeft());
                    if (extraLeftClip != null) {
                        Helpers.setClipAttachmentsFadeOut(musicInfo, extraLeftClip, "extra", "extra_last");
                    }
                }

                // The main clip gets its fade-in from Helpers. When that returns 0 or less and
                // there is no partial tail, it also fades out over the music's fade duration.
                if (audioClip != null) {
                    int audioFadeIn = Helpers.setClipFadeIn(musicInfo, audioClip);
                    if (audioFadeIn <= 0) {
                        if (musicInfo.getExtraMusicLeft() <= 0) {
                            audioClip.setFadeOutDuration(musicInfo.getFadeDuration());
                        }
                    }
                    clipInfosList.add(musicInfo);
                }
            }
            // musicList ends up holding only entries whose first clip was added to the track.
            musicList.clear();
            musicList.addAll(clipInfosList);
            // When the track has music and a theme is set, the theme's music is silenced so that
            // it doesn't play over the chosen track.
            if (audioTrack.getClipCount() > 0) {
                String themeMusicPath = TimelineData.instance().getThemeData();
                if (themeMusicPath != null && !themeMusicPath.isEmpty()) {
                    timeline.setThemeMusicVolumeGain(0, 0);
                }
            }
        }

        //存储，后面使用
        TimelineData.instance().setMusicList(musicList);
        // Reads the music back from TimelineData after storing it and builds it into the timeline.
        List<MusicInfo> musicInfos = TimelineData.instance().getMusicData();
        TimelineUtil.buildTimelineMusic(timeline, musicInfos);

        LogUtils.e("音乐添加成功");

        // Slot data comes from BackupData, which createTimeline fills, not from the strip adapter.
        ArrayList<ClipInfo> mClipInfoArray = BackupData.instance().getClipInfoData();
        if (mClipInfoArray == null) {
            LogUtils.e("tv_shengcheng mClipInfoArray == null");
            return;
        }

        // Compilation needs a filled clip in every template duration slot. Fewer filled clips stop
        // here with a toast.
        int filledCount = 0;
        for (ClipInfo filledClip : mClipInfoArray) {
            if (filledClip != null && !TextUtils.isEmpty(filledClip.getFilePath())) {
                filledCount++;
            }
        }
        if (filledCount < durationList.size()) {
            ToastUtil.showToast(this, "请选择" + durationList.size() + "个视频");
            return;
        }


        // Checked again before compiling, since the timeline is dereferenced from here on.
        if (timeline == null) {
            LogUtils.e("tv_shengcheng mTimeline == null");
            return;
        }
        StringBuilder sb = Helpers.newStringBuilderFrom("tv_shengcheng while mTimeline.getDuration()=");
        Helpers.logTimelineDuration(timeline, sb);


        //视频片段重新拼接
        TimelineUtil.reBuildVideoTrack(timeline);
        // Timeline duration in microseconds: it must be above 5,000,000 (5 s) and at most
        // 601,000,000 (601 s). A 3 s timeline gets the first toast, and neither out-of-range case
        // compiles.
        long doudzero = timeline.getDuration();
        if (doudzero <= 5000000L) {
            ToastUtils.showToast(MySelectMediaShowBottomActivity2.this, "视频时长必须大于5秒");
        } else if (doudzero > 601000000L) {
            ToastUtils.showToast(MySelectMediaShowBottomActivity2.this, "视频时长必须小于10分钟");
        } else {
            sb = Helpers.newStringBuilderFrom("tv_shengcheng while reBuildVideoTrack mTimeline.getDuration()=");
            Helpers.logTimelineDuration(timeline, sb);

            // The overlay is shown before compiling starts, and the compile listener set in
            // initListener hides it again.
            compilePageLayout.setVisibility(View.VISIBLE);
            // Both compile callbacks are registered before compileVideo runs, so no early progress
            // or completion event is missed.
            streamingContext.setCompileCallback(new SelectCompileCallback2(this));
            streamingContext.setCompileCallback2(new SelectCompileCallbackWithResult2(this));
            // Compiles the full span from 0 to the timeline duration, and only when a valid output
            // path is returned.
            compiledVideoPath = VideoCompileUtil.getCompileVideoPath();
            if (compiledVideoPath != null) {
                VideoCompileUtil.compileVideo(streamingContext, timeline, compiledVideoPath, 0, timeline.getDuration());
            }
        }
    }
}
