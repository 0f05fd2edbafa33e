/*
 * Player operations a controller may call on the player it drives. BaseWeVideoView implements
 * them, with positions and durations in milliseconds taken from Android's MediaPlayer.
 */
package com.huawei.weplayer.listener;

/**
 * What a video controller may ask of the player it drives.
 */
public interface MediaPlayerControl {
    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    int getBufferedPercentage();

    void startFullScreen();

    void stopFullScreen();

    boolean isFullScreen();

    String getTitle();

    void setMute(boolean isMute);

    boolean isMute();

    void setLock(boolean isLocked);

    /**
     * BaseWeVideoView only stores this value. The scale constants it defines are
     * SCREEN_SCALE_DEFAULT and SCREEN_SCALE_MATCH_PARENT.
     */
    void setScreenScale(int screenScale);

    void setSpeed(float speed);

    float getSpeed();

    void retry();

    void setDanmuku(boolean show);

    void setSubtitle(boolean show);
}
