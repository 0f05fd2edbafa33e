/*
 * Carries one recommended template entry, the video attached to it and a set of boolean state
 * flags, and makes the whole entry Parcelable so it can be passed between Android components. The
 * secondary constructor rebuilds an instance from a Parcel, and writeToParcel flattens it. Both
 * must therefore handle the 27 fields in the same order and with matching widths. CREATOR, exposed
 * as a static field, is how the framework reaches that constructor.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the var
 * flags and counters, so changing one of those changes the object's hash.
 */
data class TemplateRecommendListObject(
    var followFlag: Boolean,
    var miaoYingFlag: Boolean,
    var yueJuFlag: Boolean,
    var diggFlag: Boolean,

    //我自己的视频
    var sidIsMeFlag: Boolean,
    var noLoginFlag: Boolean,
    val template_description: String?,
    val template_hasTutorial: Boolean,
    val template_id: Int,
    val template_partCount: Int,
    val template_title: String?,
    val template_useCount: Int,
    val video_creator: String?,
    var video_diggCount: Int,
    val video_duration: Int,
    val video_height: Int,
    val video_id: Int,
    val video_musicId: Int,
    val video_outputSrc: String?,
    val video_photo: String?,
    val video_playCount: Int,
    val video_poster: String?,
    val videoType: String?,
    val video_reviewCount: Int,
    var video_shareCount: Int,
    val video_sid: Int,
    val video_width: Int
) : Parcelable {
    /**
     * Reads fields back strictly in the order writeToParcel wrote them; booleans come back true
     * only when the stored value is exactly 1, and each readString may yield null.
     */
    constructor(source: Parcel) : this(
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readInt() == 1,
        source.readString(),
        source.readInt() == 1,
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Parcel keeps each byte in a 4-byte slot, so these six flags line up with the
            // readInt() == 1 calls in the constructor.
            writeByte((if (followFlag) 1 else 0).toByte())
            writeByte((if (miaoYingFlag) 1 else 0).toByte())
            writeByte((if (yueJuFlag) 1 else 0).toByte())
            writeByte((if (diggFlag) 1 else 0).toByte())
            writeByte((if (sidIsMeFlag) 1 else 0).toByte())
            writeByte((if (noLoginFlag) 1 else 0).toByte())
            writeString(template_description)
            writeInt(if (template_hasTutorial) 1 else 0)
            writeInt(template_id)
            writeInt(template_partCount)
            writeString(template_title)
            writeInt(template_useCount)
            writeString(video_creator)
            writeInt(video_diggCount)
            writeInt(video_duration)
            writeInt(video_height)
            writeInt(video_id)
            writeInt(video_musicId)
            writeString(video_outputSrc)
            writeString(video_photo)
            writeInt(video_playCount)
            writeString(video_poster)
            writeString(videoType)
            writeInt(video_reviewCount)
            writeInt(video_shareCount)
            writeInt(video_sid)
            writeInt(video_width)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateRecommendListObject> =
            object : Parcelable.Creator<TemplateRecommendListObject> {
                override fun createFromParcel(source: Parcel): TemplateRecommendListObject {
                    return TemplateRecommendListObject(source)
                }

                override fun newArray(size: Int): Array<TemplateRecommendListObject?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
