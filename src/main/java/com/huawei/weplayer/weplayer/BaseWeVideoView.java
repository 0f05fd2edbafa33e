/*
 * Drives one Android MediaPlayer per view. start() prepares the current url (through
 * VideoCacheManager when caching is on) and plays it as soon as it is prepared, resuming from a
 * stored position unless live. Each state change goes through setPlayState or setPlayerState.
 * These update the field, then the controller, then each listener on a copy of the list; play
 * states are also posted on EventBus. An error may trigger up to AUTO_CONTACT_TRIES automatic
 * retries, a counter reset on each successful prepare. release() frees the player and the
 * TextureView and returns to idle.
 */
package com.huawei.weplayer.weplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.weplayer.download.VideoCacheManager;
import com.huawei.weplayer.event.PlayerStatusEvent;
import com.huawei.weplayer.listener.MediaPlayerControl;
import com.huawei.weplayer.listener.OnVideoViewStateChangeListener;
import com.huawei.weplayer.util.LogUtils;
import com.huawei.weplayer.util.PlayerUtils;
import com.huawei.weplayer.videocontroller.BaseVideoController;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The player view: Android's MediaPlayer drawn on a TextureView, a controller laid over it, a
 * play state and a screen state that it passes on to its controller and listeners, and a
 * "playerLog" broadcast whose step "播放完成,&lt;url&gt;" tells the screens a video has ended.
 */
public class BaseWeVideoView extends FrameLayout implements MediaPlayerControl {
    /**
     * Play states passed to setPlayState. BaseVideoController.setPlayState treats 0 (STATE_IDLE)
     * as the signal to stop its progress and fade-out timers.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    /**
     * Screen states passed to setPlayerState, numbered apart from the play states.
     */
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_MATCH_PARENT = 6;

    /** Set once the user agreed to play over the mobile network. */
    public static boolean IS_PLAY_ON_MOBILE_NETWORK = false;
    /** How often a player with auto-contact connects again after failing, before it stays in error. */
    public static final int AUTO_CONTACT_TRIES = 3;

    protected MediaPlayer mMediaPlayer;
    protected BaseVideoController mVideoController;
    /**
     * Defaults to a built config. setPlayerConfig may set null, which every read below treats as
     * no caching, no looping and no auto-contact.
     */
    protected PlayerConfig mPlayerConfig = new PlayerConfig.Builder().build();
    protected String mCurrentUrl;
    protected String mTitle;
    protected boolean mIsLive;
    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = PLAYER_NORMAL;
    /**
     * Last known position in ms. It is refreshed while playing and kept after an error so retry()
     * can resume from it. onPrepared seeks to it, and completion, release and refresh reset it to
     * 0.
     */
    protected long mCurrentPosition;
    protected int mBufferedPercentage;
    protected boolean mIsMute;
    protected boolean mIsLocked;
    protected boolean mIsFullScreen;
    protected int mScreenScale = SCREEN_SCALE_DEFAULT;
    /**
     * Automatic reconnects since the last successful prepare; onError caps them at
     * AUTO_CONTACT_TRIES.
     */
    protected int mContactTries;
    protected float mSpeed = 1f;
    protected boolean mShowDanmuku;
    protected boolean mShowSubtitle;
    protected final FrameLayout mPlayerContainer;
    protected TextureView mTextureView;
    protected Surface mSurface;
    /**
     * Holds each listener once. Notifications iterate over a copy, so a listener may add or remove
     * listeners while being called.
     */
    protected final List<OnVideoViewStateChangeListener> mListeners = new ArrayList<>();

    public BaseWeVideoView(Context context) {
        this(context, null);
    }

