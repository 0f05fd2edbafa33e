/*
 * Holds an inn room's opening details, including deposit, service charge and the picture and tag
 * lists, and makes them Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order, and CREATOR is the entry point for rebuilding instances.
 */
package com.jalsara.mbdh.bean

import android.os.Parcel
import android.os.Parcelable

data class InnRoomOpenInfoEntity(
    val cover: String?,
    val deposit: Double,
    val innRoomId: Int,
    val intro: String?,
    val name: String?,
    val pics: List<String>?,
    val quantity: Int,
    val roomCharge: Double,
    val serviceCharge: Double,
    val tags: List<String>?,
) : Parcelable {
    /**
     * Follows writeToParcel's order: string, double, int, two strings, list, int, two doubles,
     * list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeDouble(deposit)
        parcel.writeInt(innRoomId)
        parcel.writeString(intro)
        parcel.writeString(name)
        // String lists are written with writeStringList, so createStringArrayList restores a null
        // list as null.
        parcel.writeStringList(pics)
        parcel.writeInt(quantity)
        parcel.writeDouble(roomCharge)
        parcel.writeDouble(serviceCharge)
        parcel.writeStringList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework calls this hook and gets a new instance for each Parcel.
     */
    companion object CREATOR : Parcelable.Creator<InnRoomOpenInfoEntity> {
        override fun createFromParcel(parcel: Parcel): InnRoomOpenInfoEntity {
            return InnRoomOpenInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<InnRoomOpenInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
