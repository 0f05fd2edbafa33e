/*
 * Holds one banner entry and lets it be passed between Android components through a Parcel.
 * writeToParcel writes the ten fields in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. As a SimpleBannerInfo it gives the banner
 * widget its image through getXBannerUrl, which returns pic.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

import com.stx.xhb.androidx.entity.SimpleBannerInfo

import kotlin.jvm.JvmField

data class MatchEntity(
    val bannerItemId: Int,
    val creationTime: Long,
    val creator: String?,
    val creatorId: Int,
    val lastModificationTime: String?,
    val lastModifier: String?,
    val lastModifierId: Int,
    val pic: String?,
    val sequence: Int,
    val uri: String?
) : SimpleBannerInfo(), Parcelable {

    /**
     * Each read must match writeToParcel in both order and type; swapping two reads would shift
     * every later value into the wrong field.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readLong(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readString()
    ) {
    }

    // The banner shows the picture of this entry
    override fun getXBannerUrl(): String? {
        return pic
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bannerItemId)
        dest.writeLong(creationTime)
        dest.writeString(creator)
        dest.writeInt(creatorId)
        dest.writeString(lastModificationTime)
        dest.writeString(lastModifier)
        dest.writeInt(lastModifierId)
        dest.writeString(pic)
        dest.writeInt(sequence)
        dest.writeString(uri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MatchEntity> {
            override fun createFromParcel(source: Parcel): MatchEntity {
                return MatchEntity(source)
            }

            override fun newArray(size: Int): Array<MatchEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
