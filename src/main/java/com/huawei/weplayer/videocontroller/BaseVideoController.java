package com.huawei.weplayer.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.weplayer.listener.MediaPlayerControl;
import com.huawei.weplayer.util.PlayerUtils;

/**
 * A controller laid over a player view: it inflates getLayoutId() and calls initView() from its
 * constructor, keeps the progress up to date while playing and hides itself after a timeout.
 */
public abstract class BaseVideoController extends FrameLayout {
    protected View mControllerView;
    protected MediaPlayerControl mMediaPlayer;
    protected boolean mShowing;
    protected boolean mIsLocked;
    /**
     * Milliseconds the controls stay shown before mFadeOut hides them.
     */
    protected int mDefaultTimeout = 4000;
    protected int mCurrentPlayState;
    protected int mCurrentPlayerState;

    /** Hides the controls; posted after each show. */
    protected final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /** Updates the progress once a second while the player plays. */
    protected final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int pos = setProgress();
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                // The next tick lands on the next whole second of the video: at 3400 ms the delay
                // is 600. Once not playing it stops rescheduling, so it must be posted again to
                // resume.
                postDelayed(this, 1000 - (pos % 1000));
            }
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId and initView run here, before the subclass's field initializers. A subclass
        // field with an initializer is reset after initView; one assigned only in initView keeps
        // its value.
        mControllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void show() {
    }

    public void hide() {
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void setPlayState(int playState) {
        mCurrentPlayState = playState;
        // 0 is BaseWeVideoView's STATE_IDLE: going idle cancels the progress and fade-out timers.
        if (playState == 0) {
            removeCallbacks(mShowProgress);
            removeCallbacks(mFadeOut);
        }
    }

    public void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
    }

    /** Updates the progress views; returns the position shown, in ms. */
    protected int setProgress() {
        // This default shows nothing and returns 0, so mShowProgress ticks every 1000 ms.
        return 0;
    }

    /** Pauses a playing player, plays a paused one. */
    protected void doPauseResume() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.start();
        }
    }

    /** Full screen turns the screen to landscape, leaving it back to portrait. */
    protected void doStartStopFullScreen() {
        if (mMediaPlayer == null) {
            return;
        }
        // The orientation changes only when an Activity is found; the full-screen switch happens
        // either way.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (mMediaPlayer.isFullScreen()) {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mMediaPlayer.stopFullScreen();
        } else {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            mMediaPlayer.startFullScreen();
        }
    }

    /** True when the controller used up the back press. */
    public boolean onBackPressed() {
        // By default the back press is left to the caller.
        return false;
    }

    protected String stringForTime(int timeMs) {
        return PlayerUtils.stringForTime(timeMs);
    }
}
