/*
 * Drives the on-screen controls of a video player for both live and on-demand playback: it binds
 * the views of its layout, routes clicks and seek-bar events to its own listener methods, and
 * turns playback and screen-mode state codes into visibility changes. Show and hide keep the bars
 * in step with a timed fade-out, fullscreen mode and a lock that turns gestures off. setProgress
 * refreshes the bar and the time labels during playback. Flags set from outside (live, live room,
 * playing-screen video, offline cached video) decide which of the download, record and message
 * icons appear. Downloads and speed changes go out as EventBus events when the host is
 * PlayerActivity, and otherwise go straight to the player.
 */
package com.huawei.weplayer.videocontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.weplayer.R;
import com.huawei.weplayer.activity.PlayerActivity;
import com.huawei.weplayer.activity.SettingWindow;
import com.huawei.weplayer.event.DownloadEvent;
import com.huawei.weplayer.event.RecoredEvent;
import com.huawei.weplayer.event.SetSpeedEvent;
import com.huawei.weplayer.util.LogUtils;
import com.huawei.weplayer.util.PlayerUtils;
import com.huawei.weplayer.util.PreviewSpriteUtil;
import com.huawei.weplayer.weplayer.BaseWeVideoView;
import com.huawei.weplayer.widget.SpriteImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播、点播控制器
 */
