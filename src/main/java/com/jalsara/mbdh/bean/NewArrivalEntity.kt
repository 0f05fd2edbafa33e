/*
 * Wraps a list of new-arrival items and a total count so they can move through a Parcel, handing
 * each item to NewArrivalListEntity.CREATOR.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class NewArrivalEntity(
    var list: List<NewArrivalListEntity>?,
    val total: Int
) : Parcelable {
    constructor(source: Parcel) : this(
        source.createTypedArrayList(NewArrivalListEntity.CREATOR),
        source.readInt()
    )

    /**
     * Write order must match the secondary constructor, typed list first and then total, because
     * swapping them would misread the stream.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(list)
        writeInt(total)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewArrivalEntity> =
            object : Parcelable.Creator<NewArrivalEntity> {
                override fun createFromParcel(source: Parcel): NewArrivalEntity = NewArrivalEntity(source)
                override fun newArray(size: Int): Array<NewArrivalEntity?> = arrayOfNulls(size)
            }
    }
}