    public BaseWeVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseWeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayerContainer = new FrameLayout(context);
        addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        mCurrentUrl = url;
    }

    public String getmCurrentUrl() {
        return mCurrentUrl;
    }

    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public void setPlayerConfig(PlayerConfig config) {
        mPlayerConfig = config;
    }

    public void setVideoController(BaseVideoController controller) {
        // The old controller is taken out of the view tree before the new one is added, so through
        // this method at most one controller overlays the player.
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            // Added after the player container, so it is drawn above the video and gets touches
            // first.
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public BaseVideoController getVideoController() {
        return mVideoController;
    }

    /** Plays the url set last; a live stream is not sought or resumed from a position. */
    public void start(boolean isLive) {
        mIsLive = isLive;
        start();
    }

    @Override
    public void start() {
        // Idle, error or no player means there is nothing to resume, so the url is prepared anew.
        // A player that is still preparing, or has completed, is left alone.
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR || mMediaPlayer == null) {
            startPrepare(false);
        } else if (isInPlaybackState()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    protected void startPrepare(boolean reset) {
        if (mCurrentUrl == null || mCurrentUrl.isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        // A fresh player is built only when none exists or a reset is asked for; otherwise the
        // existing one is reset and keeps its listeners and surface.
        if (mMediaPlayer == null || reset) {
            if (mMediaPlayer != null) {
                // The old instance is released before being replaced so its resources are freed.
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(mp -> onPrepared());
            mMediaPlayer.setOnCompletionListener(mp -> onCompletion());
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                onError("error " + what + "," + extra);
                return true;
            });
            mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
                // Buffering start and end become STATE_BUFFERING and STATE_BUFFERED; other info
                // codes are ignored but still reported as handled.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setPlayState(STATE_BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setPlayState(STATE_BUFFERED);
                }
                return true;
            });
            mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> mBufferedPercentage = percent);
            // The first call creates the TextureView; later calls attach the new player to a
            // surface that is already available.
            addDisplay();
        } else {
            mMediaPlayer.reset();
        }
        try {
            // With caching on, the player reads from the address VideoCacheManager gives for the
            // url instead of the url itself.
            String source = mPlayerConfig != null && mPlayerConfig.mEnableCache
                    ? VideoCacheManager.getPlayUrl(getContext(), mCurrentUrl) : mCurrentUrl;
            mMediaPlayer.setDataSource(getContext(), android.net.Uri.parse(source));
            mMediaPlayer.setLooping(mPlayerConfig != null && mPlayerConfig.mLooping);
            // The state becomes PREPARING before prepareAsync, so controllers see it before the
            // PREPARED that onPrepared sets.
            setPlayState(STATE_PREPARING);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(e.toString());
        }
    }

    private void addDisplay() {
        if (mTextureView == null) {
            mTextureView = new TextureView(getContext());
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    // The player may not exist yet or may be replaced later; startPrepare attaches
                    // newer players to this surface through addDisplay.
                    mSurface = new Surface(texture);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.setSurface(mSurface);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
            mPlayerContainer.addView(mTextureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else if (mSurface != null) {
            // While the surface is not yet available, the listener above attaches the player once
            // it is.
            mMediaPlayer.setSurface(mSurface);
        }
    }

    protected void onPrepared() {
        // A successful prepare ends any run of automatic reconnects, so a later failure gets the
        // full number of tries again.
        mContactTries = 0;
        setPlayState(STATE_PREPARED);
        // Mute, speed and position set while no player was ready are applied here, before playback
        // starts.
        if (mIsMute) {
            mMediaPlayer.setVolume(0f, 0f);
        }
        if (mSpeed != 1f) {
            applySpeed();
        }
        // Example: a retry after an error at 42000 ms seeks to 42000 before starting; a live
        // stream is not sought.
        if (!mIsLive && mCurrentPosition > 0) {
            mMediaPlayer.seekTo((int) mCurrentPosition);
        }
        mMediaPlayer.start();
        setPlayState(STATE_PLAYING);
    }

    protected void onCompletion() {
        // Cleared so a retry or refresh after the end plays from the start.
        mCurrentPosition = 0;
        setPlayState(STATE_PLAYBACK_COMPLETED);
        Intent intent = new Intent("playerLog");
        intent.putExtra("step", "播放完成," + mCurrentUrl);
        getContext().sendBroadcast(intent);
    }

    protected void onError(String what) {
        LogUtils.e("play error: " + mCurrentUrl + " " + what);
        setPlayState(STATE_ERROR);
        // Retries need auto-contact on, a player present, and fewer than AUTO_CONTACT_TRIES tries
        // since the last prepare. With 3 tries, the fourth error in a row stays in STATE_ERROR.
        if (mPlayerConfig != null && mPlayerConfig.mAutoContact && mMediaPlayer != null
                && mContactTries < AUTO_CONTACT_TRIES) {
            mContactTries++;
            // Released or started again meanwhile: the state is no longer the error, nothing to reconnect.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mCurrentPlayState == STATE_ERROR) {
                    retry();
                }
            });
        }
    }

    protected boolean isInPlaybackState() {
        // Playback calls are allowed in PREPARED, PLAYING, PAUSED, BUFFERING and BUFFERED; in
        // every other state the MediaPlayer is not touched.
        return mMediaPlayer != null && mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING && mCurrentPlayState != STATE_PLAYBACK_COMPLETED;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /** Stops and frees the player; the view goes back to idle and the next start prepares anew. */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // The TextureView goes too, so the next prepare builds a new view and surface.
        if (mTextureView != null) {
            mPlayerContainer.removeView(mTextureView);
            mTextureView = null;
            mSurface = null;
        }
        mCurrentPosition = 0;
        mBufferedPercentage = 0;
        setPlayState(STATE_IDLE);
    }

    /** Plays the current url again from where it stopped. */
    @Override
    public void retry() {
        // Read before the reset. In error the player is out of playback state, so this returns the
        // position saved while it last played.
        mCurrentPosition = getCurrentPosition();
        startPrepare(true);
    }

    /** Plays the current url again from the start. */
    public void refresh() {
        mCurrentPosition = 0;
        startPrepare(true);
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            // Only a player in playback is queried; otherwise the stored position is returned,
            // which is 0 before anything has played.
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
        }
        return mCurrentPosition;
    }

    @Override
    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo((int) pos);
        }
        // Stored even when the player is not ready, so a seek made before preparing is applied by
        // onPrepared, unless live.
        mCurrentPosition = pos;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        return mBufferedPercentage;
    }

    @Override
    public void startFullScreen() {
        // Repeated calls are ignored, so listeners hear PLAYER_FULL_SCREEN once per change.
        if (mIsFullScreen) {
            return;
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mIsFullScreen = true;
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        if (!mIsFullScreen) {
            return;
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mIsFullScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    @Override
    public void setMute(boolean isMute) {
        mIsMute = isMute;
        if (mMediaPlayer != null) {
            // Applied at once to a player that exists; onPrepared applies a mute again to a player
            // prepared later.
            float volume = isMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public boolean isMute() {
        return mIsMute;
    }

    @Override
    public void setLock(boolean isLocked) {
        mIsLocked = isLocked;
    }

    @Override
    public void setScreenScale(int screenScale) {
        mScreenScale = screenScale;
    }

    @Override
    public void setSpeed(float speed) {
        // Stored first so a speed set before playback is applied in onPrepared.
        mSpeed = speed;
        if (isInPlaybackState()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        try {
            PlaybackParams params = mMediaPlayer.getPlaybackParams();
            mMediaPlayer.setPlaybackParams(params.setSpeed(mSpeed));
        } catch (RuntimeException e) {
            LogUtils.e("speed " + mSpeed + " not applied: " + e);
        }
    }

    @Override
    public float getSpeed() {
        return mSpeed;
    }

    @Override
    public void setDanmuku(boolean show) {
        mShowDanmuku = show;
    }

    @Override
    public void setSubtitle(boolean show) {
        mShowSubtitle = show;
    }

    public boolean onBackPressed() {
        return mVideoController != null && mVideoController.onBackPressed();
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        // The controller hears the change before the listeners, and each listener is called on a
        // copy of the list.
        for (OnVideoViewStateChangeListener l : new ArrayList<>(mListeners)) {
            l.onPlayStateChanged(playState);
        }
        // Only play states are posted on EventBus; screen-state changes reach the controller and
        // listeners alone.
        EventBus.getDefault().post(new PlayerStatusEvent("playState=" + playState));
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        for (OnVideoViewStateChangeListener l : new ArrayList<>(mListeners)) {
            l.onPlayerStateChanged(playerState);
        }
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        mListeners.remove(listener);
    }

    public void clearOnVideoViewStateChangeListeners() {
        mListeners.clear();
    }
}
