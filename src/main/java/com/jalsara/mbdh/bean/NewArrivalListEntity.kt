/*
 * Describes one new-arrival item with prices, display strings, ids and title, and writes it to and
 * reads it from a Parcel field by field. Each read in the constructor matches the write at the
 * same position, so any new field must go into both in the same slot.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class NewArrivalListEntity(
    val extra: String?,
    val marketPrice: Double,
    var showMarketPrice: String?,
    val newness: Int,
    val pic: String?,
    val price: Double,
    var showPrice: String?,
    val productId: Int,
    val liveProductId: Int,
    val title: String?
) : Parcelable {
    /**
     * Nullable strings come back as null after the round trip, but doubles and ints carry no
     * marker, so their position is the only thing that tells them apart.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readDouble(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readDouble(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(extra)
        writeDouble(marketPrice)
        writeString(showMarketPrice)
        writeInt(newness)
        writeString(pic)
        writeDouble(price)
        writeString(showPrice)
        writeInt(productId)
        writeInt(liveProductId)
        writeString(title)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewArrivalListEntity> =
            object : Parcelable.Creator<NewArrivalListEntity> {
                override fun createFromParcel(source: Parcel): NewArrivalListEntity = NewArrivalListEntity(source)
                override fun newArray(size: Int): Array<NewArrivalListEntity?> = arrayOfNulls(size)
            }
    }
}
