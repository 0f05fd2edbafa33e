package app.home

import android.widget.PopupWindow

/**
 * Dismiss listener of the inn-style popup in VideoListFragment: it keeps no state of its own,
 * so one shared instance serves every popup the fragment builds.
 */
object InnStylePopupDismissListener : PopupWindow.OnDismissListener {
    /**
     * Runs on each dismissal of any popup it is set on.
     */
    override fun onDismiss() {
        // Nothing to restore: the fragment rebuilds the popup on each tag reply.
    }
}
