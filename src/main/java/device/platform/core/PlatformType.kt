package device.platform.core

import android.app.Activity
import android.graphics.Rect

/**
 * The phone platform for the notch helper; MainActivity keeps a reference to it. A screen attaches
 * itself, then a helper collects the display cutout's rects of its window.
 */
object PlatformType {

    /** The screen whose window is read; null until one attaches. */
    class Logger {
        var activity: Activity? = null

        fun attach(activity: Activity) {
            this.activity = activity
        }
    }

    class Helper(val activity: Activity) {
        /** The cutout's rects, empty where the window has no cutout (or is not attached yet). */
        val rects = ArrayList<Rect>()

        fun helpCollect() {
            // Cleared first so repeated calls do not pile up duplicate rects.
            rects.clear()
            // rootWindowInsets is null before the view is attached and displayCutout is null
            // without a cutout; either way rects stay empty.
            activity.window.decorView.rootWindowInsets?.displayCutout?.boundingRects?.let { rects.addAll(it) }
        }
    }

    val logger: Logger? = Logger()

    /**
     * Builds a new Helper, runs the block on it and returns it, e.g. helper(activity) {
     * helpCollect() }.
     */
    fun helper(activity: Activity, block: Helper.() -> Unit): Helper = Helper(activity).apply(block)
}
