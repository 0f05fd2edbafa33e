/*
 * Prepared-listener that starts each prepared MediaPlayer looping, with both stereo channels set
 * to zero volume.
 */
package app.login.keyboard;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 视频开始播放,默认音量静音
 */
public final class MutePreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * The listener holds no state, so this single instance can serve every player.
     */
    public static final MutePreparedListener INSTANCE = new MutePreparedListener();

    @Override
    public final void onPrepared(MediaPlayer mp) {
        Intrinsics.checkNotNullExpressionValue(mp, "mp");
        mp.setLooping(true);
        mp.start();
        mp.setVolume(0.0F, 0.0F);
    }

}
