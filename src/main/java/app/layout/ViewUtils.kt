/*
 * Groups static helpers for sizing views against the display width, filling TextViews and
 * list-item views with text, splitting a Chinese address, and reading app, device and network
 * information. The ratio-based setters read the display width and write fields of the view's
 * current layoutParams, scaling by a 542-pixel base or a caller-supplied design width. Most text
 * setters route input through isBlankString so views get an empty string or a caller default.
 */
package app.layout

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.RequiresApi

import app.util.Helpers

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenravia.base.app.BaseApp

import java.util.regex.Matcher
import java.util.regex.Pattern

object ViewUtils {
	/**
	 * Pixel width from the default display's DisplayMetrics; the ratio-based setters below scale
	 * from this value.
	 */
	@JvmStatic fun getScreenWidth(context: Context): Int {
		val outMetrics = DisplayMetrics()
		val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
		wm.defaultDisplay.getMetrics(outMetrics)
		return outMetrics.widthPixels
	}
	
	@JvmStatic fun getScreenHeight(context: Context): Int {
		val outMetrics = DisplayMetrics()
		val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
		wm.defaultDisplay.getMetrics(outMetrics)
		return outMetrics.heightPixels
	}
	
	/**
	 * Height becomes screenWidth × aspectWidth / 542 truncated, then divided by aspectWidth /
	 * aspectHeight; screenWidth 1080, aspectWidth 271 and aspectHeight 100 give 540 / 2.71 = 199.
	 * Width is unchanged.
	 */
	@JvmStatic fun setHeightByRatio(context: Context, view: View, aspectWidth: Float, aspectHeight: Float) {
		val screenWidth = getScreenWidth(context)
		view.layoutParams.height = (
				(screenWidth / (542 / aspectWidth)).toInt() / (aspectWidth / aspectHeight)
				).toInt()
	}
	
	/* 宽度占比 对应原始参数 以542的原始宽度为基准 */
	@JvmStatic fun setSizeWithRatio(
		context: Context, view: View,
		paramOnBaseWidth: Int,
		outSideWidth: Float,
		outSideHeight: Float,
	) {
		val screenWidth = getScreenWidth(context)
		val lp = view.layoutParams
		// 用 screenWidth / oriWidth得到屏幕大小的宽比例 乘以原始屏幕宽度 / 屏幕高宽比
		lp.width = paramOnBaseWidth
		// The width is copied unscaled from paramOnBaseWidth, while the height follows the screen
		// by the same arithmetic as setHeightByRatio.
		lp.height = (
				(screenWidth / (542 / outSideWidth)).toInt() / (outSideWidth / outSideHeight)
				).toInt()
	}
	
	/* 以542的原始宽度为基准，将当前view的宽高按屏幕宽度缩放 */
	@JvmStatic fun fitSizeToScreen(context: Context, view: View, outSideWidth: Float, outSideHeight: Float) {
		// Both sides scale: width = screenWidth × outSideWidth / 542, then height divides that
		// width by the aspect ratio, so 1080, 271 and 100 give 540 × 199.
		val screenWidth = getScreenWidth(context)
		val lp = view.layoutParams
		// 用 screenWidth / oriWidth得到屏幕大小的宽比例 乘以原始屏幕宽度 / 屏幕高宽比
		lp.width = (
				screenWidth / (542 / outSideWidth)).toInt()
		lp.height = (
				// 用上述高宽比例求出
				lp.width / (outSideWidth / outSideHeight)).toInt()
	}

	@JvmStatic fun setViewHeight(context: Context, view: View, height: Int) {
		setHeight(view, height)
	}
	
	/* 宽度占比 对应原始参数 设计稿给出的屏幕尺寸 */
	@JvmStatic fun setSizeWithScale(
		context: Context, view: View,
		paramOnBaseWidth: Int,
		baseWidth: Float,
		baseHeight: Float,
	) {
		// The reference screen is paramOnBaseWidth instead of 542: width = screenWidth × baseWidth
		// / paramOnBaseWidth. With 1080, 750 and 375 that is 540, and baseHeight 200 makes the
		// height 540 / 1.875 = 288.
		val screenWidth = getScreenWidth(context)
		val lp = view.layoutParams
		// 用 screenWidth / oriWidth得到屏幕大小的宽比例 乘以原始屏幕宽度 / 屏幕高宽比
		lp.width = (
				screenWidth / (paramOnBaseWidth / baseWidth)).toInt()
		lp.height = (
				// 用上述高宽比例求出
				lp.width / (baseWidth / baseHeight)).toInt()
	}
	
