/*
 * Lets the user choose media from a pager of MediaFragment pages, keeps the chosen clips in a
 * horizontal strip backed by ShowBottomGrallyAdapter, optionally attaches background music, and
 * compiles the result into a video file. Clip lists arrive either in the launching intent or from
 * the capture screen (request code 256). They go through setupTimeline, which stores them in the
 * TimelineData and BackupData singletons, builds an NvsTimeline and hands the same list to the
 * strip adapter. The next button mutes each clip's own audio, then applyMusic picks a track and
 * addMusicToTimeline lays it onto the timeline, checks the length and starts compiling while
 * compileLayout is shown. Selection changes reported by the fragments reach
 * onTotalNumChangeForActivity, which either syncs the pages or returns the first selection to the
 * caller. initViews must run before initData and initListener, because both dereference the views
 * it assigns.
 */
package com.jalsara.mbdh.luxuryshadow2;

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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.permission.callback.IndexCallback;
import app.callback2.SelectBottomListener4;
import app.callback2.ClipItemListener4;
import app.callback2.SelectCompileCallback4;
import app.callback2.SelectCompileCallbackWithResult4;
import app.callback2.MusicPlayListener4;
import app.itemtouch.ItemTouchCallback;
import app.share.wechat.AppUtils;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MySelectMediaShowBottomActivity4 extends BaseActivity implements OnTotalNumChangeForActivity, CustomPopWindow.OnViewClickListener {
    public static final int ZERO = 0;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> pageTitles = new ArrayList<>();
    public BaseFragmentPagerAdapter pagerAdapter;
    public CustomTitleBar titleBar;
    public ViewPager viewPager;
    public TextView startEditText;
    /**
     * Selects how the selection callback and the start button behave: 1003 is the two-video
     * picture-in-picture flow and 1002 returns a clip list. Any other value, including the default
     * 1001, makes a selection change return the first item and finish.
     */
    public int mode = 1001;
    public List<MediaData> mediaList = new ArrayList<>();
    /**
     * Selected-item count per media page, indexed by the kind type a fragment reports. An index
     * outside 0 to 2 throws. onPageSelected pushes the largest value to every page.
     */
    public Integer[] totalSizes = {0, 0, 0};
    /**
     * Index of the page shown in viewPager; onTotalNumChangeForActivity updates the title only
     * when the reporting page is this one. onDestroy resets it to 0.
     */
    public int currentPage = 0;
    /**
     * Passed to each new MediaFragment as limitMediaCount and to the first page's adapter by
     * updateFragmentLimit. In mode 1003 the start text turns blue only when the selection count
     * equals this value.
     */
    public int limitCount = 1;//最多只能选择1张

    public List<MusicInfo> musicInfoList = new ArrayList<>();
    public boolean musicSelected = false;
    /**
     * Playback speed for the music preview. The player receives its reciprocal, so 1.0 plays at
     * normal rate and 2.0 would give 0.5.
     */
    public float speed = 1.0f;

    public RelativeLayout compileLayout;
    public TextView nextText;
    public TextView volumeText;
    public TextView selectMusicText;
    public TextView filepathText;

    public LinearLayout selectMusicLayout;
    public ImageView musicIconView;
    public TextView musicNameText;

    public NvsTimeline timeline;
    public CompileVideoFragment compileFragment;
    public MusicPlayer musicPlayer;
    public NvsAudioTrack audioTrack;
    public MusicInfo selectedMusic;

    public TemplateClipConfig templateConfig;
    /**
     * Ratio code passed to Util.getVideoEditResolution and TimelineData when the timeline is
     * built. It is used again when request 101 rewrites the clip data.
     */
    public int makeRatio = 4;
    public String compileOutputPath;
    /**
     * Set by the download listener once a local music file is known; applyMusic then uses
     * musicFile instead of starting a download.
     */
    public boolean musicDownloaded;
    public File musicFile;
    public String saveDir;

    public RecyclerView recyclerView;
    public ShowBottomGrallyAdapter clipAdapter;

    @Override
    public int initRootView() {
        // Kept in a field because addMusicToTimeline later registers the compile callbacks on this
        // context and compiles through it.
        streamingContext = NvsStreamingContext.getInstance();
        return R.layout.shortvideo_activity_my_select_media_show_bottom4;
    }

    @Override
    public void initTitle() {
        titleBar.setTextCenter(R.string.selectMedia);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initData() {
        // Preview player for the chosen track. onActivityResult loads a track into it for request
        // 100, and onDestroy stops and destroys it.
        musicPlayer = new MusicPlayer(getApplicationContext());
        musicPlayer.setPlayListener(new MusicPlayListener4(this));

        Intent intent = getIntent();
        if (intent != null) {
            Intent i = getIntent();
            if (i != null) {
                // A template config in the intent sets the selection limit to one.
                templateConfig = i.getParcelableExtra("intent_parcelable");
                if (templateConfig != null) {
                    limitCount = 1;
                }

                // Clips handed over by the caller become the timeline and the strip contents
                // through setupTimeline, which needs clipAdapter already created in initViews.
                ArrayList<ClipInfo> clipInfoList = i.getParcelableArrayListExtra("clipInfos");

                updateFragmentLimit();
                if (clipInfoList != null) {
                    setupTimeline(clipInfoList, makeRatio);
                }

                // Each deleted clip's head and child list positions are replayed through
                // OnItemClick222 on the adapter of every fragment, so all pages receive the same
                // click.
                ArrayList<ClipInfo> mDeleteTempClipInfos = i.getParcelableArrayListExtra("mDeleteTempClipInfos");
                if (mDeleteTempClipInfos != null && mDeleteTempClipInfos.size() > 0) {
                    for (int j = 0; j < mDeleteTempClipInfos.size(); j++) {
                        ClipInfo clipInfo = mDeleteTempClipInfos.get(j);
                        String filePath = clipInfo.getFilePath();
                        int headListPosition = clipInfo.getHeadListPosition();
                        int childListPosition = clipInfo.getChildListPosition();

                        for (int x = 0; x < fragments.size(); x++) {
                            Logger.e("2222", "要刷新的碎片：  " + x);
                            ((MediaFragment) fragments.get(x)).getAdapter().OnItemClick222(headListPosition, childListPosition);
                        }
                    }
                }
            }

            // The folder is the external storage root, then the package name, then "/music/". Only
            // when it already exists is downloadMusic called, with isAutoAdd false, so nothing is
            // added to the timeline at this point.
            saveDir = Environment.getExternalStorageDirectory().toString() + File.separator + this.getPackageName() + "/music/";
            if (Util.isFolderExists(saveDir)) {
                LogUtils.e("saveDir ‘/storage/emulated/0/应用包名/music/’ is exists");
                downloadMusic(this, null,false);
            } else {
                LogUtils.e("saveDir ‘/storage/emulated/0/应用包名/music/’ is not exists");
            }
        }
        // In picture-in-picture mode the start button is shown in grey with the prompt to pick two
        // videos; onTotalNumChangeForActivity later changes its text and colour as the count
        // changes.
        if (mode == 1003) {
            startEditText.setVisibility(View.VISIBLE);
            startEditText.setText(R.string.select_two_video);
            startEditText.setTextColor(Color.parseColor("#ffa3a3a3"));
        }
        String[] mediaNames = getResources().getStringArray(R.array.my_select_media);
        int[] mediaCountType = MediaConstant.MY_MEDIATYPECOUNT;
        // Fragments already held by the fragment manager, such as after recreation, become the
        // page list. Only when there are none is one MediaFragment built per title. Every held
        // fragment must be a MediaFragment, since later code casts each one.
        fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0) {
            fragments = new ArrayList<>();
            for (int i = 0; i < mediaNames.length; i++) {
                MediaFragment mediaFragment = new MediaFragment();
                Bundle bundle = new Bundle();
                // Page i gets MY_MEDIATYPECOUNT[i] as its media type, so that array must be at
                // least as long as the title array.
                bundle.putInt("media_type", MediaConstant.MY_MEDIATYPECOUNT[i]);
                bundle.putInt("limitMediaCount", limitCount);
                bundle.putInt("clickType", 1);
                mediaFragment.setArguments(bundle);
                fragments.add(mediaFragment);
            }
        }

        for (int i = 0; i < mediaNames.length; i++) {
            pageTitles.add(mediaNames[i]);
        }
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, pageTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page is told the largest per-page count. For example, with totalSizes {2,
                // 0, 1} each fragment gets 2.
                currentPage = position;
                for (int i = 0; i < fragments.size(); i++) {
                    MediaFragment mediaFragment = (MediaFragment) fragments.get(i);
                    List<Integer> totalSizeList = Arrays.asList(totalSizes);
                    if (!totalSizeList.isEmpty()) {
                        mediaFragment.setTotalSize(Collections.max(totalSizeList));
                    }
                }
                // 重新拿回刚刚保存的mediaData列表，并设置显示状态
                MediaFragment fragment = (MediaFragment) fragments.get(position);
                // The new page's selection is aligned with the first page's selection. An item
                // whose path and state match an entry from getMediaDataList takes that entry's
                // position; the list is then written back and the title shows its size.
                List<MediaData> selectDataList = fragment.getAdapter().getSelectList();
                List<MediaData> mediaDataList = getMediaDataList();
                for (MediaData mediaData : selectDataList) {
                    for (MediaData data : mediaDataList) {
                        if (data.getPath().equals(mediaData.getPath())
                                && data.isState() == mediaData.isState()) {
                            mediaData.setPosition(data.getPosition());
                        }
                    }
                }
                fragment.getAdapter().setSelectList(selectDataList);
                setTitleText(fragment.getAdapter().getSelectList().size());
                Logger.e(tag, "onPageSelected: " + fragment.getAdapter().getSelectList().size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Music already held in TimelineData is copied in, skipping null entries.
        // addMusicToTimeline later clears this list and refills it.
        List<MusicInfo> musicInfos = TimelineData.instance().getMusicData();
        if (musicInfos != null) {
            for (int i = 0; i < musicInfos.size(); i++) {
                MusicInfo m = musicInfos.get(i);
                if (m != null) {
                    musicInfoList.add(m);
                }
            }
        }
    }

    @Override
    public void initListener() {
        selectMusicLayout = (LinearLayout) findViewById(R.id.selectMusic);
        musicNameText = (TextView) findViewById(R.id.musicName);
        musicIconView = (ImageView) findViewById(R.id.musicIcon);
        // Opens the music picker with request code 100 and source 5002; onActivityResult handles
        // the result.
        selectMusicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("select_music_from", 5002);
                Helpers.jumpActivityForResult(AppManager.getInstance(), SelectMusicActivity.class, bundle, 100);
            }
        });

        // Asks for storage, camera and audio permissions with code 256; once they are granted,
        // permissionCallback opens the capture screen.
        findViewById(R.id.ll_pai_she).setOnClickListener(v -> {
            requestCameraPermissions(256);
        });
        findViewById(R.id.tv_add).setOnClickListener(v -> {
            onAddClick();
        });

        // The order matters: clip volumes are zeroed first, then applyMusic(true) adds music. If a
        // timeline exists, it then validates the length and starts compiling. When no track was
        // picked, applyMusic falls back to a downloaded file or a download.
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetClipVolumes();

                if (timeline != null) {
                    timeline.getVideoRes();
                }

                applyMusic(true);
            }
        });

        // Only mutes the clips' own audio; music and compilation are left alone.
        volumeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetClipVolumes();
            }
        });

        selectMusicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                int musicSelectFrom = 5002;
                // Maximum duration passed to the picker: 1000 × 1000 × 10 × 60 = 600,000,000. On
                // the microsecond scale used by the duration checks in addMusicToTimeline, that is
                // ten minutes.
                int yanshi = 1000 * 1000 * 10 * 60;
                bundle.putInt("select_music_from", musicSelectFrom);
                bundle.putInt("select_music_curr_max_record_duration", yanshi);
                Helpers.jumpActivityForResult(AppManager.getInstance(), SelectMusicActivity.class, bundle, 100);
            }
        });

        filepathText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        compileLayout = (RelativeLayout) findViewById(R.id.compilePage);
        // Compile callbacks are registered only if initCompileVideoFragment has already created
        // the fragment. Every end state (completed, failed, finished, cancelled) hides the compile
        // overlay that addMusicToTimeline shows.
        if (compileFragment != null) {
            compileFragment.setCompileVideoListener(new CompileVideoFragment.OnCompileVideoListener() {
                @Override
                public void compileProgress(NvsTimeline nvsTimeline, int i) {

                }

                @Override
                public void compileCompleted(NvsTimeline timeline, boolean result) {
                    compileLayout.setVisibility(View.GONE);
                }

                @Override
                public void compileFailed(NvsTimeline timeline) {
                    compileLayout.setVisibility(View.GONE);
                }

                @Override
                public void compileFinished(NvsTimeline timeline) {
                    compileLayout.setVisibility(View.GONE);
                }

                @Override
                public void compileVideoCancel() {
                    compileLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Creates the compile fragment with the timeline as it is at this moment. It is added into the
     * compilePage container through the platform fragment manager, not the support one.
     */
    public final void initCompileVideoFragment() {
        compileFragment = new CompileVideoFragment();
        compileFragment.setTimeline(timeline);
        getFragmentManager().beginTransaction().add(R.id.compilePage, compileFragment).commit();
        getFragmentManager().beginTransaction().show(compileFragment);
    }

    @Override
    public void initViews() {
        initCompileVideoFragment();

        recyclerView = findViewById(R.id.recycler_view);
        // The clip strip scrolls horizontally, and its items are separated by a transparent
        // ColorDrawable divider built with size(7, 1).
        LinearLayoutManager linearManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearManager);


        DividerBuilder dividerBuilder = new DividerBuilder(this);
        dividerBuilder.drawable(new ColorDrawable(0));
        dividerBuilder.size(7, 1);
        com.fondesa.recyclerviewdivider.BaseDividerItemDecoration divider222 = dividerBuilder.build();
        recyclerView.removeItemDecoration(divider222);
        recyclerView.addItemDecoration(divider222);


        clipAdapter = new ShowBottomGrallyAdapter(this);

        // An ItemTouchHelper driven by ItemTouchCallback over the adapter lets touch gestures move
        // clip items. The adapter's state and item-action listeners both wrap this activity.
        ItemTouchCallback itemTouchCallback = new ItemTouchCallback(clipAdapter);
        new ItemTouchHelper(itemTouchCallback).attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(clipAdapter);
        clipAdapter.stateListener = new SelectBottomListener4(this);
        clipAdapter.itemActionListener = new ClipItemListener4(this);


        // initData and initListener use the views looked up here, so those methods must not run
        // before this one.
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        viewPager = (ViewPager) findViewById(R.id.vp_select_media);
        startEditText = findViewById(R.id.media_tv_startEdit);
        nextText = findViewById(R.id.tv_shengcheng);
        volumeText = findViewById(R.id.tv_test_set_m_volume_0);
        selectMusicText = findViewById(R.id.tv_test_m_musicSingle);
        filepathText = findViewById(R.id.tv_test_m_musicSingle_loac_filepath);

        startEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 1002 the clip list is stored in BackupData, and the activity ends with
                // RESULT_OK and an empty intent.
                if (mode == 1002) {
                    ArrayList<ClipInfo> mClipDatas = new ArrayList<ClipInfo>();
                    getMediaDataList().size();

                    BackupData.instance().setAddClipInfoList(mClipDatas);

                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    AppManager.getInstance().finishActivity();

                } else if (mode == 1003) {
                    //画中画
                    ArrayList videoPathList = new ArrayList<String>();
                    // Picture-in-picture needs at least two selected paths from the first page.
                    // With one or none, a dialog shows the title and message from
                    // select_video_tips and the screen stays open.
                    for (MediaData mediaData : getMediaDataList()) {
                        videoPathList.add(mediaData.getPath());
                    }

                    if (videoPathList.size() <= 1) {
                        String[] tips = getResources().getStringArray(R.array.select_video_tips);
                        Util.showDialog(MySelectMediaShowBottomActivity4.this, tips[0], tips[1]);
                        return;
                    }
                    // With two or more paths, the list is stored in BackupData before
                    // PictureInPictureActivity is opened and this activity finishes.
                    BackupData.instance().setPicInPicVideoArray(videoPathList);
                    AppManager.getInstance().jumpActivity(MySelectMediaShowBottomActivity4.this, PictureInPictureActivity.class, null);
                    AppManager.getInstance().finishActivity();
                }
            }
        });
    }

    /**
     * Mutes every clip in the strip by calling setClipVolume with 0; a null or empty list does
     * nothing.
     */
    public final void resetClipVolumes() {
        ArrayList<ClipInfo> videoClips = clipAdapter.clipList;
        if (videoClips != null && videoClips.size() > 0) {
            for (ClipInfo clipInfo : videoClips) {
                setClipVolume(clipInfo, 0);
            }
            LogUtils.e("所有视频原背景音量都已修改为0");
        }
    }

    /**
     * The selection always comes from the adapter of fragments.get(0). An empty list is returned
     * when mediaList is null or when that fragment or its adapter is missing. fragments must hold
     * at least one page, or get(0) throws.
     */
    public List<MediaData> getMediaDataList() {
        if (mediaList == null) {
            return new ArrayList<>();
        }
        //全部页
        MediaFragment fragment = (MediaFragment) fragments.get(0);
        if (fragment != null) {
            AgendaSimpleSectionAdapter adapter = fragment.getAdapter();
            if (adapter != null) {
                return adapter.getSelectList();
            }
        }
        return new ArrayList<>();
    }

    /**
     * A positive count is filled into the setSelectMedia format string; for example, 3 yields that
     * string with 3 inserted. Zero or less restores the plain title.
     */
    public void setTitleText(int currentSize) {
        if (currentSize > 0) {
            String titleText = String.format(getResources().getString(R.string.setSelectMedia), currentSize);
            titleBar.setTextCenter(titleText);
        } else {
            titleBar.setTextCenter(R.string.selectMedia);
        }
    }

    /**
     * Enabled shows white text on the _bg_2 drawable; disabled shows grey c_595959 text on the
     * plain background. Only colours change, and the click handler stays attached either way.
     */
    public void setNextEnabled(boolean enabled) {
        if (enabled) {
            nextText.setTextColor(getResources().getColor(R.color.white));
            nextText.setBackground(getResources().getDrawable(R.drawable.shap_show_bottom_grally_next_tv_bg_2));
        } else {
            nextText.setTextColor(getResources().getColor(R.color.c_595959));
            nextText.setBackground(getResources().getDrawable(R.drawable.shap_show_bottom_grally_next_tv_bg));
        }
    }

    /**
     * Applies the same colours and backgrounds as setNextEnabled for the same flag.
     */
    public void setNextEnabledState(boolean enabled) {
        if (enabled) {
            nextText.setTextColor(getResources().getColor(R.color.white));
            nextText.setBackground(getResources().getDrawable(R.drawable.shap_show_bottom_grally_next_tv_bg_2));
        } else {
            nextText.setTextColor(getResources().getColor(R.color.c_595959));
            nextText.setBackground(getResources().getDrawable(R.drawable.shap_show_bottom_grally_next_tv_bg));
        }
    }

    public String tag = getClass().getName();

    @Override
    public void onTotalNumChangeForActivity(List mSelectData, Object i) {
        // The second argument must be an Integer from 0 to 2 to fit totalSizes; anything else
        // throws on the cast or on the array store.
        int mKindType = (Integer) i;
        totalSizes[mKindType] = mSelectData.size();
        if (mode == 1003) {
            // The text follows the first page's selection count: one asks for the second video,
            // two shows the start label, and other counts ask for two videos. The colour is blue
            // only when the count equals limitCount.
            int size = getMediaDataList().size();
            if (size == 1) {
                startEditText.setText(R.string.select_the_second_video);
            } else if (size == 2) {
                startEditText.setText(R.string.startMaking);
            } else {
                startEditText.setText(R.string.select_two_video);
            }
            int color = size == limitCount ? Color.parseColor("#ff4a90e2") : Color.parseColor("#ffa3a3a3");
            startEditText.setTextColor(color);

            //传递选中的对应的碎片
            Logger.e("onTotalNumChangeForActivity", "对应的碎片：  " + mKindType + "    个数：" + mSelectData.size());
            // Every page except the one that reported gets refreshSelect with the same list, so
            // the pages share one selection.
            for (int x = 0; x < fragments.size(); x++) {
                if (x == mKindType)
                    continue;
                Logger.e("2222", "要刷新的碎片：  " + x);
                ((MediaFragment) fragments.get(x)).refreshSelect(mSelectData, mKindType);
            }

            if (mKindType == currentPage) {
                setTitleText(mSelectData.size());
            }
        } else {
            // Outside mode 1003, the first selected item goes back to the caller as
            // intent_parcelable with RESULT_OK, or null when nothing is selected. The activity
            // then finishes at once.
            MediaData mediaData = null;
            if (mSelectData.size() != 0) {
                mediaData = (MediaData) mSelectData.get(0);
            }
            Intent intent = new Intent();
            intent.putExtra("intent_parcelable", mediaData);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The item is marked removed, its path is cleared, and the adapter is refreshed. The index
     * must be inside clipList or get(i) throws.
     */
    @Override
    public void onTotalNumChangeForActivity333(int i) {
        clipAdapter.notifyItemRemoved(i);
        clipAdapter.clipList.get(i).setFilePath(null);
        clipAdapter.refreshEmptyState();
    }

    @Override
    public void onViewClick(CustomPopWindow window, View v) {
        v.getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 100:
                // Request 100 comes from the music picker. A returned track is shown by title,
                // loaded into the preview player at speed 1/speed and sought to its trim-in point.
                // A missing track resets the label, icon and colour to the unselected look.
                selectedMusic = (MusicInfo) data.getSerializableExtra("select_music");
                if (selectedMusic != null) {
                    musicSelected = true;
                    musicNameText.setText(selectedMusic.getTitle());
                    Log.e(tag, "onActivityResult: music trimin: " + selectedMusic.getTrimIn() + " music trimout: " + selectedMusic.getTrimOut() + " music duration: " + selectedMusic.getDuration());
                    musicPlayer.setCurrentMusic(selectedMusic);
                    long startTime = selectedMusic.getTrimIn();
                    if (musicSelected) {
                        musicPlayer.setSpeed(1.0f / speed);
                        musicPlayer.resetExoPlayer();
                        musicPlayer.seekPosition(startTime);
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

            case 101:
                // Request 101 replaces the strip's list with the clip list kept in BackupData. The
                // same list is written into TimelineData with the current makeRatio through
                // Helpers.
                ArrayList<ClipInfo> clipInfoData = BackupData.instance().getClipInfoData();
                clipAdapter.clipList = clipInfoData;
                clipAdapter.refreshEmptyState();
                TimelineData timelineData = TimelineData.instance();
                Helpers.setTimelineResolutionAndClips(makeRatio, timelineData, clipInfoData).setMakeRatio(makeRatio);
                break;
            case 1002:
                // Request 1002 only rebuilds the video track of the existing timeline.
                TimelineUtil.reBuildVideoTrack(timeline);
                break;

            case 256:
                // Request 256 is the capture screen's result and is handled like the launching
                // intent in initData. New clips go through setupTimeline, and deleted clips'
                // positions are replayed on every fragment.
                ArrayList<ClipInfo> clipInfos = data.getParcelableArrayListExtra("clipInfos");

                updateFragmentLimit();

                if (clipInfos != null) {
                    setupTimeline(clipInfos, makeRatio);
                }

                ArrayList<ClipInfo> mDeleteTempClipInfos = data.getParcelableArrayListExtra("mDeleteTempClipInfos");
                if (mDeleteTempClipInfos != null && mDeleteTempClipInfos.size() > 0) {
                    for (int j = 0; j < mDeleteTempClipInfos.size(); j++) {
                        ClipInfo clipInfo = mDeleteTempClipInfos.get(j);
                        String filePath = clipInfo.getFilePath();
                        int headListPosition = clipInfo.getHeadListPosition();
                        int childListPosition = clipInfo.getChildListPosition();

                        for (int x = 0; x < fragments.size(); x++) {
                            Logger.e("2222", "要刷新的碎片：  " + x);
                            ((MediaFragment) fragments.get(x)).getAdapter().OnItemClick222(headListPosition, childListPosition);
                        }
                    }
                }

                break;
        }

    }

    /**
     * Stores the clip list in BackupData and TimelineData together with a resolution derived from
     * makeRatio, then builds a fresh timeline from TimelineData. If building fails, the method
     * returns before the strip is updated and the adapter keeps its previous list. Otherwise the
     * adapter holds the very list object passed in.
     */
    public final void setupTimeline(ArrayList<ClipInfo> clipInfoList, int makeRatio) {
        BackupData.instance().setClipInfoData(clipInfoList);
        TimelineData.instance().setVideoResolution(Util.getVideoEditResolution(makeRatio));
        TimelineData.instance().setClipInfoData(clipInfoList);
        TimelineData.instance().setMakeRatio(makeRatio);
        timeline = TimelineUtil.createTimeline();
        if (timeline == null) {
            LogUtils.e("mTimeline == null");
            return;
        }

        StringBuilder builder = Helpers.newStringBuilderFrom("selectCreateRatio mTimeline.getDuration()=");
        Helpers.logTimelineDuration(timeline, builder);

        clipAdapter.clipList = clipInfoList;
        clipAdapter.refreshEmptyState();
    }

    public NvsStreamingContext streamingContext;

    /**
     * A track picked in the music screen takes priority. Otherwise a known downloaded file is
     * used; if there is none, a download is started. With isAutoAdd true, the download listener
     * calls back into this method once an existing local file is found.
     */
    public final void applyMusic(boolean isAutoAdd) {
        if (selectedMusic != null) {
            //将选中音乐添加到TimeLine上
            addMusicToTimeline(selectedMusic);
        } else {
            if (musicDownloaded) {
                if (musicFile != null) {

                    String path = musicFile.getAbsolutePath();
                    String musicPath = path;

                    // The downloaded track is used only when the strip holds at least one clip.
                    ArrayList<ClipInfo> clipInfos = clipAdapter.clipList;
                    if (clipInfos == null) {
                        LogUtils.e("clipInfos is null");
                        return;
                    }

                    if (clipInfos.size() == 0) {
                        LogUtils.e("clipInfos is 0");
                        return;
                    }

                    MusicInfo selectMusic = new MusicInfo();
                    selectMusic.setFilePath(musicPath);
                    selectMusic.setExoplayerPath(musicPath);

                    // The length AudioUtil reports is multiplied by 1000 to become the duration,
                    // and the trim spans the whole file, from 0 to that duration.
                    long audioFileVoiceTime = AudioUtil.getAudioFileVoiceTime(musicPath); //取出音乐文件时间
                    selectMusic.setDuration(audioFileVoiceTime * 1000);
                    selectMusic.setTrimIn(0);
                    selectMusic.setTrimOut(selectMusic.getDuration());

                    //将选中音乐添加到TimeLine上
                    addMusicToTimeline(selectMusic);
                }
            } else {
                //自动下載
                downloadMusic(this, null, isAutoAdd);
            }
        }
    }

    /**
     * Lays the track from time 0 to the end of the timeline by repeating it, then rebuilds the
     * video track, checks the length and compiles. Without a timeline nothing happens. If music is
     * null or the timeline has no audio track at index 0, no clip is added, but an empty music
     * list is still stored and compilation still goes ahead.
     */
    public final void addMusicToTimeline(MusicInfo music) {
        if (timeline == null) {
            return;
        }
        musicInfoList.clear();
        audioTrack = timeline.getAudioTrackByIndex(0);

        if (music != null && timeline != null && audioTrack != null) {
            // Fades use 1,000,000, which is one second on the timeline's microsecond scale.
            music.setFadeDuration(1 * 1000 * 1000);
            music.setInPoint(0);
            long videoDuration = timeline.getDuration();
            long musicDuration = music.getTrimOut() - music.getTrimIn();
            long outPoint = musicDuration + music.getInPoint();
            // The first copy ends at the trimmed length or at the timeline's end, whichever is
            // earlier. For example, a 30-second trim on a 20-second timeline ends at 20 seconds.
            if (outPoint > videoDuration) {
                outPoint = timeline.getDuration();
            }
            music.setOutPoint(outPoint);
            music.setOriginalInPoint(music.getInPoint());
            music.setOriginalOutPoint(music.getOutPoint());
            music.setOriginalTrimIn(music.getTrimIn());
            music.setOriginalTrimOut(music.getTrimOut());

            //计算剩余视频长度需要重复音乐的次数和剩余长度
            long audioLen = music.getOriginalOutPoint() - music.getOriginalInPoint();
            // The time after the first copy is covered by whole repeats plus a tail. Example: with
            // a 25 s timeline and a track trimmed to 0–8 s, audioLen is 8 s and videoLen 17 s,
            // giving 2 extra copies and a 1 s remainder. If the first copy already reaches the
            // end, both values are 0. Trim-out must exceed trim-in, or audioLen is 0 and the
            // division throws ArithmeticException.
            long videoLen = timeline.getDuration() - music.getOriginalOutPoint();
            int extraMusic = (int) (videoLen / audioLen);
            long extraMusicLeft = videoLen % audioLen;
            music.setExtraMusic(extraMusic);
            music.setExtraMusicLeft(extraMusicLeft);
            // The out point is widened to the full timeline only after the repeat counts have been
            // computed from the original one.
            music.setOutPoint(timeline.getDuration());

            musicInfoList.add(music);
            //先清空音乐的操作
            List<MusicInfo> validMusics = Helpers.clearTrackClips(audioTrack);
            // Each entry first gets its main clip at its in point, then extraMusic full copies,
            // and, when a remainder exists, one clip trimmed from the original trim-in for that
            // remainder length (1 s in the example above). Helpers.computeTimelinePosition gives
            // the positions of the copies.
            for (MusicInfo info : musicInfoList) {
                if (info == null) {
                    continue;
                }

                NvsAudioClip newAudioClip = audioTrack.addClip(info.getFilePath(), info.getInPoint(), info.getTrimIn(), info.getTrimOut());
                //添加分段音乐
                if (info.getExtraMusic() > 0) {
                    for (int i = 0; i < info.getExtraMusic(); i++) {
                        NvsAudioClip newAudioClip1 = audioTrack.addClip(info.getFilePath(), Helpers.computeTimelinePosition(info, info.getOriginalOutPoint(), i, info.getOriginalOutPoint()),
                                info.getOriginalTrimIn(), info.getOriginalTrimOut());
                        if (newAudioClip1 != null) {
                            int length = Helpers.setClipAttachment(info, newAudioClip1, "extra", -1);
                            if (i == length) {
                                if (info.getExtraMusicLeft() <= 0) {
                                    Helpers.setClipFadeOut(info, newAudioClip1, "extra_last");
                                }
                            }
                        }
                    }
                }
                //添加分段音乐的剩余片段
                if (info.getExtraMusicLeft() > 0) {
                    NvsAudioClip newAudioClip1 = audioTrack.addClip(info.getFilePath(), Helpers.computeTimelinePosition(info, info.getOriginalOutPoint(), info.getExtraMusic(), info.getOriginalOutPoint()),
                            info.getOriginalTrimIn(), info.getOriginalTrimIn() + info.getExtraMusicLeft());
                    if (newAudioClip1 != null) {
                        Helpers.setClipAttachmentsFadeOut(info, newAudioClip1, "extra", "extra_last");
                    }
                }

                // The main clip always fades in, and also fades out only when setClipFadeIn
                // returns zero or less and no remainder clip exists. Only entries whose main clip
                // was created join validMusics, which starts from what clearTrackClips returned.
                if (newAudioClip != null) {
                    int length = Helpers.setClipFadeIn(info, newAudioClip);
                    if (length <= 0 && info.getExtraMusicLeft() <= 0) {
                        newAudioClip.setFadeOutDuration(info.getFadeDuration());
                    }

                    validMusics.add(info);

                }
            }
            musicInfoList.clear();
            musicInfoList.addAll(validMusics);

            // When the track ends up with clips and theme data is set, the theme music gain is set
            // to 0 on both channels.
            if (audioTrack != null && audioTrack.getClipCount() > 0) {
                String themeMusic = TimelineData.instance().getThemeData();
                if (themeMusic != null && !themeMusic.isEmpty()) {
                    timeline.setThemeMusicVolumeGain(0, 0);
                }
            }
        }
        TimelineData.instance().setMusicList(musicInfoList);
        List<MusicInfo> musicInfos = TimelineData.instance().getMusicData();
        TimelineUtil.buildTimelineMusic(timeline, musicInfos);

        LogUtils.e("音乐添加成功");

        if (timeline == null) {
            LogUtils.e("tv_shengcheng mTimeline == null");
            return;
        }

        StringBuilder sbloadFile = Helpers.newStringBuilderFrom("tv_shengcheng while mTimeline.getDuration()=");
        Helpers.logTimelineDuration(timeline, sbloadFile);

        // The video track is rebuilt before measuring, so the checks use the rebuilt duration.
        // Durations up to 5,000,000 (5 s) or above 601,000,000 (601 s) show a toast and stop
        // before compiling.
        TimelineUtil.reBuildVideoTrack(timeline);
        long duration = timeline.getDuration();
        if (duration <= 1 * 1000 * 1000 * 5) {
            app.toast.ToastUtils.showToast(MySelectMediaShowBottomActivity4.this, "视频时长必须大于5秒");
            return;
        }

        if (duration > 1 * 1000 * 1000 * 601) {
            app.toast.ToastUtils.showToast(MySelectMediaShowBottomActivity4.this, "视频时长必须小于10分钟");
            return;
        }

        StringBuilder sbloadFile2 = Helpers.newStringBuilderFrom("tv_shengcheng while reBuildVideoTrack mTimeline.getDuration()=");
        Helpers.logTimelineDuration(timeline, sbloadFile2);

        // compileLayout stays visible until one of the compile callbacks registered in
        // initListener hides it. Both compile callbacks on the streaming context are replaced on
        // each run.
        compileLayout.setVisibility(View.VISIBLE);
        streamingContext.setCompileCallback(new SelectCompileCallback4(MySelectMediaShowBottomActivity4.this));

        streamingContext.setCompileCallback2(new SelectCompileCallbackWithResult4(MySelectMediaShowBottomActivity4.this));

        compileOutputPath = VideoCompileUtil.getCompileVideoPath();
        if (compileOutputPath == null) {
            return;
        }

        // Compiles the whole timeline, from 0 to its duration, into the path VideoCompileUtil
        // returned.
        VideoCompileUtil.compileVideo(streamingContext, timeline, compileOutputPath, 0, timeline.getDuration());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (timeline != null) {
            NvsAudioTrack audioTrack = timeline.getAudioTrackByIndex(0);
            NvsAudioTrack audioTrack2 = timeline.getAudioTrackByIndex(1);
        }
    }

    @Override
    public void onDestroy() {
        // The listener is cleared before the player is destroyed, so no playback event reaches
        // this activity during teardown.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are handled by the base class and also forwarded to every page.
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.e(tag, "onStop");
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the timeline is removed and the shared TimelineData,
        // BackupData and BitmapData singletons are emptied, so none of this session's clips,
        // images or music remain in them.
        super.onBackPressed();

        TimelineUtil.removeTimeline(timeline);
        timeline = null;
        //先清除视频数据，再清除其他图片、字幕、音乐的资源数据
        TimelineData.instance().clear();
        BackupData.instance().clear();
        BitmapData.instance().clear();

        AppManager.getInstance().finishActivity();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a temporary single-clip timeline for the clip, sets the gain on its first clip,
     * records the value on the ClipInfo and then removes the temporary timeline. Only the stored
     * volume outlives the call. If any step yields null, the method returns without changing
     * anything.
     */
    public final void setClipVolume(ClipInfo clipInfo, int i) {

        NvsTimeline nvsTimeline = TimelineUtil.createSingleClipTimeline(clipInfo, true);
        if (nvsTimeline == null) {
            return;
        }

        NvsVideoTrack videoTrackByIndex = nvsTimeline.getVideoTrackByIndex(0);
        if (videoTrackByIndex == null) {
            return;
        }

        NvsClip videoClip = videoTrackByIndex.getClipByIndex(0);
        if (videoClip == null) {
            return;
        }

        //设置原始音量大小
        int originVoice = i; //原音
        // The value maps to gain as value × 2 / 100: 0 gives 0.0, 50 gives 1.0, and 100 gives 2.0.
        float originVoiceEnd = originVoice * 2.0f / 100;
        videoClip.setVolumeGain(originVoiceEnd, originVoiceEnd);
        clipInfo.setVolume(originVoiceEnd);

        LogUtils.e("视频clipInfo.getTimeLong()=" + clipInfo.getTimeLong() + "原背景音量已修改为0");


        TimelineUtil.removeTimeline(nvsTimeline);

    }

    public final void onAddClick() {
    }

    /**
     * Pushes limitCount to the adapter of the first page only. With no pages, or a first page
     * without an adapter yet, it does nothing.
     */
    public void updateFragmentLimit() {
        if (fragments != null && fragments.size() > 0) {
            MediaFragment mediaFragment = (MediaFragment) fragments.get(0);
            if (mediaFragment != null) {
                AgendaSimpleSectionAdapter adapter = mediaFragment.getAdapter();
                if (adapter != null) {
                    adapter.mySetLimitCount(limitCount);
                }
            }
        }
    }

    public final void downloadMusic(Context context, String urlMusicTital, boolean isAutoAdd) {
        String url = null;

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 开始下载
        DownloadManager.getInstance(context).download(url,
                saveDir,                                                    /* 下载到此路径 **/
                null,                                                       /* 重命名文件 如果不设置 则使用默认名 */
                null,                                                       /* 下载文件URL参数 */
                new DownloadListener() {

                    @Override
                    public void onError(int statusCode, String message) {
                        LogUtils.e("onError status=" + statusCode + " , error=" + message);
                        // Status 101 with a non-empty message is treated like the onPrepare case.
                        // If the file is already stored locally, the download is paused, the local
                        // file is recorded and musicDownloaded is set. With isAutoAdd, applyMusic
                        // then runs again and takes the downloaded-file branch.
                        if (statusCode == 101) {
                            //101错误，此时文件已下载完成，而且文件比对一致
                            if (!TextUtils.isEmpty(message)) {
                                if (AppUtils.INSTANCE.isMusicDownloaded(context, url, saveDir)) {
                                    DownloadManager.getInstance(context).pause(url);
                                    File musicFile = Util.getMusicFile(context, url, saveDir);
                                    MySelectMediaShowBottomActivity4.this.musicFile = musicFile;
                                    LogUtils.e("onError flag=true \u6b64url\u5df2\u4e0b\u8f7d\u5230\u672c\u5730 \u5e76\u4e14\u6587\u4ef6\u5927\u5c0f\u5927\u4e8e0 \u6682\u505c\u4e0b\u8f7d \u5e76\u5c06\u6807\u8bb0\u8bbe\u7f6e\u4e3a\u4e0b\u8f7d\u6210\u529f\u7684\u6807\u8bb0 musicFile.toString()=" + musicFile);
                                    musicDownloaded = true;
                                    if (isAutoAdd) {
                                        applyMusic(true);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onStop(int progress) {
                        Helpers.logConcat("onStop progress=", progress);
                    }

                    @Override
                    public void onStart(String fileName, String url, int fileSize) {
                        LogUtils.e(Helpers.concatFiveToBuilder("onStart fileName=", fileName, " , realUrl=", url, " , fileLength=").append(fileSize).toString());
                    }

                    @Override
                    public void onProgress(int progress) {
                        Helpers.logConcat("onProgress progress=", progress);
                    }

                    @Override
                    public void onFinish(File file) {
                        // A finished download only records the file and the flag; the music is
                        // used on the next applyMusic call, not added here.
                        MySelectMediaShowBottomActivity4.this.musicFile = file;
                        LogUtils.e("onFinish file.toString()=" + file);
                        musicDownloaded = true;
                    }

                    @Override
                    public void onPrepare() {
                        LogUtils.e("onPrepare");
                        // Before downloading, an existing local copy short-circuits the transfer:
                        // the download is paused and the local file is used instead.
                        if (AppUtils.INSTANCE.isMusicDownloaded(context, url, saveDir)) {
                            DownloadManager.getInstance(context).pause(url);
                            File musicFile = Util.getMusicFile(context, url, saveDir);
                            MySelectMediaShowBottomActivity4.this.musicFile = musicFile;
                            LogUtils.e("onPrepare \u6b64url\u5df2\u4e0b\u8f7d\u5230\u672c\u5730 \u5e76\u4e14\u6587\u4ef6\u5927\u5c0f\u5927\u4e8e0 \u6682\u505c\u4e0b\u8f7d \u5e76\u5c06\u6807\u8bb0\u8bbe\u7f6e\u4e3a\u4e0b\u8f7d\u6210\u529f\u7684\u6807\u8bb0 musicFile.toString()=" + musicFile);
                            musicDownloaded = true;
                            if (isAutoAdd) {
                                applyMusic(true);
                            }
                        }
                    }

                });
    }

    // 请求需要的权限
    public final void requestCameraPermissions(int requestCode) {
        List<String> requestPermissions = new ArrayList<>();
        // Only code 256 has a permission set: storage read and write, camera, and audio recording.
        // Any other code sends an empty array. The result reaches permissionCallback with the same
        // code.
        if (requestCode == 256) {
            requestPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
            requestPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            requestPermissions.add("android.permission.CAMERA");
            requestPermissions.add("android.permission.RECORD_AUDIO");
        }
        String[] request = requestPermissions.toArray(new String[0]);
        app.math.MathUtils.requestPermissions(request, permissionCallback, requestCode);
    }

    public IndexCallback permissionCallback = new IndexCallback() {
        @Override
        public void onIndexSelected(int requestCode) {
            if (requestCode == 256) {
                Intent intent = new Intent(MySelectMediaShowBottomActivity4.this, MyDouVideoCaptureActivity3.class);

                // The capture screen opens only when a template config exists. It receives the
                // strip's current clip list, a null musicSrc and the template. Both minimum
                // durations are 1,000,000, one second, for the recording and for each clip. Its
                // result comes back as request 256.
                if (templateConfig != null) {
                    //传递临时ClipInfo数据集合
                    ShowBottomGrallyAdapter mMyAdapter = clipAdapter;
                    ArrayList<ClipInfo> clipInfos = mMyAdapter.clipList;

                    String musicSrc = null;
                    intent.putExtra("musicSrc", musicSrc);

                    intent.putParcelableArrayListExtra("clipInfos", clipInfos);


                    intent.putExtra("MIN_RECORD_DURATION", 1 * 1000 * 1000);
                    intent.putExtra("CLIP_MIN_RECORD_DURATION", 1 * 1000 * 1000);
                    intent.putExtra("intent_parcelable", templateConfig);
                    startActivityForResult(intent, 256);
                }
            }
        }
    };

}
