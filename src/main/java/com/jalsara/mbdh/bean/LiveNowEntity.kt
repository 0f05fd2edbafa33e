/*
 * Parcels a push URI, a video id and a button flag, writing and reading the three values in the
 * same fixed order.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class LiveNowEntity(
    val pushUri: String?,
    val videoId: Int,
    var goodsDialogBtnFlag: Boolean
) : Parcelable {
    /**
     * The flag is stored as a single byte: any nonzero byte reads as true, and writeToParcel only
     * ever writes 1 or 0.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readInt(),
        0 != source.readByte().toInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(pushUri)
        writeInt(videoId)
        writeByte((if (goodsDialogBtnFlag) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveNowEntity> = object : Parcelable.Creator<LiveNowEntity> {
            override fun createFromParcel(source: Parcel): LiveNowEntity = LiveNowEntity(source)
            override fun newArray(size: Int): Array<LiveNowEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
