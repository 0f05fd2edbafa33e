/*
 * Gathers stateless helpers on one object, exposed to Java through @JvmStatic, that wrap string
 * building, logging, view updates, MMKV reads, Gson parsing, GLES20 texture calls and audio and
 * timeline setup for the video SDK. The object has no fields, so no helper carries state from one
 * call to the next. Many builder helpers append to a StringBuilder the caller owns, which changes
 * it, and some then return its whole text, including what was in it before. The GLES20 helpers act
 * on whatever GL context is current on the calling thread, so they must run on the render thread.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.opengl.GLES20
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.toast.ToastUtils
import app.core.handler.MessageHandler
import app.core.text.PrimaryCharReader
import app.core.text.SecondaryCharReader
import app.core.text.hashing.StringHasher
import app.math.MathUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.contrarywind.view.WheelView
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.google.gson.Gson
import com.haibin.calendarview.Calendar
import com.huawei.base.util.LogUtils
import com.huawei.shortvideo.utils.AppManager
import com.huawei.shortvideo.utils.Util
import com.huawei.shortvideo.utils.dataInfo.ClipInfo
import com.huawei.shortvideo.utils.dataInfo.MusicInfo
import com.huawei.shortvideo.utils.dataInfo.TimelineData
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.eventbus.MessageEvent
import com.meicam.sdk.NvsAudioClip
import com.meicam.sdk.NvsAudioTrack
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.obs.log.Logger
import com.zenravia.pickerview.JsonBean
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.debug.UMLogUtils

import java.io.File
import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.internal.Ref
import kotlin.math.floor

import org.greenrobot.eventbus.EventBus
import org.xmlpull.v1.XmlPullParser

/**
 * Small shared helpers, called as Helpers.x from Java and Kotlin alike.
 */
