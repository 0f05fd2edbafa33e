package com.huawei.weplayer.listener;

/**
 * Told of every change of the player's screen mode (normal / full screen) and play state.
 */
public interface OnVideoViewStateChangeListener {
    /**
     * Gets PLAYER_NORMAL or PLAYER_FULL_SCREEN.
     */
    void onPlayerStateChanged(int playerState);

    /**
     * Gets one of the STATE_ values of BaseWeVideoView.
     */
    void onPlayStateChanged(int playState);
}