	/* 宽度占比 对应原始参数 设计稿给出的屏幕尺寸 */
	@JvmStatic fun setHeightByScale(
		context: Context, view: View,
		paramOnBaseWidth: Int,
		baseWidth: Float,
		baseHeight: Float,
	) {
		// Gives the same height as setSizeWithScale for the same arguments, but leaves the width
		// as it is.
		val screenWidth = getScreenWidth(context)
		val lp = view.layoutParams
		// 用 screenWidth / oriWidth得到屏幕大小的宽比例 乘以原始屏幕宽度 / 屏幕高宽比
		lp.height = (
				(
						screenWidth / (paramOnBaseWidth / baseWidth)).toInt()
				/ (baseWidth / baseHeight)).toInt()
	}
	
	/* 在布局完成后，保持view当前宽度，按屏幕宽度计算高度 */
	@JvmStatic fun setSizeOnLayout(context: Context, view: View, width: Float, height: Float) {
		// The listener fires after the next layout pass, when view.width holds its measured value,
		// then unregisters itself.
		val vto = view.viewTreeObserver
		vto.addOnGlobalLayoutListener(ViewSizeListener(view, context, width, height))
	}
	
	@JvmStatic fun setHeight(view: View, height: Int) {
		view.layoutParams.height = height
	}
	
	@JvmStatic fun setTopMargin(context: Context, view: View, height: Int) {
		// Throws ClassCastException when the layout params carry no margins; only the top margin
		// changes.
		val lp: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
		lp.setMargins(lp.leftMargin, height, lp.rightMargin, lp.bottomMargin)
		view.layoutParams = lp
	}
	
	@JvmStatic fun isBlankString(text: String?): Boolean {
		// Only null or zero-length strings count as blank; " " does not.
		if (text == null) return true
		if (TextUtils.isEmpty(text)) return true
		return false
	}

	@RequiresApi(26)
	@JvmStatic fun parseAddress(address: String): List<Map<String, String>> {
		// The named groups split the address into province, city, optional county and town, and
		// the remainder; named-group lookup is what needs API 26. Since . stops at line breaks,
		// multi-line text can give several matches, each adding one map; groups that took no part
		// are stored as "".
		val m: Matcher =
			Pattern.compile(
				"(?<province>[^省]+自治区|.*?省|.*?行政区|.*?市)(?<city>[^市]+自治州|.*?地区|.*?行政单位|.+盟|市辖区|.*?市|.*?县)(?<county>[^县]+县|.+区|.+市|.+旗|.+海域|.+岛)?(?<town>[^区]+区|.+镇)?(?<village>.*)"
			).matcher(address)
		val map: MutableList<Map<String, String>> = ArrayList()
		while (m.find()) {
			map.add(LinkedHashMap<String, String>().apply {
				put("province", m.group("province")?.trim { it <= ' ' } ?: "")
				put("city", m.group("city")?.trim { it <= ' ' } ?: "")
				put("county", m.group("county")?.trim { it <= ' ' } ?: "")
				put("town", m.group("town")?.trim { it <= ' ' } ?: "")
				put("village", m.group("village")?.trim { it <= ' ' } ?: "")
			})
		}
		return map
	}

	@Suppress("NAME_SHADOWING")
	@JvmStatic fun setEditText(editText: EditText?, text: String?) {
		val text = if (isBlankString(text)) "" else text!!
		editText?.setText(text)
	}
	
	@JvmStatic fun toStringOrEmpty(text: String?): String {
		if (isBlankString(text)) return ""
		return text.toString()
	}
	
	@JvmStatic fun emptyIfBlank(text: String?): String? {
		if (isBlankString(text)) return ""
		return text
	}
	
	@JvmStatic fun setTextOrEmpty(textView: TextView?, text: String?) {
		val text = if (isBlankString(text)) "" else text!!
		textView?.text = text
	}
	
	@JvmStatic fun setIntText(textView: TextView, text: Int) {
		textView.text = text.toString()
	}
	
	/**
	 * Values at or below zero show default, so 0 displays default rather than "0".
	 */
	@JvmStatic fun setLongTextOrDefault(textView: TextView, text: Long, default: String) {
		var value = default
		if (text > 0) value = text.toString()
		textView.text = value
	}
	
	@JvmStatic fun setIntegerTextOrDefault(textView: TextView?, text: Int?, default: String) {
		var value = default
		// Only null falls back to default; 0 is shown as "0".
		if (text != null) value = text.toString()
		textView?.text = value
	}

