package app.player

import com.huawei.weplayer.weplayer.BaseWeVideoView
import com.jalsara.mbdh.R
import com.jalsara.mbdh.app.MyApp

/**
 * The app's shared player: the video view of the floating window (MyApp.floatWindowView), which
 * the product screens pause, resume and stop around their own clips.
 */
class PlayerManager private constructor() {

    /**
     * Looked up on every access, so it follows whatever view the floating window holds; null when
     * none is found.
     */
    private val videoView: BaseWeVideoView?
        get() = MyApp.instance.floatWindowView.findViewById(R.id.weVideoView)

    fun pause() {
        videoView?.pause()
    }

    fun resume() {
        videoView?.resume()
    }

    fun stopPlayback() {
        videoView?.release()
    }

    /** Stops the shared player and the one a screen left playing (VideoPlayerManager's). */
    fun stopAll() {
        stopPlayback()
        // Released and then dropped, so a later stopAll does not release the same player twice.
        VideoPlayerManager.holder?.videoView?.release()
        VideoPlayerManager.holder = null
    }

    companion object {
        private val instance = PlayerManager()

        @JvmStatic
        fun getInstance(): PlayerManager = instance
    }
}