public class StandardVideoController extends GestureVideoController
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    
    /**
     * Toggle state for the barrage button; each click flips it and passes the new value to the
     * player's setDanmuku.
     */
    private boolean isClickBarrage = false;
    private boolean isClickSubtitle = false;
    /**
     * Selected state of the fullscreen record button, flipped on each click.
     */
    private boolean isRecording = false;
    /**
     * Recording state of the portrait record-or-download icon in live mode; a RecoredEvent is
     * posted only when it switches on.
     */
    private boolean isLiveRecord = false;
    /**
     * True for an offline cached video; every visibility rule checks it after
     * isPlayInterfaceVideo, so it wins and hides the download icons.
     */
    private boolean isDownloadCacheVideo = false;
    private boolean isSendMessage = false;
    /**
     * Set by setLiveRoom; in the portrait branch of show it hides the fullscreen and play buttons.
     */
    private boolean isLiveRoom;
    /**
     * True once updatePlayUI runs; lets show and setPlayerState reveal the download icon in
     * fullscreen and the record-or-download icon in portrait.
     */
    private boolean isPlayInterfaceVideo = false;
    /**
     * Raised in the error play state and read through isPlayError.
     */
    private boolean isPlayError = false;
    
    public ImageView mFullScreenButton; // 全屏，横屏
    public ImageView mLockButton; // 锁屏按钮
    private ImageView ivRePlay; // 重新播放
    public ImageView mBackButton; // 返回按钮
    private ImageView ivBarrage; // 弹幕
    private ImageView ivSubtitle; // 字幕
    private ImageView ivDownload; // 下载
    private ImageView ivRecord; // 录制
    private ImageView ivSendMessage; // 发送消息
    private ImageView ivSetting; // 设置
    public ImageView ivRecordOrDownload; // 为了竖屏时候显示录制图标 ，横屏切换下载图标更新
    public ImageView mPauseButton; // 中间播放/暂停按钮
    public ConstraintLayout mTopContainer; // 顶部
    public ConstraintLayout mBottomContainer; // 底部
    public SeekBar mVideoProgress;
    private ProgressBar mLoadingProgress; // 加载进度
    
    public TextView mCurrentTime; // 当前位置时间
    public TextView mTotalTime; // 视频总时间
    public TextView mTitle;
    private ConstraintLayout clPortrait;
    private TextView tvPortraitTitle;
    private ImageView mPlayButton;
    private ImageView mStartPlayButton;
    private LinearLayout mCompleteContainer;
    /**
     * Set only by setLive; it also limits setProgress to title updates and stops gesture seeking
     * in slideToChangePosition.
     */
    private boolean mIsLive; // 是否为直播视频
    /**
     * While true, setProgress returns early so the playback updates do not fight the user's thumb
     * position.
     */
    private boolean mIsDragging; //滚动条是否正在拖动
    /**
     * Latest settings popup, kept so the error and completion states can dismiss it.
     */
    private SettingWindow settingWindow;
    private PreviewSpriteUtil previewSpriteUtil;
    private List<String> allPreviewPictures;
    /**
     * Field initializers run after the superclass constructor, so getContext() is already valid
     * here; the same Animation objects are shared by the top and bottom bars.
     */
    private Animation mShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.weplayer_anim_alpha_in);
    private Animation mHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.weplayer_anim_alpha_out);
    // 拖动滑动块进行预览的组件
    public ConstraintLayout clSeekPreview;
    public SpriteImageView spriteImageView;
    public TextView tvCurrentTime;
    public TextView tvDurationTime;
    // 毛毯视图片资源
    private String[] previewPictures = new String[] {
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_12_1000.jpg",
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_1100_2000.jpg",
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_2100_3000.jpg",
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_3100_4000.jpg",
    };

    /**
     * Chains to the three-argument constructor with no attributes and default style 0.
     */
    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Layout searched by initView; the ids that initListener wires must exist in it, otherwise
        // findViewById returns null and the listener call throws NullPointerException.
        return R.layout.weplayer_layout_standard_controller;
    }

    @Override
    public void initView() {
        // Calls super first because mControllerView is read right after and is not assigned in
        // this class.
        super.initView();
        mFullScreenButton = mControllerView.findViewById(R.id.fullscreen);
        ivRePlay = mControllerView.findViewById(R.id.iv_replay);
        mBottomContainer = mControllerView.findViewById(R.id.bottom_container);
        mVideoProgress = mControllerView.findViewById(R.id.seekBar);
        mTotalTime = mControllerView.findViewById(R.id.total_time);
        mCurrentTime = mControllerView.findViewById(R.id.curr_time);
        mBackButton = mControllerView.findViewById(R.id.back);
        mPlayButton = mControllerView.findViewById(R.id.iv_play);
        mTitle = mControllerView.findViewById(R.id.title);
        mTopContainer = mControllerView.findViewById(R.id.top_container);
        mLockButton = mControllerView.findViewById(R.id.lock);
        mLoadingProgress = mControllerView.findViewById(R.id.loading);
        mStartPlayButton = mControllerView.findViewById(R.id.start_play);
        mCompleteContainer = mControllerView.findViewById(R.id.complete_container);
        ivBarrage = mControllerView.findViewById(R.id.iv_barrage);
        ivSubtitle = mControllerView.findViewById(R.id.iv_subtitle);
        ivDownload = mControllerView.findViewById(R.id.iv_download);
        ivRecord = mControllerView.findViewById(R.id.iv_record);
        ivRecordOrDownload = mControllerView.findViewById(R.id.iv_record_or_download);
        ivSendMessage = mControllerView.findViewById(R.id.iv_message);
        ivSetting = mControllerView.findViewById(R.id.iv_setting);
        mPauseButton = mControllerView.findViewById(R.id.pause_play);
        clPortrait = mControllerView.findViewById(R.id.cl_portrait);
        tvPortraitTitle = mControllerView.findViewById(R.id.portrait_title);
        
        // 拖动滑动块预览的毛毯图片
        clSeekPreview = mControllerView.findViewById(R.id.cl_seek_preview);
        spriteImageView = (SpriteImageView) mControllerView.findViewById(R.id.spriteImageView_speed_slide);
        tvCurrentTime = mControllerView.findViewById(R.id.tv_current_time);
        tvDurationTime = mControllerView.findViewById(R.id.tv_duration_time);
        // Listeners are attached only after every view field has been looked up, since
        // initListener dereferences them.
        initListener();
    }
    
    /**
     * Sends clicks to onClick and seek-bar changes to the three SeekBar callbacks of this class.
     */
    public void initListener() {
        mFullScreenButton.setOnClickListener(this);
        ivRePlay.setOnClickListener(this);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mBackButton.setOnClickListener(this);
        mCompleteContainer.setOnClickListener(this);
        mLockButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        ivBarrage.setOnClickListener(this);
        ivSubtitle.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        ivRecordOrDownload.setOnClickListener(this);
        ivSendMessage.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
    }
    
    /**
     * 锁定 解锁 操作
     */
    public void doLockUnlock() {
        // Unlocking clears mShowing first so show() takes its full path instead of only resetting
        // the fade-out timer.
        if (mIsLocked) { // 已锁定
            mIsLocked = false;
            mShowing = false; // 调用show方法时直接显示控制栏
            mIsGestureEnabled = true; // 打开手势
            show();
            mLockButton.setSelected(false);//此状态不需要选中
            Toast.makeText(getContext(), R.string.weplayer_unlocked, Toast.LENGTH_SHORT).show();
        } else { // 未锁定
            // hide() must run before mIsLocked is set: hide skips hideAllViews while locked, so
            // reversing the order would leave the bars on screen.
            hide();
            mIsLocked = true;
            mIsGestureEnabled = false; // 禁用手势
            mLockButton.setSelected(true);
            Toast.makeText(getContext(), R.string.weplayer_locked, Toast.LENGTH_SHORT).show();
        }
        // The player is told the final lock state in both branches.
        mMediaPlayer.setLock(mIsLocked);
    }
    
    @Override
    public void show() {
        // Uses the inherited default timeout, so the fade-out runnable is scheduled again after
        // that delay.
        show(mDefaultTimeout);
    }
    
    //显示全屏时候的弹幕，字幕，下载等
    private void show(int timeout) {
        // When the controls are already showing, only the fade-out timer below is reset.
        if (!mShowing) {//未显示
            if (mMediaPlayer.isFullScreen()) {
                mLockButton.setVisibility(VISIBLE);
                if (!mIsLocked) { //没有锁屏，底下的可以操作，否则只有锁屏按钮能看见，可以操作
                    showAllViews();
                }
                clPortrait.setVisibility(GONE); // 竖屏不可见
                mPlayButton.setSelected(mMediaPlayer.isPlaying());
                //播放中的视频底部显示下载
                if (isPlayInterfaceVideo) { // 竖屏播放中，全屏显示下载
                    ivDownload.setVisibility(VISIBLE);
                }
                if (isDownloadCacheVideo) { // 离线缓存视频播放，全屏，竖屏均不显示下载
                    ivDownload.setVisibility(GONE);
                }
                ivRecord.setVisibility(VISIBLE); //录制直播
                ivSendMessage.setVisibility(VISIBLE); //发消息
                // While locked, record and message are hidden again right after being shown,
                // leaving only the lock button.
                if (mIsLocked) {
                    ivSendMessage.setVisibility(GONE); //发消息
                    ivRecord.setVisibility(GONE);
                }
                if (mIsLive) { // 直播，全屏不显示下载
                    ivDownload.setVisibility(GONE);
                }
            } else {//竖屏
                mPlayButton.setSelected(mMediaPlayer.isPlaying());
                if (isLiveRoom) { // 直播间进入竖屏用户无法操作
                    mFullScreenButton.setVisibility(GONE);
                    mPlayButton.setVisibility(GONE);
                }
                //竖屏显示录制或者下载
                if (isPlayInterfaceVideo) { // 竖屏播放中，显示录制或下载图标
                    ivRecordOrDownload.setVisibility(VISIBLE);
                }
                if (isDownloadCacheVideo) { // 离线缓存视频竖屏不显示
                    ivRecordOrDownload.setVisibility(GONE);
                }
                //竖屏时候不需显示
                ivRecord.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                mLockButton.setVisibility(GONE); // 竖屏不显示锁屏按钮
                // Portrait shows only the bottom bar; the top container is not touched here.
                mBottomContainer.setVisibility(VISIBLE);
                mBottomContainer.startAnimation(mShowAnim);
            }
            mShowing = true;
        }
        // Any pending fade-out is removed before posting again so repeated calls never stack
        // timers; a timeout of 0 schedules no fade-out at all.
        removeCallbacks(mFadeOut);
        if (timeout != 0) {
            postDelayed(mFadeOut, timeout);
        }
    }
    
    /**
     * 显示所有视图
     */
    private void showAllViews() {
        mBottomContainer.setVisibility(VISIBLE);
        mBottomContainer.startAnimation(mShowAnim);
        mTopContainer.setVisibility(VISIBLE);
        mTopContainer.startAnimation(mShowAnim);
    }
    
    @Override
    public void hide() {
        // Does nothing unless the controls are showing.
        if (mShowing) {
            if (mMediaPlayer.isFullScreen()) {
                mLockButton.setVisibility(GONE);
                // While locked, the bars were already hidden by the lock step, so only the lock
                // button and the side icons are removed.
                if (!mIsLocked) {//没有锁屏
                    hideAllViews();
                }
                clPortrait.setVisibility(GONE); // 竖屏不可见
                mPlayButton.setSelected(mMediaPlayer.isPlaying());
                ivSendMessage.setVisibility(GONE);
                ivRecord.setVisibility(GONE); //录制直播
            } else {//竖屏
                mPlayButton.setSelected(mMediaPlayer.isPlaying());
                mLockButton.setVisibility(GONE); // 竖屏不显示
                ivSendMessage.setVisibility(GONE); //发消息
                ivRecord.setVisibility(GONE); //录制直播
                // Portrait hides only the bottom bar, mirroring the portrait branch of show.
                mBottomContainer.setVisibility(GONE);
                mBottomContainer.startAnimation(mHideAnim);
            }
            mShowing = false;
        }
    }
    
    /**
     * 隐藏所有视图
     */
    private void hideAllViews() {
        mTopContainer.setVisibility(GONE);
        mTopContainer.startAnimation(mHideAnim);
        mBottomContainer.setVisibility(GONE);
        mBottomContainer.startAnimation(mHideAnim);
    }
    
    /**
     * 隐藏竖屏视图
     */
    public void hidePortrait() {
        clPortrait.setVisibility(GONE);
    }
    
    @Override
    public void setPlayerState(int playerState) {
        // The codes 11 and 10 are the fullscreen and normal modes named by the log calls; any
        // other value is ignored.
        switch (playerState) {
            case 11: // 全屏
                LogUtils.v("PLAYER_FULL_SCREEN");
                // In the locked state every screen-mode change is skipped, leaving the layout as
                // the lock left it.
                if (mIsLocked) return; // 锁屏时不处理
                clPortrait.setVisibility(GONE);
                mIsGestureEnabled = true;
                mFullScreenButton.setVisibility(GONE);
                ivRecord.setVisibility(VISIBLE); //录制直播
                ivSendMessage.setVisibility(VISIBLE); //发消息
                // Download visibility is worked out in steps, and the last matching rule wins:
                // live gives GONE, then playing-screen video gives VISIBLE, then cached gives
                // GONE, then live again gives GONE. Example: a live playing-screen video ends up
                // GONE.
                ivDownload.setVisibility(mIsLive ? GONE : VISIBLE); // 直播不显示下载
                if (isPlayInterfaceVideo) { // 竖屏播放中，全屏显示下载
                    ivDownload.setVisibility(VISIBLE);
                }
                if (isDownloadCacheVideo) { // 离线缓存视频播放，全屏，竖屏均不显示下载
                    ivDownload.setVisibility(GONE);
                }
                // The lock button and top bar appear only if the controls were already showing
                // when the mode switched.
                if (mShowing) {
                    mLockButton.setVisibility(VISIBLE);
                    mTopContainer.setVisibility(VISIBLE);
                } else {
                    mLockButton.setVisibility(GONE);
                }
                if (mIsLive) { // 直播不显示播放按钮
                    mPlayButton.setVisibility(GONE);
                    ivDownload.setVisibility(GONE); // 直播全屏不显示下载
                }
                break;
            case 10: // 竖屏
                LogUtils.v("PLAYER_NORMAL");
                if (mIsLocked) return; // 锁屏时不处理
                // Resets the controller to fill its parent in portrait.
                setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Gestures are on only in fullscreen and are switched off here for portrait.
                mIsGestureEnabled = false;
                mFullScreenButton.setVisibility(VISIBLE);
                clPortrait.setVisibility(VISIBLE); // 竖屏可见
                mTopContainer.setVisibility(GONE);
                ivRecord.setVisibility(GONE); //录制直播
                ivSendMessage.setVisibility(GONE); //发消息
                mLockButton.setVisibility(GONE); // 竖屏不显示锁屏按钮
                ivRecordOrDownload.setImageResource(
                        mIsLive ? R.mipmap.icon_recording : R.mipmap.icon_download); // 根据直播/VOD切换竖屏下的默认图标
                if (isPlayInterfaceVideo) { // 竖屏播放中，显示录制或下载图标
                    ivRecordOrDownload.setVisibility(VISIBLE);
                }
                if (isDownloadCacheVideo) { // 离线缓存视频竖屏不显示
                    ivRecordOrDownload.setVisibility(GONE);
                }
                if (mIsLive) { // 直播不显示播放按钮
                    mPlayButton.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    public void setPlayState(int playState) {
        // The superclass handles the state first; the switch then adjusts this controller's own
        // views, with cases matching the log names, e.g. 3 is playing and 5 is playback completed.
        super.setPlayState(playState);
        switch (playState) {
            case 0:
                LogUtils.v("STATE_IDLE");
                // Idle fully resets the lock, in the player too, and zeroes both progress tracks
                // so the next video starts from zero.
                hide();
                mIsLocked = false; // 解锁屏幕
                mLockButton.setSelected(false); // 未锁屏状态下解锁按钮不需要选中
                mMediaPlayer.setLock(false); // 恢复锁定状态
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                mCompleteContainer.setVisibility(GONE);
                mLoadingProgress.setVisibility(GONE);
                mPauseButton.setVisibility(GONE); // 隐藏暂停按钮
                mStartPlayButton.setVisibility(VISIBLE);
                ivRecord.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                break;
            case 3:
                LogUtils.v("STATE_PLAYING");
                mPauseButton.setVisibility(GONE); // 隐藏暂停按钮
                // Starts progress updates through mShowProgress; the completed state removes that
                // runnable again.
                post(mShowProgress); // 更新进度
                mPlayButton.setSelected(true);
                mLoadingProgress.setVisibility(GONE);
                mCompleteContainer.setVisibility(GONE);
                mStartPlayButton.setVisibility(GONE);
                break;
            case 4:
                LogUtils.v("STATE_PAUSED");
                mPlayButton.setSelected(false);
                mStartPlayButton.setVisibility(GONE);
                mPauseButton.setVisibility(VISIBLE); // 显示暂停按钮
                break;
            case 6:
                LogUtils.v("STATE_BUFFERING");
                mPauseButton.setVisibility(GONE); // 隐藏暂停按钮
                mStartPlayButton.setVisibility(GONE);
                mLoadingProgress.setVisibility(VISIBLE); // 显示加载动画
                break;
            case 7:
                mLoadingProgress.setVisibility(GONE); // 关闭加载动画
                mStartPlayButton.setVisibility(GONE);
                LogUtils.v("STATE_BUFFERED");
                break;
            case 1:
                LogUtils.v("STATE_PREPARING");
                mCompleteContainer.setVisibility(GONE);
                mStartPlayButton.setVisibility(GONE);
                mLoadingProgress.setVisibility(VISIBLE); // 显示加载动画
                mPauseButton.setVisibility(GONE);
                ivRecord.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                break;
            case 2:
                LogUtils.v("STATE_PREPARED");
                ivRecord.setVisibility(GONE);
                mPauseButton.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                mLoadingProgress.setVisibility(GONE);
                mStartPlayButton.setVisibility(GONE);
                break;
            case -1:
                LogUtils.v("STATE_ERROR");
                mPauseButton.setVisibility(GONE);
                mStartPlayButton.setVisibility(GONE);
                mLoadingProgress.setVisibility(GONE);
                clPortrait.setVisibility(GONE);
                mTopContainer.setVisibility(GONE);
                ivRecord.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                if (settingWindow != null) {
                    settingWindow.dismiss();
                }
                isPlayError = true;
                break;
            case 5:
                LogUtils.v("STATE_PLAYBACK_COMPLETED");

                // Completion hides the controls and stops progress updates, then drops the lock
                // both here and in the player.
                hide();
                mPauseButton.setVisibility(GONE);
                removeCallbacks(mShowProgress); // 移除进度更新
                mStartPlayButton.setVisibility(GONE);
                mCompleteContainer.setVisibility(VISIBLE); // 播放完成，显示完成视图
                ivRecord.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                if (settingWindow != null) {
                    settingWindow.dismiss();
                }
                mIsLocked = false; // 播放结束，解锁屏幕
                mMediaPlayer.setLock(false); // 恢复锁定状态
                break;
            default:
                break;
        }
    }
    
    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Writes both the fullscreen and the portrait title views so the title shows in either
        // screen mode.
        mTitle.setText(title);
        tvPortraitTitle.setText(title);
    }

    /**
     * 设置为直播模式
     */
    public void setLive() {
        // One-way switch, since nothing here sets mIsLive back to false. The progress views become
        // INVISIBLE rather than GONE, so they keep their space in the layout.
        mIsLive = true;
        
        //隐藏掉进度条和时长
        mVideoProgress.setVisibility(INVISIBLE);
        mTotalTime.setVisibility(INVISIBLE);
        mCurrentTime.setVisibility(INVISIBLE);
        mPlayButton.setVisibility(GONE);//直播不显示播放按钮
    }

    /**
     * 直播间进入，竖屏不可点击
     */
    public void setLiveRoom() {
        isLiveRoom = true;
    }

    /**
     * 更新进度，包括进度条进度，时间等
     */
    @Override
    public int setProgress() {
        // Returns 0 without touching any view when there is no player or while the user drags,
        // leaving the thumb where the finger put it.
        if (mMediaPlayer == null || mIsDragging) {
            return 0;
        }
        
        LogUtils.v("---xb--- mMediaPlayer=" + mMediaPlayer);
        
        //更新标题，根据播放器title来，兼容一些视频自带标题
        if (mTitle != null && TextUtils.isEmpty(mTitle.getText())) {
            mTitle.setText(mMediaPlayer.getTitle());
        }
        
        //直播只要标题
        if (mIsLive) {
            return 0;
        }
        
        //更新进度
        int position = (int) mMediaPlayer.getCurrentPosition();
        int duration = (int) mMediaPlayer.getDuration();
        if (mVideoProgress != null) {
            if (duration > 0) {
                //计算进度
                double prop = position / (double) duration * mVideoProgress.getMax();
                mVideoProgress.setProgress((int) (prop));
            } else {
                mVideoProgress.setProgress(0);
            }
            int bufferPercentage = mMediaPlayer.getBufferedPercentage();
            // Buffered values of 95 and above fill the secondary track to max; lower values are
            // used as the raw percentage.
            if (bufferPercentage >= 95) { //解决缓冲进度不能100%问题
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
            } else {
                mVideoProgress.setSecondaryProgress(bufferPercentage);
            }
        }
        mCurrentTime.setText(stringForTime(position));
        mTotalTime.setText(String.format(" / %s", stringForTime(duration)));
        LogUtils.v("---xb--- setProgress duration=" + duration + "position=" + position);
        return position;
    }
    
    @Override
    public void onClick(View v) {
        // Dispatches by view id; fullscreen and back share one action that toggles fullscreen.
        int id = v.getId();
        if (id == R.id.fullscreen || id == R.id.back) { // 返回 横屏切换竖屏，竖屏执行返回
            doStartStopFullScreen();
        } else if (id == R.id.lock) {
            doLockUnlock();
        } else if (id == R.id.iv_play) {
            doPauseResume();
        } else if (id == R.id.iv_replay) {
            mMediaPlayer.retry();
        } else if (id == R.id.iv_barrage) {
            //弹幕
            if (!isClickBarrage) {
                isClickBarrage = true;
                ivBarrage.setSelected(true);
                mMediaPlayer.setDanmuku(isClickBarrage);
            } else {
                isClickBarrage = false;
                ivBarrage.setSelected(false);
                mMediaPlayer.setDanmuku(isClickBarrage);
            }
        } else if (id == R.id.iv_subtitle) {
            //字幕
            if (!isClickSubtitle) {
                isClickSubtitle = true;
                ivSubtitle.setSelected(true);
                mMediaPlayer.setSubtitle(isClickSubtitle);
            } else {
                isClickSubtitle = false;
                ivSubtitle.setSelected(false);
                mMediaPlayer.setSubtitle(isClickSubtitle);
            }

        } else if (id == R.id.iv_download) {
            //下载
            LogUtils.d("iv_download");
            download();
        } else if (id == R.id.iv_record_or_download) {
            //录制或下载
            LogUtils.d("iv_download r");
            // In live mode this icon is a record toggle that swaps its image; in on-demand mode it
            // downloads, like the fullscreen download button.
            if (mIsLive) {
                if (!isLiveRecord) {
                    isLiveRecord = true;
                    ivRecordOrDownload.setImageResource(R.mipmap.icon_recording_focus);
                    EventBus.getDefault().post(new RecoredEvent());
                } else {
                    isLiveRecord = false;
                    ivRecordOrDownload.setImageResource(R.mipmap.icon_recording);
                }
            } else {
                download();
            }
        } else if (id == R.id.iv_record) {
            //录制
            if (!isRecording) {
                isRecording = true;
                ivRecord.setSelected(true);
            } else {
                isRecording = false;
                ivRecord.setSelected(false);
            }
        } else if (id == R.id.iv_message) {
            //消息发送
            if (!isSendMessage) {
                isSendMessage = true;
                ivSendMessage.setSelected(true);
            } else {
                isSendMessage = false;
                ivSendMessage.setSelected(false);
            }
        } else if (id == R.id.iv_setting) {
            //设置显示窗口
            showSettingDialog(mIsLive);
        }
    }
    
    /** PlayerActivity downloads for its own controller (asking which definition); any other screen's player stores its url. */
    private void download() {
        if (getContext() instanceof PlayerActivity) {
            EventBus.getDefault().post(new DownloadEvent());
        } else {
            // Requires mMediaPlayer to be a BaseWeVideoView; any other player type throws
            // ClassCastException here.
            PlayerActivity.download(getContext(), ((BaseWeVideoView) mMediaPlayer).getmCurrentUrl());
        }
    }

    private void showSettingDialog(boolean isLive) {
        // A new SettingWindow is built on every call and replaces the stored reference; it is
        // shown as a drop-down anchored under the settings icon.
        settingWindow = new SettingWindow(getContext(), mCenterView, isLive, new SettingWindow.ControlCallBack() {
            @Override
            public void setSpeed(float speed) {
                // PlayerActivity sets the speed its own controller picks; any other screen's player takes it here
                if (getContext() instanceof PlayerActivity) {
                    EventBus.getDefault().postSticky(new SetSpeedEvent(speed));
                } else {
                    mMediaPlayer.setSpeed(speed);
                }
            }
        });
        settingWindow.showAsDropDown(ivSetting);
        // Seeds the window with the center view's current percentage: as the volume slider when
        // isVoice is true, otherwise as the brightness slider.
        if (isVoice) {
            settingWindow.setVoiceProgress(mCenterView.getProPercent());
        } else {
            settingWindow.setBrightnessProgress(mCenterView.getProPercent());
        }
    }

    /**
     * 更新播放封面界面UI
     */
    public void updatePlayUI() {
        // Marks this as a playing-screen video and clears the offline flag, since show and
        // setPlayerState read the two flags as alternatives; both download icons are shown at
        // once.
        isPlayInterfaceVideo = true;
        isDownloadCacheVideo = false;
        ivDownload.setVisibility(VISIBLE);
        ivRecordOrDownload.setVisibility(VISIBLE);
        ivRecordOrDownload.setImageResource(mIsLive ? R.mipmap.icon_recording : R.mipmap.icon_download); // 根据直播/VOD切换竖屏下的默认图标
    }
    
    /**
     * 标记此视频为离线缓存视频，离线缓存视频将不能再重新执行下载操作.
     */
    public void isDownloadCacheVideo() {
        // Sets the offline flag and clears the playing-screen one, the mirror of updatePlayUI; the
        // download icons are hidden by the next show or setPlayerState call, not here.
        isDownloadCacheVideo = true;
        isPlayInterfaceVideo = false;
        ivRecordOrDownload.setVisibility(VISIBLE);
    }
    
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public boolean onBackPressed() { // 该方法如果返回值为true则表示消耗掉返回事件
        // While locked, back only brings up the controls and a hint, and the event is consumed so
        // the screen cannot be left.
        if (mIsLocked) {//设置解锁才允许退出
            show();
            Toast.makeText(getContext(), R.string.weplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        // Without a host Activity, the superclass decides.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) {
            return super.onBackPressed();
        } else {
            if (mMediaPlayer.isFullScreen()) {
                // Forces portrait before leaving fullscreen so the activity orientation and the
                // player mode change together.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mMediaPlayer.stopFullScreen();
                return true; // 如果在全屏下执行返回只退出全屏返回true表示消耗掉返回
            }
            
            return super.onBackPressed();
        }
    }

    /**
     * 控制枢纽
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (EventBus.getDefault().isRegistered(this)) { // 注册controller
            EventBus.getDefault().register(this);
        }
    }
    
    /**
     * 控制枢纽
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a controller that is no longer in a
        // window.
        if (EventBus.getDefault().isRegistered(this)) { // 解注册
            EventBus.getDefault().unregister(this);
        }
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates made by setProgress arrive here with fromUser false, which also hides the seek
        // preview.
        if (!fromUser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            clSeekPreview.setVisibility(GONE);
            return;
        }
        // 拖动滑动块时根据拖动过程中的seekbar相对于滑动块的位置更新位置
        long duration = mMediaPlayer.getDuration();
        // duration is long, so the product is computed in 64 bits before dividing; e.g. duration
        // 200000, progress 500 and max 1000 give 100000. Only the labels change here; the player
        // does not seek until the drag ends.
        long newPosition = (duration * progress) / mVideoProgress.getMax();
        mCurrentTime.setText(stringForTime((int) newPosition));
        
        tvCurrentTime.setText(String.format("%s", stringForTime((int) newPosition)));
    }
    
    /**
     * 拖动滑动块从对应的图片中取出一张显示
     */
    private void seekSlide(int progress) {
        long duration = 0;
        long currentPosition = progress;
        if (mMediaPlayer != null) {
            duration = mMediaPlayer.getDuration();
        }
        if (currentPosition >= duration) {
            currentPosition = duration;
        } else if (currentPosition <= 0) {
            currentPosition = 0;
        }
        tvDurationTime.setText(String.format("/ %s", stringForTime((int) duration)));
        //获取数据源
        if (allPreviewPictures == null) {
            allPreviewPictures = new ArrayList<String>();
        }
        // 开始传数据源
        Collections.addAll(allPreviewPictures, previewPictures);
        if (previewSpriteUtil == null) {
            previewSpriteUtil = new PreviewSpriteUtil(allPreviewPictures);
        }
        // 检查数据源的格式并且判断是否可以显示
        if (previewSpriteUtil.hasPreviewPicUrl()) {
            clSeekPreview.setVisibility(VISIBLE);
            previewSpriteUtil.showPreViewPic(getContext(), spriteImageView, (int) currentPosition,
                    R.mipmap.player_slide_default);
        }
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Setting mIsDragging makes setProgress return early for the whole drag.
        mIsDragging = true;
        removeCallbacks(mShowProgress); //解决 滚动条拖动和视频播放同时更新bar进度而造成的闪烁和抖动问题
        removeCallbacks(mFadeOut); //避免正在拖动时视图被隐藏
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mMediaPlayer.getDuration();
        long newPosition = (duration * seekBar.getProgress()) / mVideoProgress.getMax();
        // Seeks once, with the same formula as onProgressChanged, to the final thumb position.
        mMediaPlayer.seekTo((int) newPosition);
        // Cleared before mShowProgress is posted, otherwise setProgress would still return early.
        mIsDragging = false;
        post(mShowProgress);
        show(); //显示出来，防止用户滑动调整位置一次就直接消失
    }
    
    /**
     * 滑动改变视频位置
     */
    @Override
    public void slideToChangePosition(float deltaX) {
        if (mIsLive) {
            // Live streams cannot be sought, so the pending gesture seek is cancelled instead of
            // being handled by the superclass.
            mNeedSeek = false;
        } else {
            super.slideToChangePosition(deltaX);
        }
    }
    
    public String getTitle() {
        // Returns the fullscreen title, which setProgress may have filled in from the player.
        return mTitle.getText().toString();
    }
    
    public void setDownloadCacheVideo(boolean isDownloadCacheVideo) {
        // Only sets the flag; unlike isDownloadCacheVideo() it neither clears isPlayInterfaceVideo
        // nor touches any icon.
        this.isDownloadCacheVideo = isDownloadCacheVideo;
    }
    
    public boolean isPlayError() {
        // True once the error play state has been seen.
        return isPlayError;
    }
}
