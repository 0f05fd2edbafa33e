/*
 * Lets the user pick media across tabbed MediaFragment pages, place the picks into a horizontal
 * strip of ClipInfo slots, add music and compile the result into a video. A selection change
 * reaches onTotalNumChangeForActivity, which writes the selected paths into the slots of
 * adapter.clipList and rebuilds the timeline through updateClipInfos. The generate button mutes
 * clip audio, then goes through applyMusic and addMusicToTimeline to startCompile. The strip list,
 * the timeline and the BackupData and TimelineData singletons are state shared across these
 * methods. initViews must run before initTitle, initData and initListener, because those use the
 * views, adapter and compile fragment it creates.
 */
package com.jalsara.mbdh.luxuryshadow;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.capture.PlayProgressListener;
import app.capture.SelectMediaCompileListener;
import app.capture.SelectMediaCompletionListener;
import app.capture.SelectMediaItemListener;
import app.capture.SelectMediaPanelListener;
import app.permission.callback.IndexCallback;
import app.share.wechat.AppUtils;
import app.itemtouch.ItemTouchCallback;
import app.util.Helpers;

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
import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;

import download.lib.core.listener.DownloadListener;
import download.lib.core.manager.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Also receives per-tab selection counts from the media fragments through
 * OnTotalNumChangeForActivity, and receives capture, music-picker and clip-editing results through
 * onActivityResult.
 */
public class MySelectMediaShowBottomActivity extends BaseActivity implements OnTotalNumChangeForActivity, CustomPopWindow.OnViewClickListener {
    public final static int DEFAULT_INDEX = 0;
    public String tag = getClass().getName();

    public CustomTitleBar titleBar;

    public ViewPager viewPager;
    public List<Fragment> fragments = new ArrayList<>();
    public BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    public List<String> mTabs = new ArrayList<>();
    public TextView startEditButton;
    public TextView generateButton;
    public TextView volumeZeroButton;
    public TextView musicFilePathView;
    public TextView selectMusicButton;
    public RecyclerView recyclerView;
    public ShowBottomGrallyAdapter adapter;

    /**
     * Only 1002 and 1003 pick a behavior in the start-edit click handler; the selection callback
     * checks only 1003, and any other value takes its slot-filling path.
     */
    public int requestType = 1001;
    /**
     * Only tested for null in getMediaDataList; the selected items themselves are read from the
     * first fragment's adapter.
     */
    public List<MediaData> mediaDataList = new ArrayList<>();
    public NvsStreamingContext streamingContext;
    public NvsTimeline timeline;
    public NvsAudioTrack audioTrack;
    public CompileVideoFragment compileFragment;

    public RelativeLayout compilePage;
    public String compiledVideoPath;
    /**
     * Selection count per tab, indexed by the typeIndex passed to onTotalNumChangeForActivity, so
     * that index must be 0 to 2. onPageSelected sends the largest count to every fragment: with
     * {2, 0, 1}, each fragment gets setTotalSize(2).
     */
    public Integer[] totalSizes = new Integer[]{0, 0, 0};

    public int currentPage = 0;
    /**
     * Per-slot durations. Each entry is scaled by 1,000,000 to get a trim-out point, and
     * startCompile requires at least this many clips.
     */
    public ArrayList<Float> intArr = new ArrayList<>();
    /**
     * Takes intArr's size once, when the field is initialized; later additions to intArr do not
     * change it.
     */
    public int maxSelectCount = intArr.size();

    public TextView musicNameView;
    public ImageView musicIconView;
    public LinearLayout selectMusicLayout;
    public MusicPlayer musicPlayer;
    public List<MusicInfo> musicList = new ArrayList<>();
    public MusicInfo selectedMusic;
    public boolean musicSelected = false;
    /**
     * The music player speed is set to its reciprocal: 1.0 gives 1.0, 2.0 would give 0.5.
     */
    public float musicSpeed = 1.0f;
    /**
     * Set by the download listener and read by applyMusic to choose the downloaded-file branch.
     */
    public boolean musicDownloaded;
    public File downloadedMusicFile;
    public String saveDir;
    public TemplateClipConfig templateConfig;

    /**
     * 权限请求回调
     */
    public IndexCallback callback = new IndexCallback() {
        @Override
        public void onIndexSelected(int index) {
            // 拍摄请求码时跳转拍摄界面
            if (index == 256) {
                Intent intent = new Intent(MySelectMediaShowBottomActivity.this, MyDouVideoCaptureActivity.class);
                if (templateConfig != null) {
                    ArrayList<ClipInfo> clipDatas = adapter.clipList;
                    intent.putExtra("floatLists", intArr);
                    String musicPath = null;
                    intent.putExtra("musicSrc", musicPath);
                    intent.putParcelableArrayListExtra("clipInfos", clipDatas);
                    intent.putExtra("MIN_RECORD_DURATION", 1000 * 1000);
                    intent.putExtra("CLIP_MIN_RECORD_DURATION", 1 * 1000 * 1000);
                    intent.putExtra("intent_parcelable", templateConfig);
                    startActivityForResult(intent, 256);
                }
            }
        }
    };

    public int makeRatio = 2;

    @Override
    public int initRootView() {
        // Kept so startCompile can register its compile callbacks on this context.
        streamingContext = NvsStreamingContext.getInstance();
        return R.layout.shortvideo_activity_my_select_media_show_bottom;
    }

