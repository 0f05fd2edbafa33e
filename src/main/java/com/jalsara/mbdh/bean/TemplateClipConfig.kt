/*
 * Carries a tutorial flag, a width and height, and four nullable strings, and writes them to a
 * Parcel in declaration order. The secondary constructor reads that same order back, so both must
 * change together.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class TemplateClipConfig(
    val hasTutorial: Boolean,
    val width: Int,
    val height: Int,
    var description: String?,
    var title: String?,
    var poster: String?,
    var outputSrc: String?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readByte().toInt() != 0,
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte((if (hasTutorial) 1 else 0).toByte())
        dest.writeInt(width)
        dest.writeInt(height)
        // writeString accepts null, so missing text fields come back as null.
        dest.writeString(description)
        dest.writeString(title)
        dest.writeString(poster)
        dest.writeString(outputSrc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateClipConfig> = object : Parcelable.Creator<TemplateClipConfig> {
            override fun createFromParcel(source: Parcel): TemplateClipConfig =
                TemplateClipConfig(source)

            override fun newArray(size: Int): Array<TemplateClipConfig?> = arrayOfNulls(size)
        }
    }
}
