package app.player

import android.app.Activity
import android.view.ViewGroup

import com.huawei.weplayer.weplayer.WeVideoView

/**
 * The video player that a screen leaves playing, kept so that the screen can detach and release it.
 */
object VideoPlayerManager {

    interface OnReleaseListener {
        fun onResult(result: Boolean)
    }

    /** The playing view. */
    class Holder(val videoView: WeVideoView) {
        /** Takes the view off the screen it is shown on. */
        fun detach(activity: Activity) {
            (videoView.parent as? ViewGroup)?.removeView(videoView)
        }
    }

    @JvmStatic
    var holder: Holder? = null

    /** Releases the held player; the listener hears whether there was one. */
    fun release(activity: Activity, listener: OnReleaseListener) {
        val videoHolder = holder
        videoHolder?.videoView?.release()
        // Only reports whether a holder existed; the holder stays set until clear drops it.
        listener.onResult(videoHolder != null)
    }

    fun clear(activity: Activity) {
        holder = null
    }
}