	@JvmStatic fun setTextWithFallback(textView: TextView?, val_: String?, default: String) {
		// A blank val_ shows default, and an empty default leaves the view empty.
		if (isBlankString(val_)) {
			setTextOrEmpty(textView, default)
		} else {
			setTextOrEmpty(textView, val_)
		}
	}
	
	@JvmStatic fun setHolderIntText(holder: BaseViewHolder?, res: Int?, text: Int?) {
		if (res == null) return
		// The cast fails with ClassCastException if the found view is not a TextView; a null text
		// shows as "null", which is what Int?.toString() returns.
		val tv: TextView? = Helpers.getViewById(res, holder = holder) as TextView?
		tv?.text = text.toString()
	}
	
	@JvmStatic fun setHolderText(holder: BaseViewHolder?, res: Int?, text: String?) {
		if (res == null) return
		val tv: TextView? = Helpers.getViewById(res, holder = holder) as TextView?
		val text = if (isBlankString(text)) "" else text
		tv?.text = text
	}
	
	/** Shows a server date such as "2021-05-01 12:00:00" as its day, "2021-05-01"; other text stays. */
	@JvmStatic fun formatDate(text: String?): String {
		if (text == null) return ""
		// Parsing from index 0 ignores text after the date, so the time part is dropped; leniency
		// rolls invalid fields over, as "2021-13-01" becomes "2022-01-01". Text not starting with
		// a parseable date comes back unchanged.
		val date = java.text.SimpleDateFormat("yyyy-MM-dd").parse(text, java.text.ParsePosition(0)) ?: return text
		return java.text.SimpleDateFormat("yyyy-MM-dd").format(date)
	}

	@JvmStatic fun setHolderJoinedText(holder: BaseViewHolder?, res: Int?, column: String, text: String?) {
		if (res == null) return
		val tv: TextView? = Helpers.getViewById(res, holder = holder) as TextView?
		var pairV = ""
		// Null or empty text leaves the view empty without calling concatPair.
		if (!TextUtils.isEmpty(text)) {
			pairV = Helpers.concatPair(column, text)
		}
		val pairV1 = if (isBlankString(pairV)) "" else pairV

		tv?.text = pairV1
	}

	@JvmStatic fun isNetworkAvailable(): Boolean {
		// False when no application instance is set or there is no active network.
		val context: Application = BaseApp.baseApp ?: return false
		val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		val activeNetworkInfo = connectivityManager.activeNetworkInfo
		return activeNetworkInfo?.isAvailable ?: false
	}
	
	@Throws(Exception::class)
	@JvmStatic fun getSystemProperty(propName: String): String {
		// Reflects on the hidden android.os.SystemProperties.get(String); any lookup or invocation
		// failure propagates to the caller.
		val systemProperties = Class.forName("android.os.SystemProperties")
		return systemProperties.getMethod("get", String::class.java).invoke(systemProperties, propName) as String
	}

	// 获取版本号(内部识别号)
	@JvmStatic fun getVersionCode(mContext: Context): Long {
		var versionCode: Long = 0
		// Below API 28 the int versionCode is used; from 28, longVersionCode also carries
		// versionCodeMajor in its upper 32 bits. A failed lookup leaves 0.
		if (android.os.Build.VERSION.SDK_INT < 28) {
			val pm = mContext.packageManager
			try {
				val pi = pm.getPackageInfo(mContext.packageName, 0)
				versionCode = pi.versionCode.toLong()
			} catch (e: Exception) {
				e.printStackTrace()
			}
		} else {
			val pm = mContext.packageManager
			try {
				val pi = pm.getPackageInfo(mContext.packageName, 0)
				versionCode = pi.longVersionCode
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		return versionCode
	}

	@JvmStatic fun getVersionName(mContext: Context): String? {
		var versionName: String? = null
		try {
			versionName = mContext.packageManager
				.getPackageInfo(mContext.packageName, 0).versionName
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return versionName
	}

	@JvmStatic fun isDebuggable(mContext: Context): Boolean {
		var debuggable = false
		try {
			val info: ApplicationInfo = mContext.applicationInfo
			// Kotlin's infix and binds tighter than !=, so this tests whether the FLAG_DEBUGGABLE
			// bit is set.
			debuggable = 0 != info.flags and ApplicationInfo.FLAG_DEBUGGABLE
		} catch (e: Exception) {
			debuggable = false
		}
		return debuggable
	}

}
