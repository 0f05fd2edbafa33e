/*
 * Draws and drives the controls of a video player: a portrait bar, full-screen top and bottom
 * bars, a lock button, a seek bar with an image preview, and toggles for danmaku, subtitles,
 * recording, messages, download and settings. initView looks up each widget in mControllerView
 * from the layout named by getLayoutId, then initListener sends every click and seek-bar event
 * back into this class. setPlayState and setPlayerState turn play-state and screen-mode codes into
 * visibility changes. show and hide share mShowing and mIsLocked with those handlers and schedule
 * mFadeOut. User actions reach mMediaPlayer directly or go out as EventBus events, depending on
 * whether the context is PlayerActivity.
 */
package com.huawei.weplayer.videocontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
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
 * Controller with title and some settings
 */
public class StandardVideoController2 extends GestureVideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public ImageView mFullScreenButton;

    public ImageView mBackButton;
    public ConstraintLayout mTopContainer;
    public ConstraintLayout mBottomContainer;
    public TextView mTotalTime;
    public TextView mCurrentTime;
    public TextView mTitle;
    public SeekBar mVideoProgress;
    public ImageView mPauseButton;
    public ImageView mLockButton;
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; while set, setProgress returns 0
     * without touching the bar, so periodic updates don't move the thumb under the user's finger.
     */
    private boolean mIsDragging;
    /**
     * Set only by setLive and never cleared here; it hides the progress views, turns the
     * record-or-download button into a record button, blocks slide seeking and makes setProgress
     * return before reading the position.
     */
    private boolean mIsLive;

    private ImageView mStartPlayButton;
    private ProgressBar mLoadingProgress;
    private LinearLayout mCompleteContainer;
    private ImageView ivRePlay;
    private ImageView mPlayButton;

    private TextView tvPortraitTitle;

    /**
     * Each toggle below is flipped by onClick and mirrored in its button's selected state; only
     * the barrage and subtitle flags are also passed to the player.
     */
    private boolean isRecording;
    private boolean isClickBarrage;
    private boolean isClickSubtitle;
    private boolean isSendMessage;
    private boolean isLiveRecord;
    private boolean isPlayInterfaceVideo;
    private boolean isDownloadCacheVideo;
    /**
     * Set in the error branch of setPlayState and not cleared anywhere in this class; read through
     * isPlayError().
     */
    private boolean isPlayError;
    /**
     * Unlike mIsLive, this flag hides nothing at once; it only hides the play button the next time
     * show() runs in portrait mode.
     */
    private boolean isLiveRoom;

    private ImageView ivBarrage;
    private ImageView ivSubtitle;
    private ImageView ivDownload;

    /**
     * One button serves both roles: it records when live and downloads otherwise, and
     * setPlayerState(10) picks its icon to match.
     */
    public ImageView ivRecordOrDownload;
    private ImageView ivRecord;
    private ImageView ivSendMessage;
    private ImageView ivSetting;

    /**
     * Holds the window most recently built by showSettingDialog, so the completion and error
     * states can dismiss it; stays null until settings are first opened.
     */
    private SettingWindow settingWindow;

    /**
     * Both animations are loaded once per controller in field initializers and reused by every
     * show and hide of the top and bottom bars.
     */
    private Animation mShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.weplayer_anim_alpha_in);
    private Animation mHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.weplayer_anim_alpha_out);

    private ConstraintLayout clPortrait;

    /**
     * Seek-preview overlay: onProgressChanged hides it on programmatic changes and writes the
     * dragged time into tvCurrentTime, and seekSlide shows it when preview URLs exist.
     */
    public ConstraintLayout clSeekPreview;
    public SpriteImageView spriteImageView;
    public TextView tvCurrentTime;
    public TextView tvDurationTime;

    /**
     * Preview image URLs that seekSlide copies into allPreviewPictures for PreviewSpriteUtil.
     */
    private String[] previewPictures = {
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_12_1000.jpg",
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_1100_2000.jpg",
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_2100_3000.jpg",
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_3100_4000.jpg",
    };
    /**
     * Both are created lazily in seekSlide; the util is built once and keeps the same list object.
     */
    private List<String> allPreviewPictures;
    private PreviewSpriteUtil previewSpriteUtil;

    /**
     * All three constructors end in the three-argument one, so code-built and XML-inflated
     * controllers get the same setup.
     */
    public StandardVideoController2(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Every id looked up in initView must exist in this layout; a missing one leaves its field
        // null and initListener then fails with a NullPointerException.
        return R.layout.weplayer_layout_standard_controller2;
    }

    @Override
    public void initView() {
        // The base setup runs first, because every lookup below goes through mControllerView.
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
        clSeekPreview = mControllerView.findViewById(R.id.cl_seek_preview);
        spriteImageView = mControllerView.findViewById(R.id.spriteImageView_speed_slide);
        tvCurrentTime = mControllerView.findViewById(R.id.tv_current_time);
        tvDurationTime = mControllerView.findViewById(R.id.tv_duration_time);

        // Listeners are wired last because initListener dereferences each view found above.
        initListener();
    }

    /**
     * Every button shares the single onClick, which dispatches by view id; the seek bar uses this
     * class for all three of its tracking callbacks.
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

        mStartPlayButton.setOnClickListener(this);
        mPauseButton.setOnClickListener(this);
    }

    /**
     * Marks the video as ordinary playback and clears the cached-download flag, so after this call
     * the two flags never both hold.
     */
    public void updatePlayUI() {
        isPlayInterfaceVideo = true;
        isDownloadCacheVideo = false;
    }

    /**
     * The reverse of updatePlayUI: sets the cached-download flag and clears the playback flag.
     */
    public void isDownloadCacheVideo() {
        isDownloadCacheVideo = true;
        isPlayInterfaceVideo = false;
    }

    /**
     * Sets only the cached-download flag and leaves isPlayInterfaceVideo as it was.
     */
    public void setDownloadCacheVideo(boolean isDownloadCacheVideo) {
        this.isDownloadCacheVideo = isDownloadCacheVideo;
    }

    public boolean isPlayError() {
        return isPlayError;
    }

    /**
     * Switches the controller to live mode and hides the progress views
     */
    public void setLive() {
        mIsLive = true;
        // INVISIBLE keeps the bar and time labels' layout space, while the play button is removed
        // with GONE.
        mVideoProgress.setVisibility(INVISIBLE);
        mTotalTime.setVisibility(INVISIBLE);
        mCurrentTime.setVisibility(INVISIBLE);
        mPlayButton.setVisibility(GONE);
    }

    /**
     * Only records the flag; its effect appears in show() while not in full screen.
     */
    public void setLiveRoom() {
        isLiveRoom = true;
    }

    @Override
    public void setPlayState(int playState) {
        // The base class handles the state first; this switch only adjusts this controller's
        // views. Each numeric case is the state named in its log line, and -1 is the error state.
        super.setPlayState(playState);
        switch (playState) {
            case 0:
                LogUtils.v("STATE_IDLE");
                // Hides the bars, then unlocks both this controller and the player, so a lock left
                // from an earlier video doesn't carry into the idle state.
                hide();
                mIsLocked = false;
                mLockButton.setSelected(false);
                mMediaPlayer.setLock(false);
                // Clears played and buffered progress so the bar starts empty for the next video.
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                mCompleteContainer.setVisibility(GONE);
                mLoadingProgress.setVisibility(GONE);
                mPauseButton.setVisibility(GONE);
                mStartPlayButton.setVisibility(VISIBLE);

                ivRecord.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                break;
            case 1:
                LogUtils.v("STATE_PREPARING");
                mCompleteContainer.setVisibility(GONE);
                mStartPlayButton.setVisibility(GONE);
                mLoadingProgress.setVisibility(VISIBLE);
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
            case 3:
                LogUtils.v("STATE_PLAYING");
                mPauseButton.setVisibility(GONE);
                // Starts the periodic mShowProgress updates that call setProgress; the completion
                // branch removes them again.
                post(mShowProgress);
                mPlayButton.setSelected(true);
                mLoadingProgress.setVisibility(GONE);
                mCompleteContainer.setVisibility(GONE);
                mStartPlayButton.setVisibility(GONE);
                break;
            case 4:
                LogUtils.v("STATE_PAUSED");
                // Deselects the play button and shows the centre pause button, which onClick maps
                // to doPauseResume.
                mPlayButton.setSelected(false);
                mStartPlayButton.setVisibility(GONE);
                mPauseButton.setVisibility(VISIBLE);
                break;
            case 6:
                LogUtils.v("STATE_BUFFERING");
                mPauseButton.setVisibility(GONE);
                mStartPlayButton.setVisibility(GONE);
                mLoadingProgress.setVisibility(VISIBLE);
                break;
            case 7:
                mLoadingProgress.setVisibility(GONE);
                mStartPlayButton.setVisibility(GONE);
                LogUtils.v("STATE_BUFFERED");
                break;
            case 5:
                LogUtils.v("STATE_PLAYBACK_COMPLETED");
                // On completion the bars hide, progress updates stop, the replay container
                // appears, any open settings window closes and the player is unlocked.
                hide();
                mPauseButton.setVisibility(GONE);
                removeCallbacks(mShowProgress);
                mStartPlayButton.setVisibility(GONE);
                mCompleteContainer.setVisibility(VISIBLE);
                ivRecord.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                if (settingWindow != null) {
                    settingWindow.dismiss();
                }
                mIsLocked = false;
                mMediaPlayer.setLock(false);
                break;
            case -1:
                LogUtils.v("STATE_ERROR");
                mPauseButton.setVisibility(GONE);
                mStartPlayButton.setVisibility(GONE);
                mLoadingProgress.setVisibility(GONE);
                // Unlike the other states, error also hides the portrait bar and top bar, and sets
                // isPlayError, which stays set.
                clPortrait.setVisibility(GONE);
                mTopContainer.setVisibility(GONE);
                ivRecord.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                if (settingWindow != null) {
                    settingWindow.dismiss();
                }
                isPlayError = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        // Unlike setPlayState, this override does not call super. Code 10 is the normal (portrait)
        // mode and 11 is full screen, and both return at once while locked, so a locked
        // full-screen view is not reflowed.
        switch (playerState) {
            case 10:
                LogUtils.v("PLAYER_NORMAL");
                if (mIsLocked)
                    return;
                // Portrait mode fills the parent, turns gestures off, shows the portrait bar and
                // removes the top bar and the full-screen-only buttons.
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                mIsGestureEnabled = false;
                clPortrait.setVisibility(VISIBLE);
                mTopContainer.setVisibility(GONE);

                ivRecord.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                mLockButton.setVisibility(GONE);
                // The shared button shows the record icon for live streams and the download icon
                // otherwise.
                ivRecordOrDownload.setImageResource(mIsLive ? R.mipmap.icon_recording : R.mipmap.icon_download);
                if (mIsLive) {
                    mPlayButton.setVisibility(GONE);
                }
                break;
            case 11:
                LogUtils.v("PLAYER_FULL_SCREEN");
                if (mIsLocked)
                    return;
                clPortrait.setVisibility(GONE);
                mIsGestureEnabled = true;
                ivRecord.setVisibility(VISIBLE);
                ivSendMessage.setVisibility(VISIBLE);
                // The lock button and top bar appear only if the controls are showing now;
                // otherwise show() brings them in later.
                if (mShowing) {
                    mLockButton.setVisibility(VISIBLE);
                    mTopContainer.setVisibility(VISIBLE);
                } else {
                    mLockButton.setVisibility(GONE);
                }
                if (mIsLive) {
                    mPlayButton.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the full-screen title, which setProgress fills from the player when it is empty.
     */
    public String getTitle() {
        return mTitle.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Fullscreen and back share one toggle, and the start, centre-pause and bar play buttons
        // all share doPauseResume.
        if (id == R.id.fullscreen || id == R.id.back) {
            doStartStopFullScreen();
        } else if (id == R.id.lock) {
            doLockUnlock();
        } else if (id == R.id.start_play || id == R.id.pause_play || id == R.id.iv_play) {
            doPauseResume();
        } else if (id == R.id.iv_replay) {
            mMediaPlayer.retry();
        } else if (id == R.id.iv_barrage) {
            // The flag, the button's selected state and the player's danmaku setting change
            // together, and setDanmuku gets the new value.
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
            // Same pattern as barrage: flag, selected state and player subtitle setting move
            // together.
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
            LogUtils.d("iv_download");
            download();
        } else if (id == R.id.iv_record_or_download) {
            LogUtils.d("iv_download r");
            // Live: the first tap posts a RecoredEvent and shows the focused icon; the second tap
            // only restores the icon and clears the flag, and posts nothing.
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
            // The record and message toggles change only their flag and selected state here.
            if (!isRecording) {
                isRecording = true;
                ivRecord.setSelected(true);
            } else {
                isRecording = false;
                ivRecord.setSelected(false);
            }
        } else if (id == R.id.iv_message) {
            if (!isSendMessage) {
                isSendMessage = true;
                ivSendMessage.setSelected(true);
            } else {
                isSendMessage = false;
                ivSendMessage.setSelected(false);
            }
        } else if (id == R.id.iv_setting) {
            // Passing mIsLive lets the settings window build a different layout for live streams.
            showSettingDialog(mIsLive);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public boolean onBackPressed() {
        // While locked, back only reveals the controls and shows the lock tip, and the event is
        // consumed, so back cannot leave a locked full-screen view.
        if (mIsLocked) {
            show();
            Toast.makeText(getContext(), R.string.weplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) {
            return super.onBackPressed();
        }
        // In full screen, back forces portrait orientation and leaves full screen instead of
        // passing the press on.
        if (mMediaPlayer.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mMediaPlayer.stopFullScreen();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public int setProgress() {
        // Returns 0 with no work while there is no player or the user is dragging.
        if (mMediaPlayer == null || mIsDragging) {
            return 0;
        }
        LogUtils.v("---xb--- mMediaPlayer=" + mMediaPlayer);
        // The title is filled from the player only while it is empty, and this runs before the
        // live check, so live streams get a title too.
        if (mTitle != null && TextUtils.isEmpty(mTitle.getText())) {
            mTitle.setText(mMediaPlayer.getTitle());
        }
        if (mIsLive) {
            return 0;
        }

        int position = (int) mMediaPlayer.getCurrentPosition();
        int duration = (int) mMediaPlayer.getDuration();
        if (mVideoProgress != null) {
            // Maps time onto the bar's scale: position 30000, duration 120000 and max 1000 give
            // ratio 0.25 and progress 250. A duration of 0 or less resets the bar to 0 instead of
            // dividing.
            if (duration > 0) {
                double ratio = position * 1.0 / duration;
                double max = mVideoProgress.getMax();
                mVideoProgress.setProgress((int) (ratio * max));
            } else {
                mVideoProgress.setProgress(0);
            }
            int percent = mMediaPlayer.getBufferedPercentage();
            // At 95 percent buffered or more the secondary bar is filled to getMax(); below that
            // the raw percentage is used as the secondary value.
            if (percent >= 95) {
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
            } else {
                mVideoProgress.setSecondaryProgress(percent);
            }
        }

        mCurrentTime.setText(stringForTime(position));
        // The total is prefixed with " / " so the two labels read as current / total.
        mTotalTime.setText(String.format(" / %s", stringForTime(duration)));
        LogUtils.v("---xb--- setProgress duration=" + duration + "position=" + position);
        return position;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops both the progress updates and the auto-hide, so the bar neither moves nor
        // disappears while being dragged.
        mIsDragging = true;
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            clSeekPreview.setVisibility(GONE);
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return;
        }
        // Converts the thumb to a time for the labels only; the seek itself waits for
        // onStopTrackingTouch. Duration 120000, progress 250 and max 1000 give 30000. The long
        // product is taken before dividing, so large durations don't overflow int.
        long duration = mMediaPlayer.getDuration();
        long newPosition = (duration * progress) / mVideoProgress.getMax();
        mCurrentTime.setText(stringForTime((int) newPosition));
        tvCurrentTime.setText(String.format("%s", stringForTime((int) newPosition)));
    }

    /**
     * Clamps the target to the range 0 to duration: -500 becomes 0, and 130000 becomes 120000 when
     * the duration is 120000. With no player the duration is 0, so every position becomes 0.
     */
    private void seekSlide(int newPositionMs) {
        long duration = mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
        long newPosition = newPositionMs;
        if (newPosition >= duration) {
            newPosition = duration;
        } else if (newPosition <= 0) {
            newPosition = 0;
        }
        tvDurationTime.setText(String.format("/ %s", stringForTime((int) duration)));

        if (allPreviewPictures == null) {
            allPreviewPictures = new ArrayList<>();
        }
        Collections.addAll(allPreviewPictures, previewPictures);

        // The util is created once from the same list object that the lines above fill.
        if (previewSpriteUtil == null) {
            previewSpriteUtil = new PreviewSpriteUtil(allPreviewPictures);
        }
        // The overlay appears only when the util reports a preview URL, and it receives the
        // clamped position and a default image resource.
        if (previewSpriteUtil.hasPreviewPicUrl()) {
            clSeekPreview.setVisibility(VISIBLE);
            previewSpriteUtil.showPreViewPic(getContext(), spriteImageView, (int) newPosition, R.mipmap.player_slide_default);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mMediaPlayer.getDuration();
        // Uses the same mapping as onProgressChanged, seeks, clears the drag flag, restarts
        // progress updates and calls show() so the auto-hide timer starts again.
        long newPosition = (duration * seekBar.getProgress()) / mVideoProgress.getMax();
        mMediaPlayer.seekTo((int) newPosition);
        mIsDragging = false;
        post(mShowProgress);//播放进度
        show();
    }

    @Override
    public void slideToChangePosition(float deltaX) {
        // For live streams a horizontal slide only clears mNeedSeek and never reaches the base
        // seek logic.
        if (mIsLive) {
            mNeedSeek = false;
        } else {
            super.slideToChangePosition(deltaX);
        }
    }


    public void hidePortrait() {
        clPortrait.setVisibility(GONE);
    }

    /**
     * Each bar is made visible before its fade-in starts.
     */
    private void showAllViews() {
        mBottomContainer.setVisibility(VISIBLE);
        mBottomContainer.startAnimation(mShowAnim);
        mTopContainer.setVisibility(VISIBLE);
        mTopContainer.startAnimation(mShowAnim);
    }

    private void hideAllViews() {
        mTopContainer.setVisibility(GONE);
        mTopContainer.startAnimation(mHideAnim);
        mBottomContainer.setVisibility(GONE);
        mBottomContainer.startAnimation(mHideAnim);
    }


    /**
     * Unlocking sets mShowing false before show(), so show() redraws the bars even if the flag was
     * left true. Locking calls hide() while mIsLocked is still false, so hide() also removes the
     * full-screen bars. The final state is then passed to the player.
     */
    public void doLockUnlock() {
        if (mIsLocked) {
            mIsLocked = false;
            mShowing = false;
            mIsGestureEnabled = true;
            show();
            mLockButton.setSelected(false);
            Toast.makeText(getContext(), R.string.weplayer_unlocked, Toast.LENGTH_SHORT).show();
        } else {
            hide();
            mIsLocked = true;
            mIsGestureEnabled = false;
            mLockButton.setSelected(true);
            Toast.makeText(getContext(), R.string.weplayer_locked, Toast.LENGTH_SHORT).show();
        }
        mMediaPlayer.setLock(mIsLocked);
    }


    /**
     * Keeps the full-screen and portrait titles the same.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
        tvPortraitTitle.setText(title);
    }

    /**
     * Views are redrawn only when not already showing, but the fade-out is always cancelled and
     * re-posted; a timeout of 0 keeps the controls up until hide(). In full screen while locked
     * only the lock button appears, and the record and message buttons stay hidden.
     */
    private void show(int timeout) {
        if (!mShowing) {
            if (mMediaPlayer.isFullScreen()) {
                mLockButton.setVisibility(VISIBLE);
                if (!mIsLocked) {
                    showAllViews();
                }
                clPortrait.setVisibility(GONE);
                mPlayButton.setSelected(mMediaPlayer.isPlaying());
                ivRecord.setVisibility(VISIBLE);
                ivSendMessage.setVisibility(VISIBLE);

                if (mIsLocked) {
                    ivSendMessage.setVisibility(GONE);
                    ivRecord.setVisibility(GONE);
                }
            } else {
                // In portrait only the bottom bar fades in; the full-screen-only buttons are
                // removed, and the play button is hidden in a live room.
                mPlayButton.setSelected(mMediaPlayer.isPlaying());
                if (isLiveRoom) {
                    mPlayButton.setVisibility(GONE);
                }
                ivRecord.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                mLockButton.setVisibility(GONE);
                mBottomContainer.setVisibility(VISIBLE);
                mBottomContainer.startAnimation(mShowAnim);
            }
            mShowing = true;
        }
        removeCallbacks(mFadeOut);
        if (timeout != 0) {
            postDelayed(mFadeOut, timeout);
        }
    }


    @Override
    public void show() {
        // Uses the base class's mDefaultTimeout, so the controls fade out on their own.
        show(mDefaultTimeout);
    }


    @Override
    public void hide() {
        // Mirrors show(): in full screen while locked, only the lock button and side buttons are
        // hidden, and the bars are not touched by hideAllViews.
        if (mShowing) {
            if (mMediaPlayer.isFullScreen()) {
                mLockButton.setVisibility(GONE);
                if (!mIsLocked) {
                    hideAllViews();
                }
                clPortrait.setVisibility(GONE);
                mPlayButton.setSelected(mMediaPlayer.isPlaying());

                ivSendMessage.setVisibility(GONE);
                ivRecord.setVisibility(GONE);
            } else {
                mPlayButton.setSelected(mMediaPlayer.isPlaying());
                mLockButton.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                ivRecord.setVisibility(GONE);
                mBottomContainer.setVisibility(GONE);
                mBottomContainer.startAnimation(mHideAnim);
            }
            mShowing = false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters only when registered, so a detached controller receives no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** PlayerActivity downloads for its own controller (asking which definition); any other screen's player stores its url. */
    private void download() {
        if (getContext() instanceof PlayerActivity) {
            EventBus.getDefault().post(new DownloadEvent());
        } else {
            // Requires mMediaPlayer to be a BaseWeVideoView; any other player type makes this cast
            // throw ClassCastException.
            PlayerActivity.download(getContext(), ((BaseWeVideoView) mMediaPlayer).getmCurrentUrl());
        }
    }

    /**
     * A new settings window is built on each click. On PlayerActivity speed changes are posted as
     * sticky events, so a subscriber that registers later still receives the last speed.
     */
    private void showSettingDialog(boolean isLive) {
        // Each call replaces settingWindow with a new window, which opens below the settings
        // button and works with mCenterView.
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
        // isVoice picks which slider is filled: the voice slider when set, otherwise brightness,
        // both from mCenterView's current percent.
        if (isVoice) {
            settingWindow.setVoiceProgress(mCenterView.getProPercent());
        } else {
            settingWindow.setBrightnessProgress(mCenterView.getProPercent());
        }
    }

}