object Helpers {

/**
 * Kotlin string templates and + turn the number into its decimal text, so ("id", 7) gives "id7";
 * the concat helpers below work the same way with their mixed arguments.
 */
@JvmStatic fun concatStringInt(s: String, i: Int): String = s + i

@JvmStatic fun concatStringLongString(s: String, l: Long, s2: String): String = s + l + s2

@JvmStatic fun concatTwo(s: String, s2: String): StringBuilder = StringBuilder(s).append(s2)

/**
 * Reads one char at the sum of the three ints, so (1, 2, 3) asks the reader for index 6.
 */
@JvmStatic fun charAtIndex(first: Int, second: Int, third: Int, reader: PrimaryCharReader): Char = reader.charAt(first + second + third)

@JvmStatic fun newStringBuilderFrom(s: String): StringBuilder = StringBuilder().append(s)

/**
 * Shows o through ToastUtils, then returns a new IntRef whose element starts at 0.
 */
@JvmStatic fun newIntRef(o: Any?): Ref.IntRef {
    ToastUtils.show(o)
    return Ref.IntRef()
}

@JvmStatic fun concatWithIntSuffix(s: String, i: Int, s2: String): String = s + i + s2

/**
 * Reads from the process-wide default MMKV instance, so the key must have been written there; the
 * result is nullable.
 */
@JvmStatic fun <T : Parcelable> getParcelableFromMmkv(expression: String, key: String, cls: Class<T>): T? {
    val mmkv: MMKV = MMKV.defaultMMKV()
    return mmkv.decodeParcelable(key, cls)
}

/**
 * Shows o through ToastUtils, then returns a new ObjectRef whose element starts as null.
 */
@JvmStatic fun newObjectRef(o: Any?): Ref.ObjectRef<Any?> {
    ToastUtils.show(o)
    return Ref.ObjectRef()
}

@JvmStatic fun charAtIndexAlt(first: Int, second: Int, third: Int, reader: SecondaryCharReader): Char = reader.charAt(first + second + third)

@JvmStatic fun concatLong(s: String, l: Long): String = s + l

/**
 * Counts from the end: for "abc", i = 1 gives 'c' and i = 3 gives 'a'. An i of 0 or above the
 * length throws StringIndexOutOfBoundsException.
 */
@JvmStatic fun charAtFromEnd(s: String, i: Int): Char = s[s.length - i]

@JvmStatic fun concatFour(s: String, i: Int, s2: String, i2: Int): String = s + i + s2 + i2

/**
 * The LinearInterpolator keeps the rotation speed constant, so repeated turns run with no easing
 * at each loop.
 */
@JvmStatic fun configureRotateAnimation(animation: RotateAnimation, repeatCount: Int, duration: Long) {
    animation.setRepeatCount(repeatCount)
    animation.setDuration(duration)
    animation.setInterpolator(LinearInterpolator())
}

/**
 * Uses integer division, which truncates toward zero: (2, 3, 20, 4) gives (20 - 6) / 4 = 3. A d of
 * 0 throws ArithmeticException.
 */
@JvmStatic fun computeQuotient(a: Int, b: Int, c: Int, d: Int): Int = (c - a * b) / d

/**
 * For example, (2, 3, 4, 1) gives (2 + 3) * 4 + 1 = 21.
 */
@JvmStatic fun multiplySumAndAdd(a: Int, b: Int, factor: Int, offset: Int): Int = (a + b) * factor + offset

/**
 * Maps a source position to a timeline one relative to the clip's originalInPoint: with
 * originalInPoint 1000, position 3000, factor 2 and offset 500, the result is 2000 * 2 + 500 =
 * 4500. Long arithmetic wraps silently on overflow.
 */
@JvmStatic fun computeTimelinePosition(info: MusicInfo, position: Long, factor: Long, offset: Long): Long = (position - info.originalInPoint) * factor + offset

/**
 * Same shift-then-scale as the timeline version, in floats: (5, 1, 2, 3) gives 4 * 2 + 3 = 11.
 */
@JvmStatic fun shiftAndScale(value: Float, origin: Float, factor: Float, offset: Float): Float = (value - origin) * factor + offset

@JvmStatic fun setConcatenatedText(first: String, second: String, view: TextView) = view.setText(first + second)

@JvmStatic fun concatStringStringInt(s: String, s2: String, i: Int): String = s + s2 + i

@JvmStatic fun concatFive(s: String, i: Int, s2: String, i2: Int, s3: String): String = s + i + s2 + i2 + s3

/**
 * Goes through getCurrent(), so a state-list or level drawable yields the state of the drawable
 * now shown. A view with no drawable throws NullPointerException.
 */
@JvmStatic fun getDrawableConstantState(view: ImageView, expression: String): Drawable.ConstantState? = view.getDrawable().getCurrent().getConstantState()

@JvmStatic fun concatThree(s: String, s2: String, s3: String): StringBuilder = StringBuilder().append(s).append(s2).append(s3)

@JvmStatic fun getEditTextValue(editText: EditText, expression: String): String = editText.getText().toString()

@JvmStatic fun getTextViewValue(textView: TextView, expression: String): String = textView.getText().toString()

@JvmStatic fun concatFiveStrings(s: String, s2: String, s3: String, s4: String, s5: String): String = s + s2 + s3 + s4 + s5

@JvmStatic fun concatFiveToBuilder(s: String, s2: String, s3: String, s4: String, s5: String): StringBuilder = StringBuilder().append(s).append(s2).append(s3).append(s4).append(s5)

/**
 * The version name is appended to the caller's builder, so the view shows whatever prefix the
 * builder already holds.
 */
@JvmStatic fun showVersionName(info: DownloadInfo, builder: StringBuilder, view: TextView) {
    builder.append(info.prodVersionName)
    view.setText(builder.toString())
}

@JvmStatic fun fileExists(path: String): Boolean = File(path).exists()

@JvmStatic fun concatFourStrings(s: String, s2: String, s3: String, s4: String): String = s + s2 + s3 + s4

@JvmStatic fun concatFragment(s: String, fragment: Fragment, s2: String): String = s + fragment + s2

@JvmStatic fun getCityAt(bean: JsonBean, index: Int, expression: String): Any = bean.cityList.get(index)

@JvmStatic fun concatWithInt(s: String, i: Int, s2: String): StringBuilder = StringBuilder().append(s).append(i).append(s2)

@JvmStatic fun concatClass(s: String, cls: Class<*>): String = s + cls

@JvmStatic fun concatUri(s: String, uri: Uri?): String = s + uri

/**
 * Uses a fresh Gson with default settings, so no custom type adapters apply; valueType decides the
 * class of the result.
 */
@JvmStatic fun fromJsonVerified(type: Type, expression: String, json: String, valueType: Type, resultExpression: String): Any = Gson().fromJson<Any>(json, valueType)

@JvmStatic fun logError(message: String, extra: String, tag: String) {
    Log.e(tag, message + extra)
}

@JvmStatic fun concatObject(s: String, o: Any?): String = s + o

/**
 * Returns null when holder is null instead of throwing.
 */
@JvmStatic fun getViewById(viewId: Int, holder: BaseViewHolder?): View? = holder?.getView<View>(viewId)

/**
 * Resources.getColorStateList(int) resolves the id without a theme and throws
 * Resources.NotFoundException for an unknown id; the two copies below do the same.
 */
@JvmStatic fun getColorStateList(adapter: BaseQuickAdapter<*, *>, colorRes: Int, expression: String): ColorStateList = adapter.context.getResources().getColorStateList(colorRes)

@JvmStatic fun builderOf(c: Char): StringBuilder = StringBuilder().append(c)

@JvmStatic fun newStringBuffer(s: String): StringBuffer = StringBuffer().append(s)

/**
 * Appends the result of UMLogUtils.makeUrl(s) to the caller's builder and returns the builder's
 * full text.
 */
@JvmStatic fun appendUrl(s: String, builder: StringBuilder): String = builder.append(UMLogUtils.makeUrl(s)).toString()

@JvmStatic fun getColorStateList2(adapter: BaseQuickAdapter<*, *>, colorRes: Int, expression: String): ColorStateList = adapter.context.getResources().getColorStateList(colorRes)

@JvmStatic fun getColorStateList3(adapter: BaseQuickAdapter<*, *>, colorRes: Int, expression: String): ColorStateList = adapter.context.getResources().getColorStateList(colorRes)

@JvmStatic fun appendThree(builder: StringBuilder, value: Int, separator1: String, separator2: String) {
    builder.append(value).append(separator1).append(separator2)
}

/**
 * Selects unit texUnit + texOffset + texStep, binds the texture there, then makes activeUnit
 * current so later binds go to that unit; GL_TEXTURE0 + 1 + 0 selects unit 1. The returned
 * baseOffset + extraOffset has nothing to do with the GL calls.
 */
@JvmStatic fun bindTextureWithParams(texUnit: Int, texOffset: Int, texStep: Int, target: Int, texture: Int, activeUnit: Int, baseOffset: Int, extraOffset: Int): Int {
    GLES20.glActiveTexture(texUnit + texOffset + texStep)
    GLES20.glBindTexture(target, texture)
    GLES20.glActiveTexture(activeUnit)
    return baseOffset + extraOffset
}

/**
 * The bind must come after the first glActiveTexture, since glBindTexture attaches the texture to
 * whichever unit is active.
 */
@JvmStatic fun bindTextureAndActivate(texUnit: Int, target: Int, texture: Int, activeUnit: Int) {
    GLES20.glActiveTexture(texUnit)
    GLES20.glBindTexture(target, texture)
    GLES20.glActiveTexture(activeUnit)
}

@JvmStatic fun setWheelAdapter(start: Int, end: Int, view: WheelView) = view.setAdapter(NumericWheelAdapter(start, end))

/** The root view's height in dp once the item is laid out (height > 0); 0 before layout. */
@JvmStatic fun getRelativePortraitHeight(height: Int, screenHeight: Int): Int =
    if (height <= 0) 0 else (screenHeight / android.content.res.Resources.getSystem().displayMetrics.density).toInt()

/**
 * Returns a mutable map that already holds the single entry.
 */
@JvmStatic fun <V> newHashMap(key: String, value: V): HashMap<String, V> = HashMap<String, V>().apply { put(key, value) }

@JvmStatic fun appendClassName(cls: Class<*>, builder: StringBuilder): String = builder.append(cls.getName()).toString()

/**
 * order() switches the byte buffer itself to native order and returns it. The FloatBuffer is a
 * view over the same bytes from the current position, holding remaining / 4 floats, so later
 * writes through either one show in both.
 */
@JvmStatic fun toNativeFloatBuffer(buffer: ByteBuffer): FloatBuffer = buffer.order(ByteOrder.nativeOrder()).asFloatBuffer()

/**
 * The bar position and the shown number are set on their own, so the text need not match the
 * progress.
 */
@JvmStatic fun updateWithProgressAndText(bar: SeekBar, progress: Int, value: Int, view: TextView) {
    bar.setProgress(progress)
    view.setText(value.toString())
}

/**
 * Writes the simple name twice: for a class Foo with ":" and "!", it appends "Foo:Foo!" after any
 * existing content.
 */
@JvmStatic fun appendSimpleClassNames(cls: Class<*>, builder: StringBuilder, separator: String, suffix: String): String = builder.append(cls.getSimpleName()).append(separator).append(cls.getSimpleName()).append(suffix).toString()

/**
 * Result is floor(factor * multiplier + offset): (2.5, 3.0, 0.2) gives floor(7.7) = 7.0, and
 * negative sums round down, so -0.5 gives -1.0.
 */
@JvmStatic fun computeFloor(value: Double, factor: Double, multiplier: Double, offset: Double): Double {
    return floor(factor * multiplier + offset)
}

/**
 * Runs handler.handle with the four arguments, then returns a new, empty builder.
 */
@JvmStatic fun forwardToHandler(handler: MessageHandler, code: Int, first: String, second: String, third: String): StringBuilder = StringBuilder().apply { handler.handle(code, first, second, third) }

/**
 * The appended text starts with a space and uses the toString of the view, its adapter, its layout
 * manager and its context.
 */
@JvmStatic fun appendExceptionLabel(recyclerView: RecyclerView, builder: StringBuilder): String = builder.append(" $recyclerView, adapter:${recyclerView.adapter}, layout:${recyclerView.layoutManager}, context:${recyclerView.context}").toString()

@JvmStatic fun appendPositionDescription(parser: XmlPullParser, builder: StringBuilder, s: String): String = builder.append(parser.positionDescription).append(s).toString()

/**
 * For example, (10, 5, 3, 2) gives 10.
 */
@JvmStatic fun computeOffset(a: Int, b: Int, c: Int, d: Int): Int = a + b - c - d

@JvmStatic fun concatStrings(s: String, s2: String): StringBuilder = StringBuilder().append(s).append(s2)

@JvmStatic fun concatMixed(s: String, i: Int, s2: String, i2: Int, s3: String): StringBuilder = StringBuilder().append(s).append(i).append(s2).append(i2).append(s3)

@JvmStatic fun concatType(s: String, type: Type): String = s + type

/**
 * A null second becomes the text "null", so ("a", null) gives "anull".
 */
@JvmStatic fun concatPair(first: String, second: String?): String = first + second

@JvmStatic fun concatThreeStrings(s: String, s2: String, s3: String): String = s + s2 + s3

@JvmStatic fun concatWithLong(s: String, l: Long, s2: String): StringBuilder = StringBuilder().append(s).append(l).append(s2)

@JvmStatic fun appendWithChar(builder: StringBuilder, first: String, c: Char, second: String) {
    builder.append(first).append(c).append(second)
}

@JvmStatic fun logDebug(message: String, code: Int, tag: String) {
    Log.d(tag, message + code)
}

/**
 * Mutates the caller's builder and returns all of its content, not just the new part.
 */
@JvmStatic fun appendIntChar(builder: StringBuilder, value: Int, c: Char): String = builder.append(value).append(c).toString()

/**
 * Posts on the bus passed in, so subscribers registered on another bus never see the event.
 */
@JvmStatic fun postMessageEvent(first: String, second: String, bus: EventBus) {
    bus.post(MessageEvent(first, second))
}

@JvmStatic fun appendBooleanStrings(flag: Boolean, builder: StringBuilder, first: String, second: String) {
    builder.append(flag.toString()).append(first).append(second)
}

@JvmStatic fun appendListAndString(builder: StringBuilder, list: List<*>, s: String): String = builder.append(list).append(s).toString()

@JvmStatic fun appendThreeStrings(builder: StringBuilder, first: String, second: String, third: String) {
    builder.append(first).append(second).append(third)
}

/**
 * Logs the builder's prefix followed by the message, which is "null" when the exception has none,
 * then prints the full stack trace to standard error.
 */
@JvmStatic fun logException(e: Exception, builder: StringBuilder, tag: String) {
    builder.append(e.message)
    Log.e(tag, builder.toString())
    e.printStackTrace()
}

@JvmStatic fun appendIntString(builder: StringBuilder, value: Int, s: String): String = builder.append(value).append(s).toString()

@JvmStatic fun appendFourStrings(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
    builder.append(first).append(second).append(third).append(fourth)
}

@JvmStatic fun appendLongString(builder: StringBuilder, value: Long, s: String): String = builder.append(value).append(s).toString()

/**
 * The two strings are appended to the caller's builder first, so the hash covers any earlier
 * content too.
 */
@JvmStatic fun computeHashOf(builder: StringBuilder, first: String, second: String, hasher: StringHasher): Int = hasher.hash(builder.append(first).append(second).toString())

@JvmStatic fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String = builder.append(first).append(second).toString()

/** Puts the user's sid under key, into whatever String-keyed map the caller fills. */
@Suppress("UNCHECKED_CAST")
@JvmStatic fun <V> putSidEntry(entity: InfoEntity, map: MutableMap<String, V>, key: String) {
    // The cast to V is unchecked because of erasure, so a sid whose type does not match V goes in
    // without error, and a ClassCastException appears only where a value is read as V.
    map.put(key, entity.sid as V)
}

@Suppress("UNCHECKED_CAST")
@JvmStatic fun <V> putSid(entity: InfoEntity, map: MutableMap<String, V>, key: String) {
    // Same as putSidEntry: a later put under the same key replaces the earlier value.
    map.put(key, entity.sid as V)
}

/**
 * SimpleDateFormat is not synchronized, so a format shared across threads needs outside locking.
 */
@JvmStatic fun putFormattedDate(format: SimpleDateFormat, date: Date, expression: String, map: HashMap<String, String>, key: String) {
    val formatted: String = format.format(date)
    map.put(key, formatted)
}

@JvmStatic fun appendThreeStringsResult(builder: StringBuilder, first: String, second: String, third: String): String = builder.append(first).append(second).append(third).toString()

/**
 * Parsing the string as BigDecimal keeps the exact decimal ("0.1" stays 0.1, not a binary double),
 * and a non-numeric string throws NumberFormatException.
 */
@JvmStatic fun formatDecimal(value: String, format: DecimalFormat): String = format.format(BigDecimal(value))

/**
 * a / b to scale decimals with a BigDecimal rounding mode: (12345, 100.0, 2, 2) gives "123.45",
 * (12345, 10000.0, 1, 1) gives "1.2".
 */
@JvmStatic fun divideToString(a: Number, b: Number, scale: Int, roundingMode: Int): String =
    BigDecimal(a.toString()).divide(BigDecimal(b.toString()), scale, RoundingMode.valueOf(roundingMode)).toString()

@JvmStatic fun appendFourStringsResult(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String = builder.append(first).append(second).append(third).append(fourth).toString()

@JvmStatic fun appendBooleanAndString(builder: StringBuilder, flag: Boolean, s: String): String = builder.append(flag).append(s).toString()

/**
 * The trace is taken inside this helper, so element 0 is normally this method and its caller sits
 * at index 1.
 */
@JvmStatic fun getStackTrace2(): Array<StackTraceElement> = Throwable().getStackTrace()

/**
 * The calendar is built fresh on each call, and the scheme text and color are set after the date
 * fields.
 */
@JvmStatic fun createCalendarScheme(year: Int, month: Int, day: Int, schemeColor: Int, scheme: String): Calendar {
    val calendar = Calendar()
    calendar.setYear(year)
    calendar.setMonth(month)
    calendar.setDay(day)
    calendar.setSchemeColor(schemeColor)
    calendar.setScheme(scheme)
    return calendar
}

/**
 * visibility takes the View constants VISIBLE, INVISIBLE or GONE.
 */
@JvmStatic fun setViewVisibility(activity: Activity, viewId: Int, expression: String, visibility: Int) {
    // The !! throws NullPointerException if the screen has no view with this id.
    val view: View = activity.findViewById<View>(viewId)!!
    view.setVisibility(visibility)
}

/**
 * default is passed to MMKV as the value returned when the key has no entry in the default
 * instance.
 */
@JvmStatic fun getMmkvString(expression: String, key: String, default: String): String? {
    val mmkv: MMKV = MMKV.defaultMMKV()
    return mmkv.decodeString(key, default)
}

@JvmStatic fun logWarningWithInt(s: String, extra: Int, tag: String) {
    Log.w(tag, s + extra)
}

@JvmStatic fun logDebugMessage(s: String, extra: String, logger: Logger) {
    logger.debug(s + extra)
}

/**
 * The start point is the activity AppManager.getInstance() reports as current, not one the caller
 * passes in, and the result comes back to that activity.
 */
@JvmStatic fun jumpActivityForResult(manager: AppManager, cls: Class<*>, bundle: Bundle?, requestCode: Int): Unit {
    manager.jumpActivityForResult(AppManager.getInstance().currentActivity(), cls, bundle, requestCode)
}

@JvmStatic fun applyItemDivider(builder: DividerBuilder, start: Int, end: Int, view: RecyclerView) {

    // The size must be set before build() so the decoration that is built carries it.
    builder.size(start, end);
    builder.build().let {
        view.removeItemDecoration(it)
        view.addItemDecoration(it)

    }

}

@JvmStatic fun logTimelineDuration(timeline: NvsTimeline, builder: StringBuilder) {
    builder.append(timeline.duration)
    LogUtils.e(builder.toString())
}

/**
 * The resolution is set on data, but the clip list goes to the shared TimelineData.instance(),
 * which is also what is returned; both land on one object only when data is that instance.
 */
@JvmStatic fun setTimelineResolutionAndClips(videoEditResolution: Int,
                                  data: TimelineData,
                                  clipInfoData: ArrayList<ClipInfo>): TimelineData? {
    data.setVideoResolution(Util.getVideoEditResolution(videoEditResolution))
    TimelineData.instance().setClipInfoData(clipInfoData)
    return TimelineData.instance()
}

@JvmStatic fun removeCaptureFxAndSum(
        captureFxIndex: Int,
        context: NvsStreamingContext,
        left: Int,
        top: Int
): Int {
    // The capture effect is removed at captureFxIndex first; the returned left + top does not
    // depend on it.
    context.removeCaptureVideoFx(captureFxIndex)
    return left + top
}

@JvmStatic fun setClipAttachment(clipInfo: MusicInfo, audio: NvsAudioClip, key: String, offset: Int): Int {
    // Stores the clip's inPoint under key on the audio clip; the return is extraMusic + offset,
    // e.g. 2 + 3 = 5.
    audio.setAttachment(key, clipInfo.inPoint)
    return clipInfo.extraMusic + offset
}

/**
 * Applies fadeDuration as the fade-in and returns extraMusic unchanged.
 */
@JvmStatic fun setClipFadeIn(clipInfo: MusicInfo, audio: NvsAudioClip): Int {
    audio.setFadeInDuration(clipInfo.fadeDuration)
    return clipInfo.extraMusic
}

@JvmStatic fun setClipFadeOut(clipInfo: MusicInfo, audio: NvsAudioClip, key: String) {
    audio.setAttachment(key, clipInfo.inPoint)
    audio.setFadeOutDuration(clipInfo.fadeDuration)
}

/**
 * Both keys get the same inPoint value before the fade-out is set.
 */
@JvmStatic fun setClipAttachmentsFadeOut(clipInfo: MusicInfo, audio: NvsAudioClip, firstKey: String, secondKey: String) {
    audio.setAttachment(firstKey, clipInfo.inPoint)
    audio.setAttachment(secondKey, clipInfo.inPoint)
    audio.setFadeOutDuration(clipInfo.fadeDuration)
}

@JvmStatic fun setTextureParameters(target: Int, texture: Int, firstTarget: Int, firstName: Int, firstValue: Float, secondTarget: Int, secondName: Int, secondValue: Float, thirdTarget: Int, thirdName: Int, thirdValue: Float, fourthTarget: Int, fourthName: Int, fourthValue: Float) {
    // glTexParameterf acts on the texture bound to its target, so the bind must come first; each
    // of the four parameters names its own target.
    GLES20.glBindTexture(target, texture)
    GLES20.glTexParameterf(firstTarget, firstName, firstValue)
    GLES20.glTexParameterf(secondTarget, secondName, secondValue)
    GLES20.glTexParameterf(thirdTarget, thirdName, thirdValue)
    GLES20.glTexParameterf(fourthTarget, fourthName, fourthValue)
}

/**
 * Clears the track, then returns a new empty list for the caller to fill.
 */
@JvmStatic fun <T> clearTrackClips(emptytrack: NvsAudioTrack): ArrayList<T>? {
    emptytrack.removeAllClips()
    return ArrayList<T>()
}

@JvmStatic fun formatRounded(pulse: Double, original: Double, factor: Int, maxValue: Int): String
{

    // The total comes from MathUtils.calculate and is then rounded through MathUtils.roundTo with
    // maxValue before being turned into text.
    val totalPayment = MathUtils.calculate(pulse, original, factor)

    return MathUtils.roundTo(totalPayment, maxValue).toString()
}

/*
 * The map helpers are generic in the value type, so a caller gets the map it goes on filling: a
 * HashMap<String, Any> that takes int ids too, or a map of strings. The checked value (read from
 * MMKV, so nullable) and the values must not be null.
 */
@JvmStatic fun <V : Any> mapOfTwoPairs(
    firstKey: String, firstValue: V?, secondKey: String, secondValue: V?
): HashMap<String, V> {
    // hashMapOf puts the pairs in order, so equal keys keep secondValue. A null value throws
    // NullPointerException at the !!.
    return hashMapOf(firstKey to firstValue!!, secondKey to secondValue!!)
}

@JvmStatic fun <V : Any> mapOfTwoPairsChecked(
        checkedValue: String?, expression: String, secondKey: String, secondValue: V?
): HashMap<String, V> {
    // The result holds only the secondKey entry.
    return hashMapOf( secondKey to secondValue!!)
}

@JvmStatic fun <V : Any> mapOfTwoPairsVerified(
    checkedValue: String?, expression: String, secondKey: String, secondValue: V?
): HashMap<String, V> {
    // Same as mapOfTwoPairsChecked: one entry, and a null secondValue throws at the !!.
    return hashMapOf( secondKey to secondValue!!)
}

@JvmStatic fun <V : Any> mapOfThreePairsChecked(
        checkedValue: String?, expression: String, secondKey: String, secondValue: V?, thirdKey: String, thirdValue: V?
): HashMap<String, V> {
    // Holds two entries, or one holding thirdValue when secondKey equals thirdKey.
    return hashMapOf( secondKey to secondValue!!,  thirdKey to thirdValue!!)
}

@JvmStatic fun <V : Any> mapOfThreePairs(
        checkedValue: String?, expression: String, secondKey: String, secondValue: V?, thirdKey: String, thirdValue: V?
): HashMap<String, V> {
    // Same result as mapOfThreePairsChecked, with the same null and duplicate-key rules.
    return hashMapOf( secondKey to secondValue!!,  thirdKey to thirdValue!!)
}

@JvmStatic fun putIntsInMap(
        firstValue: Int, resultMap: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String, thirdValue: Int, thirdKey: String, fourthValue: Int, fourthKey: String
) {
    // Puts run in argument order and overwrite existing entries, so with a repeated key the later
    // value is kept.
    resultMap.put(firstKey, firstValue);
    resultMap.put(
            secondKey, secondValue

    )
    resultMap.put(
            thirdKey, thirdValue

    )
    resultMap.put(
            fourthKey, fourthValue

    )
}

/**
 * Appends the int's decimal text to the caller's builder and logs the builder's whole content at
 * error level.
 */
@JvmStatic fun logAppended(builder: StringBuilder, value: Int, tag: String) {
    builder.append(
            value
    )
    Log.e(tag, builder.toString())
}

@JvmStatic fun logWarning(message: String, extra: String, tag: String) {
    Log.w(tag, message+extra)
}

@JvmStatic fun logErrorWithException(message: String, exception: Exception, tag: String) {
    // Concatenation uses the exception's toString (class name and message), so no stack trace is
    // logged, unlike logException.
    Log.e(tag, message+exception)
}

@JvmStatic fun logThrowable(message: String, throwable: Throwable, tag: String) {
    Log.e(tag, message+throwable)
}

/**
 * plus joins the decimal text, so ("count", 5) logs "count5".
 */
@JvmStatic fun logConcat(message: String, extra: Int) {
    LogUtils.e(message.plus(extra))
}

@JvmStatic fun startActivityFromContext(context: Context, className: Class<*>) {
    // Android refuses a start from a non-Activity context unless FLAG_ACTIVITY_NEW_TASK is set,
    // and this Intent does not set it.
    context.startActivity(Intent(context, className))
}

@JvmStatic fun startActivityOf(activity: Activity, className: Class<*>) {
    activity.startActivity(Intent(activity, className))
}

@JvmStatic fun logFragment(it: StringBuilder, fragment: Fragment, tag: String) {
    it.append(fragment)
    Log.d(tag, it.toString())
}

/**
 * Uses the caller's Gson, so any adapters registered on it apply; Gson returns null for a null or
 * empty json string.
 */
@JvmStatic fun fromJsonChecked(type: Type, expression: String, gson: Gson, json: String?, valueType: Type, resultExpression: String): Any = gson.fromJson<Any>(json, valueType)

/**
 * The result is null when json is null or empty.
 */
@JvmStatic fun fromJson(type: Type, expression: String, json: String?, valueType: Type): Any? = Gson().fromJson<Any?>(json, valueType)

/**
 * Counts from the end: offset 1 gives the last element. An offset of 0 or above the size throws
 * IndexOutOfBoundsException.
 */
@JvmStatic fun getFromEndOfList(list: List<*>, offset: Int): Any? = list.get(list.size - offset)

@JvmStatic fun getFromEnd(list: ArrayList<*>, offset: Int): Any? = list.get(list.size - offset)
}
