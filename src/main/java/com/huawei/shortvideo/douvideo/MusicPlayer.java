package com.huawei.shortvideo.douvideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.huawei.shortvideo.utils.dataInfo.MusicInfo;

import java.io.IOException;

/**
 * Plays the chosen music of a shoot or template between its trim in and out, at a speed, over
 * android.media.MediaPlayer. Positions are microseconds, as in MusicInfo.
 */
public class MusicPlayer {
    public interface OnPlayListener {
        void onMusicPlay();

        void onMusicStop();

        void onGetCurrentPos(long pos);
    }

    private final Context context;
    private MediaPlayer player;
    private MusicInfo currentMusic;
    private OnPlayListener listener;
    private float speed = 1f;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopAtTrimOut = this::stopPlay;

    public MusicPlayer(Context context) {
        this.context = context;
    }

    public void setPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public MusicInfo getCurrentMusic() {
        return currentMusic;
    }

    /** Chooses the music; a different file drops the prepared player. */
    public void setCurrentMusic(MusicInfo music) {
        if (music == null || currentMusic == null || !String.valueOf(music.getFilePath()).equals(currentMusic.getFilePath())) {
            destroyPlayer();
        }
        currentMusic = music;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    /** Prepares a player over the current music's file; false when there is none or it can't be read. */
    public boolean resetExoPlayer() {
        destroyPlayer();
        if (currentMusic == null) {
            return false;
        }
        String path = currentMusic.getExoplayerPath() != null ? currentMusic.getExoplayerPath() : currentMusic.getFilePath();
        if (path == null) {
            return false;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            return true;
        } catch (IOException | RuntimeException e) {
            player.release();
            player = null;
            return false;
        }
    }

    /** Moves to a point of the music (microseconds, from the file's start) and plays on. */
    public void seekPosition(long position) {
        if (player == null) {
            return;
        }
        player.seekTo((int) (position / 1000));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        }
        player.start();
        // Stops at the trim out; time played is music time over the speed.
        handler.removeCallbacks(stopAtTrimOut);
        if (currentMusic.getTrimOut() > position) {
            handler.postDelayed(stopAtTrimOut, (long) ((currentMusic.getTrimOut() - position) / 1000 / speed));
        }
        if (listener != null) {
            listener.onMusicPlay();
            listener.onGetCurrentPos(position);
        }
    }

    public void startPlay() {
        if (currentMusic != null) {
            seekPosition(currentMusic.getTrimIn());
        }
    }

    public void stopPlay() {
        handler.removeCallbacks(stopAtTrimOut);
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        if (listener != null) {
            listener.onMusicStop();
        }
    }

    public void destroyPlayer() {
        handler.removeCallbacks(stopAtTrimOut);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
