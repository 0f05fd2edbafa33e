/*
 * Carries one inn room's details (cover, name, counts, charges and contact entries) between
 * Android components by implementing Parcelable. The secondary constructor and writeToParcel form
 * a matched pair, and CREATOR rebuilds instances from a Parcel.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class InnRoomEntityItem(
    var cover: String?,
    val innRoomId: Int,
    val intro: String?,
    var name: String?,
    val quantity: Int,
    var num: Int,
    var contact: List<RommInfoItemEntity>?,
    val roomCharge: Double,
    var averagePrice: Double,
    var sourceId: Int,
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(RommInfoItemEntity.CREATOR),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeInt(innRoomId)
        parcel.writeString(intro)
        parcel.writeString(name)
        parcel.writeInt(quantity)
        parcel.writeInt(num)
        // A null list is written as length -1, and createTypedArrayList returns it as null.
        parcel.writeTypedList(contact)
        parcel.writeDouble(roomCharge)
        parcel.writeDouble(averagePrice)
        parcel.writeInt(sourceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework uses this to unmarshal instances, and newArray returns an array of null slots.
     */
    companion object CREATOR : Parcelable.Creator<InnRoomEntityItem> {
        override fun createFromParcel(parcel: Parcel): InnRoomEntityItem {
            return InnRoomEntityItem(parcel)
        }

        override fun newArray(size: Int): Array<InnRoomEntityItem?> {
            return arrayOfNulls(size)
        }
    }
}
