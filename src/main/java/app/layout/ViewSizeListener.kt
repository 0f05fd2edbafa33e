/*
 * Runs once after a layout pass: keeps the view's measured width and sets its height to
 * screenWidth × width / 542, divided by width / height.
 */
package app.layout

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager

class ViewSizeListener(
	private val view: View,
	private val context: Context,
	private val width: Float,
	private val height: Float
) : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() {
		// Unregistered first so reassigning layoutParams below does not rerun this on the next
		// pass.
		view.viewTreeObserver.removeGlobalOnLayoutListener(this)
		val initWidth = view.width
		val outMetrics = DisplayMetrics()
		val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
		wm.defaultDisplay.getMetrics(outMetrics)
		val screenWidth = outMetrics.widthPixels
		val lp = view.layoutParams
		lp.width = initWidth
		lp.height = (
			(screenWidth / (542 / width)).toInt() / (width / height)
		).toInt()
		view.layoutParams = lp
	}
}