    @Override
    public void initTitle() {
        titleBar.setTextCenter(R.string.selectMedia);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void initData() {
        // 音乐播放
        musicPlayer = new MusicPlayer(getApplicationContext());
        musicPlayer.setPlayListener(new PlayProgressListener(this));
        Intent intent = getIntent();
        // intent1 is the same getIntent() result, so the second null check repeats the first.
        if (null != intent) {
            //获取前一个页面传递过来的信息
            Intent intent1 = getIntent();
            if (intent1 != null) {
                // A null template here makes the capture callback do nothing.
                templateConfig = intent1.getParcelableExtra("intent_parcelable");
                //开始执行ArrayList的for循环
                ArrayList<Float> floatList = intArr;
                //创建空的ArrayList集合,用来装ClipInfo对象
                ArrayList<ClipInfo> clipTrimInfo = new ArrayList<>();
                // Builds one empty slot per intArr entry. These slots get file paths later, in
                // onTotalNumChangeForActivity.
                for (int i = 0; i < floatList.size(); i++) {
                    //创建ClipInfo对象
                    ClipInfo clipInfo = new ClipInfo();
                    //把时长保存到clipInfo中
                    clipInfo.setTimeLong(floatList.get(i));
                    //裁剪出点
                    long trimOutMicro = clipInfo.getTrimOut();
                    // A trim-out of -1 means no trim has been set, so one is derived from the
                    // duration and speed.
                    if (trimOutMicro == -1L) {
                        //未进行过多段视频裁剪重新计算裁剪出点
                        long realTrimOut = (long) (clipInfo.getTimeLong() * 1000000);
                        float speed = clipInfo.getSpeed();
                        if (speed <= 0) {
                            //速度的默认值为1.0f
                            speed = 1.0f;
                        }
                        // Example: an entry of 3.0 at the default speed 1.0 gives 3,000,000; a
                        // speed of 0 or less is treated as 1.0.
                        realTrimOut = (long) (((float) realTrimOut) * speed);
                        clipInfo.changeTrimIn(0);
                        clipInfo.changeTrimOut(realTrimOut);
                    }
                    clipTrimInfo.add(clipInfo);
                }

                // Needs the adapter created in initViews; refreshEmptyState recomputes the
                // empty-slot state from the new list.
                this.adapter.clipList = clipTrimInfo;
                adapter.refreshEmptyState();
            }

            saveDir = Environment.getExternalStorageDirectory().toString()
                    + File.separator
                    + getPackageName()
                    + "/music/";
            // Starts a download only when the music folder already exists. needSeek is false, so a
            // download that completes here only sets the flags and does not apply music.
            if (Util.isFolderExists(saveDir)) {
                LogUtils.e("saveDir ‘/storage/emulated/0/应用包名/music/’ is exists");
                // 开始下载 音乐
                downloadMusic(this, null, false);
            } else {
                LogUtils.e("saveDir ‘/storage/emulated/0/应用包名/music/’ is not exists");
            }
        }

        // In this mode the start button stays grey until onTotalNumChangeForActivity sees enough
        // selections.
        if (requestType == 1003) {
            startEditButton.setVisibility(View.VISIBLE);
            startEditButton.setText(R.string.select_two_video);
            startEditButton.setTextColor(Color.parseColor("#ffa3a3a3"));
        }

        String[] tabsArr = getResources().getStringArray(R.array.my_select_media);

        // Reuses fragments the support manager already holds, such as after recreation, so pages
        // are not duplicated. Otherwise one MediaFragment is made per tab title, and
        // MY_MEDIATYPECOUNT must have at least as many entries as there are titles.
        fragments = getSupportFragmentManager().getFragments();
        if (null == fragments || fragments.size() == 0) {
            fragments = new ArrayList<>();
            for (int i = 0; i < tabsArr.length; i++) {
                MediaFragment mediaFragment = new MediaFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("media_type", MediaConstant.MY_MEDIATYPECOUNT[i]);
                bundle.putInt("limitMediaCount", maxSelectCount);
                bundle.putInt("clickType", 1);
                mediaFragment.setArguments(bundle);
                fragments.add(mediaFragment);
            }
        }
        for (int i = 0; i < tabsArr.length; i++) {
            String title = tabsArr[i];
            mTabs.add(title);
        }
        // Pages and titles are paired by index, so fragments and mTabs must have the same order
        // and length.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, mTabs);
        viewPager.setAdapter(baseFragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                for (int i = 0; i < fragments.size(); i++) {
                    // The cast assumes every fragment in the support manager is a MediaFragment;
                    // the compile fragment uses the platform manager, so it is not in this list.
                    MediaFragment fragment = (MediaFragment) fragments.get(i);
                    List<Integer> list = Arrays.asList(totalSizes);
                    if (!list.isEmpty()) {
                        fragment.setTotalSize(Collections.max(list));
                    }
                }

                MediaFragment fragment = (MediaFragment) fragments.get(position);
                List<MediaData> inputList = fragment.getAdapter().getSelectList();
                List<MediaData> selectList = getMediaDataList();

                for (MediaData input : inputList) {
                    for (MediaData select : selectList) {
                        if (select.getPath().equals(input.getPath()) && select.isState() == input.isState()) {
                            input.setPosition(select.getPosition());
                        }
                    }
                }
                fragment.getAdapter().setSelectList(inputList);
                setTitleText(fragment.getAdapter().getSelectList().size());
                Logger.e(tag, "onPageSelected: " + fragment.getAdapter().getSelectList().size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Copies only the non-null entries; addMusicToTimeline clears and refills this list.
        List<MusicInfo> data = TimelineData.instance().getMusicData();
        if (null != data) {
            for (int i = 0; i < data.size(); i++) {
                MusicInfo musicInfo = data.get(i);
                if (musicInfo != null) musicList.add(musicInfo);
            }
        }
    }

    @Override
    public void initListener() {
        selectMusicLayout = findViewById(R.id.selectMusic);
        musicNameView = findViewById(R.id.musicName);
        musicIconView = findViewById(R.id.musicIcon);
        // Request code 100 sends the picked music to onActivityResult case 100.
        selectMusicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("select_music_from", 5002);
                Helpers.jumpActivityForResult(AppManager.getInstance(), SelectMusicActivity.class, bundle, 100);
            }
        });
        ((LinearLayout) findViewById(R.id.ll_pai_she)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 申请拍摄权限
                requestPermissions(256);
            }
        });
        compilePage = findViewById(R.id.compilePage);
        // Non-null only if initViews ran first. Every outcome except progress hides compilePage,
        // which startCompile made visible.
        if (compileFragment != null) {
            compileFragment.setCompileVideoListener(new CompileVideoFragment.OnCompileVideoListener() {
                @Override
                public void compileCompleted(NvsTimeline nvsTimeline, boolean isCanceled) {
                    compilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileFailed(NvsTimeline nvsTimeline) {
                    compilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileFinished(NvsTimeline nvsTimeline) {
                    compilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileVideoCancel() {
                    compilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileProgress(NvsTimeline nvsTimeline, int progress) {
                }
            });
        }
    }

    @Override
    public void initViews() {
        // Created before any timeline exists, so the fragment gets the current timeline value,
        // which may still be null.
        initCompileVideoFragment();
        // 第一步：找到RecyclerView控件
        recyclerView = findViewById(R.id.recycler_view);
        // 第二步：找到布局管理器，并把布局管理器实例化，并塞给RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        //  透明分割线
        DividerBuilder builder = new DividerBuilder(this);
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        builder.drawable(drawable);
        builder.size(7, 1);
        com.fondesa.recyclerviewdivider.BaseDividerItemDecoration divider = builder.build();
        recyclerView.removeItemDecoration(divider);
        recyclerView.addItemDecoration(divider);
        // The adapter must exist before ItemTouchCallback wraps it, so touch gestures on strip
        // items are routed to it.
        adapter = new ShowBottomGrallyAdapter(this);
        // 第三步：给RecyclerView和adapter建立关联
        // 创建ItemTouchHelper.Callback的具体实现
        ItemTouchHelper.Callback callback = new ItemTouchCallback(adapter);
        // 关联ItemTouchHelper到RecyclerView
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(adapter);
        // Both listeners get this activity, so adapter events can call back into methods such as
        // applyMusic or onTotalNumChangeForActivity333.
        adapter.stateListener = new SelectMediaPanelListener(this);
        adapter.itemActionListener = new SelectMediaItemListener(this);

        // Title bar and buttons are found here, which is why initTitle and initData depend on this
        // method having run.
        titleBar = findViewById(R.id.title_bar);

        viewPager = findViewById(R.id.vp_select_media);
        startEditButton = findViewById(R.id.media_tv_startEdit);
        generateButton = findViewById(R.id.tv_shengcheng);
        volumeZeroButton = findViewById(R.id.tv_test_set_m_volume_0);
        selectMusicButton = findViewById(R.id.tv_test_m_musicSingle);
        musicFilePathView = findViewById(R.id.tv_test_m_musicSingle_loac_filepath);

        startEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the first fragment's selection into ClipInfos for BackupData, then
                // finishes with RESULT_OK and an empty intent. A slot duration is applied only
                // when intArr has an entry for every pick. Example: 3 picks and 2 entries give
                // three clips with only their paths set, and an error is logged.
                if (requestType == 1002) {

                    ArrayList<ClipInfo> retArray = new ArrayList<>();
                    List<MediaData> selectList = getMediaDataList();
                    int lengthTemp = selectList.size();
                    for (int i = 0; i < lengthTemp; i++) {
                        MediaData mediaData = selectList.get(i);
                        ClipInfo clipInfo = new ClipInfo();
                        clipInfo.setFilePath(mediaData.getPath());
                        if (lengthTemp <= intArr.size()) {

                            clipInfo.setTimeLong(intArr.get(i));
                            long trimOutMicro = clipInfo.getTrimOut();
                            if (trimOutMicro == -1L) {
                                long realTrimOut = (long) (clipInfo.getTimeLong() * 1000000);
                                float speed = clipInfo.getSpeed();
                                if (speed <= 0) {
                                    speed = 1.0f;
                                }
                                realTrimOut = (long) (((float) realTrimOut) * speed);
                                clipInfo.changeTrimIn(0);
                                clipInfo.changeTrimOut(realTrimOut);

                            }
                        } else {
                            LogUtils.e("选择的数据总数大于intArr长度了 size=" + lengthTemp + " , intArr.length=" + intArr.size());
                        }
                        retArray.add(clipInfo);
                    }
                    BackupData.instance().setAddClipInfoList(retArray);

                    Intent intent1 = new Intent();
                    setResult(RESULT_OK, intent1);
                    AppManager.getInstance().finishActivity();
                } else if (requestType == 1003) {
                    // 画中画
                    ArrayList<String> pathList = new ArrayList<>();
                    List<MediaData> selectList = getMediaDataList();
                    for (MediaData mediaData :
                            selectList) {
                        pathList.add(mediaData.getPath());
                    }
                    // Picture-in-picture needs at least two videos; otherwise a dialog uses the
                    // first two strings of the tips array and nothing changes.
                    if (pathList.size() <= 1) {
                        String[] TITLE_ARRAY = getResources().getStringArray(R.array.select_video_tips);
                        Util.showDialog(MySelectMediaShowBottomActivity.this, TITLE_ARRAY[0], TITLE_ARRAY[1]);
                        return;
                    }
                    BackupData.instance().setPicInPicVideoArray(pathList);
                    AppManager.getInstance().jumpActivity(MySelectMediaShowBottomActivity.this, PictureInPictureActivity.class, null);
                    AppManager.getInstance().finishActivity();
                }
            }
        });
        this.generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击完成后，视频声音修改为0
                muteClipVolumes();
                applyMusic(true);
            }
        });

        this.volumeZeroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                muteClipVolumes();
            }
        });

        this.selectMusicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("select_music_from", 5002);
                Helpers.jumpActivityForResult(AppManager.getInstance(), SelectMusicActivity.class, bundle, 100);
            }
        });
        this.musicFilePathView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Added to the compilePage container with the platform FragmentManager; startCompile and the
     * compile listener show and hide that container.
     */
    public final void initCompileVideoFragment() {
        compileFragment = new CompileVideoFragment();
        compileFragment.setTimeline(this.timeline);
        FragmentManager fm = getFragmentManager();
        fm.beginTransaction().add(R.id.compilePage, compileFragment).commit();
        fm.beginTransaction().show(compileFragment);
    }

    /**
     * Returns the first fragment's selection. It falls back to a new empty list when the field,
     * the fragment or its adapter is null, and needs fragments to have at least one entry.
     */
    public List<MediaData> getMediaDataList() {
        if (mediaDataList == null) {
            return new ArrayList<>();
        } else {
            MediaFragment fragment = (MediaFragment) fragments.get(0);
            if (fragment != null) {
                AgendaSimpleSectionAdapter mAdapter = fragment.getAdapter();
                if (mAdapter != null) {
                    return mAdapter.getSelectList();
                }
            }
            return new ArrayList<>();
        }
    }

    /**
     * Changes only the text color and background of generateButton; it does not enable or disable
     * the view.
     */
    public void setNextButtonEnabled(boolean enabled) {
        if (enabled) {
            generateButton.setTextColor(getResources().getColor(R.color.white));
            generateButton.setBackground(getResources().getDrawable(R.drawable.shap_show_bottom_grally_next_tv_bg_2));
        } else {
            generateButton.setTextColor(getResources().getColor(R.color.c_595959));
            generateButton.setBackground(getResources().getDrawable(R.drawable.shap_show_bottom_grally_next_tv_bg));
        }
    }

    public final void startCompile() {

        // Reads the list stored by updateClipInfos, so a compile needs at least one earlier
        // selection or capture update.
        ArrayList<ClipInfo> mClipInfoArray = BackupData.instance().getClipInfoData();

        if (mClipInfoArray == null) {
            LogUtils.e("tv_shengcheng mClipInfoArray == null");
            return;
        }
        // Example: with 3 intArr entries and 2 clips, a toast asks for 3 videos and nothing
        // compiles.
        if (mClipInfoArray.size() < this.intArr.size()) {
            ToastUtil.showToast(MySelectMediaShowBottomActivity.this, "请选择" + this.intArr.size() + "个视频");
            return;
        }

        if (timeline == null) {
            LogUtils.e("tv_shengcheng mTimeline == null");
            return;
        }

        StringBuilder logStringBuilder2 = Helpers.newStringBuilderFrom("tv_shengcheng while mTimeline.getDuration()=");
        Helpers.logTimelineDuration(this.timeline, logStringBuilder2);

        // Rebuilds the video track from current data before compiling; the durations logged before
        // and after show whether it changed.
        TimelineUtil.reBuildVideoTrack(this.timeline);

        StringBuilder logStringBuilder3 = new StringBuilder().append("tv_shengcheng while reBuildVideoTrack mTimeline.getDuration()=");
        Helpers.logTimelineDuration(this.timeline, logStringBuilder3);

        compilePage.setVisibility(View.VISIBLE);
        // Both callbacks are registered before compileVideo starts, so every compile event reaches
        // this activity's listeners.
        streamingContext.setCompileCallback(new SelectMediaCompileListener(this));
        streamingContext.setCompileCallback2(new SelectMediaCompletionListener(this));
        String path = VideoCompileUtil.getCompileVideoPath();
        this.compiledVideoPath = path;
        if (path == null) {
            return;
        }

        // Compiles the whole timeline, from 0 to its duration.
        VideoCompileUtil.compileVideo(this.streamingContext, this.timeline, path, 0, this.timeline.getDuration());
    }

    /**
     * Priority is: music picked in the picker, then an already downloaded file, else start a
     * download. needSeek is passed on so the download listener can call back here once the file
     * exists.
     */
    public final void applyMusic(boolean needSeek) {
        if (selectedMusic != null) {
            addMusicToTimeline(selectedMusic);
        } else if (musicDownloaded) {
            if (downloadedMusicFile != null) {
                String musicPath = downloadedMusicFile.getAbsolutePath();

                ArrayList<ClipInfo> clipInfos = this.adapter.clipList;
                if (clipInfos == null) {
                    LogUtils.e("clipInfos is null");
                    return;
                }
                // Downloaded music is applied only when firstEmptyIndex equals maxSelectCount and
                // the strip is not empty. Example: firstEmptyIndex 2 and maxSelectCount 3 only log
                // the position.
                int nextPosition = adapter.firstEmptyIndex;
                if (nextPosition != maxSelectCount) {
                    Helpers.logConcat("nextPosition is ", nextPosition);
                } else if (clipInfos.size() == 0) {
                    LogUtils.e("clipInfos is 0");
                    return;
                } else {
                    MusicInfo musicInfo = new MusicInfo();
                    musicInfo.setFilePath(musicPath);
                    musicInfo.setExoplayerPath(musicPath);
                    // The whole file is used: trim runs from 0 to the duration, which is the
                    // helper's value times 1000.
                    musicInfo.setDuration(AudioUtil.getAudioFileVoiceTime(musicPath) * 1000L);
                    musicInfo.setTrimIn(0);
                    musicInfo.setTrimOut(musicInfo.getDuration());
                    addMusicToTimeline(musicInfo);
                }
            }
        } else {
            downloadMusic(this, null, needSeek);
        }
    }

    /**
     * url is not used; the download and file checks pass null and use saveDir.
     */
    public final void downloadMusic(Context context, String url, final boolean needSeek) {
        if (TextUtils.isEmpty(null)) return;
        DownloadManager.getInstance(context).download(null, saveDir, null, null, new DownloadListener() {
            @Override
            public void onError(int type, String error) {
                LogUtils.e("onError status=" + type + " , error=" + error);
                // An error of type 101 with a message counts as success if the file is already in
                // saveDir. The download is paused, the file is recorded, and with needSeek
                // applyMusic runs again and now takes the downloaded branch.
                if (type == 101 && !TextUtils.isEmpty(error)) {
                    boolean flag = AppUtils.INSTANCE.isMusicDownloaded(context, (String) null, saveDir);
                    if (flag) {
                        DownloadManager.getInstance(context).pause((String) null);
                        File musicFile = Util.getMusicFile(context, (String) null, saveDir);
                        downloadedMusicFile = musicFile;
                        LogUtils.e("onError flag=true 此url已下载到本地 并且文件大小大于0 暂停下载 并将标记设置为下载成功的标记 musicFile.toString()=" + musicFile);
                        musicDownloaded = true;
                        if (needSeek) {
                            applyMusic(true);
                        }
                    }
                }

            }

            @Override
            public void onStop(int current) {
                Helpers.logConcat("onStop progress=", current);
            }

            @Override
            public void onStart(String str, String str2, int i) {
                LogUtils.e("onStart fileName=" + str + " , realUrl=" + str2 + " , fileLength=" + i);
            }

            @Override
            public void onPrepare() {
                LogUtils.e("onPrepare");
                // Same already-downloaded check as onError, made before any data transfer.
                boolean flag = AppUtils.INSTANCE.isMusicDownloaded(context, (String) null, saveDir);
                if (flag) {
                    DownloadManager.getInstance(context).pause((String) null);
                    File musicFile = Util.getMusicFile(context, (String) null, saveDir);
                    downloadedMusicFile = musicFile;
                    LogUtils.e("onPrepare 此url已下载到本地 并且文件大小大于0 暂停下载 并将标记设置为下载成功的标记 musicFile.toString()=" + musicFile);
                    musicDownloaded = true;
                    if (needSeek) {
                        applyMusic(true);
                    }
                }
            }

            @Override
            public void onFinish(File file) {
                // Sets the flag but does not call applyMusic, so music from a finished download is
                // used on the next generate click.
                downloadedMusicFile = file;
                LogUtils.e("onFinish file.toString()=" + file);
                musicDownloaded = true;
            }

            @Override
            public void onProgress(int current) {
                Helpers.logConcat("onProgress progress=", current);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 100:
                // A null pick resets the music label and icon to the unselected look; a non-null
                // pick prepares the player at the music's trim-in point.
                selectedMusic = ((MusicInfo) data.getSerializableExtra("select_music"));
                if (selectedMusic != null) {
                    musicSelected = true;
                    musicNameView.setText(selectedMusic.getTitle());
                    Log.e(tag, "onActivityResult: music trimin: " + selectedMusic.getTrimIn() + " music trimout: " +
                            selectedMusic.getTrimOut() + " music duration: " + selectedMusic.getDuration());
                    musicPlayer.setCurrentMusic(selectedMusic);
                    long trimIn = selectedMusic.getTrimIn();
                    if (musicSelected) {
                        musicPlayer.setSpeed(1 / musicSpeed);
                        musicPlayer.resetExoPlayer();
                        musicPlayer.seekPosition(trimIn);
                    }
                    musicIconView.setBackground(ContextCompat.getDrawable(this, R.mipmap.douvideo_music_selected));
                    musicNameView.setTextColor(ContextCompat.getColor(this, R.color.dy_text_after_music_seleeted));
                } else {
                    musicSelected = false;
                    musicNameView.setText(R.string.select_music);
                    musicIconView.setBackground(ContextCompat.getDrawable(this, R.mipmap.douvideo_music));
                    musicNameView.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
                break;
            case 101:

                // Reloads the strip from BackupData and writes the same clips, with makeRatio,
                // into TimelineData.
                ArrayList<ClipInfo> clipDataArrayList = BackupData.instance().getClipInfoData();
                this.adapter.clipList = clipDataArrayList;
                adapter.refreshEmptyState();
                TimelineData timelineData = TimelineData.instance();
                Helpers.setTimelineResolutionAndClips(makeRatio, timelineData, clipDataArrayList).setMakeRatio(makeRatio);
                break;

            case 256:
                // Returned capture clips rebuild the timeline through updateClipInfos.
                ArrayList<ClipInfo> clipInfoList = data.getParcelableArrayListExtra("clipInfos");
                if (clipInfoList != null) {
                    this.updateClipInfos(clipInfoList, makeRatio);
                }

                ArrayList<ClipInfo> deletecTempClipInfo = data.getParcelableArrayListExtra("mDeleteTempClipInfos");

                // For each clip that capture deleted, every fragment's adapter gets OnItemClick222
                // with the clip's stored head and child positions, so the media pages stay in step
                // with the strip.
                if (deletecTempClipInfo != null && deletecTempClipInfo.size() > 0) {
                    for (int i = 0; i < deletecTempClipInfo.size(); i++) {
                        ClipInfo tempClipInfo = deletecTempClipInfo.get(i);
                        int mHeadListPosition = tempClipInfo.getHeadListPosition();// showBottom 中 headpaths集合的位置
                        int mChildListPosition = tempClipInfo.getChildListPosition();// showBottom 中 子列表集合的位置

                        for (int j = 0; j < fragments.size(); j++) {
                            Logger.e("2222", "要刷新的碎片：  " + j);
                            ((MediaFragment) fragments.get(j)).getAdapter().OnItemClick222(mHeadListPosition, mChildListPosition);
                        }
                    }

                }
                break;
            case 1002:
                // Rebuilds only the video track of the current timeline.
                TimelineUtil.reBuildVideoTrack(this.timeline);
                break;

            default:
                break;
        }
    }

    /**
     * 音量静音
     */
    public final void muteClipVolumes() {
        // Does nothing when the strip is null or empty.
        ArrayList<ClipInfo> clipInfos = adapter.clipList;
        if (clipInfos != null && clipInfos.size() > 0) {
            for (ClipInfo clipInfo : clipInfos) {
                setClipVolume(clipInfo, 0);
            }
            LogUtils.e("所有视频原背景音量都已修改为0");
        }
    }

    /**
     * 设置clip音频大小
     */
    public final void setClipVolume(ClipInfo clipInfo, int volume) {
        NvsTimeline timeline = TimelineUtil.createSingleClipTimeline(clipInfo, true);
        if (timeline == null) {
            return;
        }

        NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
        if (videoTrack == null) {
            return;
        }
        NvsClip clip = videoTrack.getClipByIndex(0);
        if (clip == null) {
            return;
        }
        // Maps 0 to 100 onto a gain of 0 to 2: 0 gives 0, 50 gives 1.0, 100 gives 2.0.
        float clipVolumeGain = volume * 2.0f / 100;
        clip.setVolumeGain(clipVolumeGain, clipVolumeGain);
        clipInfo.setVolume(clipVolumeGain);
        LogUtils.e("视频clipInfo.getTimeLong()=" + clipInfo.getTimeLong() + "原背景音量已修改为0");

        TimelineUtil.removeTimeline(timeline);
    }

    /**
     * 添加音乐
     */
    public final void addMusicToTimeline(MusicInfo musicInfo) {
        if (timeline == null) {
            return;
        }
        musicList.clear();
        audioTrack = timeline.getAudioTrackByIndex(0);
        if (musicInfo != null && audioTrack != null) {
            musicInfo.setFadeDuration(1000000);
            musicInfo.setInPoint(0);
            long musicDuration = timeline.getDuration() - musicInfo.getInPoint();
            // Music longer than the timeline is cut. Example: 40,000,000 of music on a 25,000,000
            // timeline gets trim-out 25,000,000, so no repeats are added.
            if ((musicInfo.getTrimOut() - musicInfo.getTrimIn()) > musicDuration) {
                // 如果音乐剪辑的时长大于时间线时长，裁掉多余部分
                musicInfo.setTrimOut(musicInfo.getTrimIn() + musicDuration);
            }
            long musicOutPoint = musicInfo.getInPoint() + (musicInfo.getTrimOut() - musicInfo.getTrimIn());
            if (musicOutPoint > timeline.getDuration()) {
                musicOutPoint = timeline.getDuration();
            }
            musicInfo.setOutPoint(musicOutPoint);
            musicInfo.setOriginalInPoint(musicInfo.getInPoint());
            musicInfo.setOriginalOutPoint(musicInfo.getOutPoint());
            musicInfo.setOriginalTrimIn(musicInfo.getTrimIn());
            musicInfo.setOriginalTrimOut(musicInfo.getTrimOut());
            // The original points record one pass of the music; repeats are placed after its end.
            long clipDuration = musicInfo.getOriginalOutPoint() - musicInfo.getOriginalInPoint();// 拿到需要设置额外音的原始音的起点和终点。
            long lastTimeLineDuration = timeline.getDuration() - musicInfo.getOriginalOutPoint();
            // 原始音乐结束后时间线剩余的时长
            int extraMusic = clipDuration > 0 ? (int) (lastTimeLineDuration / clipDuration) : 0;
            //  上面得到的是 需要为这个音频 额外设置的音频个数
            long extraMusicLeft = clipDuration > 0 ? lastTimeLineDuration % clipDuration : 0;
            musicInfo.setExtraMusic(extraMusic);
            musicInfo.setExtraMusicLeft(extraMusicLeft);
            // The out point is widened to the whole timeline only after the repeats are computed;
            // the original out point keeps the single-pass end.
            musicInfo.setOutPoint(timeline.getDuration());
            musicList.add(musicInfo);

            // Clears the track and returns the list that collects each entry whose first clip was
            // added; that list then replaces musicList.
            ArrayList<MusicInfo> musicInfos = Helpers.clearTrackClips(audioTrack);
            for (int i = 0; i < musicList.size(); i++) {
                MusicInfo videoInfo = musicList.get(i);
                if (videoInfo == null) {
                    continue;
                }
                NvsAudioClip audioClip = audioTrack.addClip(videoInfo.getFilePath(), videoInfo.getInPoint(),
                        videoInfo.getTrimIn(), videoInfo.getTrimOut());
                if (videoInfo.getExtraMusic() > 0) {
                    for (int j = 0; j < videoInfo.getExtraMusic(); j++) {
                        NvsAudioClip extraMusicClip = audioTrack.addClip(videoInfo.getFilePath(),
                                Helpers.computeTimelinePosition(videoInfo, videoInfo.getOriginalOutPoint(), j, videoInfo.getOriginalOutPoint()),
                                videoInfo.getOriginalTrimIn(), videoInfo.getOriginalTrimOut());
                        if (extraMusicClip != null) {
                            int lastExtraMusicIndex = Helpers.setClipAttachment(videoInfo, extraMusicClip, "extra", -1);
                            // Only the last full repeat fades out, and only when no partial repeat
                            // follows it.
                            if (j == lastExtraMusicIndex && videoInfo.getExtraMusicLeft() <= 0) {
                                Helpers.setClipFadeOut(videoInfo, extraMusicClip,
                                        "extra_last");
                            }
                        }
                    }
                }

                if (videoInfo.getExtraMusicLeft() > 0) {
                    // The partial repeat starts at the music's original trim-in and runs for the
                    // leftover length, then gets the fade-out.
                    NvsAudioClip extraMusicLeftClip = audioTrack.addClip(videoInfo.getFilePath(),
                            Helpers.computeTimelinePosition(videoInfo, videoInfo.getOriginalOutPoint(), videoInfo.getExtraMusic(), videoInfo.getOriginalOutPoint()),
                            videoInfo.getOriginalTrimIn(), videoInfo.getOriginalTrimIn() + videoInfo.getExtraMusicLeft());
                    if (extraMusicLeftClip != null) {
                        Helpers.setClipAttachmentsFadeOut(videoInfo, extraMusicLeftClip, "extra",
                                "extra_last");
                    }
                }

                if (audioClip != null) {
                    int fadeDuration = Helpers.setClipFadeIn(videoInfo, audioClip);
                    // The first clip fades out itself only when the helper set no fade-in and no
                    // partial repeat follows.
                    if (fadeDuration <= 0 && videoInfo.getExtraMusicLeft() <= 0) {
                        audioClip.setFadeOutDuration(videoInfo.getFadeDuration());
                    }
                    musicInfos.add(videoInfo);
                }

            }

            musicList.clear();
            musicList.addAll(musicInfos);
            if (audioTrack.getClipCount() > 0) {
                String themeData = TimelineData.instance().getThemeData();
                // Theme music is muted only when the track has clips and theme data is a non-empty
                // string.
                if (themeData != null && !themeData.isEmpty()) {//当存在主题音乐时,混音为静音
                    timeline.setThemeMusicVolumeGain(0f, 0f);
                }
            }
        }

        // 先设置到公共类里
        TimelineData.instance().setMusicList(musicList);
        // This local list hides the field and holds whatever TimelineData returns after the store.
        List<MusicInfo> musicList = TimelineData.instance().getMusicData();
        TimelineUtil.buildTimelineMusic(timeline, musicList);

        LogUtils.e("音乐添加成功");
        // 编译视频
        startCompile();

    }

    public void setTitleText(int selectNum) {
        // A count of 0 or less shows the plain title.
        if (selectNum > 0) {
            String title = String.format(getResources().getString(R.string.setSelectMedia), selectNum);
            titleBar.setTextCenter(title);
        } else {
            titleBar.setTextCenter(R.string.selectMedia);
        }
    }

    @Override
    public void onDestroy() {
        // Stops and detaches the player before destroying it, so no progress callback reaches this
        // activity afterwards.
        if (musicPlayer != null) {
            musicPlayer.stopPlay();
            musicPlayer.setPlayListener(null);
            musicPlayer.destroyPlayer();
        }
        currentPage = 0;
        super.onDestroy();
        Logger.e(tag, "onDestroy");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The timeline and the three shared data singletons are cleared on back, so the next
        // screen starts without these selections.
        TimelineUtil.removeTimeline(timeline);
        timeline = null;
        TimelineData.instance().clear();
        BackupData.instance().clear();
        BitmapData.instance().clear();
        AppManager.getInstance().finishActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.e(tag, "onStop");
    }

    @Override
    public void onViewClick(CustomPopWindow customPopWindow, View view) {
        view.getId();
    }

    @Override
    public void onTotalNumChangeForActivity(final List selectList,
                                            Object typeIndexObj) {
        // The index arrives as Object and is unboxed to int, so it must be a non-null Integer from
        // 0 to 2 to fit totalSizes.
        int typeIndex = (int) typeIndexObj;
        totalSizes[typeIndex] = selectList.size();
        if (requestType == 1003) {
            int selecteNum = getMediaDataList().size();
            if (selecteNum == 1) {
                startEditButton.setText(R.string.select_the_second_video);
            } else if (selecteNum == 2) {
                startEditButton.setText(R.string.startMaking);
            } else {
                startEditButton.setText(R.string.select_two_video);
            }

            // The highlight color is used only when the count equals maxSelectCount.
            startEditButton.setTextColor(Color.parseColor(selecteNum == maxSelectCount ? "#ff4a90e2" : "#ffa3a3a3"));
        } else {
            ArrayList<ClipInfo> clipInfos = this.adapter.clipList;

            // Paths are cleared first so a slot keeps a path only if the current selection sets it
            // again.
            for (ClipInfo info : clipInfos) {
                info.setFilePath(null);
            }

            // The i-th pick goes to slot i. An empty path leaves its slot cleared, and picks
            // beyond the slot count are dropped. Example: 3 slots and picks [a, "", c, d] give a,
            // empty, c.
            for (int i = 0; i < selectList.size(); i++) {
                MediaData mediaData = (MediaData) selectList.get(i);
                String mediaPath = mediaData.getPath();

                int indexPos = i;

                int mHeadListPosition = mediaData.getHeadListPosition();
                int mChildListPosition = mediaData.getChildListPosition();

                if (TextUtils.isEmpty(mediaPath)) {
                    continue;
                }
                if (indexPos >= clipInfos.size()) {
                    break;
                }
                // 设置路径，并记录在媒体列表中的位置
                ClipInfo clipInfo = clipInfos.get(indexPos);
                clipInfo.setFilePath(mediaPath);

                clipInfo.setHeadListPosition(mHeadListPosition);
                clipInfo.setChildListPosition(mChildListPosition);

                clipInfos.set(indexPos, clipInfo);
            }
            // Rebuilds the shared data and the timeline from the updated slots after every
            // selection change.
            this.updateClipInfos(clipInfos, makeRatio);
        }
        Logger.e("onTotalNumChangeForActivity", "对应的碎片：  " + typeIndex + "    个数：" + selectList.size());
        // Other tabs are told about this selection; the title changes only if the change came from
        // the page shown.
        for (int i = 0; i < fragments.size(); i++) {
            if (i != typeIndex) {
                Logger.e("2222", "要刷新的碎片：  " + i);
                ((MediaFragment) fragments.get(i)).refreshSelect(selectList, typeIndex);
            }
        }
        if (typeIndex == currentPage) {
            setTitleText(selectList.size());
        }
    }

    @Override
    public void onTotalNumChangeForActivity333(int position) {
        // The slot stays in clipList with its path cleared, so the list size does not change;
        // refreshEmptyState recomputes the empty state.
        adapter.notifyItemRemoved(position);
        ArrayList<ClipInfo> clipInfosTemp = this.adapter.clipList;
        clipInfosTemp.get(position).setFilePath(null);
        adapter.refreshEmptyState();

    }

    public final void updateClipInfos(ArrayList<ClipInfo> clipInfos, int makeRatio) {
        // Shared data is written before createTimeline, and the strip is updated only when a
        // timeline is created. A null result leaves the adapter's list as it was.
        BackupData.instance().setClipInfoData(clipInfos);
        TimelineData.instance().setVideoResolution(Util.getVideoEditResolution(makeRatio));
        TimelineData.instance().setClipInfoData(clipInfos);
        TimelineData.instance().setMakeRatio(makeRatio);
        this.timeline = TimelineUtil.createTimeline();
        if (this.timeline == null) {
            LogUtils.e("mTimeline == null");
            return;
        }
        StringBuilder logStringBuilder = Helpers.newStringBuilderFrom("selectCreateRatio mTimeline.getDuration()=");
        Helpers.logTimelineDuration(this.timeline, logStringBuilder);

        this.adapter.clipList = clipInfos;

        adapter.refreshEmptyState();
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
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to every pager fragment, so their own permission handling runs too.
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void requestPermissions(int requestCode) {

        ArrayList<String> permis = new ArrayList<>();
        // Only 256 adds permissions; any other code sends an empty array to the request helper.
        if (requestCode == 256) {
            //拍摄权限
            permis.add("android.permission.READ_EXTERNAL_STORAGE");
            permis.add("android.permission.WRITE_EXTERNAL_STORAGE");
            permis.add("android.permission.CAMERA");
            permis.add("android.permission.RECORD_AUDIO");
        }
        String[] permissions = permis.toArray(new String[0]);
        // callback is the IndexCallback field, which opens capture when given index 256.
        app.math.MathUtils.requestPermissions(permissions, callback, requestCode);
    }
}
